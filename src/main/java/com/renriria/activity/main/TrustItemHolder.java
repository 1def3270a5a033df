/*
 * Holds the views of one trust row from invest_three_item, filled by MainInvestLoadHandler before
 * text and background are set.
 */
package com.renriria.activity.main;

import android.widget.LinearLayout;
import android.widget.TextView;

final class TrustItemHolder {
	public TextView nameView;
	public TextView yuqiView;
	public TextView moneyView;
	public TextView timeView;
	public TextView startMoneyView;
	public TextView pnameView;
	public LinearLayout backgroundDiv;

}
