/*
 * Routes a click on a wisdom-product card's button to a detail screen. When loanFlg is the text
 * "1" it starts TwoDetailActivity, and for anything else, null included, it starts
 * InvestDetailActivity. Either way the captured InvestData goes along as the "data" extra. The
 * starting activity is taken from handler.fragment at click time.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;

final class MainInvestClickListener implements View.OnClickListener {
	
	private MainInvestLoadHandler handler;
	private final InvestData investData;
	MainInvestClickListener(MainInvestLoadHandler h, InvestData data) {
		this.handler=h;
		this.investData = data;
	}

	@Override
	public final void onClick(View v) {
		if ("1".equals(investData.getLoanFlg())) {
			Intent intent = new Intent(handler.fragment.getActivity(),
					TwoDetailActivity.class);
			intent.putExtra("data", investData);
			 handler.fragment.getActivity().startActivity(intent);
		} else {
			Intent intent = new Intent(handler.fragment.getActivity(),
					InvestDetailActivity.class);
			intent.putExtra("data", investData);
			handler.fragment.getActivity().startActivity(intent);
		}
	}
}
