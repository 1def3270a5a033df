package com.renriria.myview.sunpull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能描述：下拉刷新容器。布局里的子控件（通常是一个ScrollView）在最上端时向下拉，
 * 顶部出现提示，拉过提示的高度后松开即开始刷新，刷新完由调用方setRefreshing(false)收起。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private TextView header;
	private final int headerHeight;
	private final int touchSlop;
	private float downY;
	private boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 提示条在最上面，平时高度为0
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setTextColor(0xFF333333);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		header.setText("正在刷新...");
		setHeaderHeight(refreshing ? headerHeight : 0);
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.height = height;
		header.setLayoutParams(params);
	}

	/** 内容已在最上端，不能再向上滚 */
	private boolean atTop() {
		View content = getChildAt(1);
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return !refreshing && ev.getY() - downY > touchSlop && atTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		int pulled = (int) ((ev.getY() - downY) / 2);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			header.setText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
			setHeaderHeight(Math.max(0, Math.min(pulled, headerHeight * 2)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulled >= headerHeight && ev.getAction() == MotionEvent.ACTION_UP) {
				setRefreshing(true);
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				setHeaderHeight(0);
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
