/*
 * Caches the progress bar and four text views of an investment row.
 */
package com.renriria.adapter;

import android.widget.TextView;

import com.renriria.myview.RoundProgressBarFat;

public final class InvestListViewHolder {
	public RoundProgressBarFat progressBar;
	public TextView title;
	public TextView startMoney;
	public TextView canMoney;
	public TextView percent;
}
