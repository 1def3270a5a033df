/*
 * Opens ThreeDetailActivity for the trust product captured at construction, passing it as the
 * "data" extra. The activity is read through the handler's fragment when the click happens.
 */
package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.domain.TrustProductDetail;

final class TrustProductClickListener implements View.OnClickListener {
	private MainInvestLoadHandler handler;
	private final TrustProductDetail detail;

	TrustProductClickListener(MainInvestLoadHandler h, TrustProductDetail detail) {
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
