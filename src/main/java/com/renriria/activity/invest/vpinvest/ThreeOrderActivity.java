/*
 * Collects a booking request for a trust product (name, phone, email, amount and callback time)
 * and submits it to /app/trust/trustAddSubmit through HttpClient. initData reads the product id
 * and trust flag passed by ThreeDetailActivity. onClick checks the fields in order and shows a
 * toast for the first one that fails, sending nothing in that case. OrderResponseHandler receives
 * the server's reply.
 */
package com.renriria.activity.invest.vpinvest;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.TimePickerHelper;
import com.loopj.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ThreeOrderActivity extends BaseActivity implements OnClickListener {

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText moneyEdit;
	private TextView timeView;
	private TextView backButton;
	private LinearLayout investTimeLayout;
	private long trustProductId;
	private String trustFlg;
	private String currentTime;

	@Override
	public final void initViews(View currentView) {
		// Formatted once when the views are set up, so the picker starts from the time the screen
		// opened, not the time it is tapped.
		currentTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
		
		backButton = (TextView) findViewById(R.id.back);
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		emailEdit = (EditText) findViewById(R.id.email);
		moneyEdit = (EditText) findViewById(R.id.money);
		timeView = (TextView) findViewById(R.id.time);
		investTimeLayout = (LinearLayout) findViewById(R.id.investtime);
		investTimeLayout.setOnClickListener(this);
		timeView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		// getLong returns 0 and getString returns null when an extra is absent; the submit then
		// sends "0" as the id and falls back to flag "0".
		trustProductId = getIntent().getExtras().getLong("trustProductId");
		trustFlg = getIntent().getExtras().getString("trustFlg");
	}

	@Override
	public final int getLayoutId() {
		return R.layout.three_order;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.time:
			new TimePickerHelper(ThreeOrderActivity.this,currentTime).show(timeView);
			break;
		case R.id.investtime:
			OrderResponseHandler responseHandler = new OrderResponseHandler(this);
			String nameString = nameEdit.getText().toString();
			String phoneString = phoneEdit.getText().toString();
			String emailString = emailEdit.getText().toString();
			String moneyString = moneyEdit.getText().toString();
			String timeString = timeView.getText().toString();
			// Checks run in order: name, phone present, phone format, email present, email format,
			// amount, then time; the amount is only checked for being non-empty.
			if (CommonUtils.isNotEmpty(nameString)) {
				if (CommonUtils.isNotEmpty(phoneString)) {
					if (CommonUtils.isPhone(phoneString)) {
						if (CommonUtils.isNotEmpty(emailString)) {
							if (CommonUtils.isEmail(emailString)) {
								if (CommonUtils.isNotEmpty(moneyString)) {
									if (CommonUtils.isNotEmpty(timeString)) {
										RequestParams params = new RequestParams();
										params.put("userName", nameString);
										params.put("userPhone", phoneString);
										params.put("userEmail", emailString);
										params.put("intentAmount", moneyString);
										// A missing flag defaults to "0", matching what
										// ThreeDetailActivity sends on its InvestData path.
										String flg = null;
										if (trustFlg != null) {
											flg = trustFlg;
										} else {
											flg = "0";
										}
										params.put("trustFlg", flg);
										// Seconds are appended, so a picked time ending in
										// minutes, such as "14:30", is sent as "14:30:00".
										params.put("callBackTime", timeString + ":00");
										// The long id is sent as decimal text; for example, 105
										// becomes "105".
										params.put("trustProductId", trustProductId + "");
										HttpClient.request(this, "/app/trust/trustAddSubmit", params, responseHandler);
									} else {
										CommonUtils.showToast(this, "请选择预约时间");
									}
								} else {
									CommonUtils.showToast(this, "意向金额不可为空");
								}
							} else {
								CommonUtils.showToast(this, "请输入正确的邮箱格式");
							}
						} else {
							CommonUtils.showToast(this, "邮箱地址不可为空");
						}
					} else {
						CommonUtils.showToast(this, "请输入正确的手机格式");
					}
				} else {
					CommonUtils.showToast(this, "手机号码不可为空");
				}
			} else {
				CommonUtils.showToast(this, "真实姓名不可为空");
			}

			break;
		default:
			break;
		}
	}
}
