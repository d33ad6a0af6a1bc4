/*
 * Maps the seek bar's progress to a hue at full saturation and brightness. That colour goes to one
 * listener on every progress change, whether from the user or from code. The track gradient
 * follows the same hue order, so the colour under the thumb matches the one reported.
 */
package com.zalvito.videoslideshow.paintviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar over the hue spectrum, red to red: progress 0..1535. */
public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	public interface OnColorSeekBarChangeListener {
		void onColorChanged(int color);
	}

	private OnColorSeekBarChangeListener listener;

	public ColorPickerSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(1535);
		setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { Color.RED,
				Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED }));
		setOnSeekBarChangeListener(this);
	}

	public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener listener) {
		this.listener = listener;
	}

	public int getColor() {
		// Hue is progress times 360 over 1536: progress 256 gives 60 degrees, yellow, and 1535
		// gives about 359.8, just short of red again.
		return Color.HSVToColor(new float[] { getProgress() * 360f / 1536, 1f, 1f });
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Needs setOnColorSeekbarChangeListener to have been called first, since the listener is
		// used without a null check.
		listener.onColorChanged(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
