/*
 * Reacts to the close control wired by QqZoneShareBinder, reaching directly into the share
 * activity's window manager and overlay fields.
 */
package com.zalvito.videoslideshow.activity;

import com.zalvito.videoslideshow.share.QqZoneShareBinder;

/** Closes the QQZone hint overlay. */
public class QqZoneShareCallback implements QqZoneShareBinder.Callback {
	private final ShareActivity activity;

	public QqZoneShareCallback(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		// Needs qqZoneHintView to be attached; the showing flag is cleared only after the view has
		// been removed.
		activity.windowManager.removeViewImmediate(activity.qqZoneHintView);
		activity.qqZoneShowing = false;
	}
}
