/*
 * Reads and writes three settings in the private "setting_info" preferences file, apart from the
 * app-wide preferences used elsewhere. Each setter commits synchronously before it returns. Push
 * and main-activity state are strings, and square mode is a boolean that defaults to off.
 */
package com.zalvito.videoslideshow.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {
	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("setting_info", Context.MODE_PRIVATE);
	}

	/** null when never set. */
	public static String getPushSetting(Context ctx) {
		return prefs(ctx).getString("push_setting", null);
	}

	public static void setPushSetting(Context ctx, String value) {
		// Stored as text; SettingItemClickListener writes "true" or "false".
		prefs(ctx).edit().putString("push_setting", value).commit();
	}

	public static boolean isSquareModeOn(Context ctx) {
		return prefs(ctx).getBoolean("square_mode", false);
	}

	public static void setSquareModeOn(Context ctx, boolean on) {
		prefs(ctx).edit().putBoolean("square_mode", on).commit();
	}

	/** "false" when never set. */
	public static String getMainActivityState(Context ctx) {
		return prefs(ctx).getString("main_activity_state", "false");
	}

	public static void setMainActivityState(Context ctx, String state) {
		prefs(ctx).edit().putString("main_activity_state", state).commit();
	}
}
