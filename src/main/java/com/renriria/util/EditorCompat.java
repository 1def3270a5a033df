/*
 * Saves preference edits with apply() where the Editor class offers it, and with commit()
 * otherwise. The method is looked up once by reflection when the class loads; if the lookup or the
 * call fails, applyOrCommit falls back to commit.
 */
package com.renriria.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class EditorCompat {
	
    private static final Method applyMethod = findApplyMethod();
    
	private static Method findApplyMethod() {
		Method method = null;
		try {
			method = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException unused) {
		}
		return method;
	}
	
	public static void applyOrCommit(SharedPreferences.Editor editor) {
		try {
			if (applyMethod != null) {
				applyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException err) {
		} catch (IllegalAccessException err) {
		} catch (InvocationTargetException err) {
		}
		editor.commit();
	}	
				
}
