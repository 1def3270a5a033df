/*
 * Handles the confirm button of the dialog from showLoginDialog. It dismisses the shared dialog,
 * empties the pwd, user and account preference files, resets login state in other screens through
 * their static methods, and then opens LoginActivity.
 */
package com.renriria.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renriria.activity.account.AccountFragment;
import com.renriria.activity.account.LoginActivity;
import com.renriria.activity.main.MainFragment;
import com.renriria.activity.setting.SettingFragment;

final class ClearAndLoginListener implements View.OnClickListener {

	private final Context context;

	ClearAndLoginListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		CommonUtils.dialog.dismiss();
		CommonUtils.clearPrefs(context, "pwd");
		CommonUtils.clearPrefs(context, "user");
		CommonUtils.clearPrefs(context, "account");		
		MainFragment.updateLoginText(context);
		AccountFragment.clearAccountData();
		SettingFragment.hideCentreLayout();		
		final Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
