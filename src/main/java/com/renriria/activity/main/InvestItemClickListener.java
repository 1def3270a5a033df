/*
 * Click listener that opens the detail screen for one InvestData and passes it under the "data"
 * extra. A loan flag of "1" opens TwoDetailActivity; any other flag opens InvestDetailActivity.
 * The activity comes from handler.fragment at click time.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.domain.InvestData;

final class InvestItemClickListener implements View.OnClickListener {
	
	private MainInvestLoadHandler handler;
	private final InvestData investData;
	
	

	InvestItemClickListener(MainInvestLoadHandler handler, InvestData data) {
		super();
		this.handler = handler;
		this.investData = data;
	}

	@Override
	public final void onClick(View v) {
		// The constant comes first, so a null loan flag falls through to InvestDetailActivity.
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
