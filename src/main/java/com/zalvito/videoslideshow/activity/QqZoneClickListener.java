/*
 * A click handler that asks the share screen to prepare a QQZone share, passing the activity
 * itself as the argument.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class QqZoneClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public QqZoneClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prepareQqZoneShare(activity);
	}
}
