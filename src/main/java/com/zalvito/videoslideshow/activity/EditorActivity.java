/*
 * Receives the media data to edit as a serialized MediaDatabase carried in its intent.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.os.Bundle;

import org.xvideo.videoeditor.database.MediaDatabase;

/** The video editor; the export statistics report its filters and transitions by index. */
public class EditorActivity extends Activity {
	/**
	 * Each entry's position in these arrays is the index that is reported, so reordering them
	 * changes which event id an index maps to.
	 */
	public static String[] filterEventIds = { "OUTPUT_FILTER_NONE", "OUTPUT_FILTER_GRAY", "OUTPUT_FILTER_SEPIA",
			"OUTPUT_FILTER_VINTAGE" };
	public static String[] transitionEventIds = { "OUTPUT_TRANSITION_NONE", "OUTPUT_TRANSITION_FADE",
			"OUTPUT_TRANSITION_SLIDE", "OUTPUT_TRANSITION_RANDOM" };

	MediaDatabase mediaDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null if the launching intent has no serializableImgData extra; an extra of another type
		// makes the cast throw.
		mediaDatabase = (MediaDatabase) getIntent().getSerializableExtra("serializableImgData");
	}
}
