/*
 * A click handler that only forwards the tap to ShareActivity.openQqZoneApp; it holds no state
 * beyond the activity.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class QqZoneOpenClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public QqZoneOpenClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openQqZoneApp();
	}
}
