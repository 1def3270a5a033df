/*
 * Binds a bank card in two steps. The user enters a card number and phone, requests an SMS code,
 * then submits that code. The code request starts a 60-second SmsCountdownTimer and sends a signed
 * "bankCardBindingAdd" request that BankBindHandler answers. The submit sends a signed
 * "bankCardAuthentic" request carrying bindId and pactType, handled by UnbindHandler. Each
 * signature is Crypto.sign over the key=value string in alphabetical key order with
 * ApiConfig.secretKey appended. countdownMillis is shared with the timer, which writes it on every
 * tick and restores it at the end.
 */
package com.renriria.activity.account.detail;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.base.ApiConfig;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

public class AccountBuild_Fragment extends Fragment implements OnClickListener{

	private EditText bankCardInput, phoneInput, verifyCodeInput;
	Button buildButton;
	/**
	 * Static, so one timer is shared across instances. A later code request cancels the previous
	 * timer, and any instance's onDestroy cancels whatever timer is stored.
	 */
	private static CountDownTimer countDownTimer;
	private long timerStartValue;
	private TextView hideButton;
	LinearLayout buildPanel;
	/**
	 * Holds the remaining countdown in milliseconds, shared with SmsCountdownTimer. A value of
	 * 60000 means idle. The timer lowers it on each tick and sets it back to 60000 in onFinish.
	 */
	long countdownMillis = 60000;
	TextView codeButton;
	/**
	 * pactType and bindId are read as they are when the authentication request is built, and this
	 * class never assigns them.
	 */
	String pactType;
	String bindId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.account_build, container, false);
		view.findViewById(R.id.chikaren);
		view.findViewById(R.id.cardno);
		bankCardInput = (EditText) view.findViewById(R.id.bankno);
		phoneInput = (EditText) view.findViewById(R.id.phone);
		verifyCodeInput = (EditText) view.findViewById(R.id.yanzhengma);
		codeButton = (TextView) view.findViewById(R.id.getcode);
		buildButton = (Button) view.findViewById(R.id.build);
		hideButton = (TextView) view.findViewById(R.id.seeaccount);
		buildPanel = (LinearLayout) view.findViewById(R.id.showbuild);
		
		buildButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		hideButton.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so the timer no longer writes to this fragment's code button after
		// destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.seeaccount:
				 buildPanel.setVisibility(View.INVISIBLE);
			     break;
			case R.id.getcode://绑卡请求短信验证码
				 // Both fields only need to be non-empty, and no card or phone format is checked.
				 if(CommonUtils.isNotEmpty(bankCardInput.getText().toString())){
					if(CommonUtils.isNotEmpty(phoneInput.getText().toString())){
						// A countdown starts only when idle. Twenty seconds into a countdown the
						// value is about 40000, so no new timer starts, but the code request below
						// is still sent.
						if (countdownMillis == 60000) {
					      timerStartValue = countdownMillis;
						 // Cancels any earlier timer held in the static field before replacing it.
						 if (countDownTimer != null) {
						     countDownTimer.cancel();
						  }
						 countDownTimer = new SmsCountdownTimer(this, timerStartValue);
						 countDownTimer.start();
						}//请求验证码
						final String service = "bankCardBindingAdd";
						// The order number is epoch milliseconds with "000" appended. For example,
						// a clock value of 123 gives "123000".
						String orderNumber = System.currentTimeMillis()+"000";
						// Keys run alphabetically: bankCardNo, mobileNo, orderNo, partnerId,
						// service, userId. The params below carry the same six values.
						String signstr = "bankCardNo="+bankCardInput.getText().toString()+"&mobileNo="+phoneInput.getText().toString()+"&orderNo="+orderNumber+"&partnerId="+ApiConfig.merchantId+"&service="+service+"&userId="+PrefUtil.getString(getActivity(), "user", "accountId");
						// The secret key is appended only for signing and is not sent as a
						// parameter.
						String sign = Crypto.sign(signstr+ApiConfig.secretKey);
						
						BankBindHandler handler = new BankBindHandler(this);
						RequestParams params = new RequestParams();
						params.put("sign", sign);
						params.put("service", service);
						params.put("partnerId", ApiConfig.merchantId);
						params.put("orderNo", orderNumber);
						// userId is the stored accountId, the same value that went into the signed
						// string.
						params.put("userId", PrefUtil.getString(getActivity(), "user", "accountId"));
						params.put("bankCardNo", bankCardInput.getText().toString());
						params.put("mobileNo", phoneInput.getText().toString());
						HttpClient.request(getActivity(), params, handler);
					}else{
						Toast.makeText(getActivity(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "请填写正确的银行卡号", Toast.LENGTH_SHORT).show();
				}
			     break;
			case R.id.build:
				 //银行卡鉴权请求
				 UnbindHandler uhandler = new UnbindHandler(this);
				 if(CommonUtils.isNotEmpty(bankCardInput.getText().toString())){
					if(CommonUtils.isNotEmpty(phoneInput.getText().toString())){
						if(CommonUtils.isNotEmpty(verifyCodeInput.getText().toString())){//验证码
							String orderNumber = System.currentTimeMillis()+"000";
							// Keys run alphabetically again: bindId, orderNo, pactType, partnerId,
							// service, userId, verifyCode. The service name is written inline
							// rather than taken from a variable.
							String signstr = "bindId="+bindId+"&orderNo="+orderNumber+"&pactType="+pactType+"&partnerId="+ApiConfig.merchantId+"&service=bankCardAuthentic&userId="+PrefUtil.getString(getActivity(), "user", "accountId")+"&verifyCode="+verifyCodeInput.getText().toString();
							String sign = Crypto.sign(signstr+ApiConfig.secretKey);
							RequestParams params = new RequestParams();
							params.put("sign", sign);
							params.put("bindId", bindId);
							params.put("orderNo",orderNumber);
							params.put("pactType", pactType);
							params.put("partnerId", ApiConfig.merchantId);
							params.put("service", "bankCardAuthentic");
							params.put("userId",PrefUtil.getString(getActivity(), "user", "accountId"));
							params.put("verifyCode", verifyCodeInput.getText().toString());
							// Uses the same HttpClient overload as the code request.
							HttpClient.request(getActivity(), params, uhandler);
						}else{
							Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getActivity(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "请填写正确的银行卡号", Toast.LENGTH_SHORT).show();
				}
	             break;
		}	
	}
}
