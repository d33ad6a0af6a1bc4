/*
 * Cancel in the exit dialog only closes the dialog, just as ExitOkListener does.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;

public class ExitCancelListener extends ExitOkListener {
	public ExitCancelListener(ShareActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
