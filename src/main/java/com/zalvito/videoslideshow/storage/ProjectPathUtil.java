/*
 * Builds one directory per type under external storage, so type 0 gives VideoFR/0/ there. mkdirs'
 * result is ignored, so the path is returned whether or not the directory exists.
 */
package com.zalvito.videoslideshow.storage;

import android.os.Environment;

import java.io.File;

public class ProjectPathUtil {
	/** The app's directory of the given kind (0 the project), created if missing; ends in "/". */
	public static String getDirPath(int type) {
		File dir = new File(Environment.getExternalStorageDirectory(), "VideoFR/" + type);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
