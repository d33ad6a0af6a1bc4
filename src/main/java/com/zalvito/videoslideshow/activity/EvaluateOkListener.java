/*
 * Handles the rate button of the rating prompt: it marks rating as done in the given preferences,
 * opens the store page and closes the dialog.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.zalvito.videoslideshow.VideoEditorApplication;

/** Rate now: the prompt stops and this app's store page opens. */
public class EvaluateOkListener extends ExitOkListener {
	private final SharedPreferences prefs;

	public EvaluateOkListener(ShareActivity activity, SharedPreferences prefs, Dialog dialog) {
		super(activity, dialog);
		this.prefs = prefs;
	}

	@Override
	public void onClick(View v) {
		prefs.edit().putBoolean("evaluate", true).commit();
		// ACTION_VIEW lets any app that handles the store address open it; if no app resolves it,
		// startActivity throws ActivityNotFoundException before the dismiss below runs.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VideoEditorApplication.defaultDownloadUrl)));
		super.onClick(v);
	}
}
