/*
 * Inflates the focus layout and removes its panel from the layout (GONE) when the back text is
 * tapped.
 */
package com.renriria.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriria.R;

public class AccountFocusFragment extends Fragment implements OnClickListener{
	private TextView back;
	/**
	 * This is the root container of the focus layout. The back tap hides it, and this class never
	 * shows it again.
	 */
	private RelativeLayout showaccountfocus;
	
	public AccountFocusFragment(){

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.account_focus, container, false);
		view.findViewById(R.id.myfocus);
		back = (TextView)view.findViewById(R.id.back);
		showaccountfocus = (RelativeLayout)view.findViewById(R.id.showaccountfocus);
		back.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
	        case R.id.back:
	        	// GONE releases the panel's space so the surrounding views reflow, which INVISIBLE
	        	// would not do.
	        	showaccountfocus.setVisibility(View.GONE);
                break;
		}		
	}
}
