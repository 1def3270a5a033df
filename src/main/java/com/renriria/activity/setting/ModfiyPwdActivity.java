/*
 * Screen for changing the login password. On submit it checks, in order, that the old password has
 * at least six characters, that new and confirm both have six to sixteen, and that the two match;
 * the first failure shows a toast and stops. Input that passes goes to the update-password
 * endpoint along with ids from the "user" prefs, and ModifyPwdResponseHandler, given the confirm
 * value, handles the response. The other two views finish the screen or open FindPasswordActivity.
 */
package com.renriria.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.find.FindPasswordActivity;
import com.renriria.base.BaseActivity;
import com.renriria.util.Crypto;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

public class ModfiyPwdActivity extends BaseActivity implements View.OnClickListener {

	private Button submitButton;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private TextView backView;
	private TextView findPasswordView;
	
	@Override
	public final int getLayoutId() {
		return R.layout.setting_modfiy;
	}

	@Override
	public final void initViews(View v) {
		submitButton = (Button) findViewById(R.id.modfiy);
		oldPwdEdit = (EditText) findViewById(R.id.lowpad);
		newPwdEdit = (EditText) findViewById(R.id.newpad);
		confirmPwdEdit = (EditText) findViewById(R.id.affrimpwd);
		backView = (TextView) findViewById(R.id.back);
		findPasswordView = (TextView) findViewById(R.id.findpassword);
		
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findPasswordView.setOnClickListener(this);
		
	}

	@Override
	public final void initData() {
		
	}
	@Override
	public void onClick(View v) {
		//判断点了哪个按钮
		switch (v.getId()) {
		case R.id.modfiy:
			//初始化
			String oldPwd = oldPwdEdit.getText().toString();
			String newPwd = newPwdEdit.getText().toString();
			String affirmPWD = confirmPwdEdit.getText().toString();
			// The handler is built before validation and is simply unused when a check fails.
			ModifyPwdResponseHandler pwdHandler = new ModifyPwdResponseHandler(this, affirmPWD);
			RequestParams params = new RequestParams();
			// The break leaves the whole switch, so no later check runs. The old password has no
			// upper bound, so a 20-character one passes.
			if(!CommonUtils.isNotEmpty(oldPwd)||oldPwd.length()<6){
				Toast.makeText(ModfiyPwdActivity.this,"旧密码应大于等于6位", Toast.LENGTH_SHORT).show();
				break;
			}
			// Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail. A failed new or
			// confirm length shows the same toast.
			if(CommonUtils.isNotEmpty(newPwd)&&newPwd.length()>=6&&16>=newPwd.length()){//新密码不为空  并且长度为6到16位
				if(CommonUtils.isNotEmpty(affirmPWD)&&affirmPWD.length()>=6&&16>=affirmPWD.length()){//确认密码也不为空 并且长度为6到16位
					// This is checked only after both lengths pass, so new "abcdef" with confirm
					// "abc" reports a length error, not a mismatch.
					if(newPwd.equals(affirmPWD)){//确认密码应和新密码相同
						//提交数据
						params.put("userName",PrefUtil.getString(this, "user", "userName"));
						params.put("userId",PrefUtil.getString(this, "user", "userId"));
						// All three passwords go through Crypto.encrypt; the user ids come from the
						// "user" prefs.
						params.put("password",Crypto.encrypt(oldPwd));//旧密码
						params.put("newPassword",Crypto.encrypt(newPwd));//新密码
						params.put("newPasswordTo",Crypto.encrypt(affirmPWD));//确认密码
						// A fixed type value sent with every request.
						params.put("passwordType","logPassword");
						params.put("userBaseId", PrefUtil.getString(this, "user", "userBaseId"));
						HttpClient.request(this,"apps/security/updatePassword", params, pwdHandler);
					}else{
						Toast.makeText(ModfiyPwdActivity.this,"确认密码应和新密码相同", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ModfiyPwdActivity.this,"密码的长度应为 6~16位 ", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ModfiyPwdActivity.this,"密码的长度应为 6~16位 ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.findpassword:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		default:
			break;
		}
	}
	
}
