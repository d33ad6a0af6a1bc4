/*
 * Bound to the main looper, so messages sent from any thread, such as by
 * PaintPadSaveDraftRunnable, are handled where views may be touched. Every message is treated
 * alike, whatever its what value.
 */
package com.zalvito.videoslideshow.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.videoeditor.videoslideshow.R;
import com.zalvito.videoslideshow.tool.ToastHelper;

/** After a draft is saved: the works list and tab show it, and a new page starts. */
public class PaintPadHandler extends Handler {
	private final PaintPadActivity activity;

	public PaintPadHandler(PaintPadActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.draftAdapter.notifyDataSetChanged();
		activity.worksButton.setEnabled(true);
		ToastHelper.show(activity.getResources().getString(R.string.paintdraft_saved), -1, Toast.LENGTH_SHORT);
		// Reuses the new-draft listener with a null view, which its onClick never reads.
		new PaintPadNewDraftListener(activity).onClick(null);
	}
}
