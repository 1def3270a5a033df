/*
 * Investment entry screen. initViews reads InvestData from the "data" extra, binds the views,
 * starts a ClickCountDownTimer toward the deadline and attaches an AmountTextWatcher. initData
 * then seeds the count with "1" and investedAmount with one share of the checked mode, so it needs
 * the views and data from initViews. The package-visible fields are shared state that the watcher,
 * the timer and SmsCodeResponseHandler read and write. add and minus step the share count. Tapping
 * the invest layout asks the server for an SMS code for the stored mobile number, or sends the
 * user to login.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.base.BaseActivity;
import com.renriria.domain.InvestData;
import com.renriria.myview.CustomDialog;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

public class InvestClickActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so one timer is shared by all instances. A new screen cancels the previous timer
	 * before starting its own, and onDestroy cancels it as well.
	 */
	private static CountDownTimer countdownTimer;
	RadioGroup payModeGroup;
	RadioButton selectedModeButton;
	private RadioButton firstModeButton;
	InvestData investData;
	private TextView projectNameView;
	TextView moneyView;
	TextView statusView;
	TextView investTextView;
	TextView earningsView;
	EditText numberInput;
	EditText codeEditText;
	LinearLayout investTimeLayout;
	CustomDialog dialog;
	private TextView backView;
	/**
	 * Updated by ClickCountDownTimer on every tick.
	 */
	long remainingTime = 0;
	private long remainingMillis;
	/**
	 * Yuan total for the current share count, set by initData and AmountTextWatcher.
	 */
	int investedAmount ;

	@Override
	public final int getLayoutId() {
		return R.layout.invest_click;
	}

	
	@Override
	public final void initViews(View view) {
		Bundle extras = getIntent().getExtras();
		investData = (InvestData) extras.get("data");
		backView = (TextView) this.findViewById(R.id.back);
		payModeGroup = (RadioGroup) this.findViewById(R.id.fangshi);
		moneyView = (TextView) this.findViewById(R.id.moeny);
		earningsView = (TextView) this.findViewById(R.id.earnings);
		projectNameView = (TextView) this.findViewById(R.id.investname);
		statusView = (TextView) this.findViewById(R.id.jzsj);
		investTextView = (TextView) this.findViewById(R.id.touzi);
		firstModeButton = (RadioButton) this.findViewById(R.id.fs1);
		numberInput = (EditText) this.findViewById(R.id.number);
		selectedModeButton = (RadioButton) this.findViewById(payModeGroup.getCheckedRadioButtonId());
		investTimeLayout = (LinearLayout) this.findViewById(R.id.investtime);
		// Converts to yuan for the first mode button, for example 10000 becomes "100".
		String leastInvestAmount = String.valueOf(investData.getLeastInvestAmount()/100L);
		firstModeButton.setText(leastInvestAmount);
		investTimeLayout.setOnClickListener(this);

		backView.setOnClickListener(this);

		long currentTime = System.currentTimeMillis();
		// Clamps to zero once the deadline has passed.
		remainingMillis = investData.getDeadline() - currentTime > 0 ? investData
				.getDeadline() - currentTime : 0;
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new ClickCountDownTimer(this, remainingMillis);
		countdownTimer.start();

		// Attached before initData sets "1", so the watcher also runs for that first value.
		numberInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	/**
	 * Parses the current count and adds one. The new text passes through AmountTextWatcher, which
	 * caps it at the most shares still available.
	 */
	public void add(View view) {
		String numberString = numberInput.getText().toString();
		int count = Integer.valueOf(numberString);
		count++;
		numberInput.setText(count+"");
		// Moves the cursor to the end of the new text.
		numberInput.setSelection(numberInput.getText().toString().length());
	}

	@Override
	public final void initData() {
		numberInput.setText("1");
		numberInput.setSelection(numberInput.getText().toString().length());
		String projectName = investData.getName();
		projectNameView.setText("项目名称:" + projectName);
		if (!"1037".equals(investData.getTradeId())) {
			Long leastInvestAmount = Long.valueOf(investData
					.getLeastInvestAmount());
			String firstModeMoney = String.valueOf(leastInvestAmount/100);
			firstModeButton.setText(firstModeMoney);
		}
		// For example, a checked mode labelled "100" starts investedAmount at 100.
		String stringSelected = selectedModeButton.getText().toString();
		investedAmount = parseIntOrZero(stringSelected);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Every key event other than Enter, whether press or release, makes the cursor visible
		// again.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			numberInput.setCursorVisible(false);
		} else {
			// 重新设置可见
			numberInput.setCursorVisible(true);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns 0 when CommonUtils.isNotEmpty rejects the string, and otherwise Long.valueOf's
	 * result, which throws on non-numeric text.
	 */
	static long parseLongOrZero(String stringValue) {
		return !CommonUtils.isNotEmpty(stringValue) ? 0L : Long.valueOf(stringValue);
	}

	/**
	 * Same rule as parseLongOrZero, but for int values.
	 */
	static int parseIntOrZero(String stringValue) {
		return !CommonUtils.isNotEmpty(stringValue) ? 0: Integer.valueOf(stringValue);
	}

	public void minus(View view) {
		String numberString = numberInput.getText().toString();
		int count = Integer.valueOf(numberString);
		// Never steps below 1: a count of 1 stays 1, and 3 becomes 2.
		int newCount = count-1 > 0 ? count-1 : count;
		numberInput.setText(newCount+"");
		numberInput.setSelection(numberInput.getText().toString().length());

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;
		// Needs a mobile number saved under "user"/"mobile". The request carries business
		// "invest", and SmsCodeResponseHandler opens the confirmation dialog on success. Without a
		// number the screen opens login, shows "未登录" and closes itself.
		case R.id.investtime:
			SmsCodeResponseHandler responseHandler = new SmsCodeResponseHandler(this);
			String phone = PrefUtil.getString(this, "user", "mobile");
			if (CommonUtils.isNotEmpty(phone)) {
				RequestParams params = new RequestParams();
				params.put("mobile", phone);
				params.put("business", "invest");
				HttpClient.request(this, "app/user/sendSmsCode", params, responseHandler);
			}else{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
				this.finish();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared static timer so it no longer updates this screen's views.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

}
