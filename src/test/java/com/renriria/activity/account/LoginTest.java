package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login: LoginActivity → LoginRequest (app/login.htm) → LoginSuccessHandler. */
public class LoginTest extends ServerTest {

	/** The main screen, as the app shows it before any login screen. */
	public static FragmentMainActivity mainScreen() {
		return Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
	}

	/** Types a user name and password into a new login screen and taps the login button. */
	public static LoginActivity typeAndLogIn(String userName, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(userName);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.blogin).performClick();
		return login;
	}

	/** Logs in through the login screen and waits until it has closed. */
	public static void logIn(String userName, String password) {
		LoginActivity login = typeAndLogIn(userName, password);
		await(login::isFinishing);
	}

	public static String pref(String key) {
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
		await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(pref("userId"));
		assertNull(pref("token"));
	}

	@Test
	public void userNameAndPasswordNeedSixCharacters() {
		typeAndLogIn("demo0", "123456");
		assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
		typeAndLogIn("demo01", "12345");
		assertEquals("密码为6位到16位", ShadowToast.getTextOfLatestToast());
	}
}
