package com.renriria.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.util.CommonUtils;

/**
 * 下拉刷新的容器：内容滚到顶部后继续下拉，松开即通知 RefreshListener，
 * 顶部提示保持“正在刷新”，直到调用方 finishRefresh()。
 */
public class RefreshableView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	private final TextView header;
	private RefreshListener refreshListener;
	private String lastRefreshTime = "";
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private final int touchSlop;
	private final int triggerDistance;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
		// 提示行在最上面，布局里的内容排在它后面
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 16, 0, 16);
		header.setVisibility(GONE);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** 记下本次刷新的时间，下次下拉时显示 */
	public void setLastRefreshTimeText() {
		lastRefreshTime = "上次更新:" + CommonUtils.currentDateTime();
	}

	public void finishRefresh() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	private void showHeader(String state) {
		header.setText(lastRefreshTime.length() > 0 ? state + "\n" + lastRefreshTime : state);
		header.setVisibility(VISIBLE);
	}

	/** 内容已在顶部且向下拖过一段距离 */
	private boolean canPull(float dy) {
		View content = getChildAt(getChildCount() - 1);
		return !refreshing && dy > touchSlop && content != header && !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
			dragging = canPull(ev.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = canPull(dy);
			}
			if (dragging) {
				showHeader(dy > triggerDistance ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging && dy > triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refreshing = true;
				showHeader("正在刷新...");
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else if (!refreshing) {
				header.setVisibility(GONE);
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
