/*
 * Returns the display size from the context's resource metrics as a two-element array, width
 * first.
 */
package com.zalvito.videoslideshow.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
	/** {width, height} in pixels. */
	public static int[] getScreenSize(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
