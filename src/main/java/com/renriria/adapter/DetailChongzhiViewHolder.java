/*
 * Caches the seven views of a recharge or withdrawal row.
 */
package com.renriria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class DetailChongzhiViewHolder {
	TextView bankName;
	TextView bankNo;
	TextView amount;
	TextView payTime;
	TextView status;
	TextView type;
	ImageView icon;
}
