/*
 * Holds process-wide state for the app: onCreate stores the single instance, applies the saved
 * language and builds the draft box handler over the project directory. The static accessors all
 * reach the app through that stored instance, so getPreferences, getAppPreferences,
 * shouldAskForRating and the ownership checks work only after onCreate has run. Each purchase
 * check asks BillingHelper about one SKU and compares the answer with it.
 */
package com.zalvito.videoslideshow;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.photo.billing.iab.BillingHelper;
import com.zalvito.videoslideshow.storage.ProjectPathUtil;
import com.zalvito.videoslideshow.tool.LanguageUtil;
import com.zalvito.videoslideshow.util.LocaleHelper;

import org.xvideo.videoeditor.database.DraftBoxHandler;

public class VideoEditorApplication extends Application {
	/**
	 * Product ids passed to isOwned; each one is matched exactly against the id the billing helper
	 * reports back.
	 */
	public static final String SKU_PRO = "android.xvideostdio.billing.pro";
	public static final String SKU_PRO_BETA = "android.xvideostdio.billing.probeta";
	public static final String SKU_MASTER = "android.xvideostdio.billing.master";
	public static final String SKU_WIPEOFF_WATERMARK = "android.xvideostdio.billing.wipeoffwatermark";

	public static String currentLanguage = "en";
	/**
	 * Evaluated once when the class loads; true on API level 19 and up.
	 */
	public static boolean kitKatOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	public static String marketUrlPrefix = "https://play.google.com/store/";
	/**
	 * Opened by EvaluateOkListener to send the user to this app's store page.
	 */
	public static String defaultDownloadUrl = marketUrlPrefix + "apps/details?id=com.videoeditor.videoslideshow";
	public static int exportState = 0;
	public static boolean watermarkRemoved = false;
	public static boolean billingEnabled = true;

	private static VideoEditorApplication instance;
	private DraftBoxHandler draftBoxHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so the static getters can reach this object; called before this
		// point they throw a NullPointerException.
		instance = this;
		LanguageUtil.applyLanguage(this);
		// Built once per process over the directory that getProjectPath returns.
		draftBoxHandler = new DraftBoxHandler(getProjectPath());
	}

	public static VideoEditorApplication getInstance() {
		return instance;
	}

	/**
	 * Per-user settings, such as the export type that EditorItemClickListener saves; these are
	 * kept apart from the app_info file that getAppPreferences reads.
	 */
	public static SharedPreferences getPreferences() {
		return instance.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
	}

	public static SharedPreferences getAppPreferences() {
		return instance.getSharedPreferences("app_info", Context.MODE_PRIVATE);
	}

	public static String getProjectPath() {
		return ProjectPathUtil.getDirPath(0);
	}

	public DraftBoxHandler getDraftBoxHandler() {
		return draftBoxHandler;
	}

	/** The export screen runs full screen, so its dialogs follow. */
	public static boolean isFullScreen() {
		return true;
	}

	/** Rating sends the user to the store page, which needs the network. */
	public static boolean shouldAskForRating() {
		// Checked again on every call, so the answer follows the current connection.
		return LocaleHelper.isNetworkAvailable(instance);
	}

	public static boolean isProVersion() {
		return isOwned(SKU_PRO);
	}

	public static boolean isProBetaVersion() {
		return isOwned(SKU_PRO_BETA);
	}

	public static boolean isMasterVersion() {
		return isOwned(SKU_MASTER);
	}

	public static boolean isNoWatermarkVersion() {
		return isOwned(SKU_WIPEOFF_WATERMARK);
	}

	/**
	 * True only when the helper returns exactly the SKU asked for; because equals is called on
	 * sku, any other answer, including null, counts as not owned.
	 */
	private static boolean isOwned(String sku) {
		return sku.equals(BillingHelper.getInstance().queryPurchasedSku(instance, sku));
	}
}
