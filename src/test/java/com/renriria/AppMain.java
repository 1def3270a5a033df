/*
 * Starts StubServer on the port given by the system property port (8080 if it is unset) and points
 * the app at it. It then walks the app's screens under Robolectric, beginning with the launch
 * intent, and prints the visible texts of each screen. Each next screen is the activity the
 * previous one started. If that screen started none, the next one is reached by paging through its
 * guide. The walk stops when no intent follows or after five screens.
 */
package com.renriria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.StubServer;

/**
 * The README's start command: the stand-in server, then the app under Robolectric as Android
 * starts it, from the manifest's launcher activity to the main screen, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(Integer.getInteger("port", 8080));
		System.setProperty("renriria.baseUrl", "http://127.0.0.1:" + server.port() + "/");
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 0; intent != null && screen < 5; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// Three seconds of looper time for delayed starts, then a real second for answers
			// coming from other threads, then another idle to run what those answers posted.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			intent = shadowOf(app).getNextStartedActivity();
			if (intent == null) {
				intent = pageThrough(activity);
			}
		}
		server.stop();
	}

	/** On a guide page, swipes to its last page and taps the button there, as a user would. */
	private static Intent pageThrough(Activity activity) {
		View pager = activity.findViewById(R.id.viewpager);
		if (!(pager instanceof ViewPager)) {
			return null;
		}
		ViewPager viewPager = (ViewPager) pager;
		// Jumps straight to the last page: with three pages, getCount() - 1 selects item 2.
		viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View button = activity.findViewById(R.id.iv_start_weibo);
		if (button == null) {
			button = activity.findViewById(R.id.button);
		}
		button.performClick();
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	/**
	 * Walks depth-first in child order. A hidden view cuts off its whole subtree, and only
	 * TextViews with non-empty text are printed, indented by two spaces.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
