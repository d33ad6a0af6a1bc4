/*
 * Hands the exported file to whatever app handles viewing video.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/** Plays the exported video. */
public class SharePreClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public SharePreClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(activity.exportPath)), "video/*");
		activity.startActivity(intent);
	}
}
