/*
 * Opens ThreeDetailActivity for the TrustProductDetail captured at construction and puts it in the
 * intent under "data". The launching activity comes from handler.fragment when the tap happens.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.domain.TrustProductDetail;

final class TrustProductClickListener2 implements View.OnClickListener {
	
	private MainInvestLoadHandler handler;
	private final TrustProductDetail product;
	
	
	TrustProductClickListener2(MainInvestLoadHandler handler,TrustProductDetail detail) {
		super();
		this.handler = handler;
		this.product = detail;
	}

	@Override
	public final void onClick(View v) {
		// handler.fragment must still be attached when tapped, or getActivity() returns null.
		Intent intent = new Intent(handler.fragment.getActivity(),
				ThreeDetailActivity.class);
		// The product is the only extra, and no flag picks the target, unlike the invest
		// listeners.
		intent.putExtra("data",product);
		handler.fragment.getActivity().startActivity(intent);
	}

}
