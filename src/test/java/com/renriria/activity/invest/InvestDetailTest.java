package com.renriria.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;
import com.renriria.util.CommonUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The investment and loan detail screens, their countdowns, pictures and web pages. */
@Config(qualifiers = "h1000dp")
public class InvestDetailTest extends InvestTestBase {

	@Test
	public void investmentDetailShowsProductPicturesAndPage() throws Exception {
		FragmentActivity main = investTab();
		page(main, R.id.invest_vp).findViewById(R.id.text1).performClick();
		ListView loans = list(main, R.id.invest_ly_one);
		Activity detail = start(InvestDetailActivity.class, tap(loans, 1));
		assertEquals("企业经营贷第1期", text(detail, R.id.investname));
		assertEquals("1,010,000元", text(detail, R.id.txmje));
		assertEquals("37,000元", text(detail, R.id.tytje));
		assertEquals("973,000元", text(detail, R.id.tktje));
		assertEquals("9%", text(detail, R.id.xmsy));
		assertEquals("项目期限：4个月", text(detail, R.id.xmzq));
		assertEquals("开始投资时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1767225600000L)), text(detail, R.id.tzsj));
		idle(1000);
		long left = 1924905600000L - System.currentTimeMillis();
		assertEquals(CommonUtils.formatCountdown(left).substring(0, 8), text(detail, R.id.jzsj).substring(0, 8));

		detail.findViewById(R.id.detailimage).performClick();
		await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent pictures = next();
		assertEquals(2, pictures.getStringArrayExtra("urls").length);
		assertTrue(fetch(pictures.getStringArrayExtra("urls")[1]).contains("PNG"));
		Activity viewer = start(ShowImageViewsActivity.class, pictures);
		assertEquals(2, ((ViewPager) viewer.findViewById(R.id.vp_guanggao)).getAdapter().getCount());

		drag(detail.findViewById(R.id.refresh_root), 400);
		idle(1000);
		assertEquals(1, ((InvestData) opens(RefreshableActivity.class, next()).getSerializableExtra("data")).getDemandId());

		Activity second = start(InvestDetailActivity.class, tap(loans, 2));
		second.findViewById(R.id.detailimage).performClick();
		await(() -> "暂时没有项目图片".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loanDetailCountsDownOpensItsPageAndInvests() throws Exception {
		FragmentActivity main = investTab();
		page(main, R.id.invest_vp).findViewById(R.id.text1).performClick();
		Activity loan = start(TwoDetailActivity.class, tap(list(main, R.id.invest_ly_one), 5));
		assertEquals("企业经营贷第5期", text(loan, R.id.name));
		assertEquals("1,050,000元", text(loan, R.id.xmje));
		assertEquals("8个月", text(loan, R.id.tzqx));
		assertEquals("可投金额：865,000元", text(loan, R.id.canmoney));
		assertEquals("起投金额：1,000元", text(loan, R.id.canedmoney));
		idle(1000);
		assertTrue(text(loan, R.id.jzsj).startsWith("剩余时间:" + CommonUtils.formatCountdown(1924905600000L - System.currentTimeMillis()).substring(0, 3)));

		drag(loan.findViewById(R.id.refresh_root), 400);
		idle(1000);
		Activity web = start(RefreshableActivity.class, next());
		String url = shadowOf((WebView) web.findViewById(R.id.mwebview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/app/boot/lookup/5/detail.html"));
		assertTrue(fetch(url).contains("企业经营贷第5期"));

		loan.findViewById(R.id.investtime).performClick();
		opens(InvestClickActivity.class, next());
		assertTrue(loan.isFinishing());
	}

	@Test
	public void webPagesLoadWhatTheServerServes() throws Exception {
		String[] banners = {"企业经营贷", "智享与尊享", "信托预约"};
		for (int number = 4; number <= 6; number++) {
			Intent banner = new Intent().putExtra("tag", "main").putExtra("number", number);
			Activity web = start(RefreshableActivity.class, banner);
			assertEquals(View.GONE, web.findViewById(R.id.myinvest).getVisibility());
			String page = fetch(shadowOf((WebView) web.findViewById(R.id.mwebview)).getLastLoadedUrl());
			assertTrue(page.contains("<h2>" + banners[number - 4] + "</h2>"));
		}
		Activity web = open(RefreshableActivity.class, product(1));
		WebView view = (WebView) web.findViewById(R.id.mwebview);
		assertTrue(fetch(shadowOf(view).getLastLoadedUrl()).contains("项目金额"));
		String[][] buttons = {{"风控措施", "担保机构"}, {"相关资料", "投资人"}, {"项目介绍", "剩余可投"}};
		for (String[] button : buttons) {
			button(web, button[0]).performClick();
			assertTrue(button[0], fetch(shadowOf(view).getLastLoadedUrl()).contains(button[1]));
		}
	}

	@Test
	public void countdownsReachTheirEndedState() throws Exception {
		assertEquals("00天00时00分02秒", CommonUtils.formatCountdown(2000));
		assertEquals("01天01时01分01秒", CommonUtils.formatCountdown(90061000));
		assertEquals("活动已结束", CommonUtils.formatCountdown(0));

		InvestData soon = product(1);
		soon.setDeadline(System.currentTimeMillis() + 60000);
		Activity[] screens = {open(InvestDetailActivity.class, soon), open(TwoDetailActivity.class, soon), open(InvestClickActivity.class, soon)};
		for (Activity screen : screens) {
			assertTrue(screen.findViewById(R.id.investtime).isClickable());
		}
		idle(61000);
		for (Activity screen : screens) {
			assertEquals("投资已结束", text(screen, R.id.jzsj));
			assertFalse(screen.findViewById(R.id.investtime).isClickable());
		}

		Activity full = open(InvestDetailActivity.class, product(3));
		assertEquals("投资已结束", text(full, R.id.jzsj));
		assertFalse(full.findViewById(R.id.investtime).isClickable());
		InvestData later = product(1);
		later.setInvestAvalibleTime(System.currentTimeMillis() + 86400000);
		Activity notYet = open(TwoDetailActivity.class, later);
		assertEquals("投资即将开始", text(notYet, R.id.jzsj));
		assertFalse(notYet.findViewById(R.id.investtime).isClickable());
	}
}
