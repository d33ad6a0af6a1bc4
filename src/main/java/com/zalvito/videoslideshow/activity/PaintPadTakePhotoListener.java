/*
 * Closes the open panels, then opens the camera through the activity's openCamera.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class PaintPadTakePhotoListener implements View.OnClickListener {
	private final PaintPadActivity activity;

	public PaintPadTakePhotoListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideAllPanels();
		activity.openCamera();
	}
}
