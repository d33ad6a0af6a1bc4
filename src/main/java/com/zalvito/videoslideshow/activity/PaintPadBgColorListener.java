/*
 * Makes the current pen colour the paint pad's background, drops any background picture, marks the
 * background path as transparent and closes the open panels.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class PaintPadBgColorListener implements View.OnClickListener {
	private final PaintPadActivity activity;

	public PaintPadBgColorListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.paintView.setBackGroundColor(activity.paintView.getPenColor());
		activity.paintView.setBackgroundBitmap(null);
		activity.bgPath = "transparent";
		activity.hideAllPanels();
	}
}
