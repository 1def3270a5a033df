package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.activity.setting.realname.RealNameOne;
import com.renriria.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** The account tab's summary: AccountFragment, AccountPanel, AccountInfoHandler (app/userManage/userInfo). */
public class AccountTabTest extends ServerTest {

	private TimeZone zone;

	/** The stand-in counts interest by calendar, the app shows times by the clock: one zone without summer time. */
	@Before
	public void utc() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The account tab's pull-down view (the other tabs and the panels reuse some ids). */
	static View tab(Activity main) {
		View view = main.findViewById(R.id.thuanying);
		while (view.getId() != R.id.refresh_root) {
			view = (View) view.getParent();
		}
		return view;
	}

	static void showTab(Activity main) {
		main.findViewById(R.id.tab_account).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in from the main screen; "ACTION" then fills the account tab. */
	public static FragmentMainActivity loggedIn(String userName, String password) {
		FragmentMainActivity main = LoginTest.mainScreen();
		LoginTest.logIn(userName, password);
		await(() -> text(tab(main), R.id.thuanying).startsWith("尊敬的"));
		return main;
	}

	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		for (int y = 40; y <= 400; y += 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 400, 0));
	}

	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void summaryLoadsWhenTheTabShows() {
		FragmentMainActivity first = LoginTest.mainScreen();
		showTab(first);
		assertEquals(LoginActivity.class.getName(), nextStarted(first));
		LoginTest.logIn("demo01", "123456");

		// 再次打开应用：用户已存，账户页显示时才加载
		FragmentMainActivity main = LoginTest.mainScreen();
		View tab = tab(main);
		assertEquals("0元", text(tab, R.id.zhanghuyue));
		showTab(main);
		await(() -> text(tab, R.id.zhanghuyue).equals("50,000元"));
		assertEquals("尊敬的demo01,您好", text(tab, R.id.thuanying));
		assertEquals("0.0元", text(tab, R.id.djje));
		assertEquals("328.77元", text(tab, R.id.ljsy));
		assertEquals("0.0元", text(tab, R.id.dsbj));
		assertEquals("0.0元", text(tab, R.id.dssy));
		assertEquals("50,000.00元", text(tab, R.id.number_textview));
		assertEquals("张*", text(tab, R.id.chikaren));
		assertEquals("1101**************", text(tab, R.id.cardno));
		assertEquals("已认证", text(tab, R.id.status));
	}

	@Test
	public void pullingDownReloads() {
		FragmentMainActivity main = loggedIn("draw04", "123456");
		showTab(main);
		TextView balance = (TextView) tab(main).findViewById(R.id.zhanghuyue);
		await(() -> balance.getText().toString().equals("1,200元"));
		balance.setText("");
		pullDown(tab(main));
		await(() -> "数据刷新成功".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> balance.getText().toString().equals("1,200元"));
	}

	@Test
	public void statusFollowsTheRealNameState() {
		FragmentMainActivity main = loggedIn("guest02", "abcdef");
		View status = tab(main).findViewById(R.id.statuslayout);
		assertEquals("未认证", text(tab(main), R.id.status));
		assertTrue(status.isClickable());
		Application app = RuntimeEnvironment.getApplication();
		String[][] states = {{"NO", "认证失败", "true"}, {"IN", "认证中", "false"}, {"IS", "已认证", "false"}};
		for (String[] state : states) {
			PrefUtil.put(app, "user", "realNameAuthentication", state[0]);
			app.sendBroadcast(new Intent("ACTION"));
			await(() -> text(tab(main), R.id.status).equals(state[1]));
			assertEquals(Boolean.parseBoolean(state[2]), status.isClickable());
		}
	}

	@Test
	public void withdrawNoticeAndRealNamePrompt() {
		FragmentMainActivity main = loggedIn("guest02", "abcdef");
		View tab = tab(main);
		tab.findViewById(R.id.quxian).performClick();
		assertEquals("为了保证资金的安全，资金提现请到示例金融官网完成", ShadowToast.getTextOfLatestToast());

		// 未实名：充值先去实名认证，状态一栏也通向实名认证
		tab.findViewById(R.id.chongzhi).performClick();
		assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
		assertEquals(RealNameOne.class.getName(), nextStarted(main));
		tab.findViewById(R.id.statuslayout).performClick();
		assertEquals(RealNameOne.class.getName(), nextStarted(main));

		PrefUtil.put(main, "user", "realNameAuthentication", "IN");
		tab.findViewById(R.id.chongzhi).performClick();
		assertEquals("实名认证中请等待", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).peekNextStartedActivity());
	}
}
