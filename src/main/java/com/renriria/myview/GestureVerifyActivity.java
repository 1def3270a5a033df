package com.renriria.myview;

import android.view.View;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.util.PrefUtil;

/**
 * 功能描述：手势密码解锁。画出pwd文件中存的图案才关闭本页，露出下面的主界面
 */
public class GestureVerifyActivity extends BaseActivity implements GestureLockView.OnPatternListener {

	private TextView tipView;

	@Override
	public final int getLayoutId() {
		return R.layout.gesture_lock;
	}

	@Override
	public final void initViews(View parent) {
		tipView = (TextView) findViewById(R.id.gesture_tip);
		((GestureLockView) findViewById(R.id.gesture_lock)).setOnPatternListener(this);
	}

	@Override
	public final void initData() {
		tipView.setText("请绘制手势密码解锁");
	}

	@Override
	public void onPatternDone(String pattern) {
		if (pattern.equals(PrefUtil.getString(this, "pwd", "pwd"))) {
			finish();
		} else {
			tipView.setText("手势密码错误，请重新绘制");
		}
	}

	// 返回键不能绕过解锁，只把程序退到后台
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}
}
