/*
 * Logs in through the login screen against StubServer and checks the outcome. After a good login,
 * the user's fields, token and sent password form are in the "user" preferences and the main
 * screen updates. A wrong password keeps the screen open and stores nothing. Short input is
 * refused before any request is made.
 */
package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.activity.account.register.RegisterFragmentActivity;
import com.renriria.util.Crypto;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login: LoginActivity → LoginRequest (app/login.htm) → LoginSuccessHandler. */
public class LoginTest extends ServerTest {

	private static String pref(String key) {
		// Reads from the "user" preferences; a key that was never written gives null.
		return PrefUtil.getString(RuntimeEnvironment.getApplication(), "user", key);
	}

	@Test
	public void loginStoresTheUserUpdatesTheScreensAndCloses() {
		FragmentMainActivity main = mainScreen();
		TextView greeting = (TextView) main.findViewById(R.id.thuanying);
		LoginActivity login = typeAndLogIn("demo01", "123456");
		await(login::isFinishing);

		assertEquals("10001", pref("userId"));
		assertEquals("13800000001", pref("mobile"));
		assertEquals("20150000000010001", pref("accountId"));
		assertEquals("IS", pref("realNameAuthentication"));
		assertFalse(pref("token").isEmpty());
		// 静默登录用的是发送的形式，不存密码本身
		assertEquals(Crypto.encrypt("123456"), pref("password"));
		// 首页的按钮和设置中心随之更新
		assertEquals("更改用户", ((TextView) main.findViewById(R.id.login)).getText().toString());
		assertEquals("已实名认证", ((TextView) main.findViewById(R.id.CertificationText)).getText().toString());
		// "ACTION" 让账户页重新加载
		await(() -> greeting.getText().toString().equals("尊敬的demo01,您好"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
		mainScreen();
		LoginActivity login = typeAndLogIn("demo01", "654321");
		// The toast carries the message from the server's answer, so waiting for it covers the
		// round trip.
		awaitToast("密码错误");
		assertFalse(login.isFinishing());
		assertNull(pref("userId"));
		assertNull(pref("token"));
	}

	@Test
	public void userNameAndPasswordNeedSixCharactersAndRegisterOpens() {
		// A five-character user name is refused before any request, so the toast appears at once
		// and no main screen is needed.
		LoginActivity login = typeAndLogIn("demo0", "123456");
		assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.register).performClick();
		assertEquals(RegisterFragmentActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The password "12345" has five characters, fewer than the six to sixteen allowed.
		typeAndLogIn("demo01", "12345");
		assertEquals("密码为6位到16位", ShadowToast.getTextOfLatestToast());
	}
}
