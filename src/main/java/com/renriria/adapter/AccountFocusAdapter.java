/*
 * Binds account "focus" project rows for a list: getView inflates or reuses a row, then fills an
 * image and five text fields from the AccountFocusData at that position. The photo comes from the
 * ImageCache singleton when present. When it is not cached and the network is up, the photo is
 * requested through AsyncImageLoader with an AccountFocusImageCallback, which caches the bitmap
 * and later sets it on the row. The view's tag holds the photo URL so that callback can tell
 * whether the row still shows the same item.
 */
package com.renriria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.ImageCache;
import com.renriria.R;
import com.renriria.base.DataListAdapter;
import com.renriria.util.AsyncImageLoader;
import com.renriria.util.CommonUtils;
import com.renriria.domain.AccountFocusData;

import java.util.List;

public final class AccountFocusAdapter extends DataListAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-private because AccountFocusImageCallback reads it through the adapter for its Wi-Fi
	 * check.
	 */
	Context context;
	/**
	 * Created lazily on the first row that has a photo URL, then shared by every later row of this
	 * adapter.
	 */
	private AsyncImageLoader imageLoader;

	public AccountFocusAdapter() {
		super();
	}

	public AccountFocusAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountFocusViewHolder holder = null;
		// A fresh row is inflated once and its views are looked up once; the holder stored as the
		// row's tag lets recycled rows skip findViewById.
		if (convertView == null) {

			inflater = LayoutInflater.from(context);

			holder = new AccountFocusViewHolder();

			convertView = inflater.inflate(R.layout.fragment_account_focus_item,
					null);
			holder.image = (ImageView) convertView.findViewById(R.id.vPager);

			convertView.findViewById(R.id.bar);

			holder.projectName = (TextView) convertView
					.findViewById(R.id.projectname);
			holder.projectDetail = (TextView) convertView
					.findViewById(R.id.projectdetail);
			holder.projectMoney = (TextView) convertView
					.findViewById(R.id.projectMoney);
			holder.sunkMoney = (TextView) convertView
					.findViewById(R.id.sunkMoney);
			holder.canMoney = (TextView) convertView.findViewById(R.id.canMoney);

			convertView.setTag(holder);
		} else {
			holder = (AccountFocusViewHolder) convertView.getTag();
		}
		/** image */
		String photoUrl = ((AccountFocusData) items.get(position)).getPhotoPath();
		if (CommonUtils.isNotEmpty(photoUrl)) {
			ImageView image = holder.image;
			// The URL tag marks which photo this ImageView is waiting for; a later async result is
			// applied only if the tag still matches.
			image.setTag(photoUrl);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (imageLoader == null)
				imageLoader = new AsyncImageLoader();

			if (CommonUtils.isNetworkAvailable(context)) {
				// With the network up, a cached bitmap is used directly and no load is started.
				Bitmap bitmap = ImageCache.getInstance().loadBitmap(photoUrl);

				if (bitmap != null)
					image.setImageBitmap(bitmap);
				else {
					// The drawable returned right away is shown if non-null; otherwise the image
					// is cleared until the callback supplies the loaded bitmap.
					Drawable draw = imageLoader.loadImage(photoUrl,
							new AccountFocusImageCallback(this, photoUrl, image));
					if (draw != null)
						if (CommonUtils.isWifiConnected(context))
							image.setImageBitmap(CommonUtils
									.drawableToBitmap(draw));
						else
							image.setImageBitmap(CommonUtils
									.drawableToBitmap(draw));
					else {
						image.setImageBitmap(null);
					}
				}
			} else {
				// Offline, only the cache is consulted; no load is requested.
				Bitmap bitmap = ImageCache.getInstance().loadBitmap(photoUrl);
				if (bitmap != null) {
					// findViewWithTag on the image itself returns that same view, because its tag
					// was just set to photoUrl.
					ImageView imageTemp = (ImageView) image
							.findViewWithTag(photoUrl);
					if (imageTemp != null)
						imageTemp.setImageBitmap(bitmap);
				} else {
					image.setImageBitmap(null);
				}
			}
		}

		holder.projectName.setText("项目名称:"
				+ ((AccountFocusData) items.get(position)).getName());
		holder.projectDetail.setText("项目管理方:"
				+ ((AccountFocusData) items.get(position))
						.getGuaranteeName());
		holder.projectMoney.setText(""
				+ ((AccountFocusData) items.get(position))
						.getAmount());
		holder.sunkMoney.setText(""
				+ ((AccountFocusData) items.get(position))
						.getLoanedAmount());
		// Shows the remaining amount as amount minus loaned amount, e.g. 100000 - 40000 gives
		// "60000".
		holder.canMoney.setText((((AccountFocusData) items.get(position))
				.getAmount() - ((AccountFocusData) items
				.get(position)).getLoanedAmount())
				+ "");

		return convertView;

	}
}
