/*
 * Checks the account tab's summary against StubServer's users. The load is deferred until the tab
 * shows. A pull-down reloads it and hides the header even when the request fails. The real-name
 * state stored in the user preferences decides the status text, whether it is clickable and where
 * 充值 leads. The whole class runs in UTC, set before it and restored after it.
 */
package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.setting.realname.RealNameOne;
import com.renriria.util.PrefUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** The account tab's summary: AccountFragment, AccountPanel, AccountInfoHandler (app/userManage/userInfo). */
public class AccountTabTest extends BankSessionTest {

	/**
	 * The default zone found before the class runs, put back by restoreZone.
	 */
	private static TimeZone zone;

	/** The stand-in counts interest by calendar days: one zone without summer time, before the server's reset. */
	@BeforeClass
	public static void utc() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@AfterClass
	public static void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private void showTab() {
		main.findViewById(R.id.tab_account).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nextStarted() {
		// Reading consumes the intent, so each call sees the next started activity.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void summaryLoadsWhenTheTabShows() {
		main = mainScreen();
		showTab();
		assertEquals(LoginActivity.class.getName(), nextStarted());
		logIn("demo01", "123456");

		// 再次打开应用：用户已存，账户页显示时才加载
		main = mainScreen();
		View tab = tab();
		// Still 0元 right after the screen is built, because the summary is not requested until the
		// tab shows.
		assertEquals("0元", text(tab, R.id.zhanghuyue));
		showTab();
		await(() -> text(tab, R.id.zhanghuyue).equals("50,000元"));
		assertEquals("尊敬的demo01,您好", text(tab, R.id.thuanying));
		// 冻结 1000 元；两笔已到期的收益；30 天前投的 3000 元（120 天，10%）待收
		assertEquals("1,000.0元", text(tab, R.id.djje));
		assertEquals("328.77元", text(tab, R.id.ljsy));
		assertEquals("3,000.0元", text(tab, R.id.dsbj));
		assertEquals("98.63元", text(tab, R.id.dssy));
		// Total 54,098.63 = 50,000 balance + 1,000 frozen + 3,000 pending principal + 98.63
		// pending interest, where 3,000 × 10% × 120 / 365 = 98.63.
		assertEquals("54,098.63元", text(tab, R.id.number_textview));
		assertEquals("张*", text(tab, R.id.chikaren));
		assertEquals("1101**************", text(tab, R.id.cardno));
		assertEquals("已认证", text(tab, R.id.status));
	}

	@Test
	public void pullingDownReloads() {
		openAccountTab("draw04", "123456");
		TextView balance = (TextView) tab().findViewById(R.id.zhanghuyue);
		await(() -> balance.getText().toString().equals("1,200元"));
		// Cleared so the wait below passes only after the reload has written the balance again.
		balance.setText("");
		// A downward drag of 390 pixels starting at y 10, which triggers the refresh.
		drag(tab(), 390);
		awaitToast("数据刷新成功");
		await(() -> balance.getText().toString().equals("1,200元"));
		// 断网时下拉：刷新提示照样收起
		System.setProperty("renriria.baseUrl", "http://127.0.0.1:1/");
		drag(tab(), 390);
		View header = ((ViewGroup) tab()).getChildAt(0);
		await(() -> !shown(header));
	}

	@Test
	public void statusFollowsTheRealNameState() {
		openAccountTab("guest02", "abcdef");
		View status = tab().findViewById(R.id.statuslayout);
		assertEquals("未认证", text(tab(), R.id.status));
		assertTrue(status.isClickable());
		Application app = RuntimeEnvironment.getApplication();
		// Each row holds the stored state, the expected status text, and whether the status row
		// stays clickable. Only the failed state NO leaves it clickable.
		String[][] states = {{"NO", "认证失败", "true"}, {"IN", "认证中", "false"}, {"IS", "已认证", "false"}};
		for (String[] state : states) {
			PrefUtil.put(app, "user", "realNameAuthentication", state[0]);
			// The "ACTION" broadcast makes the tab read the stored state again.
			app.sendBroadcast(new Intent("ACTION"));
			await(() -> text(tab(), R.id.status).equals(state[1]));
			assertEquals(Boolean.parseBoolean(state[2]), status.isClickable());
		}
	}

	@Test
	public void withdrawNoticeAndRealNamePrompt() {
		openAccountTab("guest02", "abcdef");
		View tab = tab();
		tab.findViewById(R.id.quxian).performClick();
		assertEquals("为了保证资金的安全，资金提现请到示例金融官网完成", ShadowToast.getTextOfLatestToast());

		// 未实名：充值先去实名认证，状态一栏也通向实名认证
		tab.findViewById(R.id.chongzhi).performClick();
		assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
		assertEquals(RealNameOne.class.getName(), nextStarted());
		tab.findViewById(R.id.statuslayout).performClick();
		assertEquals(RealNameOne.class.getName(), nextStarted());

		PrefUtil.put(main, "user", "realNameAuthentication", "IN");
		tab.findViewById(R.id.chongzhi).performClick();
		assertEquals("实名认证中请等待", ShadowToast.getTextOfLatestToast());
		// peek leaves the queue untouched; null shows that the in-progress state starts no screen.
		assertNull(shadowOf(main).peekNextStartedActivity());
	}
}
