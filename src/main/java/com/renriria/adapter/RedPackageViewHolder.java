/*
 * Holds the rpstyle TextView that RedPackageAdapter caches as a row's tag.
 */
package com.renriria.adapter;

import android.widget.TextView;

public final class RedPackageViewHolder {

	TextView styleText;
}
