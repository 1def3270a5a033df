/*
 * Walks through password recovery: from the login screen's 忘记密码 to FindPasswordActivity, then a
 * code sent to the user's masked mobile, the code check and a new password that a later login
 * accepts. inputChecks covers the refusals made before any request. It reaches the confirm step by
 * placing FindPasswordAffirm into the screen directly.
 */
package com.renriria.activity.account.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.account.LoginActivity;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Find password: user name and SMS code, the code checked, the new password set. */
public class FindPasswordTest extends ServerTest {

	@Test
	public void threeStepsSetANewPasswordThatLogsIn() {
		mainScreen();
		// 登录页的“忘记密码”打开找回密码
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.findpassword).performClick();
		Intent find = shadowOf(login).getNextStartedActivity();
		assertEquals(FindPasswordActivity.class.getName(), find.getComponent().getClassName());
		// Built with the intent the login screen started, so the screen receives what the login
		// screen passed.
		FindPasswordActivity screen = Robolectric.buildActivity(FindPasswordActivity.class, find).setup().get();
		TextView getCode = (TextView) screen.findViewById(R.id.getcode);
		type(screen, R.id.username, "demo01");
		getCode.performClick();
		// The toast shows demo01's stored mobile with its middle four digits masked.
		awaitToast("验证码已发送至138****0001");
		assertTrue(getCode.getText().toString().endsWith("后重新获取"));
		assertFalse(getCode.isClickable());
		// 60 秒后可以再取验证码
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", getCode.getText().toString());
		assertTrue(getCode.isClickable());

		type(screen, R.id.ecode, server.lastSmsCode());
		screen.findViewById(R.id.findnext).performClick();
		// The affrim button appears once the code is accepted and the next step has replaced the
		// content.
		await(() -> screen.findViewById(R.id.affrim) != null);
		type(screen, R.id.password, "abc123");
		type(screen, R.id.affrimpassword, "abc123");
		screen.findViewById(R.id.affrim).performClick();
		await(screen::isFinishing);
		assertEquals("密码重置成功，请重新登录", getTextOfLatestToast());

		// A successful login with the new password shows that the reset reached StubServer.
		logIn("demo01", "abc123");
		assertEquals("10001", PrefUtil.getString(screen, "user", "userId"));
	}

	@Test
	public void inputChecks() {
		FindPasswordActivity screen = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(screen, R.id.username, "demo0");
		screen.findViewById(R.id.getcode).performClick();
		// Five characters are refused before any request, and the button keeps its label, so no
		// countdown started.
		assertEquals("请输入6-16位用户名", getTextOfLatestToast());
		assertEquals("获取验证码", ((TextView) screen.findViewById(R.id.getcode)).getText().toString());

		// 验证码满六位才能下一步
		type(screen, R.id.ecode, "12345");
		// The next button follows the code's length while typing: five digits leave it
		// unclickable, six make it clickable.
		assertFalse(screen.findViewById(R.id.findnext).isClickable());
		type(screen, R.id.ecode, "123456");
		assertTrue(screen.findViewById(R.id.findnext).isClickable());

		FindPasswordAffirm affirm = new FindPasswordAffirm();
		Bundle args = new Bundle();
		// The fragment is given the user name under the key mobile.
		args.putString("mobile", "demo01");
		affirm.setArguments(args);
		screen.getSupportFragmentManager().beginTransaction().replace(R.id.content, affirm).commit();
		// Runs the commit at once so the fragment's views exist for the lines that follow.
		screen.getSupportFragmentManager().executePendingTransactions();
		type(screen, R.id.password, "abc12");
		type(screen, R.id.affrimpassword, "abc12");
		screen.findViewById(R.id.affrim).performClick();
		assertEquals("请输入正确的新密码", getTextOfLatestToast());
		type(screen, R.id.password, "abc123");
		type(screen, R.id.affrimpassword, "abc124");
		screen.findViewById(R.id.affrim).performClick();
		// Both entries have six characters but differ, so the mismatch is what gets refused.
		assertEquals("新密码应与确认密码相同", getTextOfLatestToast());
		// Neither refusal closes the screen.
		assertFalse(screen.isFinishing());
	}
}
