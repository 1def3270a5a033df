/*
 * Follows the app from its launcher entry. On the first run the splash routes to the guide and
 * then the newbie pages before reaching the main screen. Once the guide has been seen it goes
 * straight to the main screen. With a stored gesture password, gesture verification is stacked
 * over the main screen. launch() resolves the package's launch intent, checks that it names
 * SplashActivity, and advances the main looper three seconds, after which the splash must be
 * finishing. start() checks that an intent names the expected class before building that activity.
 * The choice between runs rests on the "newbie_pref" flag isFirstIn and on the saved gesture
 * password.
 */
package com.renriria.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.myview.GestureVerifyActivity;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends ServerTest {

	/** Starts the splash as the launcher does and returns it after its 3 seconds. */
	static SplashActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// idleFor runs every delayed post due within 3 seconds, so the splash's delayed routing
		// has happened by the time it returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return splash;
	}

	/**
	 * Checking the class name first makes a wrong route fail with both names shown, not with a
	 * cast error.
	 */
	static <T extends Activity> T start(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void splashRoutes() {
		Context app = RuntimeEnvironment.getApplication();
		// 第一次启动：引导页
		assertEquals(GuideActivity.class.getName(),
				shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());

		// 看过引导页：主界面，首页标签在前
		app.getSharedPreferences("newbie_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		SplashActivity splash = launch();
		FragmentMainActivity main = start(shadowOf(splash).getNextStartedActivity(), FragmentMainActivity.class);
		// Only the main screen is started on this route, with nothing after it.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(main.findViewById(R.id.tab_main).isSelected());
		assertTrue(main.findViewById(R.id.vPager).isShown());
		assertFalse(main.findViewById(R.id.bander_image).isShown());

		// 存有手势密码：主界面，其上是手势验证
		PrefUtil.put(app, "pwd", "pwd", "0124");
		splash = launch();
		// 后启动的在上面
		assertEquals(GestureVerifyActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(FragmentMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guideThenNewbieThenMain() {
		GuideActivity guide = start(shadowOf(launch()).getNextStartedActivity(), GuideActivity.class);
		// The guide has three pages and its start button sits on the last one. The newbie screen
		// has two.
		swipeToEnd(guide, 3);
		guide.findViewById(R.id.iv_start_weibo).performClick();
		assertTrue(guide.isFinishing());

		NewbieActivity newbie = start(shadowOf(guide).getNextStartedActivity(), NewbieActivity.class);
		swipeToEnd(newbie, 2);
		newbie.findViewById(R.id.button).performClick();
		assertTrue(newbie.isFinishing());
		assertEquals(FragmentMainActivity.class.getName(),
				shadowOf(newbie).getNextStartedActivity().getComponent().getClassName());
		// 下次启动不再进引导页（见 splashRoutes）
		assertFalse(newbie.getSharedPreferences("newbie_pref", 0).getBoolean("isFirstIn", true));
	}

	/** Pages through to the last page; the disabled dot follows the page shown. */
	private static void swipeToEnd(Activity activity, int pages) {
		// The dots in R.id.ll match the pages one to one: the dot at the shown page is disabled
		// and the rest are enabled. With 3 pages on page 1, that gives enabled, disabled, enabled.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.ll);
		assertEquals(pages, pager.getAdapter().getCount());
		for (int page = 0; page < pages; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			for (int dot = 0; dot < pages; dot++) {
				assertEquals(dot != page, dots.getChildAt(dot).isEnabled());
			}
		}
	}
}
