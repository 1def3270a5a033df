/*
 * Checks where each settings row leads. The centre row opens login when logged out and the overlay
 * when logged in. The hotline row starts a dial intent, and the about row toggles its panel. The
 * rate row opens the store only when some activity can handle the market link.
 */
package com.renriria.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingMenuTest extends SettingTest {

	@Test
	public void rowsOpenTheCentreAboutHotlineAndLoginWhenLoggedOut() {
		openSettings();
		click(main, R.id.centre);
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		// Logged out, the centre overlay stays hidden and login is started instead.
		assertFalse(centre().isShown());

		click(main, R.id.abouttel);
		Intent call = next();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// ACTION_DIAL only fills in the number for the user to place the call.
		assertEquals("tel:4000000000", call.getDataString());

		View about = main.findViewById(R.id.showabout);
		click(main, R.id.abouthzc);
		assertTrue(about.isShown());
		about.findViewById(R.id.back).performClick();
		assertFalse(about.isShown());

		logIn("demo01", "123456");
		click(main, R.id.centre);
		assertTrue(centre().isShown());
		assertNull(next());
		centre().findViewById(R.id.back).performClick();
		assertFalse(centre().isShown());
	}

	@Test
	public void rateOpensTheMarketOrSaysThereIsNone() {
		// With activity checks on, starting an intent that no activity resolves throws, so the
		// rate row must catch this and show its no-market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		openSettings();
		click(main, R.id.grade);
		assertEquals("没有找到可启动的应用市场", toast());
		assertNull(next());

		Uri market = Uri.parse("market://details?id=com.renriria");
		// Registering a handler for the market VIEW intent makes it resolvable, so the second tap
		// starts it with that exact Uri.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "com.example.store.Details";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
		click(main, R.id.grade);
		Intent rate = next();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(market, rate.getData());
	}
}
