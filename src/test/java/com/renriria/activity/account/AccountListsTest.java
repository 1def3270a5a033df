/*
 * Logs a user in on the account tab and checks what its list panels show. Each test taps an entry
 * and waits until the list's adapter is set from the server's answer. It then renders rows and
 * compares their texts with StubServer's data for that user. The helpers search the account tab's
 * parent rather than the whole screen because other tabs reuse ids. Rows are built fresh from the
 * adapter instead of being read from the laid-out list.
 */
package com.renriria.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renriria.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

/** The account tab's lists: my investments, followed projects, deposit and withdrawal records. */
public class AccountListsTest extends BankSessionTest {

	/** The account tab with its panels (other tabs reuse some ids). */
	private View account() {
		// The parent of the refresh_root view that tab() climbs to, so that panels lying beside
		// the pull-down view are found as well.
		return (View) tab().getParent();
	}

	/** Taps a view of the account tab and waits for the list that it fills. */
	private static ListView tapAndList(View tap, View root, int listId) {
		tap.performClick();
		ListView list = (ListView) root.findViewById(listId);
		// Waits for the adapter to be set, which the tests take to mean the list was filled from
		// the answer.
		await(() -> list.getAdapter() != null);
		return list;
	}

	private static View row(ListView list, int position) {
		// Passing null as convertView makes the adapter build a new row, whether or not the
		// ListView has laid any out.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void myInvestmentsShowTheUsersEntries() {
		openAccountTab("demo01", "123456");
		View tab = tab();
		ListView list = tapAndList(tab.findViewById(R.id.invest), account(), R.id.myinvest);
		assertEquals(View.VISIBLE, account().findViewById(R.id.showaccountinvest).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// 最新的在前：30 天前投的智享理财4号，再是两笔已到期的
		assertEquals("智享理财4号", text(row(list, 0), R.id.fragment_account_invest_item_name));
		assertEquals("3,000", text(row(list, 0), R.id.fragment_account_invest_item_money));
		View second = row(list, 1);
		assertEquals("智享理财2号", text(second, R.id.fragment_account_invest_item_name));
		assertEquals("10,000", text(second, R.id.fragment_account_invest_item_money));
		// Formatted in the JVM's default zone, so the expectation holds in whatever zone the test
		// runs.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1773705600000L),
				text(second, R.id.fragment_account_invest_item_time));
		assertEquals("企业经营贷第1期", text(row(list, 2), R.id.fragment_account_invest_item_name));
	}

	@Test
	public void followedProjectsShowWithTheirImages() {
		// Robolectric's default network has no type name, which a device's always has
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		// Installed before the main screen is built, so the app finds this network from its first
		// check onward.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);

		openAccountTab("demo01", "123456");
		View tab = tab();
		ListView list = tapAndList(tab.findViewById(R.id.focus), account(), R.id.myfocus);
		assertEquals(View.VISIBLE, account().findViewById(R.id.showaccountfocus).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("项目名称:企业经营贷第1期", text(first, R.id.projectname));
		assertEquals("项目管理方:示例资产管理有限公司", text(first, R.id.projectdetail));
		// 元，与详情页的 1,010,000元 / 37,000元 / 973,000元 相同
		assertEquals("1010000", text(first, R.id.projectMoney));
		assertEquals("37000", text(first, R.id.sunkMoney));
		assertEquals("973000", text(first, R.id.canMoney));
		ImageView image = (ImageView) first.findViewById(R.id.vPager);
		// The row image is filled by a later load, so the test only waits for a drawable to
		// appear.
		await(() -> image.getDrawable() != null);
	}

	@Test
	public void depositAndWithdrawalRecords() {
		openAccountTab("demo01", "123456");
		View account = account();
		// The eye icon opens the detail panel, which has its own 充值 and 提现 entries; those are
		// tapped below instead of the tab's buttons with the same ids.
		tab().findViewById(R.id.seeaccount).performClick();
		View detail = account.findViewById(R.id.showaccount);
		assertEquals(View.VISIBLE, detail.getVisibility());

		ListView deposits = tapAndList(detail.findViewById(R.id.chongzhi), account, R.id.mczjl);
		assertEquals(View.VISIBLE, account.findViewById(R.id.showdetailchongzhi).getVisibility());
		assertEquals(3, deposits.getAdapter().getCount());
		View deposit = row(deposits, 0);
		assertEquals("工商银行", text(deposit, R.id.bankname));
		assertEquals("20,000.00元", text(deposit, R.id.amout));
		assertEquals("充值", text(deposit, R.id.type));
		assertEquals("充值成功", text(deposit, R.id.charge));

		ListView withdrawals = tapAndList(detail.findViewById(R.id.quxian), account, R.id.mqxjl);
		assertEquals(View.VISIBLE, account.findViewById(R.id.showdetailquxian).getVisibility());
		assertEquals(3, withdrawals.getAdapter().getCount());
		assertEquals("5,000.00元", text(row(withdrawals, 0), R.id.amout));
		assertEquals("提现", text(row(withdrawals, 0), R.id.type));
	}

	@Test
	public void aSingleWithdrawalShowsWhenTheTabIsBuilt() {
		mainScreen();
		logIn("draw04", "123456");
		// 再次打开应用：提现记录面板建好时就加载
		main = mainScreen();
		ListView withdrawals = (ListView) account().findViewById(R.id.mqxjl);
		// The list fills without any tap because its panel is built together with the screen.
		await(() -> withdrawals.getAdapter() != null);
		assertEquals(1, withdrawals.getAdapter().getCount());
		assertEquals("300.00元", text(row(withdrawals, 0), R.id.amout));
	}
}
