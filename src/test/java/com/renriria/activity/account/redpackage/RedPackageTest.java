/*
 * Drives the red-packet screen of a logged-in account through Robolectric. openRedPackets follows
 * the taps from the account tab to the started intent and builds RedPackageFActivity from that
 * intent, and each test then reads the screen's fields and its three fragments' lists. list finds
 * a fragment by tag and returns its ListView, and ids turns an adapter's rows into ids that can be
 * compared with the consecutive arrays from range. The paging test points the base URL at an
 * unreachable port for two failed pulls, restores it, and then pages, refreshes, rebuilds the view
 * and reopens the screen.
 */
package com.renriria.activity.account.redpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.activity.account.BankSessionTest;
import com.renriria.domain.RedPackageData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My red packets: the balances (app/gift/amount), the tabs and the three paged lists (app/gift/*). */
public class RedPackageTest extends BankSessionTest {

	/**
	 * Kept so the paging test can build a second red-packet screen from the same intent.
	 */
	private Intent redIntent;
	private RedPackageFActivity red;

	/** From the account detail's "我的红包", as demo01 (12 usable packets, 3 used, 2 past their deadline). */
	private void openRedPackets() {
		openAccountTab("demo01", "123456");
		view(R.id.seeaccount).performClick();
		view(R.id.redpackage).performClick();
		// The click only records the intent on the main screen's shadow; the activity is built
		// from it by hand on the next line.
		redIntent = shadowOf(main).getNextStartedActivity();
		red = Robolectric.buildActivity(RedPackageFActivity.class, redIntent).setup().get();
	}

	private ListView list(String tag) {
		// Each tab's fragment is found by its tag (lay_one, lay_two or lay_three), and its rows
		// live in the view with id lay1_lst.
		Fragment page = red.getSupportFragmentManager().findFragmentByTag(tag);
		return (ListView) page.getView().findViewById(R.id.lay1_lst);
	}

	private static long[] ids(ListView list) {
		ListAdapter adapter = list.getAdapter();
		long[] ids = new long[adapter.getCount()];
		for (int i = 0; i < ids.length; i++) {
			// Every row is cast to RedPackageData, so the adapter must hold only those.
			ids[i] = ((RedPackageData) adapter.getItem(i)).getId();
		}
		return ids;
	}

	private static long[] range(int from, int to) {
		// Inclusive at both ends: range(13, 15) has length 15 - 13 + 1 = 3 and holds 13, 14, 15.
		long[] r = new long[to - from + 1];
		for (int i = 0; i < r.length; i++) {
			r[i] = from + i;
		}
		return r;
	}

	@Test
	public void balancesTabsAndTheThreeLists() {
		openRedPackets();
		// The balances arrive asynchronously, so the test waits on the voucher line; once it
		// shows, the cash line is expected to be set as well.
		await(() -> red.voucherText.getText().toString().equals("可用代金总额:170元"));
		assertEquals("可用现金总额:180元", red.cashText.getText().toString());
		// 失败时没有答复体（如断网）：余额照旧
		new RedPackageBalanceHandler(red).onFailure(new Exception(), (String) null);
		assertEquals("可用现金总额:180元", red.cashText.getText().toString());
		// The three lists load on their own, so each must be non-empty before the id checks run.
		await(() -> list("lay_three").getAdapter().getCount() > 0 && list("lay_two").getAdapter().getCount() > 0
				&& list("lay_one").getAdapter().getCount() > 0);
		// The first list shows page one only, ids 1 to 10 of the 12 usable packets; the other
		// lists hold the 3 used (13 to 15) and the 2 expired (16 and 17).
		assertArrayEquals(range(1, 10), ids(list("lay_one")));
		assertArrayEquals(range(13, 15), ids(list("lay_two")));
		assertArrayEquals(range(16, 17), ids(list("lay_three")));
		// Builds row 0 apart from the list just to read its type label.
		assertEquals("代金券", text(list("lay_one").getAdapter().getView(0, null, list("lay_one")), R.id.rpstyle));

		// 点标签：翻到那一页，游标移到那个标签下
		red.findViewById(R.id.text3).performClick();
		// text3 is the third tab, so the pager moves to index 2.
		assertEquals(2, red.viewPager.getCurrentItem());
		// Allows 2 pixels, since the cursor's end position is read as a float from the animation
		// matrix.
		assertEquals(red.findViewById(R.id.text3).getLeft(), cursorEndX(), 2f);
	}

	/**
	 * Reads where the cursor animation ends without running it: the animation is initialised,
	 * started at 0 and sampled at its duration, and the X translation of the resulting matrix is
	 * returned.
	 */
	private float cursorEndX() {
		Animation animation = red.cursorImage.getAnimation();
		animation.initialize(1, 1, 1, 1);
		animation.setStartTime(0);
		Transformation t = new Transformation();
		// With a start time of 0, sampling at the duration gives the transformation at the
		// animation's end.
		animation.getTransformation(animation.getDuration(), t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	/** Drags the list's swipe layout by dy pixels and lets go: down to refresh, up (at the list's end) to load more. */
	private static void pull(ListView list, int dy) {
		// A downward drag refreshes only from the top and an upward drag loads more only at the
		// bottom, so the list is first scrolled to the matching end; dy = -300 selects the last
		// row.
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		// Runs the layout queued by setSelection before the drag starts.
		shadowOf(Looper.getMainLooper()).idle();
		// The drag goes to the list's parent, the swipe layout that handles the gesture.
		drag((View) list.getParent(), dy);
	}

	/** Native graphics measures the rows' text as a device does, so the rows keep their own height. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pagingNeitherRepeatsNorSkipsRows() {
		openRedPackets();
		ListView list = list("lay_one");
		// A one-element array lets the anonymous observer set the flag, which records whether the
		// adapter was ever emptied.
		boolean[] emptied = new boolean[1];
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// |= keeps the flag set even when later notifications show rows again.
				emptied[0] |= list.getAdapter().getCount() == 0;
			}
		});
		// Page one holds 10 rows, so the 12 usable packets leave a second page of 2.
		await(() -> list.getAdapter().getCount() == 10);
		assertArrayEquals(range(1, 10), ids(list));
		// 断网时上拉、下拉：提示出错，之后照样能拉
		String url = System.getProperty("renriria.baseUrl");
		// The old base URL was saved just above so it can be restored after both failed pulls;
		// port 1 on the loopback address makes each request fail to connect.
		System.setProperty("renriria.baseUrl", "http://127.0.0.1:1/");
		pull(list, -300);
		awaitToast("加载数据错误，请重试");
		// Clears the recorded toasts so that the second wait cannot be met by the first failure's
		// toast.
		ShadowToast.reset();
		pull(list, 300);
		awaitToast("加载数据错误，请重试");
		System.setProperty("renriria.baseUrl", url);
		// 上拉：第 2 页接在后面
		pull(list, -300);
		await(() -> list.getAdapter().getCount() > 10);
		// 10 + 2 rows: ids 1 to 12, none repeated or skipped.
		assertArrayEquals(range(1, 12), ids(list));
		// 再上拉：没有第 3 页
		pull(list, -300);
		// There is no third page, so the list stays at 12 rows and the no-more-data toast appears.
		await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(range(1, 12), ids(list));
		// 下拉：清空后重取已显示的两页
		emptied[0] = false;
		pull(list, 300);
		await(() -> emptied[0] && list.getAdapter().getCount() > 0);
		// The refresh reloads both pages shown so far, not just page one.
		assertArrayEquals(range(1, 12), ids(list));
		// 碎片还在、视图重建：新列表装上已显示的两页
		ListView rebuilt = (ListView) red.getSupportFragmentManager().findFragmentByTag("lay_one")
				.onCreateView(red.getLayoutInflater(), null, null).findViewById(R.id.lay1_lst);
		await(() -> rebuilt.getAdapter().getCount() > 0);
		// The fragment's new view is filled with all 12 rows already loaded.
		assertArrayEquals(range(1, 12), ids(rebuilt));

		// 再次打开红包页：又从第 1 页起
		red = Robolectric.buildActivity(RedPackageFActivity.class, redIntent).setup().get();
		ListView again = list("lay_one");
		// A new activity built from the same intent starts again from page one, with 10 rows.
		await(() -> again.getAdapter().getCount() == 10);
		assertArrayEquals(range(1, 10), ids(again));
	}
}
