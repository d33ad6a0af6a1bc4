/*
 * Connects PaintView events to the paint pad: after each stroke the undo and redo buttons are
 * refreshed, and touching the canvas closes any open panel.
 */
package com.zalvito.videoslideshow.activity;

import com.zalvito.videoslideshow.paintviews.PaintView;

public class PaintPadCallback implements PaintView.CallBack {
	private final PaintPadActivity activity;

	public PaintPadCallback(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHasDraw() {
		activity.updateUndoRedoState();
	}

	@Override
	public void onTouchDown() {
		activity.hideAllPanels();
	}
}
