/*
 * Shows a grid of bitmaps: each cell inflates gridview_item and fills its ImageView from the
 * "image" entry of the map at that position. A new view is inflated on every call, so the
 * convertView the grid passes in is never reused.
 */
package com.renriria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renriria.R;

import java.util.HashMap;
import java.util.List;

public final class ImageGridAdapter extends BaseAdapter {

	/**
	 * Raw list; getView casts each element to HashMap<String, Object>, so any other element type
	 * throws at that cast.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private ImageView imageView;

	public ImageGridAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.gridview_item, parent, false);
		imageView = (ImageView) convertView.findViewById(R.id.grid_item);
		// An unchecked cast; the bitmap is read under the "image" key and cast to Bitmap.
		HashMap<String, Object> item = (HashMap<String, Object>) items.get(position);
		Bitmap icon = (Bitmap) item.get("image");
		imageView.setImageBitmap(icon);
		return convertView;
	}

}
