/*
 * Second step of real-name verification: it shows two ID card slots in a grid and lets the user
 * pick a front and a back photo through SelectPicActivity. Both photos are then uploaded on a
 * background UploadRunnable. The name, card number, date and token come from the Intent extras set
 * by TokenResponseHandler. UploadRunnable reads these with the chosen files and writes the
 * uploaded paths back into the package-visible fields, sending UI work back through handler.
 */
package com.renriria.activity.setting.realname;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.adapter.ImageGridAdapter;
import com.renriria.base.ApiConfig;
import com.renriria.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameTwo extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Upload endpoint for both photos, built once from ApiConfig.baseUrl when the class loads.
	 */
	static String uploadPath = ApiConfig.baseUrl + "upload/imagesUpload";
	private TextView backView;
	private GridView gridView;
	private Button submitButton;
	String realName;
	String token;
	String cardNo;
	String cardTime;
	File frontFile;
	File backFile;
	private ImageGridAdapter imageAdapter;
	private Bitmap defaultBitmap;
	String frontUploadUrl;
	String backUploadUrl;
	private String frontPhotoPath = null;
	private String backPhotoPath = null;
	/**
	 * Always holds two maps: index 0 is the front slot and index 1 the back slot. Each slot shows
	 * its "image" bitmap through ImageGridAdapter.
	 */
	private List imageList = new ArrayList();
	/**
	 * Created with the activity on the main thread, so messages posted from UploadRunnable's
	 * thread are handled there.
	 */
	Handler handler = new UploadMessageHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("picPath", "最终选择的图片=" + frontPhotoPath);

		// Request code 1 is the front photo, and the chosen path replaces slot 0. While no back
		// photo has been chosen, slot 1 also gets the default bitmap, since onCreate left it
		// without an image.
		if (resultCode == RESULT_OK && requestCode == 1) {
			Log.i("picPath", "最终选择的图片=" + frontPhotoPath);
			frontPhotoPath = data.getStringExtra("photo_path");
			Bitmap uploadBitmap = CommonUtils.decodeBitmap(frontPhotoPath);
			Map<String, Object> imageMap = new HashMap<String, Object>();
			Map<String, Object> backImageMap = new HashMap<String, Object>();
			imageMap.put("image", uploadBitmap);
			imageList.remove(0);
			imageList.add(0, imageMap);
			if (backPhotoPath == null) {
				backImageMap.put("image", defaultBitmap);
				imageList.remove(1);
				imageList.add(1, backImageMap);
			}
			imageAdapter.notifyDataSetChanged();
		}
		// Request code 2 is the back photo and only replaces slot 1.
		if (resultCode == RESULT_OK && requestCode == 2) {
			Log.i("picPath", "最终选择的图片=" + backPhotoPath);
			backPhotoPath = data.getStringExtra("photo_path");
			Bitmap uploadBitmap = CommonUtils.decodeBitmap(backPhotoPath);
			Map<String, Object> imageMap = new HashMap<String, Object>();
			imageList.remove(1);
			imageMap.put("image", uploadBitmap);
			imageList.add(1, imageMap);
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.b_real:
			// Files are built only when both paths exist; otherwise a toast asks for pictures. No
			// path is ever reset to null, so in that case the files are still null and no upload
			// starts.
			if (frontPhotoPath != null && backPhotoPath != null) {
				frontFile = new File(frontPhotoPath);
				backFile = new File(backPhotoPath);
			} else {
				Toast.makeText(RealNameTwo.this, "请选择上传图片", Toast.LENGTH_SHORT).show();
			}
			if (frontFile != null && backFile != null) {
				Thread uploadThread = new Thread(new UploadRunnable(RealNameTwo.this));
				uploadThread.start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realname_two);
		backView = (TextView)findViewById(R.id.back);
		gridView = (GridView) findViewById(R.id.mygridview);
		submitButton = (Button)findViewById(R.id.b_real);

		//初始化添加两张身份证图片
		Map<String, Object> frontMap = new HashMap<String, Object>();
		Map<String, Object> backMap = new HashMap<String, Object>();
		// The same default bitmap fills empty slots. The back map starts without an image and gets
		// one once a front photo is chosen.
		defaultBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.ann1));
		frontMap.put("image", defaultBitmap);
		imageList.add(frontMap);
		imageList.add(backMap);

		realName = getIntent().getStringExtra("srealname");
		cardNo = getIntent().getStringExtra("scardno");
		cardTime = getIntent().getStringExtra("scardtime");
		token = getIntent().getStringExtra("token");

		imageAdapter = new ImageGridAdapter(imageList, this);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(this);
		submitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid position selects the request code, 1 for front and 2 for back, which
		// onActivityResult matches.
		switch(position){
		case 0:
			Intent frontIntent = new Intent(RealNameTwo.this, SelectPicActivity.class);
			startActivityForResult(frontIntent, 1);
			break;
		case 1:
			Intent backIntent = new Intent(RealNameTwo.this, SelectPicActivity.class);
			startActivityForResult(backIntent, 2);
			break;
		}
	}
}
