/*
 * Handles the delayed message posted by the detail screen's pull-to-refresh. Message 1 ends the
 * refresh animation, then opens RefreshableActivity with the current investData and the flag
 * "TWO"; any other message is ignored.
 */
package com.renriria.activity.invest.vpinvest;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renriria.activity.html.RefreshableActivity;

final class DetailHandler extends Handler {
    private TwoDetailActivity activity;

    DetailHandler(TwoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshView.finishRefresh();

                Intent intent = new Intent(activity, RefreshableActivity.class);
                intent.putExtra("data", activity.investData);
                intent.putExtra("flage", "TWO");
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
