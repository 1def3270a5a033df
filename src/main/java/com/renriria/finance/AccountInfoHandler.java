/*
 * Handles the reply to the user-info request that AccountPanel.loadAccountInfo sends, and writes
 * the results straight into the panel's package-private fields. On success it uses fastjson to
 * parse two nested objects into the panel's accountInfo and investSummary. It then looks up the
 * panel's views from rootView and fills in amounts, a greeting, the holder name and ID text and a
 * verification status. It also registers the panel as click listener on its buttons. The panel's
 * mode decides whether a pull-to-refresh is finished and its result toasted, and a JSONException
 * stops the update partway with only a printed trace.
 */
package com.renriria.finance;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;
import com.renriria.domain.DefaultDecimalValues;
import com.renriria.domain.DefaultMixedValues;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler is created per request and keeps the panel it updates, reading its mode and context
 * and assigning its data and view fields.
 */
final class AccountInfoHandler extends JsonHttpResponseHandler
{

    private AccountPanel panel;

    AccountInfoHandler(AccountPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onFailure(Throwable error, String content)
    {
        // On failure the progress dialog and a pull-to-refresh are closed. The views keep
        // whatever they showed before.
        CommonUtils.dismissLoading();
        // mode is 1 only when the panel was built with the constructor that takes a
        // RefreshableView, so panels built without one never reach this call.
        if (panel.mode == 1)
            panel.refreshView.finishRefresh();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response)
    {
        // Dismissed before any parsing, so the indicator closes even when a JSONException below
        // ends the update early.
        CommonUtils.dismissLoading();
        try
        {
            // "message" must be present. If it is missing, getString throws before finishRefresh
            // is called, so the pull-to-refresh stays open and no view is updated.
            String message = response.getString("message");
            if (panel.mode == 1)
            {
                panel.refreshView.finishRefresh();
                // In refresh mode any message other than the exact text "系统异常" is reported as a
                // successful refresh, including messages that are not "请求成功".
                if ("系统异常".equals(message))
                {
                    Toast.makeText(panel.context, "系统异常", Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(panel.context, "数据刷新成功", Toast.LENGTH_SHORT).show();
                }
            }
            String userId = response.getString("userId");
            // Only the exact string "null" opens LoginActivity. Execution then continues, so the
            // views below are still updated from the same response.
            if ("null".equals(userId))
            {
                Intent intent = new Intent(panel.context, LoginActivity.class);
                panel.context.startActivity(intent);
            }

            // Reset before the check, so when the message is not "请求成功" accountInfo is an empty
            // object rather than null. investSummary keeps whatever an earlier response left, so
            // on a first load it is still null and the view update below is skipped.
            panel.accountInfo = new DefaultMixedValues();
            if ("请求成功".equals(message))
            {
                // Both keys must hold JSON objects. A missing key or any other value, JSON null
                // included, throws JSONException.
                JSONObject yjfAccountInfo = response.getJSONObject("yjfAccountInfo");
                JSONObject investCount = response.getJSONObject("investCount");
                // The org.json objects are turned back into text so that fastjson can bind their
                // fields to the domain classes.
                panel.accountInfo = com.alibaba.fastjson.JSONObject.parseObject(yjfAccountInfo.toString(), DefaultMixedValues.class);
                panel.investSummary = com.alibaba.fastjson.JSONObject.parseObject(investCount.toString(), DefaultDecimalValues.class);

            }
            if ("系统异常".equals(message))
            {
                Toast.makeText(panel.context, "系统异常", Toast.LENGTH_SHORT).show();
            }
            // Views are looked up again on every response. Each id must exist in rootView's
            // layout, because findViewById returns null otherwise and the later setText calls
            // would throw.
            panel.frozenAmountText = (TextView)panel.rootView.findViewById(R.id.djje);
            panel.totalEarningsText = (TextView)panel.rootView.findViewById(R.id.ljsy);
            panel.pendingPrincipalText = (TextView)panel.rootView.findViewById(R.id.dsbj);
            panel.pendingEarningsText = (TextView)panel.rootView.findViewById(R.id.dssy);
            panel.greetingText = (TextView)panel.rootView.findViewById(R.id.thuanying);
            panel.totalAssetsText = (TextView)panel.rootView.findViewById(R.id.number_textview);
            panel.holderNameText = (TextView)panel.rootView.findViewById(R.id.chikaren);
            panel.cardNumberText = (TextView)panel.rootView.findViewById(R.id.cardno);
            panel.balanceText = (TextView)panel.rootView.findViewById(R.id.zhanghuyue);
            panel.verifyStatusText = (TextView)panel.rootView.findViewById(R.id.status);
            panel.verifyStatusLayout = (RelativeLayout)panel.rootView.findViewById(R.id.statuslayout);
            if (panel.accountInfo != null && panel.investSummary != null)
            {
                panel.frozenAmountText.setText(CommonUtils.formatMoney("" + panel.accountInfo.frozenAmount()) + "元");
                panel.totalEarningsText.setText(CommonUtils.formatMoney("" + panel.investSummary.totalEarnings()) + "元");
                panel.pendingEarningsText.setText(CommonUtils.formatMoney("" + panel.investSummary.pendingEarnings()) + "元");
                panel.pendingPrincipalText.setText(CommonUtils.formatMoney("" + panel.investSummary.pendingPrincipal()) + "元");
                // Both preferences are overwritten with "暂无信息" whenever this branch runs, whatever
                // the response contains.
                PrefUtil.put(panel.context, "account", "realname", "暂无信息");
                PrefUtil.put(panel.context, "account", "idcard", "暂无信息");
                String maskedName = CommonUtils.maskAfterFirst(panel.accountInfo.realName());
                String maskedIdCard = CommonUtils.maskAfterFourth(panel.accountInfo.exIdentityNo());
                // The holder and card views change only when both helper results are non-empty and
                // the name result is not exactly "n***". Otherwise they keep their previous text.
                if (CommonUtils.isNotEmpty(maskedName) && !"n***".equals(maskedName) && CommonUtils.isNotEmpty(maskedIdCard))
                {
                    panel.holderNameText.setText(maskedName);
                    panel.cardNumberText.setText(maskedIdCard);
                }
                // The verification status comes from the saved "user" preferences, not from this
                // response.
                String status = PrefUtil.getString(panel.context, "user", "realNameAuthentication");
                Integer balance = panel.accountInfo.balance();
                // The balance is in fen. For example, 12345 shows as 123.45.
                if (balance != null)
                    panel.balanceText.setText(CommonUtils.formatMoney(CommonUtils.fenToYuan(balance.toString())) + "元");
                // 资产总额 = 余额 + 冻结金额 + 待回款本金 + 待回款收益
                double total = (balance != null ? balance.intValue() / 100D : 0D) + panel.accountInfo.frozenAmount() + panel.investSummary.pendingPrincipal() + panel.investSummary.pendingEarnings();
                // A missing balance counts as 0. For example, balance 12345, frozen 10.5, pending
                // principal 1000 and pending earnings 20 give 123.45 + 10.5 + 1000 + 20 = 1153.95,
                // which "%.2f" turns into "1153.95" before formatMoney.
                panel.totalAssetsText.setText(CommonUtils.formatMoney(String.format("%.2f", total)) + "元");
                String cellphone = panel.accountInfo.mobile();
                String nickName = panel.accountInfo.nikeName();
                String realName = panel.accountInfo.realName();
                // The first value that is non-empty and not the literal "null" wins, in the order
                // nikeName, realName, mobile. For example, nikeName "null" with realName "Li"
                // yields "尊敬的Li,您好".
                if (CommonUtils.isNotEmpty(nickName) && !"null".equals(nickName))
                {
                    panel.greetingText.setText("尊敬的" + nickName + ",您好");
                } else
                if (CommonUtils.isNotEmpty(realName) && !"null".equals(realName))
                {
                    panel.greetingText.setText("尊敬的" + realName + ",您好");
                } else
                if (CommonUtils.isNotEmpty(cellphone) && !"null".equals(cellphone))
                {
                    panel.greetingText.setText("尊敬的" + cellphone + ",您好");
                } else
                {
                    panel.greetingText.setText("尊敬的用户,您好");
                }
                // These lookups and listener registrations happen only in this branch.
                // AccountPanel.onClick relies on them, because it uses the detail and recharge
                // layouts assigned here.
                panel.eyeIcon = (ImageView)panel.rootView.findViewById(R.id.seeaccount);
                panel.focusButton = (LinearLayout)panel.rootView.findViewById(R.id.focus);
                panel.investButton = (LinearLayout)panel.rootView.findViewById(R.id.invest);
                panel.withdrawButton = (LinearLayout)panel.rootView.findViewById(R.id.quxian);
                panel.rechargeButton = (LinearLayout)panel.rootView.findViewById(R.id.chongzhi);
                panel.accountDetailLayout = (LinearLayout)panel.rootView.findViewById(R.id.showaccount);
                panel.investDetailLayout = (RelativeLayout)panel.rootView.findViewById(R.id.showaccountinvest);
                panel.focusDetailLayout = (RelativeLayout)panel.rootView.findViewById(R.id.showaccountfocus);
                panel.rechargeWithdrawLayout = (LinearLayout)panel.rootView.findViewById(R.id.showchongzhiquxian);
                panel.focusButton.setOnClickListener(panel);
                panel.investButton.setOnClickListener(panel);
                panel.withdrawButton.setOnClickListener(panel);
                panel.rechargeButton.setOnClickListener(panel);
                panel.eyeIcon.setOnClickListener(panel);
                panel.verifyStatusLayout.setOnClickListener(panel);
                // setOnClickListener makes a view clickable, so the setClickable calls below must
                // come after it to turn clicks off for the "IS" and "IN" statuses.
                if (CommonUtils.isNotEmpty(status))
                {
                    // The four checks are independent. A non-empty status that matches none of
                    // them leaves the text unchanged and the layout clickable from the listener
                    // set above.
                    if ("NO".equals(status))
                    {
                        panel.verifyStatusText.setText("认证失败");
                        panel.verifyStatusLayout.setClickable(true);
                    }
                    if ("IS".equals(status))
                    {
                        panel.verifyStatusText.setText("已认证");
                        panel.verifyStatusLayout.setClickable(false);
                    }
                    if ("IN".equals(status))
                    {
                        panel.verifyStatusText.setText("认证中");
                        panel.verifyStatusLayout.setClickable(false);
                    }
                    if ("null".equals(status))
                    {
                        panel.verifyStatusText.setText("未认证");
                        panel.verifyStatusLayout.setClickable(true);
                    }
                } else
                {
                    panel.verifyStatusText.setText("未认证");
                    panel.verifyStatusLayout.setClickable(true);
                }
            }
        }
        catch (JSONException e)
        {
            // Only the trace is printed. Fields and views assigned before the exception keep their
            // new values, and everything after it keeps its old ones.
            e.printStackTrace();
        }
    }
}
