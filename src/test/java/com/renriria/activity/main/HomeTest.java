/*
 * Runs the main screen's home tab against a live server, and checks it against the server's own
 * answer for the same home request. The server's base URL comes from the renriria.baseUrl system
 * property. Every test first calls open(). It builds FragmentMainActivity, takes the home
 * MainFragment out of the activity's private fragments array, and waits until the first
 * recommendation card is laid out. The tests then drive the tab bar and silent login, the banner
 * pager and its timer, pull-to-refresh, the detail screens each product opens,
 * MainInvestLoadHandler fed with trimmed answers, and the header's register and change-user
 * button.
 */
package com.renriria.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.account.register.RegisterFragmentActivity;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;
import com.renriria.domain.TrustProductDetail;
import com.renriria.myview.sunpull.PullToRefreshView;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.stream.Collectors;

public class HomeTest extends ServerTest {

	/**
	 * Application context for reading and writing the "user" preferences where the login state is
	 * kept.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** The main screen and its home tab, once the recommendations have arrived. */
	private ActivityController<FragmentMainActivity> screen;
	private FragmentMainActivity main;
	private MainFragment home;

	/**
	 * Must run before any test touches main or home. Both stay null until it does.
	 */
	private void open() throws Exception {
		screen = Robolectric.buildActivity(FragmentMainActivity.class).setup();
		main = screen.get();
		// The tab fragments sit in a private field, so reflection reads it. Index 0 is taken to be
		// the home tab, and the cast fails if it is not a MainFragment.
		Field tabs = FragmentMainActivity.class.getDeclaredField("fragments");
		tabs.setAccessible(true);
		home = (MainFragment) ((Object[]) tabs.get(main))[0];
		// A child in firstEntryLayout shows the recommendation answer has been applied, so later
		// assertions don't race the request.
		await(() -> home.firstEntryLayout.getChildCount() > 0);
	}

	/** The server's own answer to the home request, to compare the screen with. */
	private static JSONObject answer() throws Exception {
		// The base property is joined to the path as is, so it must end with "/". If the property
		// is unset, the string starts with "null" and the URL constructor throws
		// MalformedURLException.
		URL url = new URL(System.getProperty("renriria.baseUrl") + "app/tradeQuery/indexRecommendTradeWisdom.htm");
		try (InputStream in = url.openStream()) {
			// The body is decoded as UTF-8 so that its texts compare equal to what the screen
			// shows.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * The header button's label is the login state these tests check: "注册" when logged out and
	 * "更改用户" once a user is logged in.
	 */
	private String loginText() {
		return text(main, R.id.login);
	}

	@Test
	public void tabsAndSilentLogin() throws Exception {
		// Credentials are stored before open(), so the app's silent login runs during startup
		// without any typing.
		PrefUtil.put(app, "user", "username", "demo01");
		// 存下的是登录时发送的形式，不是密码本身
		PrefUtil.put(app, "user", "password", Crypto.encrypt("123456"));
		open();
		// The label change marks the end of the silent login. The userId it stores is the server's
		// id for demo01.
		await(() -> "更改用户".equals(loginText()));
		assertEquals("10001", PrefUtil.getString(app, "user", "userId"));

		// tabs and pages are parallel: pages[i] is shown only while tabs[i] is selected. tab_main
		// comes last, so the loop ends back on the home tab.
		int[] tabs = { R.id.tab_invest, R.id.tab_account, R.id.tab_setting, R.id.tab_main };
		int[] pages = { R.id.bander_image, R.id.seeaccount, R.id.centre, R.id.vPager };
		// Clearing the cards first lets the final wait tell a fresh reload, on the return to home,
		// from the cards laid out at startup.
		home.firstEntryLayout.removeAllViews();
		for (int tab = 0; tab < tabs.length; tab++) {
			main.findViewById(tabs[tab]).performClick();
			// Runs the work the click posted to the main looper, so selection and visibility are
			// settled before checking.
			shadowOf(Looper.getMainLooper()).idle();
			for (int other = 0; other < tabs.length; other++) {
				// For each tab clicked, only that tab is selected and only its page is shown,
				// across all four.
				assertEquals(tab == other, main.findViewById(tabs[other]).isSelected());
				assertEquals(tab == other, main.findViewById(pages[other]).isShown());
			}
		}
		// 登录后账户页显示时加载数据，不再要求登录；回到首页时重新加载推荐
		assertNull(next());
		await(() -> home.firstEntryLayout.getChildCount() == 1);
	}

	@Test
	public void silentLoginWithStalePasswordOpensLogin() throws Exception {
		PrefUtil.put(app, "user", "username", "demo01");
		// The stored password is the encrypted form of a different password than demo01's, so the
		// server rejects the silent login.
		PrefUtil.put(app, "user", "password", Crypto.encrypt("654321"));
		open();
		// The rejection starts an activity asynchronously. The test waits for it, then expects
		// LoginActivity with the header still logged out.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("注册", loginText());
	}

	/**
	 * java.util.Timer names its threads "Timer-" plus a number. Comparing two snapshots of these
	 * threads shows whether a timer thread was left running.
	 */
	private static Set<Thread> timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
	}

	@Test
	public void banner() throws Exception {
		// The snapshot is taken before open(), so any timer thread the home tab starts is absent
		// from it.
		Set<Thread> timers = timers();
		open();
		// A banner view counts as ready once it has both a click listener and a loaded background.
		await(() -> home.bannerViews.stream().allMatch(v -> v.hasOnClickListeners() && v.getBackground() != null));
		assertEquals(3, home.bannerPager.getAdapter().getCount());
		// 每五秒自动翻一张；手指翻过的页（不是自动翻到的下一张）后面接着翻。
		// 翻页时拿着自动翻页的锁，计时器线程就不会在读写 currentIndex 的中途插进来
		int swiped;
		synchronized (home.bannerPager) {
			shadowOf(Looper.getMainLooper()).idle();
			// (current + 2) % 3 is the page before the current one: from 0 it picks 2, from 1 it
			// picks 0. Auto-advance never moves to that page next, so the next assertion can tell
			// a swipe from a timer move.
			swiped = (home.bannerPager.getCurrentItem() + 2) % 3;
			home.bannerPager.setCurrentItem(swiped);
			// setCurrentItem must update currentIndex before returning, while the timer is still
			// held off by the lock.
			assertEquals(swiped, home.currentIndex);
		}
		await(() -> home.bannerPager.getCurrentItem() != swiped);
		// The timer carries on from the swiped page: with swiped 2 it moves to (2 + 1) % 3 = 0.
		assertEquals((swiped + 1) % 3, home.bannerPager.getCurrentItem());

		int shown = home.bannerPager.getCurrentItem();
		// Banner pages count from 0, but the HTML files count from 1: tapping page 0 loads
		// htmlForApp_home_1.html.
		home.bannerViews.get(shown).performClick();
		Intent page = next();
		assertEquals(RefreshableActivity.class.getName(), page.getComponent().getClassName());
		RefreshableActivity web = Robolectric.buildActivity(RefreshableActivity.class, page).setup().get();
		assertTrue(shadowOf((WebView) web.findViewById(R.id.mwebview)).getLastLoadedUrl()
				.endsWith("/app/boot/lookup/9999/htmlForApp_home_" + (shown + 1) + ".html"));

		// 每次加载换掉翻页计时器，离开首页时停下，不留线程
		home.onRefresh();
		// After onRefresh has replaced the timer, pausing and stopping the screen must stop it.
		// The wait passes once every live Timer thread was already in the first snapshot.
		screen.pause().stop();
		await(() -> timers.containsAll(timers()));
	}

	@Test
	public void recommendations() throws Exception {
		open();
		JSONObject answer = answer();
		// Only the first entry of each product list is compared with the screen.
		JSONObject wisdom = answer.getJSONArray("wisdomProduct").getJSONObject(0);
		JSONObject respected = answer.getJSONArray("respectedProduct").getJSONObject(0);
		JSONObject trust = answer.getJSONArray("offlineProduct").getJSONObject(0);
		assertEquals(View.VISIBLE, home.incomeLayout.getVisibility());
		assertEquals(answer.getString("avgyield"), home.incomeRateText.getText().toString());
		assertEquals(CommonUtils.formatMoney(answer.getString("tradeTrustTotalCount")) + "元",
				home.incomeAmountText.getText().toString());
		// zix and zux are the first cards in the first and second areas, and row is the first
		// trust row.
		View zix = home.firstEntryLayout.getChildAt(0), zux = home.secondEntryLayout.getChildAt(0);
		View row = home.thirdEntryLayout.getChildAt(0);
		assertEquals(wisdom.getString("name"), text(zix, R.id.title));
		// The amount goes through integer division by 100 before formatting, so 150050 is shown as
		// the formatted form of 1500.
		assertEquals("起投金额：" + CommonUtils.formatMoney(String.valueOf(wisdom.getLong("leastInvestAmount") / 100)) + "元",
				text(zix, R.id.startmoney));
		assertEquals(respected.getString("name"), text(zux, R.id.title));
		assertEquals("项目名称:" + trust.getString("productName"), text(row, R.id.pname));
		// With the other lists present, only one trust row is laid out (see
		// layoutsByListsPresent).
		assertEquals(1, home.thirdEntryLayout.getChildCount());

		// 下拉松开后重新加载，答复到达时收起
		PullToRefreshView pull = home.refreshView;
		drag(pull, 390);
		// The pull header is the refresh view's first child. Its height stays above 0 while the
		// reload is in flight and drops to 0 when the answer is applied.
		TextView header = (TextView) pull.getChildAt(0);
		assertEquals("正在刷新...", header.getText().toString());
		assertTrue(header.getLayoutParams().height > 0);
		await(() -> header.getLayoutParams().height == 0);

		// 产品卡按loanFlg打开详情，信托行打开信托详情
		zix.findViewById(R.id.button).performClick();
		Intent detail = next();
		assertEquals(TwoDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The wisdom card's InvestData, carried as a Serializable extra, has loanFlg "1", the flag
		// that routes it to TwoDetailActivity.
		assertEquals("1", ((InvestData) detail.getSerializableExtra("data")).getLoanFlg());
		zux.findViewById(R.id.button).performClick();
		detail = next();
		assertEquals(InvestDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(respected.getString("name"), ((InvestData) detail.getSerializableExtra("data")).getName());
		row.performClick();
		detail = next();
		assertEquals(ThreeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(trust.getString("productName"),
				((TrustProductDetail) detail.getSerializableExtra("data")).getProductName());
	}

	/** Cards and rows per the lists the answer holds; lists from an earlier answer count as present. */
	@Test
	public void layoutsByListsPresent() throws Exception {
		open();
		JSONObject answer = answer();
		// Each case lists the product arrays left in the answer. Any array not listed is removed.
		String[][] keys = { { "offlineProduct" }, { "respectedProduct", "offlineProduct" },
				{ "wisdomProduct", "offlineProduct" }, { "respectedProduct" }, {} };
		// 每种情况：智享卡、尊享卡、信托行的个数
		int[][] counts = { { 0, 0, 3 }, { 0, 2, 1 }, { 2, 0, 1 }, { 1, 1, 1 }, { 0, 0, 0 } };
		for (int c = 0; c < keys.length; c++) {
			// Case 3 keeps the fields set by case 2 (wisdom and offline). Sending only
			// respectedProduct then still gives one card in each area. Every other case starts
			// from null fields, so only the lists sent count.
			if (c != 3) {
				home.offlineProducts = null;
				home.wisdomProducts = null;
				home.respectedProducts = null;
			}
			// The copy made through toString lets keys be removed without changing answer, which
			// later cases and assertions reuse.
			JSONObject part = new JSONObject(answer.toString());
			part.remove("wisdomProduct");
			part.remove("respectedProduct");
			part.remove("offlineProduct");
			for (String key : keys[c]) {
				part.put(key, answer.get(key));
			}
			// Emptying the areas means each child count reflects only this call's layout.
			ViewGroup[] areas = { home.firstEntryLayout, home.secondEntryLayout, home.thirdEntryLayout };
			for (ViewGroup area : areas) {
				area.removeAllViews();
			}
			// The handler is invoked directly with status 200, with no request, so each pruned
			// answer is applied as if the server had sent it.
			new MainInvestLoadHandler(home, 1).onSuccess(200, part);
			for (int a = 0; a < areas.length; a++) {
				assertEquals("case " + c, counts[c][a], areas[a].getChildCount());
			}
			// bodyTwoLayout becomes visible only in case 4, where no product list was sent and
			// none was kept.
			assertEquals(c == 4, home.bodyTwoLayout.getVisibility() == View.VISIBLE);
		}
		assertEquals("收益率:" + answer.getString("avgyield"), home.avgYieldText.getText().toString());
		assertEquals("累计金额" + CommonUtils.formatMoney(answer.getString("tradeTrustTotalCount")) + "元",
				home.totalAmountText.getText().toString());
		// 某类产品是空数组：那一栏空着
		JSONObject part = new JSONObject(answer.toString()).put("wisdomProduct", new JSONArray()).put("offlineProduct", new JSONArray());
		new MainInvestLoadHandler(home, 1).onSuccess(200, part);
		assertEquals(0, home.firstEntryLayout.getChildCount() + home.thirdEntryLayout.getChildCount());
		assertEquals(1, home.secondEntryLayout.getChildCount());
	}

	@Test
	public void headerRegistersThenChangesUser() throws Exception {
		open();
		assertEquals("注册", loginText());
		// While logged out, both the register button and the login button lead to
		// RegisterFragmentActivity.
		main.findViewById(R.id.register).performClick();
		assertEquals(RegisterFragmentActivity.class.getName(), next().getComponent().getClassName());
		main.findViewById(R.id.login).performClick();
		Intent intent = next();
		assertEquals(RegisterFragmentActivity.class.getName(), intent.getComponent().getClassName());

		// 注册新用户后即以它登录，首页页头变为“更改用户”
		RegisterFragmentActivity register = Robolectric.buildActivity(RegisterFragmentActivity.class, intent).setup().get();
		View form = register.getWindow().getDecorView();
		type(form, R.id.username, "13700000009");
		type(form, R.id.password, "pass99");
		type(form, R.id.affrimpassword, "pass99");
		register.findViewById(R.id.bregister).performClick();
		// Registration finishes asynchronously. It then stores the new mobile and logs the user
		// in, which switches the header label.
		await(register::isFinishing);
		assertEquals("13700000009", PrefUtil.getString(app, "user", "mobile"));
		assertEquals("更改用户", loginText());

		// 更改用户：取消则不变；确定后清除用户信息并打开登录页
		main.findViewById(R.id.login).performClick();
		// Cancelling the change-user dialog closes it and leaves the user and label as they were.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("更改用户", loginText());
		main.findViewById(R.id.login).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming closes the dialog, removes the stored mobile, resets the label and starts
		// LoginActivity.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		Intent login = next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertNull(PrefUtil.getString(app, "user", "mobile"));
		assertEquals("注册", loginText());

		// 登录页也能去注册；刚注册的用户能登录
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		screen.findViewById(R.id.register).performClick();
		assertEquals(RegisterFragmentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Logging in with the new account's credentials shows the registration was kept by the
		// server.
		logIn("13700000009", "pass99");
	}
}
