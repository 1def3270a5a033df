/*
 * Opens the about panel from the settings tab. For each of five entries it checks that the
 * AboutActivity it starts loads the matching page from the app's assets, and that back finishes
 * that activity.
 */
package com.renriria.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.renriria.R;

import org.junit.Test;

public class AboutTest extends SettingTest {

	@Test
	public void eachEntryOpensItsPage() throws Exception {
		openSettings();
		click(main, R.id.abouthzc);
		View about = main.findViewById(R.id.showabout);
		int[] entries = {R.id.gongshijieshao, R.id.zhuanjiaguwen, R.id.hezuohuoban, R.id.anquanbaozheng, R.id.guanlituandui};
		String[] pages = {"aboutCompany.html", "consultant.html", "cooperativepartner.html", "safe.html", "team.html"};
		for (int i = 0; i < entries.length; i++) {
			about.findViewById(entries[i]).performClick();
			AboutActivity page = start(next());
			WebView web = (WebView) page.findViewById(R.id.mywebview);
			assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
			click(page, R.id.back);
			assertTrue(page.isFinishing());
		}
	}
}
