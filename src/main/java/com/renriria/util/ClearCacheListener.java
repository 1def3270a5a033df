/*
 * Handles the confirm button of the dialog from showLogoutDialog. It does the same dismissing,
 * preference clearing and screen resets as ClearAndLoginListener, but stays on the current screen
 * and shows a short toast asking the user to sign in again.
 */
package com.renriria.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renriria.activity.account.AccountFragment;
import com.renriria.activity.main.MainFragment;
import com.renriria.activity.setting.SettingFragment;

final class ClearCacheListener implements View.OnClickListener {

	private final Context context;

	ClearCacheListener(Context context) {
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
		Toast.makeText(context, "已成功清除您的用户信息请重新登录", Toast.LENGTH_SHORT).show();
	}
}
