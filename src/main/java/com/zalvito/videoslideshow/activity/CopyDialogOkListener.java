/*
 * OK in the copy dialog puts the given text on the clipboard, then dismisses the dialog.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;
import android.view.View;

public class CopyDialogOkListener extends ExitOkListener {
	private final String text;

	public CopyDialogOkListener(ShareActivity activity, Dialog dialog, String text) {
		super(activity, dialog);
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// The copy runs first, so its toast still shows even though the dialog closes right after.
		CopyClipboardClickListener.copy(activity, text);
		super.onClick(v);
	}
}
