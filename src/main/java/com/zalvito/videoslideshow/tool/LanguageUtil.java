/*
 * Keeps the chosen language as an int in the app preferences. It applies that language to the
 * default locale, the given context's resources and the application's resources. setLanguageIndex
 * only stores the value, so applyLanguage must follow for the change to take effect.
 */
package com.zalvito.videoslideshow.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zalvito.videoslideshow.VideoEditorApplication;

import java.util.Locale;

/** The language setting: index 0 follows the system, 1 is English. */
public class LanguageUtil {
	public static boolean isLanguageSettingEnabled() {
		// Always true, so this check never hides the language option.
		return true;
	}

	public static int getLanguageIndex(Context ctx) {
		return VideoEditorApplication.getPreferences().getInt("language_index", 0);
	}

	public static void setLanguageIndex(Context ctx, int index) {
		VideoEditorApplication.getPreferences().edit().putInt("language_index", index).commit();
	}

	/** Puts the stored language on ctx's and the app's resources and in currentLanguage. */
	public static void applyLanguage(Context ctx) {
		// Any index other than 1 follows the system's first locale; getLocales needs API level 24.
		Locale locale = getLanguageIndex(ctx) == 1 ? Locale.ENGLISH
				: Resources.getSystem().getConfiguration().getLocales().get(0);
		Locale.setDefault(locale);
		for (Resources res : new Resources[] { ctx.getResources(), ctx.getApplicationContext().getResources() }) {
			Configuration config = new Configuration(res.getConfiguration());
			config.setLocale(locale);
			// updateConfiguration changes the resources in place; both the context and the
			// application are updated so strings loaded through either use the locale.
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		// Stores only the language code, for example "en".
		VideoEditorApplication.currentLanguage = locale.getLanguage();
	}
}
