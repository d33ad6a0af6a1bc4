/*
 * A sound item, held in a clip's voice list or as a project's background music; only its local
 * file path is kept.
 */
package org.xvideo.videoeditor.database;

import java.io.Serializable;

public class SoundEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String local_path;
}
