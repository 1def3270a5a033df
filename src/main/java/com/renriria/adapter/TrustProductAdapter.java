/*
 * Binds trust products to list rows and opens ThreeDetailActivity when a row is tapped. getView
 * colours each row's background by status and fills six text fields from the TrustProductDetail at
 * that position.
 */
package com.renriria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.invest.vpinvest.ThreeDetailActivity;
import com.renriria.base.DataListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.TrustProductDetail;

import java.io.Serializable;

public final class TrustProductAdapter extends DataListAdapter implements
		AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Assigns no items, so the list must be filled through the inherited items field before rows
	 * are bound.
	 */
	public TrustProductAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TrustProductViewHolder holder;
		// Only a null convertView inflates a row; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			holder = new TrustProductViewHolder();
			convertView = inflater.inflate(R.layout.invest_three_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.yuqi = (TextView) convertView.findViewById(R.id.yuqi);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.startMoney = (TextView) convertView
					.findViewById(R.id.startmoney);
			holder.productName = (TextView) convertView
					.findViewById(R.id.pname);
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.invest_threee_div);

			convertView.setTag(holder);
		} else {
			holder = (TrustProductViewHolder) convertView.getTag();
		}
		// Status "online" and "over" each get their own drawable; any other value, including null,
		// gets the stop drawable.
		if ("online".equals(((TrustProductDetail) items.get(position))
				.getStatus())) {
			holder.background.setBackgroundResource(R.drawable.online);

		} else if ("over"
				.equals(((TrustProductDetail) items.get(position))
						.getStatus())) {
			holder.background.setBackgroundResource(R.drawable.over);
		} else {
			holder.background.setBackgroundResource(R.drawable.stop);
		}
		holder.name.setText("项目管理:"+((TrustProductDetail) items.get(position))
				.getProductInstitution());
		holder.yuqi.setText(((TrustProductDetail) items.get(position))
				.getInterestRate());
		// The loan and minimum amounts are formatted and suffixed with "元".
		holder.money.setText(CommonUtils.formatMoney(((TrustProductDetail) items
				.get(position)).getLoanAmount())
				+ "元");
		holder.time.setText(((TrustProductDetail) items.get(position)).getTimeLimit());
		holder.startMoney.setText(CommonUtils
				.formatMoney((((TrustProductDetail) items.get(position))
						.getLeastInvestAmount()))
				+ "元");
		holder.productName.setText("项目名称:"
				+ ((TrustProductDetail) items.get(position)).getProductName());

		return convertView;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent threeDetail = new Intent(context, ThreeDetailActivity.class);
		// As in the investment list, position 1 maps to items[0]; the item is passed as a
		// Serializable "data" extra.
		threeDetail.putExtra("data", (Serializable) items
				.get(position - 1));
		context.startActivity(threeDetail);

	}
}
