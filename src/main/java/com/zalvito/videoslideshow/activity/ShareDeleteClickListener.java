/*
 * On tap, deletes the exported file from disk, then removes every media-store video row whose data
 * path equals that file, shows a short toast and finishes the share screen.
 */
package com.zalvito.videoslideshow.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.zalvito.videoslideshow.tool.ToastHelper;
import com.videoeditor.videoslideshow.R;

import java.io.File;

/** Deletes the exported video and its media-store row, then leaves the screen. */
public class ShareDeleteClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public ShareDeleteClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result of delete is ignored, so the rows are removed and the screen closes even when
		// the file stays on disk.
		new File(activity.exportPath).delete();
		ContentResolver resolver = activity.getContentResolver();
		Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		// Matches the exact path string, so a row recorded under another spelling of the same path
		// is not found.
		Cursor cursor = resolver.query(videos, new String[] { MediaStore.Video.VideoColumns._ID },
				MediaStore.Video.VideoColumns.DATA + "=?", new String[] { activity.exportPath }, null);
		// Deletes by _ID one row at a time, so duplicate entries for the path are all removed.
		while (cursor.moveToNext())
			resolver.delete(ContentUris.withAppendedId(videos, cursor.getLong(0)), null, null);
		cursor.close();
		ToastHelper.show(activity.getString(R.string.share_deleted), -1, Toast.LENGTH_SHORT);
		activity.finish();
	}
}
