/*
 * Reads the device's default locale and its connectivity state. Both methods are static and keep
 * no state.
 */
package com.zalvito.videoslideshow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class LocaleHelper {
	/** Language and country of the current locale, e.g. "zh-CN" or "en-US". */
	public static String getLanguageTag(Context ctx) {
		// The JVM default locale is read, not the context's configuration, so Locale.setDefault
		// changes the result; the tests rely on this.
		Locale locale = Locale.getDefault();
		return locale.getLanguage() + "-" + locale.getCountry();
	}

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and having no active network both end in false below.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
