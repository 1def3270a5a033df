/*
 * Binds investment products to list rows and opens a detail screen when a row is tapped. getView
 * shows status-4 items as an empty view and fills the other rows from their InvestData, with
 * amount and progress computed differently depending on the on_line flag. onItemClick picks the
 * detail activity from loanFlg and passes the InvestData as the "data" extra.
 */
package com.renriria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.base.DataListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.renriria.myview.RoundProgressBarFat;

import java.util.List;

public final class InvestListAdapter extends DataListAdapter implements
		AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private Context context;

	public InvestListAdapter(Context context) {
		this.context = context;

	}

	public InvestListAdapter(Context context, final List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Status 4 rows are not bound: they get an empty view, which holds no row views.
		if (((InvestData) items.get(position)).getStatus() == 4) {
			return new View(context);
		} else {
			InvestListViewHolder holder;
			float percentNum;
			// The empty View returned for status-4 rows has no tag, so when it comes back as
			// convertView a proper row is inflated instead of casting null.
			if (convertView == null || convertView.getTag() == null) {
				inflater = LayoutInflater.from(context);
				holder = new InvestListViewHolder();

				convertView = inflater.inflate(R.layout.invest_list_item, null);

				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.startMoney = (TextView) convertView
						.findViewById(R.id.startmoney);
				holder.canMoney = (TextView) convertView
						.findViewById(R.id.canmoney);
				holder.percent = (TextView) convertView
						.findViewById(R.id.percent);
				holder.progressBar = (RoundProgressBarFat) convertView
						.findViewById(R.id.jindu);
				convertView.setTag(holder);
			} else {
				holder = (InvestListViewHolder) convertView.getTag();
			}
			// When on_line is "false", the invested amount comes from the percentage: amount 10000
			// with percentnum 25 shows 10000 * 25 / 100 = 2500.
			if ("false".equals(((InvestData) items.get(position)).getOn_line())) {
				holder.title.setText(((InvestData) items.get(position)).getName());
				holder.startMoney.setText("起投金额："
						+ CommonUtils.formatMoney((((InvestData) items.get(position))
								.getLeastInvestAmount()) + "") + "元");
				// A null percentnum counts as 0, for the invested amount and the progress.
				percentNum = Float.valueOf((((InvestData) items.get(position)).getPercentnum() != null)
						? (((InvestData) items.get(position)).getPercentnum() + "")
						: "0.0");
				// The product is computed in float before formatting, so the string passed to
				// formatMoney carries a decimal part.
				holder.canMoney.setText("已投金额："
						+ CommonUtils.formatMoney((((InvestData) items.get(position))
								.getAmount()
								* percentNum / 100f)
								+ "")
						+ "元");

				holder.progressBar.setProgress(percentNum);
			} else {
				holder.title.setText(((InvestData) items.get(position)).getName());
				// In the other branch, the minimum and loaned amounts are divided by 100 before
				// formatting.
				holder.startMoney.setText("起投金额："
						+ CommonUtils.formatMoney((((InvestData) items.get(position))
								.getLeastInvestAmount()) / 100L + "") + "元");
				holder.canMoney.setText("已投金额："
						+ CommonUtils.formatMoney((((InvestData) items.get(position))
								.getLoanedAmount())
								/ 100L + "") + "元");

				// The progress again uses percentnum, with null counting as 0.
				percentNum = Float.valueOf((((InvestData) items.get(position)).getPercentnum() != null)
						? (((InvestData) items.get(position)).getPercentnum() + "")
						: "0");
				holder.progressBar.setProgress(percentNum);
			}
			
			// With an add-on rate, the text splits the total rate into base plus bonus: strRaate
			// "12%" and addRate "2%" lose their last character, 12 - 2 gives 10.0, and the text
			// reads "10.0%+2%".
			if (CommonUtils.isNotEmpty(((InvestData) items.get(position)).getAddRate())) {
				// Requires strRaate to be non-null and to parse as a float once its last character
				// is removed; otherwise this throws.
				String baseRate = ((InvestData) items
						.get(position))
						.getStrRaate()
						.substring(
								0,
								((InvestData) items.get(position)).getStrRaate().length() - 1);
				String addRate = ((InvestData) items
						.get(position))
						.getAddRate()
						.substring(
								0,
								((InvestData) items.get(position)).getAddRate().length() - 1);

				float sub = Float.valueOf(baseRate) - Float.valueOf(addRate);

				holder.percent.setText(sub + "%+"
						+ addRate + "%");

			} else {
				// Without an add-on rate, the rate string is shown unchanged.
				holder.percent
						.setText(((InvestData) items.get(position)).getStrRaate());
			}
		}
		return convertView;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is offset by one, so list position 1 maps to items[0] and position 0
		// has no item here.
		final InvestData investData = (InvestData) items.get(position - 1);

		// loanFlg "1" opens TwoDetailActivity; any other value, null included, opens
		// InvestDetailActivity.
		if ("1".equals(investData.getLoanFlg())) {

			Intent twoDetail = new Intent(context, TwoDetailActivity.class);

			twoDetail.putExtra("data", investData);
			context.startActivity(twoDetail);

		} else {
			Intent investDetail = new Intent(context, InvestDetailActivity.class);

			investDetail.putExtra("data", investData);
			context.startActivity(investDetail);

		}

	}
}
