/*
 * Stores each seek bar move as the pen size, and the activity applies the pen state again so
 * strokes use it. Touch start and stop do nothing.
 */
package com.zalvito.videoslideshow.activity;

import android.widget.SeekBar;

public class PaintPadPenSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final PaintPadActivity activity;

	public PaintPadPenSizeSeekBarListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.penSize = progress;
		activity.restorePenState();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
