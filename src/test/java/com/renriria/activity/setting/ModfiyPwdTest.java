/*
 * Changes the password from the account centre and checks that the new one is both saved and
 * accepted at login. Also checks the local length and match rules and the server's
 * wrong-old-password answer.
 */
package com.renriria.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renriria.R;
import com.renriria.util.Crypto;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ModfiyPwdTest extends SettingTest {

	@Test
	public void changedPasswordIsTheOneLoginTakes() throws Exception {
		openSettings();
		logIn("demo01", "123456");
		click(main, R.id.centre);
		centre().findViewById(R.id.ModifyPassword).performClick();
		ModfiyPwdActivity modify = start(next());
		// 16 characters: the longest the rule and its message allow
		String newPassword = "abcdefgh12345678";
		fill(modify, "123456", newPassword, newPassword);
		await(modify::isFinishing);
		assertEquals("密码修改成功", toast());
		// The stored password is the encrypted form of the new one, so later silent logins send
		// the new password.
		assertEquals(Crypto.encrypt(newPassword), PrefUtil.getString(RuntimeEnvironment.getApplication(), "user", "password"));
		logIn("demo01", newPassword);
	}

	/** The local checks answer without a request; a wrong old password is the server's answer. */
	@Test
	public void checksRejectShortLongAndMismatchedPasswords() throws Exception {
		openSettings();
		logIn("guest02", "abcdef");
		ModfiyPwdActivity modify = Robolectric.buildActivity(ModfiyPwdActivity.class).setup().get();
		// Each row holds the old password, new password, confirmation and expected toast. A
		// 5-character confirmation gets the length message, not the mismatch one, so its length is
		// checked before the match.
		String[][] cases = {{"abcde", "1234567", "1234567", "旧密码应大于等于6位"},
				{"abcdef", "12345", "12345", "密码的长度应为 6~16位 "},
				{"abcdef", "12345678901234567", "12345678901234567", "密码的长度应为 6~16位 "},
				{"abcdef", "1234567", "12345", "密码的长度应为 6~16位 "},
				{"abcdef", "1234567", "7654321", "确认密码应和新密码相同"}};
		for (String[] c : cases) {
			fill(modify, c[0], c[1], c[2]);
			assertEquals(c[3], toast());
		}
		// Input that passes every local rule reaches the server, whose rejection of the old
		// password keeps the screen open.
		fill(modify, "abcdeX", "1234567", "1234567");
		awaitToast("原密码错误");
		assertFalse(modify.isFinishing());
	}

	/**
	 * Types all three fields, then taps the modify button.
	 */
	private static void fill(ModfiyPwdActivity modify, String old, String password, String confirm) {
		type(modify, R.id.lowpad, old);
		type(modify, R.id.newpad, password);
		type(modify, R.id.affrimpwd, confirm);
		click(modify, R.id.modfiy);
	}
}
