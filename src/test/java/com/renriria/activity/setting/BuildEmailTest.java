/*
 * Binds an email from the account centre with a code the server sends, and checks the local
 * rejections and the wrong-code answer.
 */
package com.renriria.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renriria.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class BuildEmailTest extends SettingTest {

	@Test
	public void codeFromTheServerBindsTheEmailAndTheCentreShowsIt() throws Exception {
		openSettings();
		logIn("guest02", "abcdef");
		click(main, R.id.centre);
		assertEquals("未绑定邮箱", text(centre(), R.id.EmailBuildText));
		centre().findViewById(R.id.EmailBuild).performClick();
		BuildEmailActivity bind = start(next());
		type(bind, R.id.email, "guest02@example.com");
		click(bind, R.id.getcode);
		View getCode = bind.findViewById(R.id.getcode);
		// After a successful request, the button counts down from 60 and can't be tapped until the
		// countdown ends.
		assertEquals("60后重新获取", text(bind, R.id.getcode));
		assertFalse(getCode.isClickable());
		awaitToast("发送手机验证码成功");

		// The code comes from the test server's last sent message, so the binding uses the code
		// the server issued.
		type(bind, R.id.yanzhengma, server.lastSmsCode());
		click(bind, R.id.build);
		await(bind::isFinishing);
		assertEquals("邮箱绑定成功", toast());
		assertEquals("邮箱已绑定", text(centre(), R.id.EmailBuildText));

		// Sixty-one seconds of looper time pass the end of the 60-second countdown, restoring the
		// label and the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(bind, R.id.getcode));
		assertTrue(getCode.isClickable());
	}

	@Test
	public void badEmailEmptyOrWrongCodeDoNotBind() {
		openSettings();
		logIn("guest02", "abcdef");
		BuildEmailActivity bind = Robolectric.buildActivity(BuildEmailActivity.class).setup().get();
		type(bind, R.id.email, "guest02example.com");
		click(bind, R.id.getcode);
		assertEquals("请输入正确的邮箱格式", toast());
		// No code was sent: a malformed address is rejected before any request.
		assertNull(server.lastSmsCode());
		click(bind, R.id.build);
		assertEquals("验证码不能为空", toast());
		type(bind, R.id.email, "guest02@example.com");
		type(bind, R.id.yanzhengma, "000000");
		click(bind, R.id.build);
		awaitToast("验证码错误");
		assertFalse(bind.isFinishing());
	}
}
