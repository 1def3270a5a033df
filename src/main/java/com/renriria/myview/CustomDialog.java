package com.renriria.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.renriria.R;

/**
 * 输入短信验证码的对话框，确定、取消按钮的动作由调用方设置
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		setTitle("请输入短信验证码");
		setContentView(R.layout.custom_dialog);
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		findViewById(R.id.positiveButton).setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		findViewById(R.id.negativeButton).setOnClickListener(listener);
	}

	/** 输入的验证码 */
	public String getEditText() {
		return ((EditText) findViewById(R.id.number)).getText().toString();
	}
}
