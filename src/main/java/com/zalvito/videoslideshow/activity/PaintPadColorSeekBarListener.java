/*
 * Each colour picked on the seek bar updates the preview panel, the view's pen colour and the
 * activity's own copy in penColor, so all three stay the same.
 */
package com.zalvito.videoslideshow.activity;

import com.zalvito.videoslideshow.paintviews.ColorPickerSeekBar;

public class PaintPadColorSeekBarListener implements ColorPickerSeekBar.OnColorSeekBarChangeListener {
	private final PaintPadActivity activity;

	public PaintPadColorSeekBarListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int color) {
		activity.newColorPanel.setColor(color);
		activity.paintView.setPenColor(color);
		activity.penColor = color;
	}
}
