/*
 * Shows one investment's details taken from the Intent extras, and runs the countdown that decides
 * whether the invest area can be tapped. initViews binds the views and listeners that initData
 * then fills, so initViews must run first. initData builds investData, sets the labels and starts
 * a DetailCountDownTimer, which updates deadlineText, investText, millisLeft and investTimeLayout
 * through their package-visible fields. Tapping the invest area opens the invest screen, and
 * pull-to-refresh goes through DetailHandler to the refresh screen.
 */
package com.renriria.activity.invest.vpinvest;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.invest.InvestClickActivity;
import com.renriria.base.BaseActivity;
import com.renriria.domain.InvestData;
import com.renriria.domain.MainInvestData;
import com.renriria.myview.NumberProgressBar;
import com.renriria.myview.RefreshableView;
import com.renriria.myview.RefreshableView.RefreshListener;
import com.renriria.util.CommonUtils;

public class TwoDetailActivity extends BaseActivity implements View.OnClickListener, RefreshListener {

    private TextView backButton;

    private TextView nameText;

    private TextView amountText;

    private TextView rateText;

    private TextView tenureText;

    /** 截止时间 */
    TextView deadlineText;

    private TextView repayText;

    private TextView availableText;

    private TextView minInvestText;

    TextView investText;

    private NumberProgressBar progressBar;

    private TextView investNameText;

    /**
     * Remaining milliseconds as last written by DetailCountDownTimer.onTick; it stays 0 until the
     * first tick.
     */
    long millisLeft = 0;

    private MainInvestData mainInvestData;

    /**
     * The data shown here, which is also handed to the invest screen and the refresh screen.
     */
    InvestData investData;

    LinearLayout investTimeLayout;

    /**
     * Static, so it is shared by all instances of this activity; initData cancels any running
     * timer before replacing it, and onDestroy cancels it.
     */
    private static CountDownTimer timer;

    private long remainingMillis;

    private Handler handler = new DetailHandler(this);

    RefreshableView refreshView;

    @Override
    public final int getLayoutId() {
        return R.layout.invest_vp_two_detail;
    }

    @Override
    public final void initViews(View view) {
        refreshView = (RefreshableView) findViewById(R.id.refresh_root);
        backButton = (TextView) findViewById(R.id.back);
        nameText = (TextView) findViewById(R.id.name);
        investNameText = (TextView) findViewById(R.id.investname);
        progressBar = (NumberProgressBar) findViewById(R.id.bar);
        tenureText = (TextView) findViewById(R.id.tzqx);
        amountText = (TextView) findViewById(R.id.xmje);
        rateText = (TextView) findViewById(R.id.yqsy);
        deadlineText = (TextView) findViewById(R.id.jzsj);
        repayText = (TextView) findViewById(R.id.hkfs);
        availableText = (TextView) findViewById(R.id.canmoney);
        minInvestText = (TextView) findViewById(R.id.canedmoney);
        investTimeLayout = (LinearLayout) findViewById(R.id.investtime);
        investText = (TextView) findViewById(R.id.touzi);
        backButton.setOnClickListener(this);
        investTimeLayout.setOnClickListener(this);
        refreshView.setRefreshListener(this);
    }

    @Override
    public final void initData() {
        // Requires extras to be present, holding "data" and optionally "tag".
        String tag = getIntent().getExtras().getString("tag");

        // The tag "main" means "data" is a MainInvestData, whose fields are copied into a new
        // InvestData. Time and trade id are turned into strings by appending an empty string.
        if (tag != null && "main".equals(tag)) {
            mainInvestData = (MainInvestData) getIntent().getExtras().get("data");
            investData = new InvestData();
            investData.setAmount(mainInvestData.getAmount());
            investData.setPercentnum(mainInvestData.getPercentnum());
            investData.setTime(mainInvestData.getTime() + "");
            investData.setLoanedAmount(mainInvestData.getLoanedAmount());
            investData.setCreateDate(mainInvestData.getCreateDate());
            investData.setDeadline(mainInvestData.getDeadline());
            investData.setRepayDivisionWayMsg(mainInvestData.getRepayDivisionWayMsg());
            investData.setStrRaate(mainInvestData.getStrRaate());
            investData.setName(mainInvestData.getName());
            investData.setGuaranteeName(mainInvestData.getGuaranteeName());
            investData.setDemandId(mainInvestData.getDemandId());
            investData.setTradeId(mainInvestData.getTradeId() + "");
            investData.setLeastInvestAmount(mainInvestData.getLeastInvestAmount());
            investData.setInvestAvalibleTime(mainInvestData.getInvestAvalibleTime());
        } else {
            investData = (InvestData) getIntent().getExtras().get("data");
        }

        rateText.setText(investData.getStrRaate());
        nameText.setText(investData.getName() + "");
        // The stored amount is divided by 100 before it is formatted and followed by 元.
        amountText.setText(CommonUtils.formatMoney(investData.getAmount() / 100 + "") + "元");
        tenureText.setText(investData.getTime() + investData.getTimeUnit() + "");
        // A missing percent counts as "0"; a value such as "37.5" is cut to 37 for the bar.
        // Non-numeric text makes Float.valueOf throw.
        float progress = Float
                .valueOf(null != investData.getPercentnum() ? investData.getPercentnum() : "0");
        progressBar.setProgress((int) progress);
        repayText.setText("还款方式:" + investData.getRepayDivisionWayMsg());
        investNameText.setText(investData.getManagementNote() + "");
        minInvestText.setText("起投金额：" + CommonUtils.formatMoney(investData.getLeastInvestAmount() / 100 + "") + "元");
        // Available amount is the total minus the amount already loaned, scaled by 100 the same
        // way.
        availableText.setText("可投金额：" + CommonUtils.formatMoney((investData.getAmount() - investData.getLoanedAmount()) / 100 + "") + "元");

        // The countdown runs only once the open time has passed. Before that, the area shows the
        // not-started label and cannot be tapped.
        if (investData.getInvestAvalibleTime() < System.currentTimeMillis()) {
            long deadline = 0;
            // The time left is clamped at 0 once the deadline has passed, so it is never negative.
            if (investData.getDeadline() - System.currentTimeMillis() > 0) {
                deadline = investData.getDeadline() - System.currentTimeMillis();
            }

            // A percent of exactly "100" also counts as ended even when time remains.
            if (deadline == 0 || "100".equals(investData.getPercentnum())) {
                deadlineText.setText("投资已结束");
            } else {
                deadlineText.setText(CommonUtils.formatCountdown(deadline));
            }

            // Reads the label back, so the zero-time case and the full case both disable the area.
            if ("投资已结束".equals(deadlineText.getText().toString())) {
                investTimeLayout.setClickable(false);
                investTimeLayout.setBackgroundColor(Color.rgb(153, 152, 152));
            }

            remainingMillis = deadline;
            if (timer != null) {
                timer.cancel();
            }

            // The timer starts even in the ended case. With 0 ms, CountDownTimer.start calls
            // onFinish at once, which sets the ended state in a darker grey.
            timer = new DetailCountDownTimer(this, remainingMillis);
            timer.start();

        } else {
            deadlineText.setText("投资即将开始");
            investTimeLayout.setClickable(false);
            investTimeLayout.setBackgroundColor(Color.rgb(102, 102, 102));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.investtime:// 进入投资界面
                Intent intent = new Intent(this, InvestClickActivity.class);
                intent.putExtra("data", investData);
                startActivity(intent);
                // Closes this screen after opening the invest screen, so going back skips this
                // one.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // After 1000 ms, DetailHandler ends the refresh and opens the refresh screen.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared timer so it no longer writes to this activity's views.
        if (timer != null) {
            timer.cancel();
        }
    }

}
