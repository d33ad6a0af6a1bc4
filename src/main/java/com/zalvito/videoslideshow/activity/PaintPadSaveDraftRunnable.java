/*
 * Runs the save steps in order: the foreground bitmap, background path and colour go to
 * PaintDraftHandler, the full picture is written as a PNG into the paint directory and added as an
 * image clip, and only then is the handler sent a message.
 */
package com.zalvito.videoslideshow.activity;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.xvideo.videoeditor.database.PaintDraftHandler;

/** Saves the drawing as a draft and its whole picture as a work, then messages the activity's handler. */
public class PaintPadSaveDraftRunnable implements Runnable {
	private final PaintPadActivity activity;
	private final int index;

	public PaintPadSaveDraftRunnable(PaintPadActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			PaintDraftHandler.saveDraft(activity.paintView.getForeBitmap(), activity.bgPath, activity.paintView.getBackGroundColor());
			// The file name is appended straight to the directory path, so that path must end with
			// a separator.
			String path = activity.getPaintDirPath() + "paint" + System.currentTimeMillis() + ".png";
			FileOutputStream out = new FileOutputStream(path);
			// The quality value of 100 has no effect for PNG, which is lossless.
			activity.paintView.getPictureBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			activity.mediaDatabase.addImageClip(path);
			// index becomes the message's what value, which PaintPadHandler does not look at.
			activity.handler.sendEmptyMessage(index);
		} catch (IOException e) {
			// On an IO failure no message is sent, so the pad is not reset and no saved toast
			// appears.
			e.printStackTrace();
		}
	}
}
