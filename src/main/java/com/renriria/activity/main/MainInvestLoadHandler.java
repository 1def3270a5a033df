/*
 * Turns the home page's product response into views. onSuccess parses three product lists into
 * fields shared on MainFragment and fills the yield and total header. It then rebuilds
 * firstEntryLayout, secondEntryLayout and thirdEntryLayout with cards and trust rows, chosen by
 * which lists are non-null. With both investment lists present, each area gets at most one entry.
 * With only one of them, up to two cards go in, and trust rows fill the rest of three slots. With
 * neither, up to three trust rows appear, or the summary block if there is no trust list either.
 * onFailure only stops the refresh indicator.
 */
package com.renriria.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.domain.InvestData;
import com.renriria.domain.TrustProductDetail;
import com.renriria.myview.RoundProgressBarFat;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class MainInvestLoadHandler extends JsonHttpResponseHandler {
	

	/**
	 * Every list and view update below goes through this field. The click listeners also read it
	 * at click time to reach the activity.
	 */
	MainFragment fragment;

	/**
	 * Only the value 2 makes a successful response stop the pull-to-refresh indicator; onFailure
	 * stops it whatever the mode.
	 */
	private final int refreshMode;

	MainInvestLoadHandler(MainFragment fragment, int refreshMode) {
		this.fragment = fragment;
		this.refreshMode = refreshMode;
	}



	@Override
	public final void onFailure(Throwable error, String content) {
		// The base handler runs first, then the refreshing state is cleared so the spinner stops
		// after a failed load; lists and layouts keep their previous contents.
		super.onFailure(error, content);
		fragment.refreshView.setRefreshing(false);

	}

	


	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		super.onSuccess(statusCode, response);

		// 停止下拉刷新
		if (2 == refreshMode) {
			fragment.refreshView.setRefreshing(false);
		}
		// The org.json response is reparsed with fastjson so each product array can be bound
		// straight to InvestData or TrustProductDetail lists.
		com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		String wisdomJson = json.getString("wisdomProduct");
		// When a key's text fails isNotEmpty, the fragment's list is not reassigned. It keeps
		// whatever an earlier response stored, and the branches below build from that.
		if (CommonUtils.isNotEmpty(wisdomJson)) {
			fragment.wisdomProducts = com.alibaba.fastjson.JSONObject.parseArray(
					json.getString("wisdomProduct"), InvestData.class);
		}

		String respectedJson = json.getString("respectedProduct");
		if (CommonUtils.isNotEmpty(respectedJson)) {
			fragment.respectedProducts = com.alibaba.fastjson.JSONObject.parseArray(
					json.getString("respectedProduct"), InvestData.class);
		}

		String offlineJson = json.getString("offlineProduct");
		if (CommonUtils.isNotEmpty(offlineJson)) {
			fragment.offlineProducts = com.alibaba.fastjson.JSONObject.parseArray(
					json.getString("offlineProduct"), TrustProductDetail.class);
		}
		// The income header is considered only when at least one list has an element. getString or
		// getLong throws JSONException on a missing key, which is caught and leaves the header as
		// it was.
		if ((fragment.offlineProducts != null && fragment.offlineProducts.size() > 0)
				|| (fragment.wisdomProducts != null && fragment.wisdomProducts.size() > 0)
				|| (fragment.respectedProducts != null && fragment.respectedProducts
						.size() > 0)) {
			try {
				String avgyield = response.getString("avgyield");

				long tradeTrustTotalCount = response
						.getLong("tradeTrustTotalCount");

				// Only avgyield can fail this test, because String.valueOf of a long always yields
				// digits.
				if (CommonUtils.isNotEmpty(avgyield)
						&& CommonUtils.isNotEmpty(String.valueOf(tradeTrustTotalCount))) {
					fragment.incomeLayout.setVisibility(View.VISIBLE);

					fragment.incomeRateText.setText(avgyield);

					// The total is formatted as is, without the division by 100 applied to card
					// amounts.
					fragment.incomeAmountText
							.setText(CommonUtils.formatMoney(String
									.valueOf(tradeTrustTotalCount)) + "元");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Fixed pixel height for investment cards. Trust rows use wrap content instead, and the
		// width is match parent.
		float cardHeight = fragment.getResources().getDimensionPixelOffset(
				R.dimen.DIMEN_530PX);
		// Hidden before the branches run. Only the path where all three lists are null can show it
		// again.
		fragment.bodyTwoLayout.setVisibility(View.GONE);
		/**
		 * 首页产品条目动态生成
		 */
		if (fragment.wisdomProducts != null && fragment.respectedProducts != null) {

			// Both investment lists are non-null here. All three areas are cleared and rebuilt
			// with at most one entry each, then the method returns, so the later branches never
			// run in this case.
			fragment.firstEntryLayout.removeAllViews();
			// index <= 0 caps the loop at one pass, so only the first wisdom product is shown, and
			// an empty list adds no card.
			for (int index = 0; index < fragment.wisdomProducts.size() && index <= 0; index++) {

				View view = fragment.inflater.inflate(
						R.layout.invest_main_zix, null);
				InvestZixHolder holder = new InvestZixHolder();
				holder.titleView = ((TextView) view.findViewById(R.id.title));
				holder.startMoneyView = ((TextView) view
						.findViewById(R.id.startmoney));
				holder.canMoneyView = ((TextView) view
						.findViewById(R.id.canmoney));
				holder.percentView = ((TextView) view
						.findViewById(R.id.percent));
				holder.progressBar = ((RoundProgressBarFat) view
						.findViewById(R.id.jindu_zux));
				holder.investButton = ((Button) view.findViewById(R.id.button));
				holder.timeView = ((TextView) view.findViewById(R.id.time));
				view.setTag(holder);

				InvestData data = fragment.wisdomProducts.get(index);

				holder.titleView.setText(data.getName());

				// Amounts are divided by 100 before formatMoney, so a value of 500000 is
				// formatted from 5000.
				holder.startMoneyView.setText("起投金额："
						+ CommonUtils.formatMoney(String.valueOf(data
								.getLeastInvestAmount() / 100)) + "元");
				holder.canMoneyView.setText("已投金额："
						+ CommonUtils.formatMoney(String.valueOf(data.getLoanedAmount()/100)) + "元");

				// Now minus the deadline is clamped to 0 once the deadline has passed, and before
				// that it stays negative. It is therefore 0 only when the current time is at or
				// after getDeadline(). Example: a deadline 5000 ms ago gives 5000, which is set to
				// 0.
				long timePastDeadline = System.currentTimeMillis()
						- data.getDeadline();
				if (timePastDeadline > 0) {
					timePastDeadline = 0;
				} else {
					timePastDeadline = System.currentTimeMillis()
							- data.getDeadline();
				}

				// Time and unit are joined with no separator, so 3 and a unit text of 月 give 3月.
				holder.timeView.setText(data.getTime() + data.getTimeUnit());

				// The ended label needs both the deadline reached and getPercentnum() equal, by
				// equals, to the exact text "100.0". The button keeps its layout text otherwise.
				if (timePastDeadline == 0 && "100.0".equals(data.getPercentnum())) {
					holder.investButton.setText("投资已结束");
				}

				// With a non-empty addRate the rate reads strRaate + addRate, for example 8% and
				// 1% give 8%+1%; otherwise it is strRaate alone.
				if (CommonUtils.isNotEmpty(data.getAddRate())) {
					holder.percentView.setText(data.getStrRaate() + "+"
							+ data.getAddRate());
				} else {
					holder.percentView.setText(data.getStrRaate());
				}

				holder.progressBar.setProgress(Float.valueOf(data.getPercentnum()));

			
				// Only the button takes the click, and it carries this handler so the listener can
				// reach the fragment later.
				holder.investButton
						.setOnClickListener(new MainInvestClickListener(this,data));
				// The layout params must be passed here because the view was inflated with a null
				// parent, so its XML root params are not applied. The card height is fixed, and
				// the margins are in pixels.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) cardHeight);
				params.setMargins(20, 30, 20, 0);
				fragment.firstEntryLayout.addView(view, params);
			}

			fragment.secondEntryLayout.removeAllViews();
			// Applies the same one-card cap to the respected list, using the zux layout and
			// InvestZuxClickListener; this card sets no ended label.
			for (int index = 0; index < fragment.respectedProducts.size() && index <= 0; index++) {

				View view = fragment.inflater.inflate(
						R.layout.invest_main_zux, null);
				InvestZuxHolder holder = new InvestZuxHolder();
				holder.titleView = ((TextView) view.findViewById(R.id.title));
				holder.startMoneyView = ((TextView) view
						.findViewById(R.id.startmoney));
				holder.canMoneyView = ((TextView) view
						.findViewById(R.id.canmoney));
				holder.percentView = ((TextView) view
						.findViewById(R.id.percent));
				holder.progressBar = ((RoundProgressBarFat) view
						.findViewById(R.id.jindu_zux));
				holder.investButton = ((Button) view.findViewById(R.id.button));
				holder.timeView = ((TextView) view.findViewById(R.id.time));
				view.setTag(holder);

				InvestData data = fragment.respectedProducts.get(index);

				holder.titleView.setText(data.getName());

				holder.startMoneyView.setText("起投金额："
						+ CommonUtils.formatMoney(String.valueOf(data
								.getLeastInvestAmount() / 100)) + "元");
				holder.canMoneyView.setText("已投金额："
						+ CommonUtils.formatMoney(String.valueOf(data.getLoanedAmount()/100)) + "元");

				 

				holder.timeView.setText(data.getTime() + data.getTimeUnit());

				if (CommonUtils.isNotEmpty(data.getAddRate())) {
					holder.percentView.setText(data.getStrRaate() + "+"
							+ data.getAddRate());
				} else {
					holder.percentView.setText(data.getStrRaate());
				}

				holder.progressBar.setProgress(Float.valueOf(data.getPercentnum()));

				
				holder.investButton
						.setOnClickListener(new InvestZuxClickListener(this, data));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) cardHeight);
				params.setMargins(20, 30, 20, 0);
				fragment.secondEntryLayout.addView(view, params);
			}

			// The trust row is added only when that list is non-null and has an element; an empty
			// list, like an empty card list above, leaves its area empty.
			fragment.thirdEntryLayout.removeAllViews();

			// A null trust list leaves the third area empty after the clear above; a non-null one
			// adds at most its first row.
			if (fragment.offlineProducts != null) {
				for (int index = 0; index < fragment.offlineProducts.size() && index <= 0; index++) {

					View view = fragment.inflater.inflate(
							R.layout.invest_three_item, null);
					TrustItemHolder holder = new TrustItemHolder();
					holder.nameView = ((TextView) view.findViewById(R.id.name));
					holder.yuqiView = ((TextView) view.findViewById(R.id.yuqi));

					holder.moneyView = ((TextView) view
							.findViewById(R.id.money));
					holder.timeView = ((TextView) view.findViewById(R.id.time));

					holder.startMoneyView = ((TextView) view
							.findViewById(R.id.startmoney));

					holder.pnameView = ((TextView) view
							.findViewById(R.id.pname));

					holder.backgroundDiv = ((LinearLayout) view
							.findViewById(R.id.invest_threee_div));

					TrustProductDetail detail = fragment.offlineProducts.get(index);

					// In this branch, a status other than online, over or pause keeps the layout's
					// own background, while the later branches fall back to stop.
					if ("online".equals(detail.getStatus())) {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.online);
					} else if ("over".equals(detail.getStatus())) {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.over);
					} else if ("pause".equals(detail.getStatus())) {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.stop);
					}

					holder.nameView.setText("项目管理:"
							+ detail.getProductInstitution());

					holder.yuqiView.setText(detail.getInterestRate());
					// Trust amounts are formatted straight from the detail's values, with no
					// division by 100.
					holder.moneyView.setText(CommonUtils.formatMoney(detail.getLoanAmount())
							+ "元");
					holder.timeView.setText(detail.getTimeLimit());
					holder.startMoneyView
							.setText(CommonUtils
									.formatMoney(detail.getLeastInvestAmount()) + "元");

					holder.pnameView.setText("项目名称:"
							+ detail.getProductName());
					 
					// The whole row takes the click and opens the trust detail screen with this
					// detail.
					view.setOnClickListener(new TrustProductClickListener(this, detail));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(20, 30, 20, 0);
					fragment.thirdEntryLayout.addView(view, params);
				}
			}
			// Ends the call so the partial-list branches below cannot clear or replace the three
			// areas just built.
			return;
		}

		// Reached only when wisdomProducts or respectedProducts is null. With no trust list and no
		// investment lists, the summary block may show. With a trust list, up to three rows are
		// built, and the branches below may clear them and rebuild fewer.
		if (fragment.offlineProducts == null) {
			if ((fragment.wisdomProducts == null)
					&& (fragment.respectedProducts == null)) {
				try {
					// Here tradeTrustTotalCount is read as a string, so both values go through
					// isNotEmpty. A missing key throws, is caught, and leaves the block hidden.
					String avgyield = response.getString("avgyield");

					String tradeTrustTotalCount = response
							.getString("tradeTrustTotalCount");

					if ((CommonUtils.isNotEmpty(avgyield))
							&& (CommonUtils.isNotEmpty(tradeTrustTotalCount))) {
						fragment.bodyTwoLayout.setVisibility(View.VISIBLE);

						fragment.avgYieldText.setText("收益率:" + avgyield);

						fragment.totalAmountText
								.setText("累计金额"
										+ CommonUtils.formatMoney(tradeTrustTotalCount)
										+ "元");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Takes the smaller of 3 and the list size, so a list of 5 shows 3 rows and a list of
			// 2 shows 2.
			int showCount = 3;
			if (fragment.offlineProducts.size() < 3) {
				showCount = fragment.offlineProducts.size();
			}
			fragment.thirdEntryLayout.removeAllViews();

			for (int index = 0; index < showCount; index++) {
				View view = fragment.inflater.inflate(
						R.layout.invest_three_item, null);
				TrustItemHolder holder = new TrustItemHolder();
				holder.nameView = ((TextView) view.findViewById(R.id.name));
				holder.yuqiView = ((TextView) view.findViewById(R.id.yuqi));

				holder.moneyView = ((TextView) view.findViewById(R.id.money));
				holder.timeView = ((TextView) view.findViewById(R.id.time));

				holder.startMoneyView = ((TextView) view
						.findViewById(R.id.startmoney));

				holder.pnameView = ((TextView) view.findViewById(R.id.pname));

				holder.backgroundDiv = ((LinearLayout) view
						.findViewById(R.id.invest_threee_div));

				TrustProductDetail detail = fragment.offlineProducts.get(index);

				// Any status other than online or over, including null, gets the stop background.
				if ("online".equals(detail.getStatus())) {
					holder.backgroundDiv.setBackgroundResource(R.drawable.online);
				} else if ("over".equals(detail.getStatus())) {
					holder.backgroundDiv.setBackgroundResource(R.drawable.over);

				} else {
					holder.backgroundDiv.setBackgroundResource(R.drawable.stop);
				}

				holder.nameView.setText("项目管理:"
						+ detail.getProductInstitution());

				holder.yuqiView.setText(detail.getInterestRate());
				holder.moneyView.setText(CommonUtils
						.formatMoney(detail.getLoanAmount()) + "元");
				holder.timeView.setText(detail.getTimeLimit());
				holder.startMoneyView
						.setText(CommonUtils.formatMoney(detail
								.getLeastInvestAmount()) + "元");

				holder.pnameView.setText("项目名称:" + detail.getProductName());

				// The whole row opens the trust detail through TrustProductRowClickListener with
				// the captured detail.
				view.setOnClickListener(new TrustProductRowClickListener(this,detail));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(20, 30, 20, 0);
				fragment.thirdEntryLayout.addView(view, params);
			}
		}

		// wisdomProducts is null and respectedProducts is non-null. Up to two respected cards go
		// in the second area, then trust rows fill what is left of three slots.
		if (fragment.wisdomProducts == null) {
			if (fragment.respectedProducts != null) {
				// Ends up as the smaller of 2 and the list size; both assignments of 2 give the
				// same cap.
				int showCount = 2;
				if (fragment.respectedProducts.size() > 2) {
					showCount = 2;
				} else {
					showCount = fragment.respectedProducts.size();
				}

				fragment.secondEntryLayout.removeAllViews();

				for (int index = 0; index < showCount; index++) {
					View view = fragment.inflater.inflate(
							R.layout.invest_main_zux, null);
					InvestZuxHolder holder = new InvestZuxHolder();
					holder.titleView = ((TextView) view.findViewById(R.id.title));
					holder.startMoneyView = ((TextView) view
							.findViewById(R.id.startmoney));
					holder.canMoneyView = ((TextView) view
							.findViewById(R.id.canmoney));
					holder.percentView = ((TextView) view
							.findViewById(R.id.percent));
					holder.progressBar = ((RoundProgressBarFat) view
							.findViewById(R.id.jindu_zux));
					holder.investButton = ((Button) view
							.findViewById(R.id.button));
					holder.timeView = ((TextView) view.findViewById(R.id.time));
					view.setTag(holder);

					InvestData data = fragment.respectedProducts.get(index);

					holder.titleView.setText(data.getName());

					holder.startMoneyView.setText("起投金额："
							+ CommonUtils.formatMoney(String.valueOf(data
									.getLeastInvestAmount() / 100)) + "元");
					holder.canMoneyView.setText("已投金额："
							+ CommonUtils.formatMoney(String.valueOf(data.getLoanedAmount()/100)) + "元");

					if (CommonUtils.isNotEmpty(data.getAddRate())) {
						holder.percentView.setText(data.getStrRaate() + "+"
								+ data.getAddRate());
					} else {
						holder.percentView.setText(data.getStrRaate());
					}

					// The progress comes from getPercentnum() parsed as a float.
					holder.progressBar.setProgress(Float.valueOf(data.getPercentnum()));

					holder.investButton
							.setOnClickListener(new InvestItemClickListener(this, data));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, (int) cardHeight);
					params.setMargins(20, 30, 20, 0);
					fragment.secondEntryLayout.addView(view, params);
				}
				// With no trust list the third area is not touched, so it keeps its earlier rows.
				if (fragment.offlineProducts == null) {
					return;
				}
				// Clears the rows built earlier in this call so that only the remaining slots are
				// filled.
				fragment.thirdEntryLayout.removeAllViews();
				int trustCount = 3;
				// With 2 cards and 4 trust items, 4+2 > 3 gives 3-2 = 1 row. With 1 card and 2
				// items, 2+1 = 3 is not over, so both rows show. An empty respected list gives up
				// to 3 rows.
				if (fragment.offlineProducts.size() + showCount > 3) {
					trustCount = 3 - showCount;
				} else {
					trustCount = fragment.offlineProducts.size();
				}

				for (int index = 0; index < trustCount; index++) {

					View viewTwo = fragment.inflater.inflate(
							R.layout.invest_three_item, null);
					TrustItemHolder holder = new TrustItemHolder();
					holder.nameView = ((TextView) viewTwo
							.findViewById(R.id.name));
					holder.yuqiView = ((TextView) viewTwo
							.findViewById(R.id.yuqi));

					holder.moneyView = ((TextView) viewTwo
							.findViewById(R.id.money));
					holder.timeView = ((TextView) viewTwo
							.findViewById(R.id.time));

					holder.startMoneyView = ((TextView) viewTwo
							.findViewById(R.id.startmoney));

					holder.pnameView = ((TextView) viewTwo
							.findViewById(R.id.pname));

					holder.backgroundDiv = ((LinearLayout) viewTwo
							.findViewById(R.id.invest_threee_div));

					TrustProductDetail detail = fragment.offlineProducts.get(index);

					if ("online".equals(detail.getStatus())) {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.online);
					} else if ("over".equals(detail.getStatus())) {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.over);

					} else {
						holder.backgroundDiv
								.setBackgroundResource(R.drawable.stop);
					}

					holder.nameView.setText("项目管理:"
							+ detail.getProductInstitution());

					holder.yuqiView.setText(detail.getInterestRate());
					holder.moneyView.setText(CommonUtils.formatMoney(detail.getLoanAmount())
							+ "元");
					holder.timeView.setText(detail.getTimeLimit());
					holder.startMoneyView
							.setText(CommonUtils
									.formatMoney(detail.getLeastInvestAmount()) + "元");

					holder.pnameView.setText("项目名称:"
							+ detail.getProductName());

					viewTwo.setOnClickListener(new TrustProductClickListener2(this,detail));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(20, 30, 20, 0);
					fragment.thirdEntryLayout.addView(viewTwo, params);
				}
				// Stops here so the wisdom-only branch cannot run on the same response.
				return;
			}
		} else if ((fragment.respectedProducts == null)
				&& (fragment.wisdomProducts != null)) {

			// Reached when wisdomProducts is non-null; respectedProducts must be null because
			// both-non-null returned earlier. The smaller of 2 and the list size picks how many
			// wisdom cards show.
			int showCount = 2;
			if (fragment.wisdomProducts.size() > 2) {
				showCount = 2;
			} else {
				showCount = fragment.wisdomProducts.size();
			}
			fragment.firstEntryLayout.removeAllViews();
			for (int index = 0; index < showCount; index++) {

				View view = fragment.inflater.inflate(
						R.layout.invest_main_zix, null);
				InvestZixHolder holder = new InvestZixHolder();
				holder.titleView = ((TextView) view.findViewById(R.id.title));
				holder.startMoneyView = ((TextView) view
						.findViewById(R.id.startmoney));
				holder.canMoneyView = ((TextView) view
						.findViewById(R.id.canmoney));
				holder.percentView = ((TextView) view
						.findViewById(R.id.percent));
				holder.progressBar = ((RoundProgressBarFat) view
						.findViewById(R.id.jindu_zux));
				holder.investButton = ((Button) view.findViewById(R.id.button));
				holder.timeView = ((TextView) view.findViewById(R.id.time));
				view.setTag(holder);

				InvestData data = fragment.wisdomProducts.get(index);

				holder.titleView.setText(data.getName());

				holder.startMoneyView.setText("起投金额："
						+ CommonUtils.formatMoney(String.valueOf(data
								.getLeastInvestAmount() / 100)) + "元");
				holder.canMoneyView.setText("已投金额："
						+ CommonUtils.formatMoney(String.valueOf(data.getLoanedAmount()/100)) + "元");

				 

				holder.timeView.setText(data.getTime() + data.getTimeUnit());

				if (CommonUtils.isNotEmpty(data.getAddRate())) {
					holder.percentView.setText(data.getStrRaate() + "+"
							+ data.getAddRate());
				} else {
					holder.percentView.setText(data.getStrRaate());
				}

				holder.progressBar.setProgress(Float.valueOf(data.getPercentnum()));

				holder.investButton
						.setOnClickListener(new InvestListClickListener(this, data));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) cardHeight);
				params.setMargins(20, 30, 20, 0);
				fragment.firstEntryLayout.addView(view, params);
			}
			// Without a trust list the third area stays as it was.
			if (fragment.offlineProducts == null) {
				return;
			}
			int trustCount = 3;
			// Uses the same slot rule as the respected-only branch: 3 - showCount rows when the
			// total would pass three, else the whole trust list.
			if (fragment.offlineProducts.size() + showCount > 3) {
				trustCount = 3 - showCount;
			} else {
				trustCount = fragment.offlineProducts.size();
			}
			// Discards the up to three rows built earlier in this call before adding the remaining
			// slots.
			fragment.thirdEntryLayout.removeAllViews();
			for (int index = 0; index < trustCount; index++) {

				View viewTwo = fragment.inflater.inflate(
						R.layout.invest_three_item, null);
				TrustItemHolder holder = new TrustItemHolder();
				holder.nameView = ((TextView) viewTwo.findViewById(R.id.name));
				holder.yuqiView = ((TextView) viewTwo.findViewById(R.id.yuqi));

				holder.moneyView = ((TextView) viewTwo.findViewById(R.id.money));
				holder.timeView = ((TextView) viewTwo.findViewById(R.id.time));

				holder.startMoneyView = ((TextView) viewTwo
						.findViewById(R.id.startmoney));

				holder.pnameView = ((TextView) viewTwo.findViewById(R.id.pname));

				holder.backgroundDiv = ((LinearLayout) viewTwo
						.findViewById(R.id.invest_threee_div));

				TrustProductDetail detail = fragment.offlineProducts.get(index);

				if ("online".equals(detail.getStatus())) {
					holder.backgroundDiv.setBackgroundResource(R.drawable.online);
				} else if ("over".equals(detail.getStatus())) {
					holder.backgroundDiv.setBackgroundResource(R.drawable.over);

				} else {
					holder.backgroundDiv.setBackgroundResource(R.drawable.stop);
				}

				holder.nameView.setText("项目管理:"
						+ detail.getProductInstitution());

				holder.yuqiView.setText(detail.getInterestRate());
				holder.moneyView.setText(CommonUtils
						.formatMoney(detail.getLoanAmount()) + "元");
				holder.timeView.setText(detail.getTimeLimit());
				holder.startMoneyView
						.setText(CommonUtils.formatMoney(detail
								.getLeastInvestAmount()) + "元");

				holder.pnameView.setText("项目名称:" + detail.getProductName());

				 
				// Each row opens its detail through TrustListClickListener bound to this handler
				// and detail.
				viewTwo.setOnClickListener(new TrustListClickListener(this,detail));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(20, 30, 20, 0);
				fragment.thirdEntryLayout.addView(viewTwo, params);
			}
		}
	}

	 
}
