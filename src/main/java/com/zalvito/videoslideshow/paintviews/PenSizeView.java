/*
 * A preview circle sized by update. The view measures itself to size plus 2 pixels each way and
 * draws a white circle of diameter size centred in it. The circle is filled for the pen and
 * outlined for the eraser.
 */
package com.zalvito.videoslideshow.paintviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.zalvito.videoslideshow.util.PaintModes;

/** Preview of a pen size: a dot as wide as the size, an outline for the eraser. */
public class PenSizeView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;

	public PenSizeView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
	}

	/**
	 * painterType is unused; requestLayout is needed because the measured size depends on size.
	 */
	public void update(int size, int mode, int painterType) {
		this.size = size;
		paint.setStyle(mode == PaintModes.ERASER_MODE ? Paint.Style.STROKE : Paint.Style.FILL);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs; the 2 extra pixels leave a 1-pixel margin, so size 20 gives a
		// 22x22 view with its centre at 11,11.
		setMeasuredDimension(size + 2, size + 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(size / 2f + 1, size / 2f + 1, size / 2f, paint);
	}
}
