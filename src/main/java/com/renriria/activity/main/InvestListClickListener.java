/*
 * Opens the detail screen for the InvestData bound to a list row and sends it as the "data" extra.
 * Loans flagged "1" go to TwoDetailActivity, and every other flag, null included, goes to
 * InvestDetailActivity.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;

final class InvestListClickListener implements View.OnClickListener {
	
	private MainInvestLoadHandler handler;
	private final InvestData investData;
	
	

	InvestListClickListener(MainInvestLoadHandler handler, InvestData data) {
		super();
		this.handler = handler;
		this.investData = data;
	}

	@Override
	public final void onClick(View v) {
		// handler.fragment must still be attached when tapped, because its getActivity() supplies
		// both the Intent context and the activity that starts it.
		if("1".equals(investData.getLoanFlg())){
			Intent intent = new Intent(handler.fragment.getActivity(), TwoDetailActivity.class);
			intent.putExtra("data", this.investData);
			handler.fragment.getActivity().startActivity(intent);
		}else {
			Intent intent = new Intent(handler.fragment.getActivity(), InvestDetailActivity.class);
			intent.putExtra("data", this.investData);
			handler.fragment.getActivity().startActivity(intent);
		}

	}

}
