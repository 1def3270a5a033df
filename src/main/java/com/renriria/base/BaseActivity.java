package com.renriria.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 功能描述：页面基类，先设置布局，再初始化控件，最后加载数据
 */
public abstract class BaseActivity extends Activity {

	public abstract int getLayoutId();

	public abstract void initViews(View parent);

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = LayoutInflater.from(this).inflate(getLayoutId(), null);
		setContentView(root);
		initViews(root);
		initData();
	}
}
