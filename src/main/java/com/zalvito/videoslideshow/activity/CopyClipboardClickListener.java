/*
 * Copies the share screen's text to the system clipboard and confirms with a short toast. The
 * static copy helper is also called by CopyDialogOkListener with its own text.
 */
package com.zalvito.videoslideshow.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

public class CopyClipboardClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public CopyClipboardClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// shareText is read at tap time, so it is whatever ShareActivity holds when the button is
		// pressed.
		copy(activity, activity.shareText);
	}

	/** Puts text on the clipboard and tells the user. */
	static void copy(Context context, String text) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText(null, text));
		ToastHelper.show(context.getString(R.string.share_copied), -1, Toast.LENGTH_SHORT);
	}
}
