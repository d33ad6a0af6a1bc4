/*
 * Routes a click on any view it is attached to back to the share screen, which shows its exit
 * dialog.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class CopyrightClickListener implements View.OnClickListener {
	/**
	 * Held for the listener's lifetime, so each click calls back into this screen.
	 */
	private final ShareActivity activity;

	public CopyrightClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
