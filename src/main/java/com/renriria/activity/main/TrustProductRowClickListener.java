/*
 * Attached by MainInvestLoadHandler to trust rows built in its up-to-three-rows path. A click
 * starts ThreeDetailActivity with the captured detail as the "data" extra, reaching the activity
 * through handler.fragment at click time.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.domain.TrustProductDetail;

final class TrustProductRowClickListener implements View.OnClickListener {

	private MainInvestLoadHandler handler;
	private final TrustProductDetail detail;

	TrustProductRowClickListener(MainInvestLoadHandler h, TrustProductDetail detail) {
		this.handler=h;
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		 
				Intent intent = new Intent(handler.fragment.getActivity(),
						ThreeDetailActivity.class);
				intent.putExtra("data", detail);
				handler.fragment.getActivity().startActivity(intent);
			

	}

 

}
