package com.renriria.myview.swipere;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个列表：列表在顶部时下拉松开即刷新，到底部时上拉松开即加载更多。
 * 刷新或加载期间顶部或底部显示一条彩色进度条，直到调用方 setRefreshing(false) / setLoading(false)。
 */
public class SwipeRefreshLayout extends FrameLayout {

	/** 允许的拖动方向：调用方只用 BOTH，下拉与上拉都允许 */
	public enum Mode {
		BOTH
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/** 列表不满一屏时是否也允许上拉加载 */
	private boolean loadNoFull = true;
	private boolean refreshing;
	private boolean loading;
	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private int[] colors = { 0xFF33B5E5, 0xFF99CC00, 0xFFFFBB33, 0xFFFF4444 };
	private final Paint paint = new Paint();
	private final int touchSlop;
	private final int triggerDistance;
	private final int barHeight;
	private float downY;
	/** 本次拖动：1 下拉刷新，-1 上拉加载，0 未拖动 */
	private int dragging;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		triggerDistance = (int) (64 * density);
		barHeight = (int) (4 * density);
	}

	/** 四个颜色资源 id，进度条依次显示 */
	public void setColor(int color1, int color2, int color3, int color4) {
		Resources res = getResources();
		colors = new int[] { res.getColor(color1), res.getColor(color2), res.getColor(color3), res.getColor(color4) };
		invalidate();
	}

	/** BOTH 是唯一的方向，两种拖动本就都允许 */
	public void setMode(Mode mode) {
	}

	public void setLoadNoFull(boolean loadNoFull) {
		this.loadNoFull = loadNoFull;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		invalidate();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		invalidate();
	}

	/** 按拖动距离和列表位置判断本次拖动是刷新(1)、加载(-1)还是都不是(0) */
	private int direction(float dy) {
		View target = getChildAt(0);
		if (target == null || refreshing || loading) {
			return 0;
		}
		if (dy > touchSlop && !target.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < -touchSlop && !target.canScrollVertically(1) && (loadNoFull || target.canScrollVertically(-1))) {
			return -1;
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			dragging = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
			dragging = direction(ev.getY() - downY);
		}
		return dragging != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		View target = getChildAt(0);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging == 0) {
				dragging = direction(dy);
			}
			if (dragging != 0 && target != null) {
				target.setTranslationY(dy / 2);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (target != null) {
				target.setTranslationY(0);
			}
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (up && dragging == 1 && dy > triggerDistance) {
				setRefreshing(true);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (up && dragging == -1 && -dy > triggerDistance) {
				setLoading(true);
				if (loadListener != null) {
					loadListener.onLoad();
				}
			}
			dragging = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (refreshing || loading) {
			int top = refreshing ? 0 : getHeight() - barHeight;
			int width = getWidth() / colors.length;
			for (int i = 0; i < colors.length; i++) {
				paint.setColor(colors[i]);
				canvas.drawRect(i * width, top, (i + 1) * width, top + barHeight, paint);
			}
		}
	}
}
