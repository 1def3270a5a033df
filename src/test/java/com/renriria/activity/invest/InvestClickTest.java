/*
 * Exercises the invest screen against the server: a product opened from the wisdom list, the count
 * and the amounts it derives, the SMS code dialog and the order, and afterwards the product, the
 * balance and the account's own investment list. askCode taps the invest button and waits for the
 * CustomDialog that the response opens, and the code typed into it is the one the server last
 * sent. balance reads the balance of user 10001 through the API, so a deduction can be checked as
 * a difference.
 */
package com.renriria.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.domain.InvestData;
import com.renriria.myview.CustomDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Investing: the amount, the SMS code, the confirm dialog and the order placed on the server. */
@Config(qualifiers = "h1000dp")
public class InvestClickTest extends InvestTestBase {

	@Test
	public void investingChangesTheProductTheBalanceAndTheList() throws Exception {
		FragmentActivity main = investTab();
		logIn("demo01", "123456");
		// Read before ordering so the deduction can be checked against it later.
		long balance = balance();
		ListView wisdom = list(main, R.id.invest_ly_two);
		pull(wisdom, true);
		List<String> shown = names(wisdom);
		Activity detail = start(InvestDetailActivity.class, tap(wisdom, 2));
		detail.findViewById(R.id.investtime).performClick();
		Activity invest = start(InvestClickActivity.class, next());
		assertEquals("项目名称:智享理财2号", text(invest, R.id.investname));
		// The count starts at 1 and each unit is 1000; the projected return of 110 is 11% of that.
		assertEquals("1000", text(invest, R.id.fs1));
		assertEquals("您投资1,000元", text(invest, R.id.moeny));
		assertEquals("预计产生收益为110元", text(invest, R.id.earnings));
		// + adds one unit: 2 × 1000 = 2,000 invested and 2 × 110 = 220 return.
		button(invest, "+").performClick();
		assertEquals("2", text(invest, R.id.number));
		assertEquals("您投资2,000元", text(invest, R.id.moeny));
		assertEquals("预计产生收益为220元", text(invest, R.id.earnings));

		Dialog dialog = askCode(invest);
		assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.number)).setText(server.lastSmsCode());
		// The code typed in is the one the server recorded as last sent.
		dialog.findViewById(R.id.positiveButton).performClick();
		await(invest::isFinishing);
		assertTrue(ShadowToast.showedToast("投资成功"));
		assertFalse(dialog.isShowing());
		// Amounts are stored at 100 times the yuan shown: 2,000 yuan adds 200000 to the 4600000
		// already loaned, giving the 4800000 the list shows later.
		assertEquals(4600000 + 200000, product(102).getLoanedAmount());
		assertEquals(balance - 200000, balance());
		// The list updates asynchronously; row 2 must show the new amount while the order of names
		// stays the same.
		await(() -> ((InvestData) wisdom.getItemAtPosition(2)).getLoanedAmount() == 4800000);
		assertEquals(shown, names(wisdom));

		// 账户页“我的投资”里，最新的一笔就是它
		View window = main.getWindow().getDecorView();
		// Switches to the account tab and waits until it shows the logged-in user before opening
		// its investment list.
		main.findViewById(R.id.tab_account).performClick();
		await(() -> text(window, R.id.thuanying).contains("demo01"));
		main.findViewById(R.id.invest).performClick();
		ListView mine = (ListView) main.findViewById(R.id.myinvest);
		await(() -> mine.getAdapter() != null);
		// Row 0 is the newest order.
		View newest = mine.getAdapter().getView(0, null, mine);
		assertEquals("智享理财2号", text(newest, R.id.fragment_account_invest_item_name));
		assertEquals("2,000", text(newest, R.id.fragment_account_invest_item_money));
	}

	@Test
	public void countStaysBetweenOneAndWhatIsLeft() throws Exception {
		Activity invest = open(InvestClickActivity.class, product(104));
		EditText count = (EditText) invest.findViewById(R.id.number);
		count.setText("1000");
		// A count above what is left is clamped: product 104 has 408 units left, so 408 × 1000 =
		// 408,000 invested and 40,800 return (10% here).
		assertEquals("408", text(invest, R.id.number));
		assertEquals("您投资408,000元", text(invest, R.id.moeny));
		assertEquals("预计产生收益为40,800元", text(invest, R.id.earnings));
		count.setText("");
		// An empty count falls back to 1.
		assertEquals("1", text(invest, R.id.number));
		button(invest, "-").performClick();
		// - does not go below 1.
		assertEquals("1", text(invest, R.id.number));
		assertEquals("您投资1,000元", text(invest, R.id.moeny));
	}

	@Test
	public void orderNeedsLoginAndTheRightCode() throws Exception {
		investTab();
		Activity guest = open(InvestClickActivity.class, product(102));
		// As a guest, tapping invest opens login, toasts that the user is not logged in and closes
		// the screen.
		guest.findViewById(R.id.investtime).performClick();
		opens(LoginActivity.class, next());
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
		assertTrue(guest.isFinishing());

		logIn("demo01", "123456");
		Activity invest = open(InvestClickActivity.class, product(102));
		Dialog dialog = askCode(invest);
		EditText code = (EditText) dialog.findViewById(R.id.number);
		// Five digits fail the six-digit check on the screen, before any request is made.
		code.setText("12345");
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("请输入正确的六位验证码", ShadowToast.getTextOfLatestToast());
		String right = server.lastSmsCode();
		// Picks a six-digit code that differs from the one sent, so the server rejects it.
		code.setText(right.equals("000000") ? "111111" : "000000");
		dialog.findViewById(R.id.positiveButton).performClick();
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code keeps the dialog open and the screen alive; cancelling afterwards leaves
		// the loaned amount at 4600000.
		assertTrue(dialog.isShowing());
		assertFalse(invest.isFinishing());
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(4600000, product(102).getLoanedAmount());
	}

	/** Taps the invest button and returns the code dialog that the answer opens. */
	private static Dialog askCode(Activity invest) {
		invest.findViewById(R.id.investtime).performClick();
		// The dialog appears only after the code request answers, so this waits for a CustomDialog
		// that is showing.
		await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static long balance() throws Exception {
		// Reads the balance of user 10001 from the server's user info.
		return api("app/userManage/userInfo/10001").getJSONObject("yjfAccountInfo").getLongValue("balance");
	}
}
