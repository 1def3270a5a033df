/*
 * Shows account details with entries for card binding, deposit and withdrawal records, and red
 * packets. On creation it wires seven click targets and calls loadWithholdingIndex.
 * AccountFragment also calls that static method each time its own screen is shown. The bank name,
 * icon, card number, card panel, build panels and bankCards are static, so other classes can reach
 * the latest inflated views without an instance. Both binding entries open the build panel only
 * when the stored real-name flag equals "IS".
 */
package com.renriria.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.account.redpackage.RedPackageFActivity;
import com.renriria.domain.DefaultLabelValues;
import com.renriria.finance.TradeRecordLoader;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

import java.util.List;

public class AccountDetail_Fragment extends Fragment implements OnClickListener {

    /**
     * These are static and package-visible, and each onCreateView replaces them.
     */
    static RelativeLayout buildImgPanel, buildCardPanel;
    private RelativeLayout rechargePanel, withdrawPanel, redPackagePanel;
    private LinearLayout backButton, accountLayout, rechargeDetailLayout,
            withdrawDetailLayout;
    /**
     * Public and static, so code outside this package can reach the latest build panel.
     */
    public static LinearLayout buildPanel;
    private static RelativeLayout accountPanel;
    private View rootView;

    static TextView bankNameText, cardNoText;
    static ImageView bankIconView;
    static RelativeLayout cardIdPanel;
    /**
     * A package-visible list that this class never assigns.
     */
    static List<DefaultLabelValues> bankCards;

    /**
     * Static, so it needs neither this fragment nor its view. It sends the stored accountId to the
     * withholdingIndex endpoint and passes the response to a new BankInfoHandler.
     */
    public static void loadWithholdingIndex(Context context) {
        BankInfoHandler handler = new BankInfoHandler();
        RequestParams params = new RequestParams();
        params.put("accountId", PrefUtil.getString(context, "user", "accountId"));
        // This overload takes an endpoint path, unlike the signed service calls in
        // AccountBuild_Fragment.
        HttpClient.request(context, "app/userManage/topUp/withholdingIndex", params, handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_detail, container, false);

        backButton = (LinearLayout) rootView.findViewById(R.id.back);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.showaccount);
        buildImgPanel = (RelativeLayout) rootView.findViewById(R.id.showbuildimg);
        buildCardPanel = (RelativeLayout) rootView.findViewById(R.id.showbuildka);
        buildPanel = (LinearLayout) rootView.findViewById(R.id.showbuild);
        withdrawPanel = (RelativeLayout) rootView.findViewById(R.id.quxian);
        redPackagePanel = (RelativeLayout) rootView.findViewById(R.id.redpackage);
        rechargePanel = (RelativeLayout) rootView.findViewById(R.id.chongzhi);
        rechargeDetailLayout = (LinearLayout) rootView.findViewById(R.id.showdetailchongzhi);
        withdrawDetailLayout = (LinearLayout) rootView.findViewById(R.id.showdetailquxian);
        cardIdPanel = (RelativeLayout) rootView.findViewById(R.id.cardid);
        bankNameText = (TextView) rootView.findViewById(R.id.bankname);
        bankIconView = (ImageView) rootView.findViewById(R.id.bankicon);
        cardNoText = (TextView) rootView.findViewById(R.id.cardno);
        accountPanel = (RelativeLayout) rootView.findViewById(R.id.relzhanghu);
        buildImgPanel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        buildCardPanel.setOnClickListener(this);
        rechargePanel.setOnClickListener(this);
        withdrawPanel.setOnClickListener(this);
        accountPanel.setOnClickListener(this);
        redPackagePanel.setOnClickListener(this);

        // The request is sent on every view creation.
        loadWithholdingIndex(getActivity());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Both lists are looked up on every click, before the switch, including the cases that do
        // not use them.
        ListView rechargeListView = (ListView) rootView.findViewById(R.id.mczjl);
        ListView withdrawListView = (ListView) rootView.findViewById(R.id.mqxjl);
        switch (v.getId()) {
            case R.id.showbuildimg:
                // Putting the constant first makes a missing preference compare as false. Any
                // value other than "IS" shows the "not verified" toast.
                if ("IS".equals(PrefUtil.getString(getActivity(), "user", "realNameAuthentication"))) {
                    buildPanel.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showToast(getActivity(), "未进行实名认证");
                }
                break;
            case R.id.chongzhi:
                // Each tap builds a new loader for the deposit query, given the recharge list and
                // its detail layout.
                new TradeRecordLoader(getActivity(), rechargeListView, rechargeDetailLayout).queryDeposits();
                break;
            case R.id.quxian:
                new TradeRecordLoader(getActivity(), withdrawListView, withdrawDetailLayout).queryWithdrawals();
                break;
            case R.id.back:
                accountLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.showbuildka:
                // Same check as showbuildimg, so both entries open the same panel.
                if ("IS".equals(PrefUtil.getString(getActivity(), "user", "realNameAuthentication"))) {
                buildPanel.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showToast(getActivity(), "未进行实名认证");
                }
                break;
            case R.id.redpackage:
                startActivity(new Intent(getActivity(), RedPackageFActivity.class));
                break;
            // Taps on relzhanghu, which also has this listener, match no case and end here.
            default:
                break;
        }
    }

}
