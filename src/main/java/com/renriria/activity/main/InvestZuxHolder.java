/*
 * Holds the views of one respected-product card, found once in an inflated invest_main_zux view so
 * MainInvestLoadHandler can fill and wire them.
 */
package com.renriria.activity.main;

import android.widget.Button;
import android.widget.TextView;

import com.renriria.myview.RoundProgressBarFat;

final class InvestZuxHolder {
	public TextView titleView;
	public TextView startMoneyView;
	public TextView canMoneyView;
	public TextView percentView;
	public RoundProgressBarFat progressBar;
	Button investButton;
	public TextView timeView;

}
