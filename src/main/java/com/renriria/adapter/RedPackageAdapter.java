/*
 * Renders red-package rows for a DataListAdapter list. Each row shows the gift type of its
 * RedPackageData in the rpstyle text view, and the view-holder pattern lets recycled rows skip
 * inflation and lookup.
 */
package com.renriria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.DataListAdapter;
import com.renriria.domain.RedPackageData;

public final class RedPackageAdapter extends DataListAdapter {

	private LayoutInflater inflater;
	private Context context;

	public RedPackageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RedPackageViewHolder holder;
		// Only a fresh row is inflated; the holder set as its tag carries the found TextView to
		// later reuses of the same view.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			holder = new RedPackageViewHolder();
			convertView = inflater.inflate(R.layout.rp_item, null);
			convertView.findViewById(R.id.moeny);
			convertView.findViewById(R.id.rptime);
			holder.styleText = (TextView) convertView.findViewById(R.id.rpstyle);
			convertView.setTag(holder);
		} else {
			holder = (RedPackageViewHolder) convertView.getTag();
		}
		// The inherited items must hold a RedPackageData at every shown position, or this cast
		// throws.
		RedPackageData data = (RedPackageData) items.get(position);
		holder.styleText.setText(data.getGiftType());
		return convertView;
	}

}
