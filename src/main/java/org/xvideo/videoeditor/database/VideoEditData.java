/*
 * Codes for the media type stored in MediaClip.mediaType.
 */
package org.xvideo.videoeditor.database;

public class VideoEditData {
	public static final int VIDEO_TYPE = 0;
	public static final int IMAGE_TYPE = 1;
}
