/*
 * Reads and writes single string values in named private SharedPreferences files.
 */
package com.renriria.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefUtil {

	/**是否成功提交到preference**/
	private static boolean committed = false;

	public static String getString(Context context, String spname, String key) {
		SharedPreferences pref = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
		// Returns null when the key has never been stored.
		return pref.getString(key, null);
	}

	/**
	* @Title: put
	* @Description: 将string提交到preference
	* @param context
	* @param spname：sharedpreference name,比如叫user
	* @param key,sharedpreference key,比如叫key
	* @param value，要插入的value
	*/
	public static boolean put(Context context, String spname, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit() writes synchronously and reports whether it succeeded; that result is kept in
		// the static field and returned.
		committed = editor.commit();
		editor.clear();
		return committed;
	}	
}
