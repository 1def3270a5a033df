/*
 * Exercises the bound card in the account detail panel against StubServer's users: demo01 has a
 * card, card03 is verified but has none, and guest02 is not verified. Binding goes through the
 * bind panel. The user enters a card number and a phone, requests an SMS code (the button then
 * counts down for 60 seconds) and sends the bind request. Fields are checked in order before any
 * request, and the gateway's refusals are shown as its own messages.
 */
package com.renriria.activity.account.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.account.BankSessionTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The bound card on the account detail (withholdingIndex → BankInfoHandler), and binding one through
 * the gateway (bankCardBindingAdd → BankBindHandler, bankCardAuthentic → UnbindHandler).
 */
public class BankCardTest extends BankSessionTest {

	private View detail;

	/** The account detail panel, opened with the eye icon of the account tab. */
	private void openDetail(String userName, String password) {
		openAccountTab(userName, password);
		view(R.id.seeaccount).performClick();
		detail = view(R.id.showaccount);
		// The panel opens on the tap itself, so it is checked without waiting.
		assertTrue(shown(detail));
	}

	@Test
	public void theBoundCardShowsItsBankIconAndNumber() {
		openDetail("demo01", "123456");
		// The card row appears after the withholdingIndex answer arrives.
		await(() -> shown(detail.findViewById(R.id.cardid)));
		assertEquals("工商银行", text(detail, R.id.bankname));
		assertEquals("6222 **** **** 3445", text(detail, R.id.cardno));
		// Reads the resource id that the icon's background drawable was created from.
		assertEquals(R.drawable.a002, shadowOf(detail.findViewById(R.id.bankicon).getBackground()).getCreatedFromResId());
		assertFalse(shown(detail.findViewById(R.id.showbuildimg)));
	}

	@Test
	public void aVerifiedUserWithoutACardBindsOneWithTheSmsCode() {
		openDetail("card03", "654321");
		View bindEntry = detail.findViewById(R.id.showbuildimg);
		await(() -> shown(bindEntry) && bindEntry.isClickable());
		assertFalse(shown(detail.findViewById(R.id.cardid)));
		bindEntry.performClick();
		View panel = view(R.id.showbuild);
		assertTrue(shown(panel));

		type(panel, R.id.bankno, "6228 **** **** 5678");
		type(panel, R.id.phone, "13700000003");
		TextView getCode = (TextView) panel.findViewById(R.id.getcode);
		getCode.performClick();
		awaitToast("验证码已发送");
		// The button now shows the remaining seconds, such as 59后重新获取, and is not clickable until
		// the countdown ends.
		assertTrue(getCode.getText().toString().matches("\\d+后重新获取"));
		assertFalse(getCode.isClickable());

		type(panel, R.id.yanzhengma, server.lastSmsCode());
		panel.findViewById(R.id.build).performClick();
		awaitToast("银行卡绑定成功");
		// GONE rather than merely invisible.
		assertEquals(View.GONE, panel.getVisibility());
		await(() -> shown(detail.findViewById(R.id.cardid)));
		assertEquals("农业银行", text(detail, R.id.bankname));
		assertEquals("6228 **** **** 5678", text(detail, R.id.cardno));
		assertFalse(shown(bindEntry));

		// 60 秒后可再次获取验证码
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", getCode.getText().toString());
		assertTrue(getCode.isClickable());
	}

	@Test
	public void onlyARealNameVerifiedUserMayBind() {
		openDetail("guest02", "abcdef");
		View bindEntry = detail.findViewById(R.id.showbuildimg);
		await(() -> shown(bindEntry) && bindEntry.isClickable());
		bindEntry.performClick();
		assertEquals("未进行实名认证", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(view(R.id.showbuild)));
	}

	@Test
	public void cardNumberPhoneAndCodeAreChecked() {
		openDetail("card03", "654321");
		View bindEntry = detail.findViewById(R.id.showbuildimg);
		await(bindEntry::isClickable);
		bindEntry.performClick();
		View panel = view(R.id.showbuild);
		View getCode = panel.findViewById(R.id.getcode), bind = panel.findViewById(R.id.build);
		getCode.performClick();
		// Checks run in this order: the card number, then the phone when getcode is tapped, then
		// the code when build is tapped.
		assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
		type(panel, R.id.bankno, "6228 **** **** 5678");
		getCode.performClick();
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		type(panel, R.id.phone, "13700000003");
		bind.performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// None of the refused taps reached StubServer for a code.
		assertNull(server.lastSmsCode());

		// 网关不认的卡：照示网关的消息
		type(panel, R.id.bankno, "9999000011112222");
		// This number passes the app's own check, so the refusal comes from the gateway.
		getCode.performClick();
		awaitToast("暂不支持该银行卡");

		// 错误的验证码：网关拒绝，面板留着，卡未绑上
		type(panel, R.id.bankno, "6228 **** **** 5678");
		getCode.performClick();
		awaitToast("验证码已发送");
		String code = server.lastSmsCode();
		// Flips the first digit so the code differs but keeps its length.
		type(panel, R.id.yanzhengma, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		bind.performClick();
		awaitToast("验证码错误");
		assertTrue(shown(panel));
		// The card row stays hidden, so nothing was bound.
		assertFalse(shown(detail.findViewById(R.id.cardid)));
	}
}
