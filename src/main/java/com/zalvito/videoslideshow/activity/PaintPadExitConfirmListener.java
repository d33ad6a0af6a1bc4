/*
 * Confirming the exit dialog dismisses it first and then finishes the paint pad, so the dialog is
 * not left attached to a closing window.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.view.View;

public class PaintPadExitConfirmListener implements View.OnClickListener {
	private final PaintPadActivity activity;
	private final Dialog dialog;

	public PaintPadExitConfirmListener(PaintPadActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
