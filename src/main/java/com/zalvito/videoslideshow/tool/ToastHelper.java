/*
 * Uses the application context, so callers can show a toast without an activity reference.
 */
package com.zalvito.videoslideshow.tool;

import android.widget.Toast;

import com.zalvito.videoslideshow.VideoEditorApplication;

public class ToastHelper {
	/** gravity -1 keeps the default position; duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
	public static void show(String text, int gravity, int duration) {
		Toast toast = Toast.makeText(VideoEditorApplication.getInstance(), text, duration);
		if (gravity != -1) {
			// Zero offsets place the toast exactly at the gravity position.
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}
}
