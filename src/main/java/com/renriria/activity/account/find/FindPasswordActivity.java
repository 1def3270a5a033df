/*
 * Hosts the password-recovery flow: on creation it sets the container layout and places a
 * FindPasswordfragment into R.id.content under the tag "findPasswordfragment". SmsCodeCheckHandler
 * later replaces it there with FindPasswordAffirm.
 */
package com.renriria.activity.account.find;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.renriria.R;

public class FindPasswordActivity extends FragmentActivity {

	private FragmentTransaction transaction;

	public FindPasswordActivity() {
		transaction = getSupportFragmentManager().beginTransaction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpasswordactivity);
		FindPasswordfragment passwordfragment = new FindPasswordfragment();
		transaction.replace(R.id.content, passwordfragment, "findPasswordfragment");
		transaction.commit();
	}
}
