/*
 * Posted to run on the share screen. It makes the export panel visible, wraps the share activity
 * in the engine's MainActivity, and starts exporting the MediaDatabase passed under the date
 * extra.
 */
package com.zalvito.videoslideshow.activity;

import android.view.View;

import com.example.videoeditordemo.MainActivity;
import com.videoeditor.videoslideshow.R;

import org.xvideo.videoeditor.database.MediaDatabase;

/** Shows the export panel and starts the export on the video engine. */
public class ExportViewPostRunnable implements Runnable {
	private final ShareActivity activity;

	public ExportViewPostRunnable(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.ln_share_ex).setVisibility(View.VISIBLE);
		activity.mainActivity = new MainActivity(activity);
		// The export path and type are read from the activity when this runs, so they must be set
		// before it is posted.
		activity.mainActivity.startExport((MediaDatabase) activity.getIntent().getSerializableExtra("date"),
				activity.exportPath, activity.exportType);
	}
}
