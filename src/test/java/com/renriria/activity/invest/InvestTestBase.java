package com.renriria.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.domain.InvestData;
import com.renriria.domain.TrustProductDetail;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the invest tests share: the invest tab, its lists, the screens they open and the server's own answers. */
public abstract class InvestTestBase extends ServerTest {

	/** The main screen with its invest tab tapped. */
	protected static FragmentActivity investTab() {
		FragmentActivity main = mainScreen();
		main.findViewById(R.id.tab_invest).performClick();
		return main;
	}

	/** The view of one of the main screen's fragments. */
	protected static View page(FragmentActivity main, int fragment) {
		return main.getSupportFragmentManager().findFragmentById(fragment).getView();
	}

	/** The list of an invest page, once its first answer has arrived. */
	protected static ListView list(FragmentActivity main, int fragment) {
		ListView list = (ListView) page(main, fragment).findViewById(R.id.mlistview);
		await(() -> list.getCount() > 1);
		return list;
	}

	/** Scrolls the list to its end (or top), pulls it up (or down) and waits for the list's answer: new rows or "no more". */
	protected static void pull(ListView list, boolean up) {
		list.setSelection(up ? list.getCount() - 1 : 0);
		idle(100);
		ListAdapter before = list.getAdapter();
		boolean[] changed = {false};
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		};
		before.registerDataSetObserver(observer);
		ShadowToast.reset();
		drag((View) list.getParent(), up ? -400 : 400);
		await(() -> changed[0] || list.getAdapter() != before
				|| String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("没有更多数据"));
		before.unregisterDataSetObserver(observer);
	}

	/** Taps a row of a list (0: its banner, once its picture shows) and returns the screen it starts. */
	protected static Intent tap(ListView list, int position) {
		if (position == 0) {
			View banner = list.getAdapter().getView(0, null, list);
			await(() -> banner.getBackground() instanceof BitmapDrawable);
			banner.performClick();
		} else {
			list.performItemClick(null, position, 0);
		}
		return next();
	}

	/** The page the stand-in server serves at a URL (the app's base URL joined as the app joins it). */
	protected static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	protected static JSONObject api(String path) throws Exception {
		return JSON.parseObject(fetch(System.getProperty("renriria.baseUrl") + path));
	}

	/** The names the list shows, in order, below its banner. */
	protected static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			names.add(row instanceof InvestData ? ((InvestData) row).getName() : ((TrustProductDetail) row).getProductName());
		}
		return names;
	}

	/** A product as the server's lists give it to the app. */
	protected static InvestData product(int demandId) throws Exception {
		for (String list : new String[] {"moreIndex", "wisdomList", "respectedList"}) {
			for (Object row : api("app/boot/" + list + "/100/1").getJSONArray("result")) {
				if (((JSONObject) row).getIntValue("demandId") == demandId) {
					return JSON.parseObject(row.toString(), InvestData.class);
				}
			}
		}
		throw new AssertionError("no product " + demandId);
	}

	/** A screen opened with an extra "data", as the app's lists open them. */
	protected static <T extends Activity> T open(Class<T> screen, java.io.Serializable data) {
		return start(screen, new Intent().putExtra("data", data));
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Checks that an intent opens the screen, and hands the intent on. */
	protected static Intent opens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The names of all the rows a list answer holds. */
	protected static List<String> serverNames(JSONArray rows, String key) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			names.add(rows.getJSONObject(i).getString(key));
		}
		return names;
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The view of a screen that shows a text, such as a button without an id. */
	protected static View button(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}
}
