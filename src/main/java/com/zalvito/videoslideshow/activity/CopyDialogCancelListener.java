/*
 * Cancel in the copy dialog only dismisses the dialog; it takes ExitOkListener's behaviour
 * unchanged.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Dialog;

public class CopyDialogCancelListener extends ExitOkListener {
	public CopyDialogCancelListener(ShareActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
