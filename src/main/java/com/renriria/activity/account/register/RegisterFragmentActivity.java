package com.renriria.activity.account.register;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.loopj.RequestParams;

/**
 * 注册：用户名（手机号）与密码提交服务器，成功后即用它们登录。
 */
public class RegisterFragmentActivity extends BaseActivity implements OnClickListener {

	EditText usernameInput;
	EditText passwordInput;
	private EditText affirmInput;

	@Override
	public final int getLayoutId() {
		return R.layout.register;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initViews(View view) {
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		affirmInput = (EditText) findViewById(R.id.affrimpassword);
		((Button) findViewById(R.id.bregister)).setOnClickListener(this);
		((TextView) findViewById(R.id.back)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bregister:
			String username = usernameInput.getText().toString().trim();
			String password = passwordInput.getText().toString();
			// 用户名即手机号；密码的检查与登录页相同
			if (!CommonUtils.isPhone(username)) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else if (!CommonUtils.isNotEmpty(password) || password.length() < 6) {
				Toast.makeText(this, "密码为6位到16位", Toast.LENGTH_SHORT).show();
			} else if (!password.equals(affirmInput.getText().toString())) {
				Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				params.put("userName", username);
				params.put("passWord", Crypto.encrypt(password));
				CommonUtils.showLoading(this);
				HttpClient.request(this, "app/register.htm", params, new RegisterHandler(this));
			}
			break;
		}
	}
}
