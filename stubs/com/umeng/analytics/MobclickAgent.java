// Stand-in for the Umeng analytics service: events are written to the log and sent nowhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context ctx, String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void onEvent(Context ctx, String eventId, String value) {
		Log.i(TAG, "event " + eventId + " = " + value);
	}

	/**
	 * Umeng measures session time between onResume and onPause; in this stub both only log the
	 * context's class name.
	 */
	public static void onPause(Context ctx) {
		Log.i(TAG, "pause " + ctx.getClass().getSimpleName());
	}

	public static void onResume(Context ctx) {
		Log.i(TAG, "resume " + ctx.getClass().getSimpleName());
	}
}
