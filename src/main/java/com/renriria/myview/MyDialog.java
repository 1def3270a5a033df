package com.renriria.myview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 功能描述：等待对话框，显示一个转动的进度圈
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
		setCancelable(false);
	}
}
