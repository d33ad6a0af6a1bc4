/*
 * Opens the help page address held by SettingHelpActivity in an outside viewer through
 * ACTION_VIEW, instead of the in-app WebView that LoadHelpPageTask fills.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class HelpMoreClickListener implements View.OnClickListener {
	private final SettingHelpActivity activity;

	public HelpMoreClickListener(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.helpUrl)));
	}
}
