/*
 * Takes a logged-in user through both real-name screens to a submission the server holds in
 * review, then checks the centre and account tabs. RealNameOne checks the name, ID number and
 * expiry date, then starts RealNameTwo. There each grid cell's photo is replaced through
 * SelectPicActivity and the device gallery, and submitting uploads the photos. Upload and submit
 * failures are simulated by swapping the upload base and the renriria.baseUrl property, and each
 * is restored afterwards. pick() and shown() drive and read the grid cells.
 */
package com.renriria.activity.setting.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.setting.SettingTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class RealNameTest extends SettingTest {

	@Test
	public void photosAndIdGoToTheServerWhichHoldsTheNameInReview() throws Exception {
		openSettings();
		logIn("guest02", "abcdef");
		click(main, R.id.centre);
		assertEquals("未认证", text(centre(), R.id.CertificationText));
		centre().findViewById(R.id.Certification).performClick();
		RealNameOne one = start(next());
		// An 18-digit ID ending in X with a valid date passes the checks and moves on to
		// RealNameTwo.
		fill(one, "李四", "11010119900307663X", "2036/12/31");
		await(one::isFinishing);

		RealNameTwo two = start(next());
		GridView grid = (GridView) two.findViewById(R.id.mygridview);
		// Before any pick, the cell shows a 64-pixel-wide image. After a pick it shows the chosen
		// picture's own size.
		assertEquals(64, shown(grid, 0).getWidth());
		pick(two, grid, 0, 48, 32);
		assertEquals(48, shown(grid, 0).getWidth());
		pick(two, grid, 1, 32, 48);
		assertEquals(48, shown(grid, 1).getHeight());
		// 传照片或提交出错（如断网、服务器错误）：关掉等待框并提示，可以再提交
		String upload = RealNameTwo.uploadPath, url = System.getProperty("renriria.baseUrl");
		// Port 1 on the loopback address is expected to refuse the connection, so the photo upload
		// fails. The failure must close the waiting dialog and allow another submit.
		RealNameTwo.uploadPath = "http://127.0.0.1:1/";
		click(two, R.id.b_real);
		awaitToast("网络异常请稍后重试");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		RealNameTwo.uploadPath = upload;
		ShadowToast.reset();
		// The base URL gets an extra path so that the submit request goes to a different path,
		// after which the same toast and closed dialog are expected.
		System.setProperty("renriria.baseUrl", url + "down/");
		click(two, R.id.b_real);
		awaitToast("网络异常请稍后重试");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("renriria.baseUrl", url);
		click(two, R.id.b_real);
		await(two::isFinishing);
		awaitToast("实名认证已提交，请等待审核");

		// Logging in again refreshes the stored real-name state, which the centre now shows as in
		// review.
		logIn("guest02", "abcdef");
		assertEquals("实名认证中请等待", text(centre(), R.id.CertificationText));
		click(main, R.id.tab_account);
		View account = main.getWindow().getDecorView();
		await(() -> "认证中".equals(text(account, R.id.status)));
		// The account tab masks the name after its first character.
		assertEquals("李*", text(account, R.id.chikaren));
	}

	/** Name, ID number (15 or 18, last may be X) and expiry date are checked before any request. */
	@Test
	public void checksRejectBadNameIdDateAndMissingPhotos() {
		RealNameOne one = Robolectric.buildActivity(RealNameOne.class).setup().get();
		// Each row holds the name, ID, date and expected toast. The rows run in check order: empty
		// name, a 16-digit ID, a 15-digit ID with no date, then 2027/2/29, which is no real date
		// because 2027 is not a leap year.
		String[][] cases = {{"", "11010119900307663X", "2036/12/31", "真实姓名不能为空"},
				{"李四", "1101011990030766", "2036/12/31", "请输入正确的身份证格式"},
				{"李四", "110101900307663", "", "身份证有效时间不能为空"},
				{"李四", "110101900307663", "2027/2/29", "请输入正确的日期格式"}};
		for (String[] c : cases) {
			fill(one, c[0], c[1], c[2]);
			assertEquals(c[3], toast());
		}
		// accepted: the request goes out, and logged out the answer leads to login
		fill(one, "李四", "11010119900307663x", "2028/2/29");
		awaitToast("请登录");
		// Logged out, the server's answer leads to login, and RealNameOne stays open.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertFalse(one.isFinishing());

		RealNameTwo two = Robolectric.buildActivity(RealNameTwo.class).setup().get();
		// Submitting with no photo picked fails locally, with no request.
		click(two, R.id.b_real);
		assertEquals("请选择上传图片", toast());
		assertFalse(two.isFinishing());
	}

	private static void fill(RealNameOne one, String name, String cardNo, String cardTime) {
		type(one, R.id.realname, name);
		type(one, R.id.cardno, cardNo);
		type(one, R.id.cardtime, cardTime);
		click(one, R.id.realnext);
	}

	/** Taps a photo cell and picks a new picture of that size in the gallery SelectPicActivity opens. */
	private static void pick(RealNameTwo two, GridView grid, int cell, int width, int height) throws Exception {
		// The grid cell starts SelectPicActivity for a result, and the picker in turn asks the
		// gallery with ACTION_GET_CONTENT.
		grid.performItemClick(null, cell, cell);
		IntentForResult select = shadowOf(two).getNextStartedActivityForResult();
		SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class, select.intent).setup().get();
		IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// A real PNG of the requested size is written to the picker's cache directory, and its
		// file Uri is handed back as the gallery's result.
		File photo = File.createTempFile("card", ".png", picker.getCacheDir());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(picker.isFinishing());
		// The picker's result code and intent are forwarded to RealNameTwo, as Android would on
		// return.
		shadowOf(two).receiveResult(select.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static Bitmap shown(GridView grid, int cell) {
		// Builds the cell's view through the adapter and reads its bitmap. This requires the
		// cell's drawable to be a BitmapDrawable.
		ImageView image = (ImageView) grid.getAdapter().getView(cell, null, grid);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
