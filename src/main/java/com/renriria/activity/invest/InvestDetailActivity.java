/*
 * Investment detail screen. initData gets its InvestData in one of two ways: with tag "main" it
 * copies the fields of a MainInvestData extra one by one, otherwise it takes the InvestData extra
 * directly. It then binds the views, fills in the amounts, rate, term, repayment method and start
 * time, and sets the countdown state. Tapping the image requests the project's images through
 * InvestImagesResponseHandler. Tapping the invest layout opens InvestClickActivity with the same
 * InvestData. Pull-to-refresh posts a delayed message to InvestDetailHandler. The static
 * countdownTimer is replaced for each screen and cancelled in onDestroy.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.domain.InvestData;
import com.renriria.domain.MainInvestData;
import com.renriria.myview.NumberProgressBar;
import com.renriria.myview.RefreshableView;
import com.renriria.myview.RefreshableView.RefreshListener;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.loopj.RequestParams;

/**
 * 投资详情
 */
public class InvestDetailActivity extends BaseActivity implements
		View.OnClickListener, RefreshListener {

	private TextView totalAmountView;
	private TextView raisedAmountView;
	private TextView remainingAmountView;
	private TextView projectNameView;
	private TextView yieldView;
	private TextView managerView;
	private TextView termView;
	private TextView repayModeView;
	private TextView investTimeView;
	/**
	 * Static and shared by all instances, so a new screen cancels the old timer before starting
	 * another.
	 */
	private static CountDownTimer countdownTimer;
	TextView countdownView;
	TextView investButtonView;
	LinearLayout investTimeLayout;
	private NumberProgressBar progressBar;
	private ImageView detailImageView;
	private TextView backView;
	/**
	 * Either the extra itself or a copy built from MainInvestData; InvestClickActivity later
	 * receives this same object.
	 */
	InvestData investData;
	private MainInvestData mainInvestData;
	private long remainingMillis;
	RefreshableView refreshView;
	String[] imageUrls;

	@Override
	public final int getLayoutId() {
		return R.layout.invest_detail;
	}

	@Override
	public final void initViews(View view) {

	}

	// 处理跳转、渲染数据
	@Override
	public final void initData() {
		String tag = this.getIntent().getExtras().getString("tag");
		if (tag != null && "main".equals(tag)) {
			mainInvestData = (MainInvestData) getIntent().getExtras().get(
					"data");
			// Only the fields set below carry over. time and tradeId are turned into strings by
			// concatenation.
			investData = new InvestData();
			investData.setAmount(mainInvestData.getAmount());
			investData.setPercentnum(mainInvestData.getPercentnum());
			investData.setTime(mainInvestData.getTime() + "");
			investData.setLoanedAmount(mainInvestData.getLoanedAmount());
			investData.setCreateDate(mainInvestData.getCreateDate());
			investData.setDeadline(mainInvestData.getDeadline());
			investData.setRepayDivisionWayMsg(mainInvestData
					.getRepayDivisionWayMsg());
			investData.setStrRaate(mainInvestData.getStrRaate());
			investData.setName(mainInvestData.getName());
			investData.setGuaranteeName(mainInvestData.getGuaranteeName());
			investData.setDemandId(mainInvestData.getDemandId());
			investData.setTradeId(mainInvestData.getTradeId() + "");
			investData.setLeastInvestAmount(mainInvestData
					.getLeastInvestAmount());
			investData.setInvestAvalibleTime(mainInvestData.getInvestAvalibleTime());
		} else {
			investData = (InvestData) getIntent().getExtras().get("data");
		}
			// initViews is empty, so views are bound here and nothing before this line may use
			// them.
			backView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.back);

			totalAmountView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.txmje);
			raisedAmountView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.tytje);
			remainingAmountView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.tktje);
			projectNameView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.investname);
			managerView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.xmgl);
			yieldView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.xmsy);
			termView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.xmzq);
			repayModeView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.hkfs);
			investTimeView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.tzsj);
			countdownView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.jzsj);
			detailImageView = (ImageView) InvestDetailActivity.this
					.findViewById(R.id.detailimage);
			investButtonView = (TextView) InvestDetailActivity.this
					.findViewById(R.id.touzi);
			investTimeLayout = (LinearLayout) InvestDetailActivity.this
					.findViewById(R.id.investtime);

			refreshView = (RefreshableView) InvestDetailActivity.this
					.findViewById(R.id.refresh_root);

			progressBar = (NumberProgressBar) InvestDetailActivity.this
					.findViewById(R.id.bar);
			backView.setOnClickListener(this);
			investTimeLayout.setOnClickListener(this);
			detailImageView.setOnClickListener(this);
			refreshView.setRefreshListener(this);

			// A null percentnum counts as "0". The parsed value is truncated for the bar, so
			// "37.8" shows as 37.
			String percentnum = "0";

			if (null != investData.getPercentnum()) {
				percentnum = investData.getPercentnum();
			}
			float progress = Float.valueOf(percentnum);
			progressBar.setProgress((int) progress);

			// Amounts are in hundredths of a yuan, and integer division drops the remainder, e.g.
			// 1234567 shows as 12,345元.
			totalAmountView.setText(CommonUtils.formatMoney(String
							.valueOf(investData.getAmount()/100)) + "元");

			raisedAmountView.setText(CommonUtils
							.formatMoney(String.valueOf(investData
									.getLoanedAmount()/100)) + "元");

			// The remaining amount is converted with CommonUtils.fenToYuan, not with the /100 used
			// above.
			long residueAmount = investData.getAmount()
					- investData.getLoanedAmount();
			String residueYuan = CommonUtils.fenToYuan(String.valueOf(residueAmount));
			remainingAmountView
					.setText(CommonUtils.formatMoney(residueYuan) + "元");

			projectNameView.setText(investData.getName());
			managerView.setText(investData.getGuaranteeName());
			yieldView.setText(investData.getStrRaate());
			// Joins the term number and its unit with no separator, for example "12" and "月" give
			// "12月".
			termView.setText("项目期限：" + investData.getTime() + investData.getTimeUnit());
			repayModeView.setText("还款方式：" + investData.getRepayDivisionWayMsg());
			investTimeView
					.setText("开始投资时间:"
							+ CommonUtils.formatTimestampString(String
									.valueOf(investData.getInvestAvalibleTime())));

			// Reached only when investing has already opened. The time left is clamped to 0 once
			// the deadline has passed.
			if (investData.getInvestAvalibleTime() < System.currentTimeMillis()) {
				long remainingMillis = 0;

				if (investData.getDeadline() - System.currentTimeMillis() > 0) {
					remainingMillis = investData.getDeadline()
							- System.currentTimeMillis();
				}
				// Also ends when percentnum is exactly the string "100"; "100.0" would not match.
				if (remainingMillis == 0 || "100".equals(investData.getPercentnum())){
					countdownView.setText("投资已结束");
				}else{
				countdownView.setText(CommonUtils.formatCountdown(remainingMillis));
				}
				
				// The displayed text decides whether the layout is disabled, so both ended cases
				// above lead here.
				if("投资已结束".equals(countdownView.getText().toString())){
					investTimeLayout.setClickable(false);
					investTimeLayout.setBackgroundColor(Color.rgb(153, 152,
							152));
				}
					// The local variable shadows the field, and this copies it across. The timer
					// below starts even when remaining is 0.
					this.remainingMillis = remainingMillis;
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					countdownTimer = new InvestCountdownTimer(this, remainingMillis);
					countdownTimer.start(); 
				
			} else {
				// Not yet open: the layout is disabled in a darker gray and no timer is started.
				countdownView.setText("投资即将开始");
				investTimeLayout.setClickable(false);
				investTimeLayout.setBackgroundColor(Color.rgb(102, 102, 102));
			}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.detailimage:
			InvestImagesResponseHandler investImagesResponseHandler = new InvestImagesResponseHandler(this);
			RequestParams requestParams = new RequestParams();
			// Sends empty params; the path ends with the project's trade id.
			HttpClient.request(this, "/app/boot/lookupNew/"
					+ investData.getTradeId(), requestParams,
					investImagesResponseHandler);
			break;

		case R.id.investtime:// 跳转到投资界面
			// InvestClickActivity reads this object from its "data" extra.
			Intent intent = new Intent(this, InvestClickActivity.class);
			intent.putExtra("data", investData);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh(RefreshableView refreshable) {
		// Message 1 reaches InvestDetailHandler one second later.
		refreshHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * Created when the activity object is constructed, before initData, so onRefresh can post to
	 * it at any time.
	 */
	Handler refreshHandler = new InvestDetailHandler(this);
	long remainingTime = 0;
}
