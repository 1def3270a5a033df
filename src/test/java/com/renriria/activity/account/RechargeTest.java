/*
 * Drives a recharge from the account tab. Tapping 充值 shows the form with the bound card. 确认充值 asks
 * StubServer for an SMS code and opens the code dialog, and the dialog's confirm button submits
 * the code. Success closes both the dialog and the form and reloads the balance and deposit
 * records. Wrong input leaves both open.
 */
package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.renriria.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge from the account tab: the bound card (withholdingIndex), the SMS code (sendSmsCode,
 * business deposit), the code dialog and withholdingSubmit; then the "ACTION" reload and the records.
 */
public class RechargeTest extends BankSessionTest {

	/**
	 * The recharge panel that openRecharge finds; it stays hidden until the card answer arrives.
	 */
	private View form;

	/** Taps 充值 on the account tab; with a bound card the recharge form opens showing it. */
	private void openRecharge(String userName, String password) {
		openAccountTab(userName, password);
		view(R.id.chongzhi).performClick();
		form = view(R.id.showchongzhiquxian);
	}

	/** Types the amount, taps 确认充值 and waits for the code dialog. */
	private Dialog requestCode(String amount) {
		type(form, R.id.money, amount);
		form.findViewById(R.id.chongzhiquxian).performClick();
		awaitToast("发送验证码成功");
		// The latest dialog Robolectric recorded, expected to be the code dialog opened along with
		// the toast.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void submit(Dialog dialog, String code) {
		// Uses the dialog's own content view because the code field is not in the activity's
		// window.
		type(dialog.findViewById(android.R.id.content), R.id.number, code);
		dialog.findViewById(R.id.positiveButton).performClick();
	}

	@Test
	public void rechargeRaisesTheBalanceAndShowsInTheDepositRecords() {
		openRecharge("demo01", "123456");
		await(() -> shown(form));
		assertEquals("工商银行", text(form, R.id.bankname));
		assertEquals("6222 **** **** 3445", text(form, R.id.cardno));
		assertEquals("50,000元", text(R.id.zhanghuyue));

		Dialog dialog = requestCode("100.5");
		submit(dialog, server.lastSmsCode());
		awaitToast("充值成功");
		assertFalse(dialog.isShowing());
		assertFalse(shown(form));
		assertEquals("", text(form, R.id.money));
		// "ACTION" 让账户页重新取余额
		await(() -> text(R.id.zhanghuyue).equals("50,100.5元"));

		view(R.id.seeaccount).performClick();
		view(R.id.showaccount).findViewById(R.id.chongzhi).performClick();
		View records = view(R.id.showdetailchongzhi);
		await(() -> shown(records));
		ListView list = (ListView) records.findViewById(R.id.mczjl);
		// Three earlier deposits plus this one. The new record comes last, at index 3, and shows
		// two decimals as 100.50元.
		assertEquals(4, list.getAdapter().getCount());
		View last = list.getAdapter().getView(3, null, list);
		assertEquals("100.50元", text(last, R.id.amout));
		assertEquals("工商银行", text(last, R.id.bankname));
	}

	@Test
	public void amountAndCodeAreChecked() {
		openRecharge("demo01", "123456");
		await(() -> shown(form));
		form.findViewById(R.id.chongzhiquxian).performClick();
		assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
		// No code was requested, because the empty amount was refused before any request.
		assertNull(server.lastSmsCode());

		// 错误的验证码：服务器的消息照示，对话框留着，余额不变
		Dialog dialog = requestCode("100");
		String code = server.lastSmsCode();
		// Changes the first digit (1 becomes 2, anything else becomes 1), so the code is wrong but
		// keeps its length; for example, 123456 becomes 223456.
		submit(dialog, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		awaitToast("验证码错误");
		assertTrue(dialog.isShowing());
		assertTrue(shown(form));

		// 取消只关掉对话框
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shown(form));
		assertEquals("50,000元", text(R.id.zhanghuyue));
	}

	@Test
	public void withoutABoundCardRechargeOpensTheBindPanel() {
		openRecharge("card03", "654321");
		awaitToast("请绑定银行卡");
		// isShown also requires every parent to be visible, unlike shown().
		assertTrue(view(R.id.showbuild).isShown());
		assertFalse(shown(form));
	}
}
