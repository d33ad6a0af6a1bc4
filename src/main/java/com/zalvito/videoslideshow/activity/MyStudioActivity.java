package com.zalvito.videoslideshow.activity;

public class MyStudioActivity {
	/** Set when the studio's video list must be reloaded. */
	public static boolean needRefresh = false;
}
