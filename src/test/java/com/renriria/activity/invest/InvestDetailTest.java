/*
 * Checks the investment detail, loan detail and product web screens with products from the
 * server's lists, and the countdown each screen runs towards a product's deadline. Screens are
 * built with Robolectric, and idle advances the main looper so their timers fire. assertCountdown
 * parses the days, hours, minutes and seconds shown and compares the total with the time left. The
 * ended state is reached by waiting past a deadline set one minute ahead, and is also checked on
 * products that are already ended or not yet open.
 */
package com.renriria.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;
import com.renriria.domain.MainInvestData;
import com.renriria.util.CommonUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
		// The start time is formatted in the default time zone, so the expected text follows the
		// zone the test runs in.
		assertEquals("开始投资时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1767225600000L)), text(detail, R.id.tzsj));
		// Advances one second so the countdown has ticked and shows a value.
		idle(1000);
		assertCountdown("", text(detail, R.id.jzsj));

		// Pulling the refresh root down by 400 pixels opens the product's web page, whose data
		// carries demandId 1.
		drag(detail.findViewById(R.id.refresh_root), 400);
		idle(1000);
		assertEquals(1, ((InvestData) opens(RefreshableActivity.class, next()).getSerializableExtra("data")).getDemandId());

		// 第2期只有一张图：也打开看图页
		Activity second = start(InvestDetailActivity.class, tap(loans, 2));
		second.findViewById(R.id.detailimage).performClick();
		// The picture button starts the viewer only after its request answers, hence the wait.
		await(() -> shadowOf(second).peekNextStartedActivity() != null);
		Intent pictures = next();
		assertEquals(1, pictures.getStringArrayExtra("urls").length);
		Activity viewer = start(ShowImageViewsActivity.class, pictures);
		// The viewer's pager has one page for each URL it is given.
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_guanggao)).getAdapter().getCount());

		// Row 7 has no pictures, so the button shows a toast instead of opening the viewer.
		Activity none = start(InvestDetailActivity.class, tap(loans, 7));
		none.findViewById(R.id.detailimage).performClick();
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
		// The loan screen puts a remaining-time label before the countdown.
		assertCountdown("剩余时间:", text(loan, R.id.jzsj));

		drag(loan.findViewById(R.id.refresh_root), 400);
		idle(1000);
		Activity web = start(RefreshableActivity.class, next());
		String url = shadowOf((WebView) web.findViewById(R.id.mwebview)).getLastLoadedUrl();
		// The page URL is built from product id 5.
		assertTrue(url, url.endsWith("/app/boot/lookup/5/detail.html"));

		loan.findViewById(R.id.investtime).performClick();
		opens(InvestClickActivity.class, next());
		// Invest on the loan screen opens the order screen and closes this one.
		assertTrue(loan.isFinishing());
	}

	@Test
	public void productPageButtonsLoadTheirPages() throws Exception {
		Activity web = open(RefreshableActivity.class, product(1));
		WebView view = (WebView) web.findViewById(R.id.mwebview);
		// Each label maps to a page letter (risk control b, materials c, introduction a);
		// introduction comes last, so its page must load again after the other two.
		String[][] buttons = {{"风控措施", "b"}, {"相关资料", "c"}, {"项目介绍", "a"}};
		for (String[] button : buttons) {
			button(web, button[0]).performClick();
			assertTrue(button[0], shadowOf(view).getLastLoadedUrl().endsWith("/app/boot/lookup/1/" + button[1] + ".html"));
		}
	}

	@Test
	public void countdownsReachTheirEndedState() throws Exception {
		// 90061000 ms is 90061 s = 86400 + 3600 + 60 + 1, one day, hour, minute and second, each
		// padded to two digits.
		assertEquals("01天01时01分01秒", CommonUtils.formatCountdown(90061000));

		InvestData soon = product(1);
		// A deadline one minute ahead, which idle(61000) below passes.
		soon.setDeadline(System.currentTimeMillis() + 60000);
		Activity[] screens = {open(InvestDetailActivity.class, soon), open(TwoDetailActivity.class, soon), open(InvestClickActivity.class, soon)};
		for (Activity screen : screens) {
			// Before the deadline the invest button is clickable on all three screens.
			assertTrue(screen.findViewById(R.id.investtime).isClickable());
		}
		idle(61000);
		for (Activity screen : screens) {
			assertEquals("投资已结束", text(screen, R.id.jzsj));
			assertFalse(screen.findViewById(R.id.investtime).isClickable());
		}

		// Product 3 is already ended when opened, with no wait needed.
		Activity full = open(InvestDetailActivity.class, product(3));
		assertEquals("投资已结束", text(full, R.id.jzsj));
		assertFalse(full.findViewById(R.id.investtime).isClickable());
		InvestData later = product(1);
		// An opening time 86400000 ms (one day) ahead gives the not-yet-started text instead of a
		// countdown.
		later.setInvestAvalibleTime(System.currentTimeMillis() + 86400000);
		Activity notYet = open(TwoDetailActivity.class, later);
		assertEquals("投资即将开始", text(notYet, R.id.jzsj));
		assertFalse(notYet.findViewById(R.id.investtime).isClickable());
		MainInvestData fromHome = new MainInvestData();
		fromHome.setInvestAvalibleTime(later.getInvestAvalibleTime());
		// A home-screen product, passed with the tag main, reaches the same not-yet-started state.
		Activity homeNotYet = start(InvestDetailActivity.class, new Intent().putExtra("data", fromHome).putExtra("tag", "main"));
		assertEquals("投资即将开始", text(homeNotYet, R.id.jzsj));
	}

	/** Checks that a countdown shows the time left to the products' deadline, 2099-12-31, within a few seconds. */
	private static void assertCountdown(String prefix, String shown) {
		// The prefix goes into the pattern as it is; the two prefixes used hold no regex
		// metacharacters.
		Matcher m = Pattern.compile(prefix + "(\\d+)天(\\d\\d)时(\\d\\d)分(\\d\\d)秒").matcher(shown);
		assertTrue(shown, m.matches());
		// Total seconds = ((days × 24 + hours) × 60 + minutes) × 60 + seconds, so 01天01时01分01秒
		// gives 90061.
		long seconds = ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
				+ Long.parseLong(m.group(4));
		// Allows 5 seconds between the expected and shown time left, since the screen computed its
		// value a little earlier.
		assertEquals((4102358400000L - System.currentTimeMillis()) / 1000.0, seconds, 5);
	}
}
