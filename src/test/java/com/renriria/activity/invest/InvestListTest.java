/*
 * Covers the invest tab: its banner, the tabs that switch pages, and the three product lists with
 * their paging. Each paging test fetches the whole list from the server in one page of 100, then
 * checks that the names shown after each pull are a prefix of it, so a repeated or skipped row
 * shows up as a mismatch. Row taps are checked by the intent they start. Other tests bind the list
 * adapter directly and check that the main screen's broadcast receiver is removed when the screen
 * is destroyed.
 */
package com.renriria.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.adapter.InvestListAdapter;
import com.renriria.domain.InvestData;
import com.renriria.domain.TrustProductDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The invest tab, its banner and pages, and the three lists with their paging. */
@Config(qualifiers = "h1000dp")
public class InvestListTest extends InvestTestBase {

	@Test
	public void investTabShowsBannerAndPages() {
		FragmentActivity main = investTab();
		// The banner is tapped only once its picture has loaded as a bitmap.
		await(() -> main.findViewById(R.id.bander_image).getBackground() instanceof BitmapDrawable);
		main.findViewById(R.id.bander_image).performClick();
		// The top banner opens a web screen with number 4; the header banners of the loan, wisdom
		// and trust lists give 4, 5 and 6.
		assertEquals(4, opens(RefreshableActivity.class, next()).getIntExtra("number", 0));
		main.findViewById(R.id.bander_img_button).performClick();
		// The close button hides the whole banner.
		assertEquals(View.GONE, main.findViewById(R.id.bander).getVisibility());

		View tab = page(main, R.id.invest_vp);
		ViewPager pager = (ViewPager) tab.findViewById(R.id.vPager);
		TextView trusts = (TextView) tab.findViewById(R.id.text3);
		trusts.performClick();
		// text3 selects pager item 1 and text1 item 2; the selected tab's text turns (254, 75,
		// 34), and tabs not selected go grey (153, 153, 153).
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.rgb(254, 75, 34), trusts.getCurrentTextColor());
		assertTrue(tab.findViewById(R.id.cursor).getAnimation() != null);
		tab.findViewById(R.id.text1).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.rgb(153, 153, 153), trusts.getCurrentTextColor());
	}

	@Test
	public void loanListPagesWithoutRepeatsOrGaps() throws Exception {
		FragmentActivity main = investTab();
		page(main, R.id.invest_vp).findViewById(R.id.text1).performClick();
		ListView list = list(main, R.id.invest_ly_one);
		// One page of 100 rows holds the whole list, to compare with what the app loads 10 at a
		// time.
		List<String> all = serverNames(api("app/boot/moreIndex/100/1?status=1").getJSONArray("result"), "name");
		assertEquals(all.subList(0, 10), names(list));
		pull(list, true);
		// Each upward pull appends one page: 10 rows, then 20.
		assertEquals(all.subList(0, 20), names(list));
		pull(list, false);
		// A downward pull refreshes and keeps both loaded pages.
		assertEquals(all.subList(0, 20), names(list));
		pull(list, true);
		// The third pull brings in the rest, and the fourth finds nothing more and shows a toast.
		assertEquals(all, names(list));
		pull(list, true);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(all, names(list));

		// Position 0 is the banner header, so data starts at position 1 and position 5 opens
		// all.get(4).
		assertEquals(4, tap(list, 0).getIntExtra("number", 0));
		opens(InvestDetailActivity.class, tap(list, 1));
		assertEquals(all.get(4), ((InvestData) opens(TwoDetailActivity.class, tap(list, 5)).getSerializableExtra("data")).getName());
	}

	@Test
	public void wisdomAndRespectedListsPageApart() throws Exception {
		FragmentActivity main = investTab();
		ListView list = list(main, R.id.invest_ly_two);
		List<String> wisdom = serverNames(api("app/boot/wisdomList/100/1?status=1").getJSONArray("result"), "name");
		assertEquals(wisdom.subList(0, 10), names(list));
		pull(list, true);
		assertEquals(wisdom, names(list));
		assertEquals(5, tap(list, 0).getIntExtra("number", 0));
		// Position 6, all.get(5), is an off-line product; it opens the trust detail screen with
		// the flag on_line.
		Intent offline = opens(ThreeDetailActivity.class, tap(list, 6));
		assertEquals("on_line", offline.getStringExtra("flag"));
		assertEquals(wisdom.get(5), ((InvestData) offline.getSerializableExtra("data")).getName());
		opens(TwoDetailActivity.class, tap(list, 1));
		opens(InvestDetailActivity.class, tap(list, 2));

		// text1 on this page switches the same ListView to the respected products, loaded again
		// from page one.
		page(main, R.id.invest_ly_two).findViewById(R.id.text1).performClick();
		List<String> respected = serverNames(api("app/boot/respectedList/100/1?status=1").getJSONArray("result"), "name");
		await(() -> names(list).equals(respected.subList(0, 10)));
		pull(list, true);
		assertEquals(respected, names(list));
		pull(list, false);
		assertEquals(respected, names(list));
	}

	@Test
	public void closedMainScreenNoLongerHearsOfInvestments() {
		ActivityController<FragmentMainActivity> screen = Robolectric.buildActivity(FragmentMainActivity.class).setup();
		Intent invested = new Intent("InvestLyTwoFragment");
		// One receiver for the InvestLyTwoFragment action exists while the main screen lives, and
		// none after it is destroyed.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(invested).size());
		screen.destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(invested).size());
	}

	@Test
	public void rowsOfEndedAndUnfundedOfflineProductsBind() throws Exception {
		InvestData ended = product(101);
		// Status 4 and a null percentage are the two cases this test binds.
		ended.setStatus(4);
		InvestData offline = product(106);
		offline.setPercentnum(null);
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		InvestListAdapter adapter = new InvestListAdapter(list.getContext(), Arrays.asList(ended, offline));
		// Row 0 is the ended product.
		View empty = adapter.getView(0, null, list);
		assertNotNull(empty);
		// Passing the ended row's view as the recycled view for the off-line row still gives a row
		// with its title.
		View row = adapter.getView(1, empty, list);
		assertEquals(offline.getName(), text(row, R.id.title));
		// The ended row gets a view without a title view even when handed the off-line row's view.
		assertNull(adapter.getView(0, row, list).findViewById(R.id.title));
	}

	@Test
	public void trustListPagesAndOpensItsProduct() throws Exception {
		FragmentActivity main = investTab();
		page(main, R.id.invest_vp).findViewById(R.id.text3).performClick();
		ListView list = list(main, R.id.invest_ly_three);
		// Trust rows sit under trusts.result and are named by productName rather than name.
		List<String> all = serverNames(api("app/trust/trustList?pageNo=1&pageSize=100").getJSONObject("trusts").getJSONArray("result"), "productName");
		assertEquals(all.subList(0, 10), names(list));
		pull(list, true);
		// One pull loads the whole list, so the second pull finds nothing more.
		assertEquals(all, names(list));
		pull(list, true);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		pull(list, false);
		assertEquals(all, names(list));
		assertEquals(6, tap(list, 0).getIntExtra("number", 0));
		Intent trust = opens(ThreeDetailActivity.class, tap(list, 1));
		// Position 1 is the first trust, all.get(0).
		assertEquals(all.get(0), ((TrustProductDetail) trust.getSerializableExtra("data")).getProductName());
	}
}
