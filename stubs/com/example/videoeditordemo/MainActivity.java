// Stand-in for the video engine's export driver (a renderer). It renders nothing: an export only shows
// the progress dialog, and stop(), release() and destroy() end it.
package com.example.videoeditordemo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import org.xvideo.videoeditor.database.MediaDatabase;

public class MainActivity {
	public Dialog dialog;
	private final Context context;

	public MainActivity(Context context) {
		this.context = context;
	}

	/** Starts exporting the project's clips to outPath in the given quality mode. */
	public void startExport(MediaDatabase database, String outPath, int mode) {
		Log.i("VideoEngine", "export " + (database == null ? 0 : database.getClipArray().size())
				+ " clips to " + outPath + ", mode " + mode);
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage("Exporting...");
		progress.show();
		dialog = progress;
	}

	public void stop() {
		end();
	}

	public void release() {
		end();
	}

	public void destroy() {
		end();
	}

	private void end() {
		if (dialog != null)
			dialog.dismiss();
	}
}
