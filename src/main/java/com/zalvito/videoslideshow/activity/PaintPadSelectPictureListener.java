/*
 * Closes the open panels, then asks the activity to pick an image through pickImage.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class PaintPadSelectPictureListener implements View.OnClickListener {
	private final PaintPadActivity activity;

	public PaintPadSelectPictureListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideAllPanels();
		activity.pickImage();
	}
}
