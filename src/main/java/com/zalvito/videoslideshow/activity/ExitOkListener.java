/*
 * Base listener for the share screen's dialog buttons. It keeps the activity and the dialog, so
 * subclasses can act first and then call onClick here to dismiss.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it is given. */
public class ExitOkListener implements View.OnClickListener {
	final ShareActivity activity;
	final Dialog dialog;

	public ExitOkListener(ShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
