/*
 * Drives the screen shown after an export. Each test builds it with a one-image project, an output
 * path and an export type; type "3" is treated as a finished export and "1" as one still running.
 * Installed share targets are faked by adding resolve entries for a video send intent. storedVideo
 * adds a media-store row so the exported file can be shared by content URI. exportState is reset
 * before each test because the screen both reads and changes it.
 */
package com.zalvito.videoslideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.videoeditor.videoslideshow.R;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.xvideo.videoeditor.database.MediaDatabase;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	/**
	 * Not final: storedVideo replaces it with the file path the media store gives for its row.
	 */
	private String path = "/sdcard/out.mp4";

	@Before
	public void reset() {
		// A state left at 1 by exportTypeBranches would make type "3" finish at once.
		VideoEditorApplication.exportState = 0;
	}

	private ActivityController<ShareActivity> build(String type) {
		MediaDatabase db = new MediaDatabase(path, "/sdcard/proj");
		db.addImageClip("/sdcard/a.jpg");
		// The project is passed in the "date" extra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", path)
				.putExtra("exporttype", type).putExtra("isDraft", true).putExtra("tag", "EditorActivity").putExtra("date", db);
		return Robolectric.buildActivity(ShareActivity.class, i).setup();
	}

	private ShareActivity start(String type) {
		return build(type).get();
	}

	private void install(String... packages) {
		for (String p : packages) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.name = p + ".Share";
			info.activityInfo.packageName = p;
			info.activityInfo.applicationInfo = new ApplicationInfo();
			info.activityInfo.applicationInfo.packageName = p;
			info.nonLocalizedLabel = p;
			// Every entry answers the same send intent, so queries return all packages installed
			// so far in the test.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), info);
		}
	}

	/** Adds a video row to the media store and makes its file the exported path. */
	private Uri storedVideo() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, "out.mp4");
		Uri row = RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, null, null, null, null);
		c.moveToFirst();
		// The DATA column holds the file path that the screen later matches against the exported
		// path.
		path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
		return row;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static String clip(ShareActivity a) {
		return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static String started(ShareActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getPackageName();
	}

	@Test
	public void finishedExportShowsSuccessScansAndReports() {
		ShareActivity a = start("3");
		assertEquals(a.getString(R.string.share_info1_1), text(a.findViewById(R.id.tx_share_info)));
		assertEquals(a.getString(R.string.share_info2) + path, text(a.findViewById(R.id.sharepath)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.export_ok_image).getVisibility());
		// A finished export is handed to the media scanner and sets MainActivity.videoExported.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
		assertTrue(MainActivity.videoExported);
		String log = ShadowLog.getLogsForTag("MobclickAgent").toString();
		// The logged events include the export success and the photo-only output kind.
		assertTrue(log.contains("EXPORT_VIDEO_SUCCESS") && log.contains("OUTPUT_PHOTO_MOVIE_ONLY"));
		// The rating prompt shows after a finished export.
		assertEquals(a.getString(R.string.evaluate_title), text(ShadowDialog.getLatestDialog().findViewById(R.id.textView1)));
	}

	@Test
	public void ratingPromptAfterLaterReturnsFromFifthExport() {
		start("3");
		// Chooses "later" at the first prompt.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_cancel).performClick();
		for (int n = 1; n <= 6; n++) {
			Dialog before = ShadowDialog.getLatestDialog();
			start("3");
			// After "later" the prompt stays away for exports 1 to 4 and comes back from the 5th.
			// n runs from 1 to 6, so only n = 5 and n = 6 expect a new dialog.
			assertEquals(n >= 5, ShadowDialog.getLatestDialog() != before);
		}
	}

	@Test
	public void rateNowOpensStorePageAndStopsPrompt() {
		ShareActivity a = start("3");
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.bt_dialog_ok).performClick();
		assertFalse(d.isShowing());
		assertEquals(Uri.parse(VideoEditorApplication.marketUrlPrefix + "apps/details?id=" + a.getPackageName()),
				shadowOf(a).getNextStartedActivity().getData());
		start("3");
		// After rating, later exports show no new prompt.
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void sharesToInstalledAppsElseOffersStoreOrToast() {
		install("com.facebook.katana", "com.tencent.mm");
		ShareActivity a = start("3");
		a.findViewById(R.id.to_facebook).performClick();
		Intent fb = shadowOf(a).getNextStartedActivity();
		assertEquals("com.facebook.katana", fb.getComponent().getPackageName());
		// The share intent targets the installed package and carries the file's URI.
		assertEquals(Uri.fromFile(new File(path)), fb.getParcelableExtra(Intent.EXTRA_STREAM));
		a.findViewById(R.id.to_weixin).performClick();
		assertEquals("com.tencent.mm", started(a));
		a.findViewById(R.id.to_youtube).performClick();
		// For a missing app that has a store offer, accepting the offer copies its store link to
		// the clipboard.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		assertEquals(a.youtubeMarketUrl, clip(a));
		a.findViewById(R.id.to_weibo).performClick();
		// For a missing app with no store offer, only a toast is shown.
		assertEquals(a.getString(R.string.share_not_installed), ShadowToast.getTextOfLatestToast());
		install("com.google.android.youtube");
		a.findViewById(R.id.to_youtube).performClick();
		// When the app is installed but the exported file is not in the media store, an error
		// toast shows and nothing is started.
		assertEquals(a.getString(R.string.share_info_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		Uri row = storedVideo();
		a = start("3");
		a.findViewById(R.id.to_youtube).performClick();
		Intent yt = shadowOf(a).getNextStartedActivity();
		assertEquals("com.google.android.youtube", yt.getComponent().getPackageName());
		assertEquals(Intent.ACTION_SEND, yt.getAction());
		assertEquals(a.shareText, yt.getStringExtra(Intent.EXTRA_TEXT));
		// Once the file is in the media store, its content URI is shared together with the share
		// text.
		assertEquals(row, yt.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void moreListsVideoTargetsAndSharesToChosen() {
		install("org.a.player", "com.google.android.youtube", "org.b.mail");
		ShareActivity a = start("3");
		a.findViewById(R.id.to_more).performClick();
		ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Three installed targets appear as two list items; one is left out, and clicking an item
		// starts that item's package.
		assertEquals(2, list.getItems().length);
		assertEquals("org.b.mail", list.getItems()[1].toString());
		list.clickOnItem(1);
		assertEquals("org.b.mail", started(a));
	}

	@Test
	public void qqZoneOverlayOpensAppAndCloses() {
		ShareActivity a = start("3");
		a.findViewById(R.id.to_qqzone).performClick();
		// The hint view is in the window while it shows and is removed on close.
		assertTrue(a.qqZoneShowing && a.qqZoneHintView.getParent() != null);
		a.qqZoneHintView.findViewById(R.id.qqzone_close).performClick();
		assertFalse(a.qqZoneShowing || a.qqZoneHintView.getParent() != null);
		a.findViewById(R.id.to_qqzone).performClick();
		a.onBackPressed();
		// Back closes the overlay instead of the screen.
		assertFalse(a.qqZoneShowing || a.isFinishing());
		a.findViewById(R.id.to_qqzone).performClick();
		a.qqZoneHintView.findViewById(R.id.OpenClient).performClick();
		// Opening the client starts its app and closes the overlay.
		assertEquals("com.qzone", started(a));
		assertFalse(a.qqZoneShowing || a.qqZoneHintView.getParent() != null);
	}

	@Test
	public void copiesShareTextToClipboard() {
		ShareActivity a = start("3");
		a.findViewById(R.id.bt_copyclipboard).performClick();
		assertEquals(a.shareText, clip(a));
		assertEquals(a.getString(R.string.share_copied), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewPlaysAndDeleteRemovesVideo() throws Exception {
		storedVideo();
		File f = new File(path);
		f.getParentFile().mkdirs();
		// A real file, so that its deletion can be checked.
		f.createNewFile();
		ShareActivity a = start("3");
		a.findViewById(R.id.bt_share_pre).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertEquals(Uri.fromFile(f), play.getData());
		a.findViewById(R.id.bt_share_dele).performClick();
		assertFalse(f.exists());
		assertEquals(a.getString(R.string.share_deleted), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		// Delete also removes the file's media-store row.
		assertNull(ShareActivity.queryVideoUri(a, path));
	}

	@Test
	public void unfinishedExportStartsEngineStoppedOnDestroy() {
		ActivityController<ShareActivity> c = build("1");
		// Idles the main looper so the work the screen posts at start has run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		ShareActivity a = c.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ln_share_ex).getVisibility());
		assertTrue(a.mainActivity.dialog.isShowing());
		c.destroy();
		// Destroying the screen closes the export dialog.
		assertFalse(a.mainActivity.dialog.isShowing());
	}

	@Test
	public void exportTypeBranches() {
		ShareActivity a = start(null);
		assertEquals(View.GONE, a.findViewById(R.id.ln_share_ex).getVisibility());
		assertNull(a.mainActivity);
		// With no export type, the export panel is hidden, no engine is made, the info text is
		// empty and the state is set to 1.
		assertEquals("", text(a.findViewById(R.id.tx_share_info)));
		assertEquals(1, VideoEditorApplication.exportState);
		// With the state at 1, a finished export closes the screen at once.
		assertTrue(start("3").isFinishing());
		VideoEditorApplication.exportState = 0;
		a = start("3");
		// With the state at 0, the screen stays, leaves the state at 0 and makes no engine.
		assertEquals(0, VideoEditorApplication.exportState);
		assertNull(a.mainActivity);
		assertEquals(View.GONE, a.findViewById(R.id.ln_share_ex).getVisibility());
	}

	@Test
	public void shareSetFollowsLanguage() {
		for (Locale l : new Locale[] { Locale.CHINA, Locale.TAIWAN, Locale.US }) {
			Locale.setDefault(l);
			ShareActivity a = start("3");
			boolean cn = l == Locale.CHINA;
			// Only the China locale shows the R.id.to_weixin set; Taiwan counts as not China.
			assertEquals(cn, a.findViewById(R.id.to_weixin).getVisibility() == View.VISIBLE);
			assertEquals(!cn, a.findViewById(R.id.to_facebook).getVisibility() == View.VISIBLE);
			assertEquals(!cn, a.findViewById(R.id.ln_copyclipboard).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void backAndCopyrightTip() {
		ShareActivity a = start("3");
		a.findViewById(R.id.textView2).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.facebook_copyright_tip), text(tip.findViewById(R.id.textView2)));
		tip.findViewById(R.id.bt_dialog_ok).performClick();
		assertFalse(tip.isShowing());
		a.findViewById(R.id.bt_back).performClick();
		// Back finishes the screen and sets the static flags ShareActivity.exited and
		// MyStudioActivity.needRefresh.
		assertTrue(a.isFinishing() && ShareActivity.exited && MyStudioActivity.needRefresh);
	}
}
