package com.renriria.activity.account;

import android.view.View;

import com.renriria.R;
import com.renriria.ServerTest;
import com.renriria.activity.FragmentMainActivity;

/** For the account tab's tests (summary, lists, bank card, recharge, red packets): a user logged in on the account tab. */
public abstract class BankSessionTest extends ServerTest {

	protected FragmentMainActivity main;

	/** The main screen, a login through the login screen, then the account tab once it has loaded. */
	protected void openAccountTab(String userName, String password) {
		main = mainScreen();
		logIn(userName, password);
		main.findViewById(R.id.tab_account).performClick();
		await(() -> text(R.id.thuanying).contains(userName));
	}

	protected View view(int id) {
		return main.findViewById(id);
	}

	protected String text(int id) {
		return text(main, id);
	}

	/** The account tab's pull-down view (the other tabs and the panels reuse some ids). */
	protected View tab() {
		View view = view(R.id.thuanying);
		while (view.getId() != R.id.refresh_root) {
			view = (View) view.getParent();
		}
		return view;
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}
}
