/*
 * Shows the account home screen. It reads the stored user from preferences and either loads the
 * account figures through AccountPanel or opens LoginActivity. A load runs when the fragment
 * becomes visible again, on pull-to-refresh, and on any broadcast whose action is "ACTION", which
 * AccountReceiver forwards using rootView. View references live in static fields so that
 * clearAccountData can reset the screen without an instance. Taps on the four entry tiles only act
 * when no mobile number is stored; then they redirect to login.
 */
package com.renriria.activity.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.detail.AccountDetail_Fragment;
import com.renriria.finance.AccountPanel;
import com.renriria.myview.RefreshableView;
import com.renriria.myview.RefreshableView.RefreshListener;
import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;

public class AccountFragment extends Fragment implements OnClickListener, RefreshListener {

    /**
     * This is the pull-to-refresh container. The fragment is its listener, and onRefresh also
     * hands it to AccountPanel.
     */
    private RefreshableView refreshView;
    /**
     * These fields are static so clearAccountData can reach them. Each onCreateView overwrites
     * them with the newest inflated views, and they are null until the first one.
     */
    private static ImageView seeAccountImage;
    private static LinearLayout investLayout, focusLayout, quxianLayout, chongzhiLayout;
    private static TextView totalAmountView, cumulativeProfitView, frozenAmountView,
            pendingPrincipalView, pendingInterestView, welcomeText;
    private static LinearLayout rechargeDetailLayout, accountLayout;
    private static RelativeLayout investPanel, focusPanel;

    /**
     * Created with the fragment, registered in onCreateView and unregistered in onDestroyView.
     * Each view lifetime therefore pairs one register with one unregister.
     */
    private BroadcastReceiver accountReceiver = new AccountReceiver(this);
    /**
     * Package-visible so AccountReceiver can pass it to AccountPanel. It is null until
     * onCreateView runs.
     */
    View rootView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown triggers work; being hidden does nothing.
        if (!hidden) {
            String userId = PrefUtil.getString(getActivity(), "user", "userId");
            // A stored non-empty userId counts as logged in. An empty or missing one opens the
            // login screen instead of loading.
            if (CommonUtils.isNotEmpty(userId)) {
                new AccountPanel(getActivity(), rootView).loadAccountInfo();
                // Also fires the detail fragment's static withholdingIndex request, so it runs
                // even when that fragment has no view.
                AccountDetail_Fragment.loadWithholdingIndex(getActivity());
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        // Any broadcast with exactly this action string makes AccountReceiver reload the account
        // figures.
        filter.addAction("ACTION");
        // Registered on the activity, so onDestroyView must unregister it from the same activity.
        getActivity().registerReceiver(accountReceiver, filter);

        rootView = inflater.inflate(R.layout.account_fragment_new, container, false);
        refreshView = (RefreshableView) rootView.findViewById(R.id.refresh_root);
        seeAccountImage = (ImageView) rootView.findViewById(R.id.seeaccount);
        investLayout = (LinearLayout) rootView.findViewById(R.id.invest);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.focus);
        quxianLayout = (LinearLayout) rootView.findViewById(R.id.quxian);
        chongzhiLayout = (LinearLayout) rootView.findViewById(R.id.chongzhi);
        totalAmountView = (TextView) rootView.findViewById(R.id.number_textview);
        cumulativeProfitView = (TextView) rootView.findViewById(R.id.ljsy);
        frozenAmountView = (TextView) rootView.findViewById(R.id.djje);
        pendingPrincipalView = (TextView) rootView.findViewById(R.id.dsbj);
        pendingInterestView = (TextView) rootView.findViewById(R.id.dssy);
        welcomeText = (TextView) rootView.findViewById(R.id.thuanying);
        rechargeDetailLayout = (LinearLayout) rootView.findViewById(R.id.showdetailchongzhi);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.showaccount);
        investPanel = (RelativeLayout) rootView.findViewById(R.id.showaccountinvest);
        focusPanel = (RelativeLayout) rootView.findViewById(R.id.showaccountfocus);
        investLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        quxianLayout.setOnClickListener(this);
        chongzhiLayout.setOnClickListener(this);
        // A pull gesture calls onRefresh on this fragment.
        refreshView.setRefreshListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        getActivity().unregisterReceiver(accountReceiver);
    }

    @Override
    public void onClick(View v) {
        // The login check here uses the stored mobile number, while onHiddenChanged and onRefresh
        // check userId.
        String mobileNo = PrefUtil.getString(getActivity(), "user", "mobile");
        // When a mobile number is present, this method does nothing for any tile.
        if (!CommonUtils.isNotEmpty(mobileNo)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Each of the four tiles opens the login screen and shows a "not logged in" toast. Any
            // other view id matches no case and is ignored.
            switch (v.getId()) {
                case R.id.invest:
                    startActivity(intent);
                    Toast.makeText(getActivity(), "未登录", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.focus:
                    startActivity(intent);
                    Toast.makeText(getActivity(), "未登录", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.quxian:
                    startActivity(intent);
                    Toast.makeText(getActivity(), "未登录", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.chongzhi:
                    startActivity(intent);
                    Toast.makeText(getActivity(), "未登录", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
    
    /**
     * Resets the screen to the logged-out state. The tiles and the eye icon stop taking clicks,
     * the greeting returns to the default, every amount reads "0元", and the detail panels are
     * hidden. It acts on the views from the last inflation and needs onCreateView to have run at
     * least once, because the static fields are null before that.
     */
    public static void clearAccountData(){
        investLayout.setClickable(false);
        focusLayout.setClickable(false);
        quxianLayout.setClickable(false);
        chongzhiLayout.setClickable(false);
        seeAccountImage.setClickable(false);
        welcomeText.setText("投资人，您好");
        totalAmountView.setText("0元");
        rechargeDetailLayout.setVisibility(View.INVISIBLE);
        accountLayout.setVisibility(View.INVISIBLE);
        investPanel.setVisibility(View.INVISIBLE);
        focusPanel.setVisibility(View.INVISIBLE);
        cumulativeProfitView.setText("0元");
        frozenAmountView.setText("0元");
        pendingPrincipalView.setText("0元");
        pendingInterestView.setText("0元");
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // Uses the same userId check as onHiddenChanged.
        if (CommonUtils.isNotEmpty(PrefUtil.getString(getActivity(), "user", "userId"))) {
            // Unlike the other AccountPanel call sites, this constructor also receives
            // refreshView.
            AccountPanel panel = new AccountPanel(getActivity(), rootView, refreshView);
            // The refresh time text is updated before the load starts, not when it completes.
            refreshView.setLastRefreshTimeText();
            panel.loadAccountInfo();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
