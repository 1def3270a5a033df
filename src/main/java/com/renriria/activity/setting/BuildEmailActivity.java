/*
 * Email binding screen. The code button checks the typed address, starts a 60-second resend
 * countdown and requests a code; the bind button sends the address and code to the server.
 * BuildEmailCountDownTimer writes countdownMillis and getCodeView from outside, which is why those
 * fields are package-private. It resets countdownMillis to 60000 when it ends, and a click starts
 * a fresh timer only at that value.
 */
package com.renriria.activity.setting;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

public class BuildEmailActivity extends BaseActivity implements View.OnClickListener {

	TextView getCodeView;
	
	private TextView backView;
	private EditText emailEdit,codeEdit;
	private Button buildButton;
	
	/**
	 * Static; cancelled when the activity is destroyed. The previous timer is cancelled before a
	 * new one starts.
	 */
	private static CountDownTimer countDownTimer;
	/**
	 * Holds 60000 when no countdown is running and the remaining milliseconds while one is.
	 */
	long countdownMillis = 60000;
	private long timerMillis;
	
	@Override
	public final int getLayoutId() {
		return R.layout.build_email;
	}

	@Override
	public final void initViews(View v) {
		getCodeView = (TextView) findViewById(R.id.getcode);
		buildButton = (Button) findViewById(R.id.build);
		emailEdit = (EditText) findViewById(R.id.email);
		codeEdit = (EditText) findViewById(R.id.yanzhengma);
		backView = (TextView) findViewById(R.id.back);
		
		backView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		buildButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		//初始化
		String email = emailEdit.getText().toString();
		String yanzhengma = codeEdit.getText().toString();
		//判断点了哪个按钮
		switch (v.getId()) {
		case R.id.getcode://获取验证码验证
			// && short-circuits, so isEmail runs only when isNotEmpty passes.
			if(CommonUtils.isNotEmpty(email) && CommonUtils.isEmail(email)){
				// During a countdown the value is below 60000, so no new timer starts, but the
				// code request below is still sent.
				if(countdownMillis == 60000){
					timerMillis = countdownMillis;
					if(countDownTimer != null){
						countDownTimer.cancel();
					}
					countDownTimer = new BuildEmailCountDownTimer(this, timerMillis);
					countDownTimer.start();
				}
				SendCodeResponseHandler codeHandler = new SendCodeResponseHandler(this);
				RequestParams params = new RequestParams();
				params.put("business", "bindMail");
				// The code request carries the stored mobile from the "user" prefs, not the typed
				// email.
				params.put("mobile", PrefUtil.getString(this, "user", "mobile"));
				HttpClient.request(this,"app/user/sendSmsCode", params, codeHandler);
			}else {
				Toast.makeText(BuildEmailActivity.this,
						"请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.build://绑定邮箱
			// Only the code is checked here; the email is sent as it is currently typed.
			if(CommonUtils.isNotEmpty(yanzhengma)){
				MailBindResponseHandler mailBindHandler = new MailBindResponseHandler(this);
				RequestParams params = new RequestParams();
				params.put("userId", PrefUtil.getString(this, "user", "userId"));
				params.put("userName", PrefUtil.getString(this,"user", "userName"));
				params.put("newMail", email);
				params.put("mailCode", yanzhengma);
				HttpClient.request(this,"apps/security/boundUpdateMail", params, mailBindHandler);
			}else{
				Toast.makeText(BuildEmailActivity.this,
						"验证码不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back:
			// The static timer keeps running until onDestroy cancels it.
			finish();
			break;
		default:
			break;
		}
	}
}
