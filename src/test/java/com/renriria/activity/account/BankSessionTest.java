package com.renriria.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;

import org.robolectric.Robolectric;

/** For the bank card, recharge and red packet tests: a user logged in on the account tab. */
public abstract class BankSessionTest extends ServerTest {

	protected FragmentMainActivity main;

	/** The main screen, a login through the login screen, then the account tab once it has loaded. */
	protected void openAccountTab(String userName, String password) {
		main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(userName);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.blogin).performClick();
		await(login::isFinishing);
		main.findViewById(R.id.tab_account).performClick();
		await(() -> text(R.id.thuanying).contains(userName));
	}

	protected View view(int id) {
		return main.findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}
}
