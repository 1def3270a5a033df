package com.renriria.activity.main;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.domain.TrustProductDetail;

/**
 * Opens ThreeDetailActivity with the product under the "data" extra.
 */
final class TrustListClickListener implements View.OnClickListener {
	
	private MainInvestLoadHandler holder;
	private final TrustProductDetail product;
	
	
	TrustListClickListener(MainInvestLoadHandler holder,TrustProductDetail detail) {
		super();
		this.holder = holder;
		this.product = detail;
	}

	@Override
	public final void onClick(View v) {
		// The activity comes from holder.fragment, so the fragment must be attached.
		Intent intent = new Intent(holder.fragment.getActivity(),
				ThreeDetailActivity.class);
		intent.putExtra("data",product);
		holder.fragment.getActivity().startActivity(intent);
	}

}
