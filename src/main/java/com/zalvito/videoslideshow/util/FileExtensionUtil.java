/*
 * Finds a file extension by string position alone.
 */
package com.zalvito.videoslideshow.util;

public class FileExtensionUtil {
	/** The text after the last dot of the file name, or "" when it has none. */
	public static String getExtension(String path) {
		if (path == null) {
			return "";
		}
		int dot = path.lastIndexOf('.');
		// A dot before the last slash belongs to a directory: "a.b/c" gives "", "a/b." gives ""
		// and "a/b.mp4" gives "mp4".
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return "";
		}
		return path.substring(dot + 1);
	}
}
