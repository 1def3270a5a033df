/*
 * Drives the account summary area of a screen. loadAccountInfo requests the user's info by the
 * stored userId and passes the reply to AccountInfoHandler, which fills this object's view fields
 * and registers it as their click listener. onClick then sends each tap to one of several actions:
 * loaders for investments and followed items, a withdrawal notice, a recharge flow gated by the
 * stored real-name status, the account detail view, or the real-name screen. Fields are
 * package-private because the handler writes them directly, and the layouts that onClick uses are
 * set only after a successful response.
 */
package com.renriria.finance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.detail.AccountDetail_Fragment;
import com.renriria.activity.setting.realname.RealNameOne;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.renriria.domain.DefaultDecimalValues;
import com.renriria.domain.DefaultMixedValues;
import com.renriria.myview.RefreshableView;

/**可以从理财页面导航到资金账户详情页面*/
public final class AccountPanel implements android.view.View.OnClickListener
{
    Context context;
    View rootView;
    /**
     * 0 from the two-argument constructor and 1 from the one taking a RefreshableView. A value of
     * 1 makes the handler finish the refresh and toast the outcome.
     */
    int mode;
    /**刷新控件*/
    RefreshableView refreshView;
    TextView frozenAmountText;
    TextView totalAssetsText;//资产总额
    TextView totalEarningsText;//累计收益
    TextView pendingPrincipalText;//待回款本金
    TextView pendingEarningsText;//待回款收益
    TextView greetingText;
    TextView balanceText;
    TextView verifyStatusText;
    RelativeLayout focusDetailLayout;
    RelativeLayout investDetailLayout;
    LinearLayout focusButton;
    LinearLayout investButton;
    LinearLayout withdrawButton;
    LinearLayout rechargeButton;
    TextView holderNameText;
    TextView cardNumberText;
    RelativeLayout verifyStatusLayout;
    ImageView eyeIcon;
    /*同步网络请求到的数据*/
    DefaultMixedValues accountInfo;//账户信息（投资人）
    DefaultDecimalValues investSummary;//投资汇总
    LinearLayout accountDetailLayout;
    LinearLayout rechargeWithdrawLayout;

    /**
     * Leaves mode at 0 and refreshView null, so the handler never touches a refresh control for
     * this panel.
     */
    public AccountPanel(Context context, View rootView)
    {
        this.context = context;
        this.rootView = rootView;
    }

    public AccountPanel(Context context, View rootView, RefreshableView refreshView)
    {
        this.context = context;
        this.rootView = rootView;
        mode = 1;
        this.refreshView = refreshView;
    }

    /**
     * Both branches send the same request, so mode matters only inside the handler. The stored
     * userId string is appended to the path unchanged.
     */
    public final void loadAccountInfo()
    {
        AccountInfoHandler handler = new AccountInfoHandler(this);
        String userId = PrefUtil.getString(context, "user", "userId");
        if (mode == 1)
        {
            HttpClient.request(context, "app/userManage/userInfo/" + userId, handler);
        } else
        {
            HttpClient.request(context, "app/userManage/userInfo/" + userId, handler);
        }
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            // investDetailLayout is assigned in the same handler step that registers this
            // listener, so it is already set when a tap arrives. A new loader is built on every
            // tap.
            case R.id.invest:
                /*查看我的投资*/
                ListView investList = (ListView)rootView.findViewById(R.id.myinvest);
                EntryListLoader entryLoader = new EntryListLoader(context, investList, investDetailLayout);
                entryLoader.loadEntries();
                break;
            case R.id.focus:
                /*查看我的关注*/
                ListView attentionList = (ListView)rootView.findViewById(R.id.myfocus);
                AttentionLoader loader = new AttentionLoader(context, attentionList, focusDetailLayout);
                loader.loadAttention();
                break;
            case R.id.quxian:
                /*提示提现须到官网完成*/
                CommonUtils.showToast(context, "为了保证资金的安全，资金提现请到示例金融官网完成");
                break;
            case R.id.chongzhi:
                /*展示充值界面*/
                String realNameStatus =  PrefUtil.getString(context, "user", "realNameAuthentication");
                //展示不同的页面
                if("NO".equals(realNameStatus))
                {
                    Toast.makeText(context, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, RealNameOne.class);
                    context.startActivity(intent);
                }else
                {
                    if("".equals(realNameStatus) || "null".equals(realNameStatus))
                    {
                        Toast.makeText(context, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, RealNameOne.class);
                        context.startActivity(intent);
                    }else
                    {
                        if("IN".equals(realNameStatus))
                        {
                            CommonUtils.showToast(context, "实名认证中请等待");
                        }else
                        {
                            if("IS".equals(realNameStatus))
                            {
                                // This looks up the same id as the rechargeWithdrawLayout field.
                                // The local result becomes the controller's containerLayout, while
                                // the field is the layout made visible once cards load.
                                LinearLayout withDrawRechargeLayout = (LinearLayout)rootView.findViewById(R.id.showchongzhiquxian);
                                View withdrawRechargeView = rootView.findViewById(R.id.account_chongzhiquxian);
                                RechargeController controller = new RechargeController(context, withdrawRechargeView, withDrawRechargeLayout);
                                controller.loadBankCardsThenShow(rechargeWithdrawLayout);
                            }
                        }
                    }
                }

                break;
            case R.id.seeaccount:
                // The detail layout is shown right after this call, without waiting for any result
                // from it.
                AccountDetail_Fragment.loadWithholdingIndex(context);
                accountDetailLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.statuslayout:
                {
                    // The handler makes this layout unclickable for statuses "IS" and "IN", so
                    // this case is reached for the other statuses.
                    Intent intent = new Intent(context, RealNameOne.class);
                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
