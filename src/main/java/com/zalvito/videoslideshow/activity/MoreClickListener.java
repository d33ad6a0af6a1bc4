/*
 * A tap asks ShareActivity for the share targets and shows their labels in a list dialog. The
 * ResolveInfo the user picks is handed back to shareToTarget.
 */
package com.zalvito.videoslideshow.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.videoeditor.videoslideshow.R;

import java.util.List;

/** Lists the apps that take a video by label; the chosen one gets the share. */
public class MoreClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final ShareActivity activity;
	/**
	 * Kept from the last tap so the dialog callback maps the chosen index back to the same list
	 * the labels came from.
	 */
	private List<ResolveInfo> targets;

	public MoreClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		targets = activity.queryShareTargets();
		// An empty target list gives a dialog with no items.
		CharSequence[] labels = new CharSequence[targets.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = targets.get(i).loadLabel(activity.packageManager);
		new AlertDialog.Builder(activity).setTitle(R.string.share_more).setItems(labels, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.shareToTarget(targets.get(which));
	}
}
