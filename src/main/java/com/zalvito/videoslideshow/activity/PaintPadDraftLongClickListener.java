package com.zalvito.videoslideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/** A long press on a work opens its picture for viewing. */
public class PaintPadDraftLongClickListener implements AdapterView.OnItemLongClickListener {
	private final PaintPadActivity activity;

	public PaintPadDraftLongClickListener(PaintPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The adapter position indexes the clip array directly, so the list must stay in the same
		// order as mediaDatabase.
		intent.setDataAndType(Uri.fromFile(new File(activity.mediaDatabase.getClipArray().get(position).path)), "image/*");
		activity.startActivity(intent);
		return true;
	}
}
