/*
 * Removes the work at the deleted position from the media database and refreshes the works list.
 */
package com.zalvito.videoslideshow.activity;

import com.zalvito.videoslideshow.tool.HorizontalListView;

public class PaintPadDraftDeleteListener implements HorizontalListView.OnDeleteListener {
	private final PaintPadActivity activity;

	public PaintPadDraftDeleteListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		activity.mediaDatabase.removeClip(position);
		activity.draftAdapter.notifyDataSetChanged();
		// When the last work is gone, the works button is disabled and the panels close, because
		// there is nothing left to show.
		if (activity.mediaDatabase.getClipArray().isEmpty()) {
			activity.worksButton.setEnabled(false);
			activity.hideAllPanels();
		}
	}
}
