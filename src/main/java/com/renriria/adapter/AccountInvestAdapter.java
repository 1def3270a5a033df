/*
 * Binds investment records to list rows: each row view is inflated once, its three text views are
 * kept in an AccountInvestViewHolder tag, and getView fills them from the DefaultNumericValues at
 * the given position.
 */
package com.renriria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.DataListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DefaultNumericValues;

import java.util.List;

/**
 * 用户投资资产
 */
public final class AccountInvestAdapter extends DataListAdapter {
	private LayoutInflater inflater;
	private Context context;

	public AccountInvestAdapter() {
		super();
	}

	public AccountInvestAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}

	/**
	 * Each row shows its entry's project name, amount and time.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountInvestViewHolder holder;
		// Only a null convertView inflates a new row; a recycled row is assumed to carry the
		// holder set below.
		if (convertView == null) {

			inflater = LayoutInflater.from(context);

			holder = new AccountInvestViewHolder();

			convertView = inflater
					.inflate(R.layout.account_invest_item, null);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.fragment_account_invest_item_money);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.fragment_account_invest_item_name);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.fragment_account_invest_item_time);
			convertView.setTag(holder);
		} else {
			holder = (AccountInvestViewHolder) convertView.getTag();
		}

		// Every item must be a DefaultNumericValues; any other type fails this cast.
		DefaultNumericValues entry = (DefaultNumericValues) items.get(position);
		holder.nameView.setText(entry.name());
		// The amount is turned into a String first because formatMoney is given a string here.
		holder.moneyView.setText(CommonUtils.formatMoney(String.valueOf(entry.amount())));
		// The raw invest time is passed to formatTimestamp for display.
		holder.timeView.setText(CommonUtils.formatTimestamp(entry.investTime()));

		return convertView;
	}
}
