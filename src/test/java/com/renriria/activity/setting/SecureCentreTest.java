/*
 * Drives the account centre overlay of the settings tab. Logout there is cancelled and then
 * confirmed. For each stored real-name and mail-binding value, the test checks the text the
 * overlay shows and whether its row opens a screen or only shows a toast. The state comes straight
 * from the "user" preferences, set either by logging in or by writing the values directly.
 */
package com.renriria.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.setting.realname.RealNameOne;
import com.renriria.util.PrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SecureCentreTest extends SettingTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void logoutCancelKeepsTheUserOkClearsIt() {
		openSettings();
		logIn("demo01", "123456");
		// 登录后的问候语和按钮（LoginTest 查过），退出要把它们复原
		await(() -> text(main, R.id.thuanying).equals("尊敬的demo01,您好"));
		click(main, R.id.centre);

		centre().findViewById(R.id.exit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		// After a cancel, the stored userId of demo01 is still there and the centre reopens.
		assertEquals("10001", PrefUtil.getString(app, "user", "userId"));
		click(main, R.id.centre);
		assertTrue(centre().isShown());

		centre().findViewById(R.id.exit).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Confirming clears userId and mobile, resets the header label and greeting, and closes
		// the overlay.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("已成功清除您的用户信息请重新登录", toast());
		assertNull(PrefUtil.getString(app, "user", "userId"));
		assertNull(PrefUtil.getString(app, "user", "mobile"));
		assertEquals("注册", text(main, R.id.login));
		assertEquals("投资人，您好", text(main, R.id.thuanying));
		assertFalse(centre().isShown());
		click(main, R.id.centre);
		// With no user stored, the centre row opens LoginActivity instead of the overlay.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
	}

	/** Each real-name and mail state: its text, and where its row leads. */
	@Test
	public void statesShowTheirTextsAndRowsLeadByState() {
		openSettings();
		// Writing a userId directly lets the centre open without a login request.
		PrefUtil.put(app, "user", "userId", "10002");
		// Each row holds the stored value, the label shown and the expected toast. A null toast
		// means the row must open RealNameOne instead. "null" is a literal stored string.
		String[][] real = {{"NO", "认证未通过", null}, {"null", "未认证", null},
				{"IN", "实名认证中请等待", "实名认证中请等待"}, {"IS", "已实名认证", "已实名认证"}};
		for (String[] state : real) {
			PrefUtil.put(app, "user", "realNameAuthentication", state[0]);
			click(main, R.id.centre);
			assertEquals(state[1], text(centre(), R.id.CertificationText));
			centre().findViewById(R.id.Certification).performClick();
			Intent opened = next();
			// NO and "null" let the user start the real-name screens. IN and IS only repeat their
			// label as a toast.
			if (state[2] == null) {
				assertEquals(RealNameOne.class.getName(), opened.getComponent().getClassName());
			} else {
				assertNull(opened);
				assertEquals(state[2], toast());
			}
		}
		// Mail binding follows the same pattern: NO opens BuildEmailActivity, and IS opens nothing
		// and shows a toast.
		PrefUtil.put(app, "user", "mailBinding", "NO");
		click(main, R.id.centre);
		assertEquals("未绑定邮箱", text(centre(), R.id.EmailBuildText));
		centre().findViewById(R.id.EmailBuild).performClick();
		assertEquals(BuildEmailActivity.class.getName(), next().getComponent().getClassName());
		PrefUtil.put(app, "user", "mailBinding", "IS");
		click(main, R.id.centre);
		assertEquals("邮箱已绑定", text(centre(), R.id.EmailBuildText));
		centre().findViewById(R.id.EmailBuild).performClick();
		assertNull(next());
		assertEquals("邮箱已绑定", toast());
	}
}
