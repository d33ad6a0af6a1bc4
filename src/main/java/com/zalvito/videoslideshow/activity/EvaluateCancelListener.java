/*
 * Handles the Later button of the rating prompt: it sets a flag in the given preferences and
 * dismisses the dialog.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/** Later: from now on the prompt waits for the export count (see onExportSuccess). */
public class EvaluateCancelListener extends ExitOkListener {
	private final SharedPreferences prefs;

	public EvaluateCancelListener(ShareActivity activity, SharedPreferences prefs, Dialog dialog) {
		super(activity, dialog);
		this.prefs = prefs;
	}

	@Override
	public void onClick(View v) {
		// Stored with commit before the dialog is dismissed, so the flag is on disk even if the
		// screen closes at once.
		prefs.edit().putBoolean("evaluate_tiplater", true).commit();
		super.onClick(v);
	}
}
