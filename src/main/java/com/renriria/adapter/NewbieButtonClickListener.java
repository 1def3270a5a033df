/*
 * Handles the button on the last intro page: it records that the intro has been seen, starts
 * FragmentMainActivity and finishes the current activity.
 */
package com.renriria.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.renriria.activity.FragmentMainActivity;

final class NewbieButtonClickListener implements View.OnClickListener {

	private NwebieAdapter adapter;

	NewbieButtonClickListener(NwebieAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {

		SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("newbie_pref",
				Activity.MODE_PRIVATE).edit();
		// Stores isFirstIn=false in the private "newbie_pref" preferences; commit writes it
		// synchronously before the next screen starts.
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		Intent main = new Intent(adapter.activity, FragmentMainActivity.class);
		adapter.activity.startActivity(main);
		// Finishing the activity keeps Back from returning to the intro pages.
		adapter.activity.finish();
	}
}
