/*
 * Cancel button of the SMS code dialog: closes the activity's dialog, reached through the host
 * handler.
 */
package com.renriria.activity.invest;

import android.view.View;

final class InvestCancelClickListener implements View.OnClickListener {
    private SmsCodeResponseHandler host;

    InvestCancelClickListener(SmsCodeResponseHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.dialog.dismiss();
    }
}
