/*
 * Drives the gesture-lock screens under Robolectric by sending synthetic touch strokes to the lock
 * view, then checks the tip text, whether the screen finishes, and the pattern saved under the
 * "pwd" preference. draw strokes one pattern and returns the tip it leaves, and lockSwitch reaches
 * the switch through the settings tab. The first test sets, verifies and clears a pattern; the
 * second shows that a differing second drawing sends setup back to its first step.
 */
package com.renriria.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GestureTest extends ServerTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Draws through the dots of the pattern ("0124": 0-8 from top left) with one finger. */
	private static String draw(Activity activity, String pattern) {
		// Runs pending main-thread work first, so the view has a width by the time it is measured
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		GestureLockView lock = (GestureLockView) activity.findViewById(R.id.gesture_lock);
		float cell = lock.getWidth() / 3f;
		assertTrue(cell > 0);
		long t = SystemClock.uptimeMillis();
		// Runs length + 1 times: DOWN on the first dot, MOVE on each later dot, then UP on the
		// last dot again, since the index is clamped. For "0124" that is DOWN 0, MOVE 1, 2, 4,
		// then UP 4. An empty pattern throws at charAt(-1).
		for (int i = 0; i <= pattern.length(); i++) {
			int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			// Hits the centre of the dot's cell. With a width of 300 the cell is 100, so dot 5
			// (column 2, row 1) is touched at (250, 150).
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (dot % 3 + 0.5f), cell * (dot / 3 + 0.5f), 0));
		}
		return ((TextView) activity.findViewById(R.id.gesture_tip)).getText().toString();
	}

	/** The gesture switch in the settings' account centre of the main screen. */
	private static Switch lockSwitch(FragmentMainActivity main) {
		main.findViewById(R.id.tab_setting).performClick();
		main.findViewById(R.id.centre).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Switch lockSwitch = (Switch) main.findViewById(R.id.myswitch);
		assertTrue(lockSwitch.isShown());
		return lockSwitch;
	}

	@Test
	public void switchSetsVerifiesAndClears() {
		FragmentMainActivity main = mainScreen();
		logIn("demo01", "123456");
		lockSwitch(main).performClick();

		// Robolectric only records the started intent, so the edit screen is built from it by
		// hand.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(GestureEditActivity.class.getName(), intent.getComponent().getClassName());
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
		assertEquals("请再次绘制手势密码", draw(edit, "0124"));
		draw(edit, "0124");
		assertTrue(edit.isFinishing());
		assertEquals("0124", PrefUtil.getString(app, "pwd", "pwd"));

		// 验证：错的图案不放行，返回键也不能绕过；对的图案关闭验证页
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		assertEquals("手势密码错误，请重新绘制", draw(verify, "0125"));
		verify.onBackPressed();
		assertFalse(verify.isFinishing());
		draw(verify, "0124");
		assertTrue(verify.isFinishing());

		// 存有手势密码时开关显示为开；关掉即清除
		Switch stored = lockSwitch(mainScreen());
		assertTrue(stored.isChecked());
		stored.performClick();
		assertEquals("", PrefUtil.getString(app, "pwd", "pwd"));
	}

	@Test
	public void editStartsOverWhenTheSecondPatternDiffers() {
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		draw(edit, "0124");
		assertEquals("两次绘制不一致，请重新绘制", draw(edit, "2468"));
		// A mismatch saves nothing, so the preference stays unset.
		assertNull(PrefUtil.getString(app, "pwd", "pwd"));
		// 第三次重新算作第一次
		assertEquals("请再次绘制手势密码", draw(edit, "2468"));
		draw(edit, "2468");
		assertEquals("2468", PrefUtil.getString(app, "pwd", "pwd"));
	}
}
