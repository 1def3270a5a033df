/*
 * Shows a withdrawal record panel. On creation it starts a WithdrawRecordLoader query into the
 * list, and the back row hides the panel.
 */
package com.renriria.activity.account.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renriria.R;
import com.renriria.finance.WithdrawRecordLoader;

public class AccountQXJL_Fragment extends Fragment implements OnClickListener{

	private LinearLayout withdrawPanel, backButton;
	/**
	 * This list is handed to the loader when the view is created.
	 */
	private ListView recordListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detailquxian, container, false);
		recordListView = (ListView) view.findViewById(R.id.mqxjl);
		backButton = (LinearLayout) view.findViewById(R.id.back);
		withdrawPanel = (LinearLayout) view.findViewById(R.id.showdetailquxian);
		backButton.setOnClickListener(this);
		
		WithdrawRecordLoader loader = new WithdrawRecordLoader(getActivity(), recordListView);
		// The query starts on every view creation, before the view is returned.
		loader.queryWithdrawals();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// INVISIBLE keeps the space, and this class never shows the panel again.
				withdrawPanel.setVisibility(View.INVISIBLE);
				break;
		}
	}

}
