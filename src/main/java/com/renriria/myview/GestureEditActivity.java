package com.renriria.myview;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.util.PrefUtil;

/**
 * 功能描述：设置手势密码。同一图案画两次，一致后存入pwd文件的pwd键
 */
public class GestureEditActivity extends BaseActivity implements GestureLockView.OnPatternListener {

	private TextView tipView;
	/** 第一次画的图案，未画时为null */
	private String firstPattern;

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
		tipView.setText("请绘制手势密码");
	}

	@Override
	public void onPatternDone(String pattern) {
		if (firstPattern == null) {
			firstPattern = pattern;
			tipView.setText("请再次绘制手势密码");
		} else if (firstPattern.equals(pattern)) {
			PrefUtil.put(this, "pwd", "pwd", pattern);
			Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			firstPattern = null;
			tipView.setText("两次绘制不一致，请重新绘制");
		}
	}
}
