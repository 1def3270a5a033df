/*
 * Provides the login screen on top of BaseActivity. It supplies its layout id, binds four controls
 * in initViews, and on login checks both fields locally before handing them to LoginRequest.
 * Leaving through either the back text or the hardware back key sends a "MYLOGIN" broadcast and
 * finishes the activity.
 */
package com.renriria.activity.account;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.find.FindPasswordActivity;
import com.renriria.activity.account.register.RegisterFragmentActivity;
import com.renriria.base.BaseActivity;
import com.renriria.finance.LoginRequest;
import com.renriria.util.CommonUtils;

public class LoginActivity extends BaseActivity implements OnClickListener {

	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerButton,findPasswordButton,backButton;

	@Override
	public final int getLayoutId() {
		return R.layout.login;
	}
	@Override
	public final void initData() {
	}
	@Override
	public final void initViews(View view) {
		// 初始化控件
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.blogin);
		backButton = (TextView) findViewById(R.id.back);
		registerButton = (TextView) findViewById(R.id.register);
		findPasswordButton = (TextView) findViewById(R.id.findpassword);
		
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// These defaults are only replaced in the login case.
		String username = "";
		String password = "";
		switch (v.getId()) {
			case R.id.back:
				 // This is the same broadcast-then-finish sequence as onKeyDown, so both exits
				 // notify "MYLOGIN" listeners.
				 Intent intent = new Intent("MYLOGIN");
				 sendBroadcast(intent);
				 finish();
				 break;
			case R.id.register:
				 startActivity(new Intent(this, RegisterFragmentActivity.class));
			     break;
			case R.id.findpassword:
				 startActivity(new Intent(this, FindPasswordActivity.class));
				 break;
			case R.id.blogin:
				 username = usernameInput.getText().toString();
				 // Rejects an empty name or one shorter than 6 characters. For example, "abc12"
				 // has 5 characters, so the toast shows and the break leaves the switch without
				 // sending a request.
				 if (!CommonUtils.isNotEmpty(username) || username.length() < 6) {
					Toast.makeText(this, "请输入正确的用户名", Toast.LENGTH_SHORT).show();
					break;
				 }
				 password = passwordInput.getText().toString();
				 // Only the 6-character minimum is enforced in this method, and no upper length is
				 // checked.
				 if (!CommonUtils.isNotEmpty(password) || password.length() < 6) {
					Toast.makeText(this, "密码为6位到16位", Toast.LENGTH_SHORT).show();
					break;
	             }
				 // Reached only when both checks pass.
				 new LoginRequest(this, username, password).login();
				 break;
		}
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // The back key takes the same exit path as the back text.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	 Intent intent = new Intent("MYLOGIN");
			 sendBroadcast(intent);
			 finish();
        }  
        // Returns false for every key, so the event is reported as not consumed, even after
        // finish().
        return false;
    }  
}
