package com.renriria.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：列表适配器基类，持有数据列表
 */
public abstract class DataListAdapter extends BaseAdapter {

	protected List items = new ArrayList();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addItems(List newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
}
