/*
 * Holds a project's ordered clips, its filter and transition choices and its background sound, and
 * tracks which clip is current. addImageClip appends a 3000 ms image clip and makes it current.
 * getCurrentClip repairs the current pointer after that clip is removed. The whole object is
 * Serializable, so it can be passed between screens as an Intent extra.
 */
package org.xvideo.videoeditor.database;

import java.io.Serializable;
import java.util.ArrayList;

/** A project: its clips and the effects chosen for them. */
public class MediaDatabase implements Serializable {
	private static final long serialVersionUID = 1L;
	/** How long an image clip shows, in ms. */
	public static final int IMAGE_DURATION = 3000;

	public String path;
	public String projPath;
	public int mFilterMode = 0;
	public int transPosition = 0;
	private final ArrayList<MediaClip> clipArray = new ArrayList<MediaClip>();
	private MediaClip currentClip;
	private SoundEntity bgm;

	public MediaDatabase(String path, String projPath) {
		this.path = path;
		this.projPath = projPath;
	}

	public ArrayList<MediaClip> getClipArray() {
		return clipArray;
	}

	/** The last added clip, or the first one when that is gone; null when there are none. */
	public MediaClip getCurrentClip() {
		// MediaClip does not override equals, so this is an identity test; a null or removed
		// current clip falls back. Example: add A, then B, so B is current; removeClip(1) leaves
		// [A], so the current clip becomes A.
		if (!clipArray.contains(currentClip)) {
			currentClip = clipArray.isEmpty() ? null : clipArray.get(0);
		}
		return currentClip;
	}

	public SoundEntity getBGM() {
		return bgm;
	}

	/** The clips' durations added, in ms. */
	public int getTotalDuration() {
		int total = 0;
		for (MediaClip clip : clipArray) {
			total += clip.duration;
		}
		return total;
	}

	public void addImageClip(String path) {
		MediaClip clip = new MediaClip();
		clip.mediaType = VideoEditData.IMAGE_TYPE;
		clip.path = path;
		clip.duration = IMAGE_DURATION;
		clipArray.add(clip);
		currentClip = clip;
	}

	public void removeClip(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0..size-1. currentClip is left as
		// is here; getCurrentClip corrects it on the next read.
		clipArray.remove(index);
	}
}
