/*
 * Immutable record of one paint-pad draft, written and read by PaintDraftHandler through Java
 * serialization. It holds the background picture path or null, the background colour, and the path
 * of the PNG that holds the strokes.
 */
package org.xvideo.videoeditor.database;

import java.io.Serializable;

/** A saved paint-pad draft: the stroke layer picture and the background under it. */
public class PaintDraftEntity implements Serializable {
	/**
	 * Stored records are checked against this value when they are read back.
	 */
	private static final long serialVersionUID = 1L;

	private final String backgroundPicturePath;
	private final int backgroundColor;
	private final String foregroundPicturePath;

	public PaintDraftEntity(String backgroundPicturePath, int backgroundColor, String foregroundPicturePath) {
		this.backgroundPicturePath = backgroundPicturePath;
		this.backgroundColor = backgroundColor;
		this.foregroundPicturePath = foregroundPicturePath;
	}

	/** null when the background has no picture. */
	public String getBackgroundPicturePath() {
		return backgroundPicturePath;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getForegroundPicturePath() {
		return foregroundPicturePath;
	}
}
