/*
 * Inflates a panel layout, passes the root view and its container to a RechargeController, calls
 * loadBankCards as soon as the view is created, and hides that container when the myaccount text
 * is tapped.
 */
package com.renriria.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.finance.RechargeController;

public class AccountCZQXFragment extends Fragment implements OnClickListener{
	private TextView myaccount;
	/**
	 * This container is hidden by a tap on myaccount. It is set to INVISIBLE, so it keeps its
	 * space in the layout.
	 */
	private LinearLayout showchongzhiquxian;

	public AccountCZQXFragment() {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.account_chongzhiquxian, container, false);
		myaccount = (TextView) view.findViewById(R.id.myaccount);
		showchongzhiquxian = (LinearLayout) view.findViewById(R.id.showchongzhiquxian);
		myaccount.setOnClickListener(this);
		//获取银行卡列表
		LinearLayout showbuild = (LinearLayout)view.findViewById(R.id.showchongzhiquxian);
		new RechargeController(getActivity(),view,showbuild).loadBankCards();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.myaccount:
				// Nothing in this class makes the container visible again after this.
				showchongzhiquxian.setVisibility(View.INVISIBLE);
				break;
		}
	}
}
