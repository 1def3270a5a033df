package com.renriria.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，已完成部分的末端显示百分比数字，如“45%”
 */
public class NumberProgressBar extends View {

	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** 0 到 100 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (paint.getTextSize() * 1.5f), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float gap = 4 * density;
		float textWidth = paint.measureText(text);
		float reached = (getWidth() - textWidth - 2 * gap) * progress / 100f;
		float centerY = getHeight() / 2f;
		paint.setColor(0xFFFE4B22);
		canvas.drawRect(0, centerY - 2 * density, reached, centerY + 2 * density, paint);
		canvas.drawText(text, reached + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
		paint.setColor(0xFFCCCCCC);
		canvas.drawRect(reached + textWidth + 2 * gap, centerY - density, getWidth(), centerY + density, paint);
	}
}
