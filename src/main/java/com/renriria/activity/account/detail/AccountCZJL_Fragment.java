/*
 * Inflates a record panel and hides it (INVISIBLE) when the back row is tapped. It loads no data
 * itself.
 */
package com.renriria.activity.account.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renriria.R;

public class AccountCZJL_Fragment extends Fragment implements OnClickListener{

	private LinearLayout recordPanel;
	/**
	 * A LinearLayout row that works as the back button.
	 */
	private LinearLayout back;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detailchongzhi, container, false);
		view.findViewById(R.id.mlistview);
		back = (LinearLayout)view.findViewById(R.id.back);
		recordPanel = (LinearLayout)view.findViewById(R.id.showdetailchongzhi);
		back.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// INVISIBLE keeps the layout space, and nothing in this class shows the panel
				// again.
				recordPanel.setVisibility(View.INVISIBLE);
				break;
		}		
	}

}
