/*
 * Second step of password recovery. It reads the mobile number from the fragment arguments and
 * checks the new password against its confirmation. When both checks pass, it posts the username
 * and the Crypto-encrypted password to the update endpoint, and PasswordUpdateHandler finishes the
 * activity when the server reports success.
 */
package com.renriria.activity.account.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.loopj.RequestParams;

public class FindPasswordAffirm extends Fragment implements OnClickListener {

	private EditText password;
	private EditText affirmPassword;
	private Button affirmButton;
	private String mobile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.findpasswordaffirm,
				container, false);
		Bundle bundle = getArguments();
		// Requires arguments holding a "mobile" entry, as SmsCodeCheckHandler supplies; if no
		// arguments were set, getArguments returns null and this line throws.
		mobile = bundle.getString("mobile");
		password = (EditText) view.findViewById(R.id.password);
		affirmPassword = (EditText) view.findViewById(R.id.affrimpassword);
		affirmButton = (Button) view.findViewById(R.id.affrim);
		affirmButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		String newPassword;
		String affirmpassword;
		switch (v.getId()) {
		case R.id.affrim:
			newPassword = password.getText().toString();
			affirmpassword = affirmPassword.getText().toString();
			PasswordUpdateHandler updateHandler = new PasswordUpdateHandler(
					this);
			// The new password must be non-empty and at least 6 characters before the match is
			// checked; e.g. "abc12" fails here, while "abc123" with confirmation "abc124" fails
			// the next check.
			if (CommonUtils.isNotEmpty(newPassword) && newPassword.length() >= 6) {
				if (!newPassword.equals(affirmpassword)
						|| !CommonUtils.isNotEmpty(affirmpassword)) {
					Toast.makeText(getActivity(), "新密码应与确认密码相同",
							Toast.LENGTH_SHORT).show();
				} else {
					RequestParams requestParams = new RequestParams();
					requestParams.put("userName", mobile);
					// Encrypting the confirmation gives the same result as encrypting newPassword,
					// since the two were just checked equal.
					requestParams.put("newPassword",
							Crypto.encrypt(affirmpassword));
					HttpClient.request(getActivity(),
							"apps/PasswordManage/updatePassword",
							requestParams, updateHandler);
				}
			} else {
				Toast.makeText(getActivity(), "请输入正确的新密码",
						Toast.LENGTH_SHORT).show();
			}
		default:
			break;
		}

	}


}
