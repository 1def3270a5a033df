/*
 * Books trust and off-line products. The detail screen loads the product's page and, when booking
 * is open and the user is logged in, starts the order form with the product id; book fills that
 * form, picks a time in the picker dialog and sends it. The tests check the toast that repeats the
 * picked time, the booking count on the product's page from the server, the button on paused or
 * ended products, and the order in which the form reports empty or malformed fields.
 */
package com.renriria.activity.invest.vpinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.invest.InvestTestBase;
import com.renriria.domain.TrustProductDetail;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Trust detail pages and booking a trust or an off-line product. */
@Config(qualifiers = "h1000dp")
public class TrustOrderTest extends InvestTestBase {

	@Test
	public void bookingATrustIsStoredOnTheServer() throws Exception {
		FragmentActivity main = investTab();
		logIn("demo01", "123456");
		page(main, R.id.invest_vp).findViewById(R.id.text3).performClick();
		Activity detail = start(ThreeDetailActivity.class, tap(list(main, R.id.invest_ly_three), 1));
		// The detail for trust 501 loads its page under the path 10000/501.
		String url = shadowOf((WebView) detail.findViewById(R.id.mwebview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/app/boot/lookup/10000/501.html"));
		detail.findViewById(R.id.investtime).performClick();
		Intent form = next();
		// Read with a default of 0, so a missing extra fails the check.
		assertEquals(501, form.getLongExtra("trustProductId", 0));
		String time = book(start(ThreeOrderActivity.class, form));
		// The toast repeats the picked date and time with :00 seconds added.
		assertEquals("预约成功，顾问将于" + time + ":00与您联系", ShadowToast.getTextOfLatestToast());
		// 预约记在这个产品上：它的页面数着预约的人
		assertTrue(fetch(url).contains("已预约</th><td>1人"));
	}

	@Test
	public void bookingFollowsTheProductsState() throws Exception {
		investTab();
		// Row 6 of the trust list is paused, with its button labelled so and not clickable; row 4
		// shows that booking has ended.
		Activity paused = open(ThreeDetailActivity.class, trust(6));
		assertEquals("暂停预约", text(paused, R.id.touzi2));
		assertFalse(paused.findViewById(R.id.investtime).isClickable());
		assertEquals("预约已结束", text(open(ThreeDetailActivity.class, trust(4)), R.id.touzi2));
		Activity online = open(ThreeDetailActivity.class, trust(1));
		// Without a login the tap shows a toast and opens login.
		online.findViewById(R.id.investtime).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		opens(LoginActivity.class, next());

		logIn("demo01", "123456");
		Intent offline = new Intent().putExtra("data", product(106)).putExtra("flag", "on_line");
		// An off-line product passed with the flag on_line loads its page under 10000/106 and
		// books with trustFlg 0.
		Activity detail = start(ThreeDetailActivity.class, offline);
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.mwebview)).getLastLoadedUrl().endsWith("/app/boot/lookup/10000/106.html"));
		detail.findViewById(R.id.investtime).performClick();
		Intent form = next();
		assertEquals(106, form.getLongExtra("trustProductId", 0));
		assertEquals("0", form.getStringExtra("trustFlg"));
		String time = book(start(ThreeOrderActivity.class, form));
		assertEquals("预约成功，顾问将于" + time + ":00与您联系", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formIsCheckedFieldByFieldBeforeSending() throws Exception {
		Activity order = start(ThreeOrderActivity.class, new Intent().putExtra("trustProductId", 501L).putExtra("trustFlg", "2"));
		// Each step fills one field, chosen by its index into fields (0 name, 1 phone, 2 email, 3
		// amount), then taps send. The toast names the first problem in form order, so a malformed
		// value is reported before the next empty field: 12345 in the phone field gives the
		// phone-format toast.
		String[][] steps = {{"0", "", "真实姓名不可为空"}, {"0", "张明", "手机号码不可为空"}, {"1", "12345", "请输入正确的手机格式"},
				{"1", "13800000001", "邮箱地址不可为空"}, {"2", "demo01", "请输入正确的邮箱格式"},
				{"2", "demo01@example.com", "意向金额不可为空"}, {"3", "500000", "请选择预约时间"}};
		int[] fields = {R.id.name, R.id.phone, R.id.email, R.id.money};
		for (String[] step : steps) {
			((TextView) order.findViewById(fields[Integer.parseInt(step[0])])).setText(step[1]);
			order.findViewById(R.id.investtime).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		// No step gets as far as sending, so the form stays open.
		assertFalse(order.isFinishing());
	}

	/** Fills the booking form, picks 15:30 on the picker and sends it; returns the time picked. */
	private static String book(Activity order) {
		((TextView) order.findViewById(R.id.name)).setText("张明");
		((TextView) order.findViewById(R.id.phone)).setText("13800000001");
		((TextView) order.findViewById(R.id.email)).setText("demo01@example.com");
		((TextView) order.findViewById(R.id.money)).setText("500000");
		// Opens the time picker dialog; the time is set on its TimePicker and confirmed with the
		// positive button.
		order.findViewById(R.id.time).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker clock = (TimePicker) picker.findViewById(R.id.timepicker);
		clock.setCurrentHour(15);
		clock.setCurrentMinute(30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the looper so the chosen time is written into the time field.
		idle(10);
		String time = text(order, R.id.time);
		// The field shows a date followed by the picked 15:30.
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 15:30"));
		order.findViewById(R.id.investtime).performClick();
		// The form closes once the server answers.
		await(order::isFinishing);
		return time;
	}

	private static TrustProductDetail trust(int row) throws Exception {
		// row counts from 1: trust(1) is the first element of the server's trust list.
		Object trust = api("app/trust/trustList?pageNo=1&pageSize=100").getJSONObject("trusts").getJSONArray("result").get(row - 1);
		return com.alibaba.fastjson.JSON.parseObject(trust.toString(), TrustProductDetail.class);
	}
}
