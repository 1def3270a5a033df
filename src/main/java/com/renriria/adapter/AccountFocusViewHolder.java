/*
 * Holds the views of one focus row so that getView can reuse them.
 */
package com.renriria.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AccountFocusViewHolder {
	public ImageView image;
	public TextView projectName;
	public TextView projectDetail;
	public TextView projectMoney;
	public TextView sunkMoney;
	public TextView canMoney;

}
