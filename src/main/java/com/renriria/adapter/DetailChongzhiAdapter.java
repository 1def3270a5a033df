/*
 * Binds recharge and withdrawal records to list rows: a row is inflated once, its views are kept
 * in a DetailChongzhiViewHolder tag, and getView fills bank name, account number, amount, time,
 * memo, status and a bank icon from the DetailChongzhiData at that position.
 */
package com.renriria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.DataListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DetailChongzhiData;

import java.util.List;

public final class DetailChongzhiAdapter extends DataListAdapter {
	private LayoutInflater inflater;
	private Context context;

	public DetailChongzhiAdapter() {
		super();
	}

	public DetailChongzhiAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		DetailChongzhiViewHolder holder = null;
		// Recycled rows take their views from the tag instead of looking them up again.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			holder = new DetailChongzhiViewHolder();
			convertView = inflater.inflate(R.layout.detailchongzhi_item, null);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.bankname);
			holder.bankNo = (TextView) convertView.findViewById(R.id.bankno);
			holder.amount = (TextView) convertView.findViewById(R.id.amout);
			holder.payTime = (TextView) convertView.findViewById(R.id.time);
			holder.status = (TextView) convertView.findViewById(R.id.charge);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (DetailChongzhiViewHolder) convertView.getTag();
		}

		holder.bankName.setText(((DetailChongzhiData) items.get(position))
				.getBankName());
		holder.bankNo.setText(((DetailChongzhiData) items.get(position))
				.getBankAccountNo());
		// Withdrawal records (memo "提现") read their sum from getAmount, and all other records read
		// it from getAmout; both are formatted and suffixed with "元".
		if("提现".equals(((DetailChongzhiData) items.get(position)).getMemo())){
			holder.amount.setText(CommonUtils.formatMoney(((DetailChongzhiData) items.get(position)).getAmount() + "")+ "元");
		}else{
			holder.amount.setText(CommonUtils.formatMoney(((DetailChongzhiData) items.get(position)).getAmout() + "") + "元");
		}
		// The pay time is shown as the record supplies it, without formatting.
		holder.payTime.setText(((DetailChongzhiData) items.get(position)).getPayTime());
		holder.type.setText(((DetailChongzhiData) items.get(position)).getMemo());
		// A null status name falls back to "提现成功"; any non-null name, even an empty one, is shown
		// as is.
		holder.status
				.setText(((DetailChongzhiData) items
						.get(position)).getStatusName() 
						!= null ? ((DetailChongzhiData) items
						.get(position)).getStatusName() : "提现成功");
		// The icon resource is chosen from the bank name by CommonUtils.bankIcon and set as the
		// icon's background.
		int bankIconRes = CommonUtils
				.bankIcon(((DetailChongzhiData) items
						.get(position)).getBankName());
		holder.icon.setBackgroundResource(bankIconRes);

		return convertView;
	}
}
