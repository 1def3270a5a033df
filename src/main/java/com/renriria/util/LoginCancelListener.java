/*
 * Cancel button of the dialog from showLoginDialog; it only dismisses the shared
 * CommonUtils.dialog.
 */
package com.renriria.util;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		CommonUtils.dialog.dismiss();
	}
}
