/*
 * Turns a Uri into a file path in two ways: getPath takes the path of a file uri directly, and
 * queryPath asks the content resolver for the DATA column.
 */
package com.zalvito.videoslideshow.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {
	/** The file path of a file uri, or null for any other scheme. */
	public static String getPath(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/** The media store's data path of a content uri, or null when it has none. */
	public static String queryPath(Context ctx, Uri uri) {
		String path = null;
		String[] proj = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		try {
			// Any exception, such as a missing DATA column in getColumnIndexOrThrow, is printed
			// and yields null; the finally block closes the cursor in every case.
			cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
			// Only the first row is read.
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
}
