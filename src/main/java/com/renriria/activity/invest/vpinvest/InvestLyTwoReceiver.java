package com.renriria.activity.invest.vpinvest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
final class InvestLyTwoReceiver extends BroadcastReceiver {

    /**
     * Refreshes the shown list, with the pages loaded so far, when the action is
     * "InvestLyTwoFragment". Other actions are ignored.
     */
    private InvestLyTwoFragment fragment;

    InvestLyTwoReceiver(InvestLyTwoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("InvestLyTwoFragment")) {
            fragment.onRefresh();
        }
    }
}
