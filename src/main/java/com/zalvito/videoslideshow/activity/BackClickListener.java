/*
 * Sends a tap on the share screen's back button to ShareActivity.onBackPressed, so it acts just
 * like the system back key.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public BackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
