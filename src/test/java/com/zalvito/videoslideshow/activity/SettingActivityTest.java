/*
 * Drives the settings screen. Most rows open the shared editorDialog with a list; choosing an item
 * stores it and closes the dialog, and reopening shows a check mark on the stored row. Other tests
 * cover the link rows, toasts, dialogs, purchase rows and the ways of leaving the screen. Stored
 * values are read straight from VideoEditorApplication's preferences or from SettingPrefs.
 */
package com.zalvito.videoslideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.videoeditor.videoslideshow.R;
import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.LanguageUtil;
import com.zalvito.videoslideshow.tool.SettingPrefs;
import com.zalvito.videoslideshow.umengpush.PushLaunchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity start(Intent intent) {
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	/**
	 * Clicking a row builds the dialog's list, so the ListView is looked up inside editorDialog,
	 * not in the activity.
	 */
	private ListView open(SettingActivity a, int row) {
		a.findViewById(row).performClick();
		return (ListView) a.editorDialog.findViewById(R.id.st_editor_listview);
	}

	/**
	 * The item click passes the position as both the position and the id.
	 */
	private void choose(SettingActivity a, int row, int position) {
		open(a, row).performItemClick(null, position, position);
		assertFalse(a.editorDialog.isShowing());
	}

	/** Whether the reopened dialog shows the check mark on exactly this row. */
	private void assertMark(SettingActivity a, int row, int position) {
		// getView gets no recycled view, so each row is built fresh from the adapter's data. The
		// dismiss afterwards leaves no dialog open for the next open call.
		ListView list = open(a, row);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			assertEquals(i == position, list.getAdapter().getView(i, null, list)
					.findViewById(R.id.iv_setting_check).getVisibility() == View.VISIBLE);
		a.editorDialog.dismiss();
	}

	private String nextUrl(SettingActivity a) {
		// Returns the data URI of the next started intent as a string, using that intent up.
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void exportModeIsStoredAndChecked() {
		SettingActivity a = start(null);
		// Export mode starts on row 0.
		assertMark(a, R.id.ln_setting_editor, 0);
		choose(a, R.id.ln_setting_editor, 2);
		assertEquals(2, VideoEditorApplication.getPreferences().getInt("export_type", 0));
		assertMark(a, R.id.ln_setting_editor, 2);
	}

	@Test
	public void outputPathIsStoredAndIndexPastRowsFallsBackToZero() {
		// A stored index past the last row is shown as row 0.
		VideoEditorApplication.getPreferences().edit().putInt("output_path_type", 5).commit();
		SettingActivity a = start(null);
		assertMark(a, R.id.ln_setting_path, 0);
		choose(a, R.id.ln_setting_path, 1);
		assertEquals(1, VideoEditorApplication.getPreferences().getInt("output_path_type", 0));
		assertMark(a, R.id.ln_setting_path, 1);
	}

	@Test
	@Config(qualifiers = "fr")
	public void languageIsStoredAppliedAndScreenRefreshes() {
		// The pause and resume before the check show that resuming does not register a second
		// receiver.
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().pause().resume().get();
		assertEquals(1, shadowOf(a.getApplication()).getRegisteredReceivers().size());
		View title = a.findViewById(R.id.textViewTitle);
		choose(a, R.id.ln_setting_language, 1);
		assertEquals(1, LanguageUtil.getLanguageIndex(a));
		assertEquals("en", VideoEditorApplication.currentLanguage);
		// Choosing row 1 changes the stored index, the app-wide language and the resources' locale
		// to English.
		assertEquals("en", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
		// The screen is rebuilt on the main looper; afterwards the title is a new view.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(title, a.findViewById(R.id.textViewTitle));
		assertMark(a, R.id.ln_setting_language, 1);
		choose(a, R.id.ln_setting_language, 0);
		assertEquals(0, LanguageUtil.getLanguageIndex(a));
		// Row 0 restores the device language set by the fr qualifier.
		assertEquals("fr", VideoEditorApplication.currentLanguage);
	}

	@Test
	public void pushIsOffOnlyForFalse() {
		SettingActivity a = start(null);
		// Any value other than "false" counts as push on, so "no" marks row 0.
		SettingPrefs.setPushSetting(a, "no");
		assertMark(a, R.id.ln_setting_push_z, 0);
		choose(a, R.id.ln_setting_push_z, 1);
		assertEquals("false", SettingPrefs.getPushSetting(a));
		assertMark(a, R.id.ln_setting_push_z, 1);
	}

	@Test
	public void squareModeAndRenderScriptSwitch() {
		SettingActivity a = start(null);
		// Square mode starts off, on row 1.
		assertMark(a, R.id.ln_square_mode, 1);
		choose(a, R.id.ln_square_mode, 0);
		assertTrue(SettingPrefs.isSquareModeOn(a));
		a.findViewById(R.id.myswichview).performClick();
		// Each default is the opposite of the expected value, so a missing key cannot pass the
		// check.
		assertFalse(VideoEditorApplication.getPreferences().getBoolean("useRenderScript", true));
		a.findViewById(R.id.myswichview).performClick();
		assertTrue(VideoEditorApplication.getPreferences().getBoolean("useRenderScript", false));
	}

	@Test
	public void linksOpenStoreUpdateAndHelp() {
		SettingActivity a = start(null);
		// Rate opens the app's store page.
		a.findViewById(R.id.ln_setting_rate).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.videoeditor.videoslideshow", nextUrl(a));
		a.findViewById(R.id.ln_setting_update).performClick();
		// With no pending update, the update row shows the latest-version toast.
		assertEquals(a.getString(R.string.setting_update_latest), ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.setting_follow_facebook).performClick();
		assertEquals("market://details?id=com.example.arcade", nextUrl(a));
		a.findViewById(R.id.ln_setting_help).performClick();
		assertEquals(SettingHelpActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Update info is read when the screen starts, so a new activity is built before checking
		// the badge and the download link.
		a.getSharedPreferences("update_info", 0).edit().putBoolean("need_update", true)
				.putString("app_down_url", "http://localhost/app.apk").commit();
		a = start(null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_need_update_setting).getVisibility());
		a.findViewById(R.id.ln_setting_update).performClick();
		assertEquals("http://localhost/app.apk", nextUrl(a));
	}

	@Test
	public void guideAboutChangelogAndColorEgg() {
		SettingActivity a = start(null);
		a.findViewById(R.id.ln_setting_guide).performClick();
		Dialog guide = ShadowDialog.getLatestDialog();
		guide.findViewById(R.id.bt_dialog_ok).performClick();
		assertFalse(guide.isShowing());
		a.findViewById(R.id.ln_setting_about).performClick();
		assertEquals("Video Slideshow 1.0", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.ln_setting_changelog).performClick();
		assertEquals(a.getString(R.string.setting_changelog_content),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		a.findViewById(R.id.btn_color_egg).performClick();
		// Each click shows its own toast, and each check reads the latest one.
		assertEquals("official 1.0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidBillingHidesPaidRowsAndPurchasesDoNotGoThrough() {
		SettingActivity a = start(null);
		// Without a purchase the paid rows are hidden, yet a click still runs their handler.
		assertEquals(View.GONE, a.findViewById(R.id.ln_setting_buyprobeta).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ln_wipeoff_watermark).getVisibility());
		String failed = a.getString(R.string.setting_purchase_failed);
		a.findViewById(R.id.ln_wipeoff_watermark).performClick();
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		a.showPayDialog(2);
		Dialog pay = ShadowDialog.getLatestDialog();
		// Clears older toasts so the check below sees only the pay dialog's failure.
		ShadowToast.reset();
		pay.findViewById(R.id.bt_dialog_ok).performClick();
		assertFalse(pay.isShowing());
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		// A failed purchase grants neither master nor watermark removal.
		assertFalse(VideoEditorApplication.isMasterVersion() || VideoEditorApplication.watermarkRemoved);
	}

	@Test
	public void backAndTitleLeaveAndOpenMainAfterPush() {
		SettingActivity a = start(null);
		a.findViewById(R.id.ln_setting_editor).performClick();
		// Back with the editor dialog open closes the dialog and keeps the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(a.editorDialog.isShowing() || a.isFinishing());
		a.findViewById(R.id.textViewTitle).performClick();
		assertTrue(a.isFinishing());
		// Leaving normally starts no other screen.
		assertNull(shadowOf(a).getNextStartedActivity());
		a = start(new Intent().putExtra(PushLaunchHelper.EXTRA_FROM_PUSH, true));
		a.findViewById(R.id.bt_back).performClick();
		assertTrue(a.isFinishing());
		// When opened from a push, leaving starts MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
