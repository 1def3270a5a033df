package com.renriria.activity.setting.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选择一张图片，复制成本地文件，以 "photo_path" 返回给 RealNameTwo
 */
public class SelectPicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				File file = File.createTempFile("photo", ".jpg", getCacheDir());
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("photo_path", file.getAbsolutePath()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
