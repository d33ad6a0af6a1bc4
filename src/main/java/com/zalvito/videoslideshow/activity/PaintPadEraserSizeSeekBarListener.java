/*
 * Each seek bar move stores the progress as the eraser size, and the activity applies the eraser
 * state again so the new size takes effect. Touch start and stop are ignored.
 */
package com.zalvito.videoslideshow.activity;

import android.widget.SeekBar;

public class PaintPadEraserSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final PaintPadActivity activity;

	public PaintPadEraserSizeSeekBarListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.eraserSize = progress;
		activity.restoreEraserState();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
