/*
 * First step of real-name verification: it collects the name, ID card number and card validity
 * date and checks them in that order. When all checks pass, it asks the server for a token through
 * TokenResponseHandler, which carries the entered values on to RealNameTwo. Each failed check
 * shows its own toast and stops, so only the first problem is reported.
 */
package com.renriria.activity.setting.realname;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

import java.util.regex.Pattern;

public class RealNameOne extends Activity implements View.OnClickListener {

	private Button nextButton;
	private EditText realNameEdit;
	private EditText cardNoEdit;
	private EditText cardTimeEdit;
	private TextView backView;

	@Override
	public void onClick(View v) {
		// Only the back link and the next button are registered in onCreate, so these two ids are
		// the only ones handled.
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.realnext:
			String realName = realNameEdit.getText().toString();
			String cardNo = cardNoEdit.getText().toString();
			String cardTime =cardTimeEdit.getText().toString();
			if(CommonUtils.isNotEmpty(realName)){
				if(CommonUtils.isNotEmpty(cardNo) && CommonUtils.isIdCard(cardNo)){
					if(CommonUtils.isNotEmpty(cardTime)){
						// Accepts year/month/day with slashes and optional leading zeros, checking
						// day ranges per month. 29 February passes only in leap years: 2020/2/29
						// and 2000/2/29 match, but 2021/2/29, 2100/2/29 and 2021/4/31 do not. A
						// dashed date such as 2021-01-01 fails.
						String regex = "((\\d*(0?[048]|[2468][048]|[13579][26])00|\\d*(0?[48]|[2468][048]|[13579][26]))\\/0?2\\/29)$|^[1-9]\\d*\\/((0?[13578]|10|12)\\/(3[01]|[12]\\d|0?[1-9])|(0?[469]|11)\\/(30|[12]\\d|0?[1-9])|(0?2)\\/(2[0-8]|1\\d|0?[1-9]))";
						Pattern pattern=Pattern.compile(regex,Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
						boolean validDate=pattern.matcher(cardTime).matches();
						if(validDate){
							TokenResponseHandler handler = new TokenResponseHandler(RealNameOne.this, realName, cardNo, cardTime);
							RequestParams params = new RequestParams();
							// The token request sends only the stored user id and name. The
							// entered card data wait in the handler until the reply arrives.
							params.put("userId", PrefUtil.getString(RealNameOne.this, "user", "userId"));
							params.put("userName", PrefUtil.getString(RealNameOne.this, "user", "userName"));
							HttpClient.request(RealNameOne.this, "app/userManage/userRealNameInfo", params, handler );
						}else{
							Toast.makeText(RealNameOne.this, "请输入正确的日期格式", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(RealNameOne.this, "身份证有效时间不能为空", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(RealNameOne.this, "请输入正确的身份证格式", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(RealNameOne.this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realname_one);
		nextButton= (Button) findViewById(R.id.realnext);
		realNameEdit = (EditText) findViewById(R.id.realname);
		cardNoEdit= (EditText) findViewById(R.id.cardno);
		cardTimeEdit = (EditText) findViewById(R.id.cardtime);
		backView = (TextView)findViewById(R.id.back);
		nextButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}	
}
