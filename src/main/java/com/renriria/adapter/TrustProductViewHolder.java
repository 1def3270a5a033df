/*
 * Caches the six text views and the background layout of a trust product row.
 */
package com.renriria.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TrustProductViewHolder {
	public TextView name;
	public TextView yuqi;
	/**
	 * 总金额
	 */
	public TextView money;
	public TextView time;
	public TextView startMoney;
	public TextView productName;
	public LinearLayout background;
}
