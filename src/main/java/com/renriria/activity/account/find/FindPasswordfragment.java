/*
 * First step of password recovery: the user enters a username or mobile number, requests an SMS
 * code and submits it. The get-code click sends the number to the server and starts a 60-second
 * CodeCountDownTimer, which writes the remaining time back into countdownMillis. SmsCodeWatcher
 * enables the next button only for a six-character code. SmsCodeCheckHandler reads the mobile
 * field to move on to FindPasswordAffirm.
 */
package com.renriria.activity.account.find;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.loopj.RequestParams;

public class FindPasswordfragment extends Fragment implements OnClickListener {

	TextView getCodeView;
	private EditText usernameInput;
	private TextView backView;
	/**
	 * Static, so one timer is shared across fragment instances; onDestroy and each new start
	 * cancel the previous one.
	 */
	private static CountDownTimer countDownTimer;
	private long timerStartMillis;

	/**
	 * Holds 60000 while no countdown runs; the timer lowers it each tick and restores it on
	 * finish, so it doubles as an idle flag.
	 */
	long countdownMillis = 60000;
	Button nextButton;
	private EditText codeInput;
	String mobile;
	private String code;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.findpassword, container,
				false);
		nextButton = (Button) view.findViewById(R.id.findnext);
		getCodeView = (TextView) view.findViewById(R.id.getcode);
		usernameInput = (EditText) view.findViewById(R.id.username);
		backView = (TextView) view.findViewById(R.id.back);
		codeInput = (EditText) view.findViewById(R.id.ecode);
		codeInput.addTextChangedListener(new SmsCodeWatcher(this));
		nextButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		backView.setOnClickListener(this);
		// Stays disabled until SmsCodeWatcher sees exactly six characters in the code field.
		nextButton.setClickable(false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findnext:
			mobile = usernameInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();
			RequestParams requestParams = new RequestParams();
			SmsCodeCheckHandler checkHandler = new SmsCodeCheckHandler(this);
			requestParams.put("mobile", mobile);
			requestParams.put("code", code);
			HttpClient.request(getActivity(),
					"apps/PasswordManage/checkSmsCode.htm", requestParams,
					checkHandler);
			break;
		case R.id.getcode:
			SendCodeHandler sendCodeHandler = new SendCodeHandler(this);
			mobile = usernameInput.getText().toString().trim();
			// Accepts any non-empty input of 6 or more characters; "12345" shows the length toast
			// and sends nothing.
			if (CommonUtils.isNotEmpty(mobile)
					&& mobile.length() >= 6) {
				RequestParams sendCodeParams = new RequestParams();
				sendCodeParams.put("userName", mobile);
				HttpClient.request(getActivity(),
						"apps/PasswordManage/userNameSubmit.htm",
						sendCodeParams, sendCodeHandler);
				// Only an idle countdown starts a new timer, so a request sent while
				// countdownMillis is, say, 42000 leaves the running timer alone.
				if (countdownMillis == 60000) {
					timerStartMillis = countdownMillis;
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
					countDownTimer = new CodeCountDownTimer(
							this, timerStartMillis);
					countDownTimer.start();
				}
			} else {
				Toast.makeText(getActivity(), "请输入6-16位用户名",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back:
			getActivity().finish();
		default:
			break;
		}

	}

}
