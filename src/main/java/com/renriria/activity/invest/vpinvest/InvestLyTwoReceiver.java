package com.renriria.activity.invest.vpinvest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
final class InvestLyTwoReceiver extends BroadcastReceiver {

    /**
     * Calls the list loader again with pageSize and "1" when the action is "InvestLyTwoFragment".
     * Other actions are ignored.
     */
    private InvestLyTwoFragment fragment;

    InvestLyTwoReceiver(InvestLyTwoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("InvestLyTwoFragment")) {
            fragment.listLoader.loadPage(InvestLyTwoFragment.pageSize, "1");
        }
    }
}
