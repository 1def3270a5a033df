/*
 * Caches the three text views of an investment row.
 */
package com.renriria.adapter;

import android.widget.TextView;

public final class AccountInvestViewHolder {
	public TextView nameView;
	public TextView moneyView;
	public TextView timeView;
}
