/*
 * A two-state view whose state lives in value. Taps reach performClick because the view is
 * clickable, and performClick flips the value, recolours the background and notifies the listener.
 * setValue changes the state without notifying anyone.
 */
package com.zalvito.videoslideshow.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch, green when on and grey when off; a tap toggles it. */
public class MySwichView extends View {
	public interface OnValueChangedListener {
		void onValueChanged(boolean value);
	}

	private boolean value;
	private OnValueChangedListener listener;

	public MySwichView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// Starts off and grey; no listener is set yet, so nothing is reported.
		setValue(false);
	}

	public void setValue(boolean value) {
		this.value = value;
		setBackgroundColor(value ? 0xFF2E9E4F : 0xFF9E9E9E);
	}

	public void setOnValueChangedListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		setValue(!value);
		if (listener != null)
			listener.onValueChanged(value);
		// super.performClick still runs, so any OnClickListener and the accessibility click
		// handling follow the value listener.
		return super.performClick();
	}
}
