package com.renriria.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 功能描述：3x3手势密码盘。手指依次划过的点（0-8，从左上到右下）连成的串，
 * 如"0124"，在抬起时交给OnPatternListener。
 */
public class GestureLockView extends View {

	public interface OnPatternListener {
		void onPatternDone(String pattern);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final StringBuilder pattern = new StringBuilder();
	private OnPatternListener listener;

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clear() {
		pattern.setLength(0);
		invalidate();
	}

	private float cell() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int dot) {
		return cell() * (dot % 3 + 0.5f);
	}

	private float centerY(int dot) {
		return cell() * (dot / 3 + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = getMeasuredWidth();
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pattern.setLength(0);
		}
		// 落在某点半径内且未经过的点加入手势
		for (int dot = 0; dot < 9; dot++) {
			if (Math.hypot(x - centerX(dot), y - centerY(dot)) < cell() / 3
					&& pattern.indexOf(String.valueOf(dot)) < 0) {
				pattern.append(dot);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP && pattern.length() > 0) {
			String done = pattern.toString();
			clear();
			listener.onPatternDone(done);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cell() / 6;
		paint.setStrokeWidth(radius / 2);
		for (int dot = 0; dot < 9; dot++) {
			boolean chosen = pattern.indexOf(String.valueOf(dot)) >= 0;
			paint.setColor(chosen ? 0xFF2196F3 : 0xFFBBBBBB);
			canvas.drawCircle(centerX(dot), centerY(dot), radius, paint);
		}
		paint.setColor(0xFF2196F3);
		for (int i = 1; i < pattern.length(); i++) {
			int from = pattern.charAt(i - 1) - '0';
			int to = pattern.charAt(i) - '0';
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
	}
}
