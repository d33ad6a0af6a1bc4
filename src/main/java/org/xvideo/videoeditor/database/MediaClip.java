/*
 * One clip of a project: its kind, file path, length in ms, and the sound and text items attached
 * to it. It is Serializable so it can travel inside MediaDatabase.
 */
package org.xvideo.videoeditor.database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaClip implements Serializable {
	private static final long serialVersionUID = 1L;

	/** VideoEditData.VIDEO_TYPE or IMAGE_TYPE. */
	public int mediaType;
	public String path;
	/** In ms. */
	public int duration;
	private final ArrayList<SoundEntity> voiceList = new ArrayList<SoundEntity>();
	private final ArrayList<TextEntity> textList = new ArrayList<TextEntity>();

	/**
	 * The live list is returned, so a caller's adds and removes change this clip.
	 */
	public List<SoundEntity> getVoiceList() {
		return voiceList;
	}

	public List<TextEntity> getTextList() {
		return textList;
	}
}
