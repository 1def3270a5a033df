package com.renriria.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能描述：圆环进度条，灰色底环上画出进度（0-100）的弧，中间写百分比
 */
public class RoundProgressBarFat extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;

	public RoundProgressBarFat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(float progress) {
		this.progress = Math.max(0, Math.min(progress, 100));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float ring = size / 8;
		oval.set(ring / 2, ring / 2, size - ring / 2, size - ring / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFFF6600);
		canvas.drawArc(oval, -90, progress * 360 / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF333333);
		paint.setTextSize(size / 4);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText((int) progress + "%", size / 2, size / 2 - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
