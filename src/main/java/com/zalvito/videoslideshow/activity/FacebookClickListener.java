/*
 * Passes a tap on the Facebook button to ShareActivity.shareToFacebook, which does the actual
 * sharing.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class FacebookClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public FacebookClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToFacebook();
	}
}
