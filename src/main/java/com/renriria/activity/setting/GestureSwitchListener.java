/*
 * Reacts to a settings switch: turning it on opens GestureEditActivity from the fragment's
 * activity, and turning it off overwrites the "pwd" entry of the "pwd" preference file with an
 * empty string.
 */
package com.renriria.activity.setting;

import android.content.Intent;
import android.widget.CompoundButton;

import com.renriria.util.PrefUtil;
import com.renriria.myview.GestureEditActivity;

final class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private SecureCentreFragment fragment;

	GestureSwitchListener(SecureCentreFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Intent intent = new Intent(fragment.getActivity(),
					GestureEditActivity.class);
			fragment.startActivity(intent);
		} else {
			PrefUtil.put(fragment.getActivity(), "pwd", "pwd", "");
		}

	}
}
