/*
 * Launch screen that, three seconds after start, sends its handler one of three message codes. The
 * code depends on whether this is the first launch and whether a gesture pattern is stored.
 * goHome, goGuide and goGestureVerify each start the next screen and finish this one, so Back does
 * not return here.
 */
package com.renriria.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.renriria.R;
import com.renriria.activity.FragmentMainActivity;
import com.renriria.base.BaseActivity;
import com.renriria.myview.GestureVerifyActivity;
import com.renriria.util.PrefUtil;

/**
 * 程序启动界面
 * 
 */
public class SplashActivity extends BaseActivity {

	private boolean isFirstLaunch = true;

	private Handler handler = new SplashHandler(this);

	static void goHome(SplashActivity activity) {
		activity.startActivity(new Intent(activity, FragmentMainActivity.class));
		activity.finish();
	}

	static void goGuide(SplashActivity activity) {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}

	// 先打开主界面，再在其上打开手势密码验证
	static void goGestureVerify(SplashActivity activity) {
		Intent intent = new Intent(activity, GestureVerifyActivity.class);
		activity.startActivity(new Intent(activity, FragmentMainActivity.class));
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.splash;
	}

	@Override
	public final void initViews(View parent) {

	}

	@Override
	public final void initData() {
		String gesturePattern = PrefUtil.getString(this, "pwd", "pwd");		
		SharedPreferences pref = getSharedPreferences("newbie_pref",
				Context.MODE_PRIVATE);
		// A missing flag counts as a first launch.
		isFirstLaunch = pref.getBoolean("isFirstIn", true);

		if (!isFirstLaunch) {
			// An empty pattern and a null pattern take the same path, the one for no stored
			// pattern.
			if ("".equals(gesturePattern) || gesturePattern == null) {
				// The delay is 3000 ms, and the message carries only its code.
				handler.sendEmptyMessageDelayed(1000, 3000);
			} else {
				handler.sendEmptyMessageDelayed(1002, 3000);
			}
		} else {
			handler.sendEmptyMessageDelayed(1001, 3000);
		}

	}

}
