/*
 * Closes SettingHelpActivity when its back button is tapped, returning to the screen below it.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

public class HelpBackClickListener implements View.OnClickListener {
	private final SettingHelpActivity activity;

	public HelpBackClickListener(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
