/*
 * Reloads AccountFragment's account figures whenever a broadcast with the "ACTION" action arrives,
 * using that fragment's activity and root view.
 */
package com.renriria.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renriria.finance.AccountPanel;

final class AccountReceiver extends BroadcastReceiver {
    private AccountFragment fragment;

    AccountReceiver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Compares against the same string that AccountFragment adds to its filter.
        if (intent.getAction().equals("ACTION")) {
            // Depends on fragment.rootView, which only exists after the fragment's onCreateView.
            AccountPanel accountPanel = new AccountPanel(fragment.getActivity(), fragment.rootView);
            accountPanel.loadAccountInfo();
        }
    }
}
