/*
 * Closes the panels and opens the draft box for a result with request code 3; the chosen draft
 * comes back under paintDraft.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.view.View;

public class PaintPadOpenDraftListener implements View.OnClickListener {
	private final PaintPadActivity activity;

	public PaintPadOpenDraftListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideAllPanels();
		activity.startActivityForResult(new Intent(activity, PaintDraftBoxActivity.class), 3);
	}
}
