/*
 * Adds nothing to PenSizeView; the eraser outline comes from the mode passed to update.
 */
package com.zalvito.videoslideshow.paintviews;

import android.content.Context;

/** Preview of the eraser size. */
public class EraserSizeView extends PenSizeView {
	public EraserSizeView(Context context) {
		super(context);
	}
}
