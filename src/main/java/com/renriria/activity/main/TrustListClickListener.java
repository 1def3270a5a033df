/*
 * Click listener bound to one TrustProductDetail. It opens ThreeDetailActivity with the product as
 * the "data" extra, started from the activity that handler.fragment is attached to.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.domain.TrustProductDetail;

final class TrustListClickListener implements View.OnClickListener {
	
	private MainInvestLoadHandler handler;
	private final TrustProductDetail product;
	
	
	/**
	 * Both references are kept until the click, and the handler is used only to reach its
	 * fragment.
	 */
	TrustListClickListener(MainInvestLoadHandler handler,TrustProductDetail detail) {
		super();
		this.handler = handler;
		this.product = detail;
	}

	@Override
	public final void onClick(View v) {
		// The activity comes from handler.fragment, so the fragment must be attached.
		Intent intent = new Intent(handler.fragment.getActivity(),
				ThreeDetailActivity.class);
		intent.putExtra("data",product);
		handler.fragment.getActivity().startActivity(intent);
	}

}
