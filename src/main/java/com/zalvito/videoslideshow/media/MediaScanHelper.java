/*
 * The work happens in the constructor. Null mime types let the scanner infer the type from the
 * file, and no completion callback is registered.
 */
package com.zalvito.videoslideshow.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Scans the given file into the media store so that galleries and players list it. */
public class MediaScanHelper {
	public MediaScanHelper(Context context, File file) {
		MediaScannerConnection.scanFile(context,
				new String[] { file.getAbsolutePath() }, null, null);
	}
}
