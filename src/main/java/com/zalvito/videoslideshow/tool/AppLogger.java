/*
 * Thin wrappers over android.util.Log at info and debug level; a null tag falls back to the shared
 * "VideoSlideshow" tag.
 */
package com.zalvito.videoslideshow.tool;

import android.util.Log;

public class AppLogger {
	private static final String TAG = "VideoSlideshow";

	public static void info(String tag, String msg) {
		Log.i(tag == null ? TAG : tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag == null ? TAG : tag, msg);
	}
}
