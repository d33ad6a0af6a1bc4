/*
 * Clears the pad for a new page: it resets the view, restores the default background colour, marks
 * the background transparent, clears draftLoaded and closes the panels. It also runs after each
 * save.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

import com.videoeditor.videoslideshow.R;

public class PaintPadNewDraftListener implements View.OnClickListener {
	private final PaintPadActivity activity;

	public PaintPadNewDraftListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.paintView.reset(true);
		activity.paintView.setBackGroundColor(activity.getResources().getColor(R.color.paintpad_view_bg));
		activity.bgPath = "transparent";
		activity.draftLoaded = false;
		activity.hideAllPanels();
	}
}
