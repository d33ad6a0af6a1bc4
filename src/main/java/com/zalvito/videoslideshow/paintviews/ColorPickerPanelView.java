/*
 * A plain view whose background is replaced by a solid ARGB colour on each setColor call; nothing
 * else is drawn.
 */
package com.zalvito.videoslideshow.paintviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows one colour. */
public class ColorPickerPanelView extends View {
	public ColorPickerPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		setBackgroundColor(color);
	}
}
