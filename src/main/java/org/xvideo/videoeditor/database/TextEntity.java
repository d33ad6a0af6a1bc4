/*
 * A text item attached to a clip; only its font type is kept.
 */
package org.xvideo.videoeditor.database;

import java.io.Serializable;

public class TextEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int font_type;
}
