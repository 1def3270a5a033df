package com.renriria.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The settings tab of the main screen. */
public abstract class SettingTest extends ServerTest {

	protected FragmentMainActivity main;

	/** Opens the main screen and taps its settings tab. */
	protected void openSettings() {
		main = mainScreen();
		main.findViewById(R.id.tab_setting).performClick();
		idle();
	}

	/** The account centre overlay of the settings tab. */
	protected View centre() {
		return main.findViewById(R.id.showcentre);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the activity an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
