/*
 * Drives the screen shown after a video export, or when opened with tag "MyVideoItemFragment",
 * where the user can share the file. onCreate inflates the layout and, only while
 * VideoEditorApplication.exportState is 0, calls bindViews, which wires every button and then
 * initFromIntent to read the path, draft flag, tag and export type from the launching intent.
 * Export type 3 takes the success path (texts, draft cleanup, rating prompt, analytics from the
 * serialized MediaDatabase); other values post the export view. Share buttons resolve a video SEND
 * target through the PackageManager and start it with a file uri, or a media store content uri for
 * youtubePackage. A QQ Zone hint is added straight to the WindowManager and tracked by
 * qqZoneShowing, which openQqZoneApp, onBackPressed and onDestroy use to remove it.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.media.MediaScanHelper;
import com.zalvito.videoslideshow.share.QqZoneShareBinder;
import com.zalvito.videoslideshow.tool.AppLogger;
import com.zalvito.videoslideshow.tool.ToastHelper;
import com.zalvito.videoslideshow.util.LocaleHelper;
import com.umeng.analytics.MobclickAgent;
import com.videoeditor.videoslideshow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xvideo.videoeditor.database.MediaClip;
import org.xvideo.videoeditor.database.MediaDatabase;
import org.xvideo.videoeditor.database.SoundEntity;
import org.xvideo.videoeditor.database.TextEntity;
import org.xvideo.videoeditor.database.VideoEditData;

/**
 * Static instance is set to each newly created activity in onCreate, and the static flags exited
 * and hasMusic keep their values across instances.
 */
public class ShareActivity extends Activity {
	TextView shareInfoText;
	TextView sharePathText;
	ImageView shareVideoImage;

	private FrameLayout weixinFrame;
	private FrameLayout youkuFrame;
	private FrameLayout moreFrame;
	private FrameLayout weiboFrame;
	private FrameLayout qqzoneFrame;
	/**
	 * Inflated anew on each showQqZoneShareView call and attached to the WindowManager rather than
	 * the layout.
	 */
	View qqZoneHintView;
	private FrameLayout youtubeFrame;
	private FrameLayout facebookFrame;
	private FrameLayout instagramFrame;

	private Button sharePreButton;
	private Button shareDeleteButton;
	private Button backButton;
	private TextView copyrightText;
	private Button copyClipboardButton;
	private LinearLayout copyClipboardLayout;
	private LinearLayout youtubeWeiboLayout;
	private LinearLayout exportResultHint;
	private RelativeLayout shareVideoLayout;
	private LinearLayout shareVideoRootLayout;

	ImageView exportOkImage;
	public static ShareActivity instance;

	WindowManager windowManager;
	private WindowManager.LayoutParams qqZoneLayoutParams;
	/**
	 * True while qqZoneHintView is attached; set in showQqZoneShareView and cleared by
	 * openQqZoneApp, onBackPressed and onDestroy.
	 */
	boolean qqZoneShowing;
	private LayoutInflater layoutInflater;
	private View contentView;
	private Handler handler;
	PackageManager packageManager;
	String language;

	/**
	 * Set true after the back press finishes this screen, and reset to false in onResume.
	 */
	public static boolean exited = false;
	/**
	 * Written by reportExportStats: true when the exported project has a background music entity,
	 * false otherwise.
	 */
	public static boolean hasMusic = false;

	/**
	 * 应用导出路径
	 */
	String exportPath;
	/**
	 * 是否来自草稿箱
	 */
	boolean isDraft = false;

	/**
	 * 导出类型
	 */
	int exportType = -1;

	/**
	 * findShareTarget matches these as substrings of a package or activity name, while
	 * queryShareTargets and shareToTarget compare youtubePackage exactly.
	 */
	private static String facebookPackage = "com.facebook.katana";
	private static String youtubePackage = "com.google.android.youtube";
	private static String xiaoyingPackage = "com.quvideo.xiaoying";
	private static String instagramPackage = "com.instagram.android";

	/**
	 * When the matching app is not found, shareToFacebook passes facebookMarketUrl to
	 * showCopyDialog.
	 */
	String instagramMarketUrl = VideoEditorApplication.marketUrlPrefix
			+ "apps/details?id=com.instagram.android";
	String youtubeMarketUrl = VideoEditorApplication.marketUrlPrefix
			+ "apps/details?id=com.google.android.youtube";
	String facebookMarketUrl = VideoEditorApplication.marketUrlPrefix
			+ "apps/details?id=com.facebook.katana";

	String videoTitle = "";
	String videoSubject = "";
	String videoNote = "";
	/**
	 * Sent as EXTRA_TEXT by shareToFacebook and by both branches of shareToTarget.
	 */
	String shareText = "#videomaker make by @videomaker";

	Context context;

	private MediaScannerConnection mediaScanner = null;
	private File exportFile = null;
	private String exportFilePath = null;

	/**
	 * When non-null, onDestroy stops, releases and destroys it, then dismisses its dialog if that
	 * dialog is showing.
	 */
	com.example.videoeditordemo.MainActivity mainActivity;
	/**
	 * The value "MyVideoItemFragment" makes initFromIntent hide the export hint and the delete
	 * button.
	 */
	String tag;

	/**
	 * The layout params object is created once and refilled by every showQqZoneShareView call.
	 */
	public ShareActivity() {
		this.qqZoneLayoutParams = new WindowManager.LayoutParams();
		this.qqZoneShowing = false;
	}

	/**
	 * Copies every entry of getInstalledPackages(0) into a new ArrayList in the same order, so the
	 * caller gets a list it can change; flags 0 requests no extra package details.
	 */
	public static List<PackageInfo> getInstalledPackageList(Context context) {

		List<PackageInfo> installedPackageList = new ArrayList<PackageInfo>();

		List<PackageInfo> installedPackages = context.getPackageManager()
				.getInstalledPackages(0);
		int i = 0;
		while (i < installedPackages.size()) {
			installedPackageList.add(installedPackages.get(i));
			i++;
		}

		return installedPackageList;
	}

	/**
	 * Reads the window attributes, changes dimAmount and writes them back, since editing the
	 * returned object alone does not reach the window; 0 means no dimming behind the dialog and 1
	 * full dimming.
	 */
	public static void setDialogDimAmount(Dialog dialog, float dimAmount) {
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.dimAmount = dimAmount;
		dialog.getWindow().setAttributes(attributes);
	}

	/**
	 * Looks up the media store id of videoPath in the external video table and returns
	 * "<contentUri>/<id>", for example ".../media/42" for id 42. On any failure (no cursor, no
	 * matching row) it shows the share_info_error toast, sends the failure event and returns null.
	 */
	public static String queryVideoUri(Context context, String videoPath) {
		String videoUriStr = null;
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {

			long videoId = -1;
			Uri contentUri = MediaStore.Video.Media
					.getContentUri(MediaStore.VOLUME_EXTERNAL);
			String[] proj = { MediaStore.Video.VideoColumns._ID };
			// LIKE treats % and _ in the path as wildcards, so the argument is a pattern, not an
			// exact match.
			String selection = MediaStore.Video.VideoColumns.DATA + " LIKE ?";
			String selectArg[] = { videoPath };
			cursor = resolver.query(contentUri, proj, selection,
					selectArg, null);

			// When no row matches, moveToFirst returns false and getLong then throws, which lands
			// in the catch and yields null.
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(proj[0]);
			AppLogger.info("cxs", "columnIndex=" + columnIndex);
			videoId = cursor.getLong(columnIndex);

			if (videoId != -1) {
				videoUriStr = contentUri.toString() + "/" + videoId;
			}
			AppLogger.debug("cxs", "videoUriStr=" + videoUriStr);
		} catch (Exception e) {
			ToastHelper
					.show(context.getResources().getString(
							R.string.share_info_error), -1, Toast.LENGTH_LONG);

			// The event names the YouTube share because shareToTarget's YouTube branch calls this
			// when its media store insert yields no uri.
			MobclickAgent.onEvent(context, "SHARE_VIA_YOUTUBE_FAIL");
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return videoUriStr;
	}

	/**
	 * Sends one event that buckets the path length. A null path counts as length 0. Example: a
	 * 120-char path with type "Video" gives "VIDEOIMAGE_BETWEEN_100_200", and a 30-char one with
	 * type "Music" gives "MUSIC_BELOW_50". Other types send the bare bucket. type must not be
	 * null.
	 */
	private void reportShareEvent(String path, String type) {
		int length;
		String eventId;
		if (path == null)
			length = 0;
		else
			length = path.length();

		// Earlier branches already exclude lower lengths, so each bucket is a half-open range; a
		// length of exactly 256 or more gives Beyond_256.
		if (length < 50)
			eventId = "Below_50";
		else if ((length >= 50) && (length < 100))
			eventId = "Between_50_100";
		else if ((length >= 100) && (length < 200))
			eventId = "Between_100_200";
		else if ((length >= 200) && (length < 256))
			eventId = "Between_200_256";
		else
			eventId = "Beyond_256";
		// equalsIgnoreCase lets "video", "IMAGE" or "music" match as well.
		if ((!type.equalsIgnoreCase("Video"))
				&& (!type.equalsIgnoreCase("Image"))) {
			if (type.equalsIgnoreCase("Music"))
				eventId = "Music_" + eventId;
		} else {
			eventId = "VideoImage_" + eventId;
		}
		MobclickAgent.onEvent(this.context, eventId.toUpperCase());
	}

	/**
	 * Returns the first video SEND target, in query order, whose package or activity name contains
	 * packageName as a substring, or null when none matches.
	 */
	final ResolveInfo findShareTarget(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/*");
		List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(
				intent, 0);
		getPackageManager();
		getInstalledPackageList(context);
		Iterator<ResolveInfo> iterator = resolveInfos.iterator();

		ResolveInfo resolveInfo;
		while (iterator.hasNext()) {
			resolveInfo = iterator.next();
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			// Matching the activity name too means a target from another package whose class name
			// contains packageName is also accepted; the first hit in query order wins.
			if (activityInfo.packageName.contains(packageName)
					|| activityInfo.name.contains(packageName))
				return resolveInfo;
		}

		return null;
	}

	/**
	 * The context argument is not used; this only shows the QQ Zone overlay.
	 */
	final void prepareQqZoneShare(Context context) {
		showQqZoneShareView();
	}

	/**
	 * Runs only for export type 3. It marks the UI as done, hands the file to MediaScanHelper,
	 * sets MainActivity.videoExported, deletes the draft box and may then ask for a rating.
	 */
	private void onExportSuccess() {

		MobclickAgent.onEvent(this, "EXPORT_VIDEO_SUCCESS");
		this.exportOkImage.setVisibility(View.VISIBLE);

		this.shareInfoText.setText(this.getResources().getString(
				R.string.share_info1_1));
		this.sharePathText.setText(this.getResources().getString(
				R.string.share_info2)
				+ this.exportPath);

		new MediaScanHelper(this.context, new File(this.exportPath));
		MainActivity.videoExported = true;

		VideoEditorApplication.getInstance().getDraftBoxHandler().deleteDraftBoxAfterExport();
		if (VideoEditorApplication.shouldAskForRating()) {
			SharedPreferences preferences = VideoEditorApplication
					.getAppPreferences();
			// Once "evaluate" is true the prompt never shows. Without "evaluate_tiplater" it shows
			// on every success; with it, each success bumps the counter and the prompt shows from
			// the fifth on, e.g. stored 4 becomes 5 and shows, and 6, 7 and later show too.
			if (!preferences.getBoolean("evaluate", false)) {
				if (preferences.getBoolean("evaluate_tiplater",
						false)) {
					int count = 1 + preferences.getInt(
							"evaluate_tiplater_count", 0);
					// commit writes synchronously, so the new count is stored before the dialog
					// opens.
					preferences.edit()
							.putInt("evaluate_tiplater_count", count).commit();
					if (count >= 5)
						showEvaluateDialog();
				} else {
					showEvaluateDialog();
				}
			}
		}
	}

	/**
	 * 从Intent获取参数
	 */
	private void initFromIntent() {
		// May be null when the extra is absent; the path is later used for the text, the thumbnail
		// and every share uri.
		this.exportPath = getIntent().getStringExtra("path");

		AppLogger.debug(null, "视频路径--->" + this.exportPath);

		this.isDraft = getIntent().getBooleanExtra("isDraft", false);
		this.tag = getIntent().getStringExtra("tag");
		if ("MyVideoItemFragment".equals(this.tag)) {
			exportResultHint.setVisibility(View.GONE);
			shareDeleteButton.setVisibility(View.GONE);
		}

		String exportTypeStr = getIntent().getStringExtra("exporttype");
		if (exportTypeStr != null) {
			// Integer.valueOf throws NumberFormatException for a non-numeric extra, which
			// propagates out of bindViews and onCreate.
			exportType = Integer.valueOf(exportTypeStr);
		}

		// Non-3 types also set exportState to 1, so while it stays non-zero any newly created
		// ShareActivity finishes at once in onCreate.
		if (exportType != 3) {
			this.setupExportView();
			VideoEditorApplication.exportState = 1;
		} else {
			this.onExportSuccess();
			// Exceptions from the statistics are only printed, so the language switch and
			// thumbnail below still run.
			try {
				reportExportStats();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only the exact tag "zh-CN" keeps the first group of share targets; any other tag, e.g.
		// "zh-TW" or "en-US", hides that group and shows the other. language must have been set in
		// onCreate before bindViews.
		if (language.equals("zh-CN")) {

			instagramFrame.setVisibility(View.GONE);
			facebookFrame.setVisibility(View.GONE);
			youtubeFrame.setVisibility(View.GONE);
			copyClipboardLayout.setVisibility(View.GONE);

		} else {

			qqzoneFrame.setVisibility(View.GONE);
			weixinFrame.setVisibility(View.GONE);
			youkuFrame.setVisibility(View.GONE);
			weiboFrame.setVisibility(View.GONE);
			qqzoneFrame.setVisibility(View.GONE);

		}

		Bitmap thumBitmap = null;
		// createVideoThumbnail returns null when no frame can be read, and the image view then
		// keeps its layout default.
		thumBitmap = ThumbnailUtils.createVideoThumbnail(exportPath,
				MediaStore.Video.Thumbnails.MINI_KIND);
		if (thumBitmap != null) {
			shareVideoImage.setImageBitmap(thumBitmap);
		}
	}

	/**
	 * Returns the default-category video SEND targets other than those whose package equals
	 * youtubePackage, in query order.
	 */
	final List<ResolveInfo> queryShareTargets() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("")));
		List<ResolveInfo> resolveInfos = this.packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		List<ResolveInfo> targets = new ArrayList<ResolveInfo>();
		Iterator<ResolveInfo> iterator = resolveInfos.iterator();

		// Index i and the iterator advance together, even on continue, so get(i) is always the
		// element just read and the package comparison holds for each kept entry.
		for (int i = 0; (i < resolveInfos.size()) && (iterator.hasNext()); i++) {
			ResolveInfo resolveInfo = iterator.next();
			if (resolveInfo.activityInfo.packageName.equals(youtubePackage))
				continue;
			if (resolveInfos.get(i).activityInfo.packageName
					.equals(resolveInfo.activityInfo.packageName))
				targets.add(resolveInfo);
		}
		return targets;
	}

	/**
	 * Builds a full-screen-aware dialog from dialog_exit showing facebook_copyright_tip; both
	 * button listeners receive this activity and the dialog.
	 */
	final void showExitDialog() {
		View view = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit, null);
		Dialog dialog = new Dialog(this.context, R.style.Transparent);

		if (VideoEditorApplication.isFullScreen())
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(view);
		TextView tipText = (TextView) dialog
				.findViewById(R.id.textView2);
		tipText.setText(R.string.facebook_copyright_tip);

		((ImageButton) dialog.findViewById(R.id.bt_dialog_ok))
				.setOnClickListener(new ExitOkListener(this, dialog));
		((ImageButton) dialog.findViewById(R.id.bt_dialog_cancel))
				.setOnClickListener(new ExitCancelListener(this, dialog));

		dialog.show();
	}

	/**
	 * Falls back to the market link dialog when no target matches facebookPackage; otherwise sends
	 * the export file as a file uri to the explicit component found.
	 */
	final void shareToFacebook() {

		MobclickAgent.onEvent(this, "SHARE_VIA_FB");

		ResolveInfo resolveInfo = findShareTarget(this, facebookPackage);

		if (resolveInfo == null) {

			showCopyDialog(facebookMarketUrl);

		} else {

			Uri shareFileUri = Uri.fromFile(new File(this.exportPath));
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			ComponentName componentName = new ComponentName(
					activityInfo.applicationInfo.packageName,
					activityInfo.name);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("video/*");
			// FLAG_ACTIVITY_NEW_TASK starts the target in its own task rather than on top of this
			// screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.setComponent(componentName);

			intent.putExtra(Intent.EXTRA_TITLE, "Title");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
			intent.putExtra(Intent.EXTRA_TEXT, shareText);

			intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
			startActivity(intent);
		}

	}

	private void showQqZoneShareView() {
		MobclickAgent.onEvent(this, "SHARE_VIA_QQZONE_OPEN_TIP");
		// A new view is inflated each call, replacing the reference the removal code later uses.
		this.qqZoneHintView = this.layoutInflater.inflate(
				R.layout.qqzoneshare_activity_page_view, null);

		QqZoneShareBinder binder = new QqZoneShareBinder(this,
				new QqZoneShareCallback(this));
		binder.bind(this.qqZoneHintView);

		this.qqZoneHintView.findViewById(R.id.OpenClient).setOnClickListener(
				new QqZoneOpenClickListener(this));

		if (this.windowManager == null)
			this.windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));

		// TYPE_APPLICATION ties the overlay to this app's windows and MATCH_PARENT makes it cover
		// the screen. FLAG_NOT_FOCUSABLE keeps key focus off the overlay, so the back key still
		// reaches onBackPressed, which removes it.
		this.qqZoneLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		this.qqZoneLayoutParams.format = PixelFormat.TRANSLUCENT;
		this.qqZoneLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.qqZoneLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		this.qqZoneLayoutParams.x = 0;
		this.qqZoneLayoutParams.y = 0;
		this.qqZoneLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.qqZoneLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		// The overlay goes straight into the WindowManager, not the activity layout, so it has to
		// be removed by hand. qqZoneShowing is what tells onBackPressed and onDestroy to do that.
		if (this.qqZoneHintView.getParent() == null) {
			this.windowManager.addView(this.qqZoneHintView,
					this.qqZoneLayoutParams);
		}
		this.qqZoneShowing = true;
	}

	/**
	 * Must run only while the overlay is attached, because removeViewImmediate throws for a view
	 * the WindowManager does not hold.
	 */
	final void openQqZoneApp() {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.qzone",
					"com.tencent.sc.activity.SplashActivity"));
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		} catch (Exception e) {
			// Reached when the explicit component cannot be started, for example when that client
			// is not installed.
			Toast.makeText(this, "请先安装QQZone客户端",
					Toast.LENGTH_LONG).show();
			return;
		} finally {
			// finally runs after the return in the catch too, so the overlay is removed and the
			// flag cleared whether or not the launch worked.
			qqZoneShowing = false;
			windowManager.removeViewImmediate(qqZoneHintView);
		}
	}

	/**
	 * 显示评测对话框
	 */
	final void showEvaluateDialog() {

		// Both button listeners receive these preferences, the same store whose "evaluate" keys
		// onExportSuccess reads.
		final SharedPreferences preferences = VideoEditorApplication.getAppPreferences();

		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit_btn, null);
		final Dialog dialog = new Dialog(context, R.style.Transparent);
		dialog.setContentView(view);

		setDialogDimAmount(dialog, 0.7F);

		TextView titleTextView = (TextView) dialog
				.findViewById(R.id.textView1);
		titleTextView.setText(R.string.evaluate_title);

		TextView contentTextView = (TextView) dialog
				.findViewById(R.id.textView2);
		contentTextView.setText(R.string.rate_please);

		((Button) dialog.findViewById(R.id.bt_dialog_ok))
				.setOnClickListener(new EvaluateOkListener(this, preferences,
						dialog));

		((Button) dialog.findViewById(R.id.bt_dialog_cancel))
				.setOnClickListener(new EvaluateCancelListener(this, preferences,
						dialog));
		
		dialog.show();

	}

	/**
	 * Reads the project from the "date" extra and sends usage events for it; a missing extra sends
	 * nothing.
	 */
	private void reportExportStats() {

		MediaDatabase mediaDatabase = (MediaDatabase) getIntent()
				.getSerializableExtra("date");
		if (mediaDatabase == null) {
			return;
		}

		SoundEntity bgm = mediaDatabase.getBGM();

		// Fires only when the project has exactly one clip and getCurrentClip is a video.
		if ((mediaDatabase.getClipArray().size() == 1)
				&& ((mediaDatabase.getCurrentClip()).mediaType == VideoEditData.VIDEO_TYPE)) {
			MobclickAgent.onEvent(this.context, "OUTPUT_ONE_VIDEO_EDIT");
		}

		// Negative indexes are clamped to 0 and written back into mediaDatabase, and indexes past
		// the array send no event; e.g. -2 sends filterEventIds[0] and 99 with a shorter array
		// sends nothing.
		if (mediaDatabase.mFilterMode < 0)
			mediaDatabase.mFilterMode =0;

		if (mediaDatabase.mFilterMode < EditorActivity.filterEventIds.length) {
			MobclickAgent.onEvent(this.context,
					EditorActivity.filterEventIds[mediaDatabase.mFilterMode]);
		}

		if (mediaDatabase.transPosition < 0) {
			mediaDatabase.transPosition = 0;
		}

		if (mediaDatabase.transPosition < EditorActivity.transitionEventIds.length) {
			MobclickAgent.onEvent(
					this.context,
					EditorActivity.transitionEventIds[mediaDatabase.transPosition]);
		}

		if (bgm != null) {
			MobclickAgent.onEvent(this.context, "OUTPUT_MUSIC_USED");
			reportShareEvent(bgm.local_path, "Music");
			hasMusic = true;
		}else{
			hasMusic=false;
		}
		
		// font_type stores the first text entity's font_type plus one, so 0 means no subtitle,
		// e.g. font 2 is reported as "OUTPUT_FONT_TYPE_3". An empty clip list leaves onlyImage
		// true, so the photo-only event still fires.
		boolean have_voice = false;
		boolean have_text = false;
		boolean onlyImage = true;
		int font_type = 0;
		
		for (MediaClip cip : mediaDatabase.getClipArray()) {
			if (!have_voice ) {
				if (cip.getVoiceList() != null
						&& cip.getVoiceList().size() > 0) {
					have_voice = true;
				}
			}

			if (!have_text&&font_type==0) {
				if (cip.getTextList() != null
						&& cip.getTextList().size() > 0) {
					TextEntity text=cip.getTextList().get(0);
					font_type=text.font_type+1;
					have_text = true;			
				}
			}

			if (onlyImage) {
				if (cip.mediaType != VideoEditData.IMAGE_TYPE) {
					onlyImage = false;
				}
			}
			// Stops early once voice, text and a non-image clip have all been seen, since no later
			// clip can change any flag.
			if (have_text &  have_voice & !onlyImage&& font_type!=0) {
				break;
			}
		}

		if (have_voice) {
			MobclickAgent.onEvent(context, "OUTPUT_VOICE_USED");
		}
		if (have_text) {
			MobclickAgent.onEvent(context, "OUTPUT_SUBTITLE_USED");

		}
		if (onlyImage) {
			MobclickAgent.onEvent(context, "OUTPUT_PHOTO_MOVIE_ONLY");
		}

		// Sent for every export, with suffix 0 when no clip has text.
		MobclickAgent.onEvent(context, "OUTPUT_FONT_TYPE_" + font_type);

		int duration = mediaDatabase.getTotalDuration();

		// Upper bounds are inclusive: 10000 gives UNDER_10S, 10001 gives 10S_30S and 45000 gives
		// 30S_60S.
		if (duration <= 10000) {
			MobclickAgent.onEvent(context, "OUTPUT_DURATION_UNDER_10S");
		} else if (duration > 10000 && duration <= 30000) {
			MobclickAgent.onEvent(context, "OUTPUT_DURATION_10S_30S");
		} else if (duration > 30000 && duration <= 60000) {
			MobclickAgent.onEvent(context, "OUTPUT_DURATION_30S_60S");
		} else if (duration > 60000 && duration <= 300000) {
			MobclickAgent.onEvent(context, "OUTPUT_DURATION_60S_5MIN");
		} else {
			MobclickAgent.onEvent(context, "OUTPUT_DURATION_5MIN_BEYOND");
		}

		for (MediaClip clip : mediaDatabase.getClipArray()) {		 
			// mediaType 0 is sent as "Video" and all others as "Image"; reportShareEvent maps both
			// to the VideoImage prefix, so the event id matches either way.
			if(clip.mediaType==0){
				reportShareEvent(clip.path, "Video");
			}else{
				reportShareEvent(clip.path, "Image");
			}
		}

	}

	/**
	 * Export type -1 hides the export layout; any other type here posts ExportViewPostRunnable on
	 * the main-thread handler, so it runs after the current message, such as onCreate, returns.
	 */
	protected void setupExportView() {
		LinearLayout  exportLayout = (LinearLayout) findViewById(R.id.ln_share_ex);

		if (exportType != -1) {
			handler.post(new ExportViewPostRunnable(this));
		} else {
			exportLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the export to the chosen target: a file uri for every package but youtubePackage,
	 * which gets a media store content uri. Any throwable, such as a target that cannot start,
	 * ends in the share_failed toast.
	 */
	public void shareToTarget(ResolveInfo info) {

		Uri shareFileUri = Uri.fromFile(new File(this.exportPath));

		try {

			if (!info.activityInfo.packageName.equals(youtubePackage)) {

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("video/*");
				intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.setComponent(new ComponentName(
						info.activityInfo.packageName, info.activityInfo.name));
				startActivity(intent);
				
			} else {
				// YouTube needs a content:// uri, so register the file in the media store first
				ContentValues values = new ContentValues(
						4);
				// DATE_ADDED is in seconds, hence the division of the millisecond clock by 1000.
				values.put(MediaStore.Video.Media.DATE_ADDED,
						System.currentTimeMillis() / 1000L);
				values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
				AppLogger.debug("cxs", "share path = " + this.exportPath);
				values.put(MediaStore.Video.Media.DATA, this.exportPath);

				Uri shareUri = null;
				try {
					shareUri = this.context.getContentResolver().insert(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							values);
				} catch (IllegalArgumentException refused) {
					AppLogger.debug("cxs", "insert refused: " + refused.getMessage());
				}

				// Insert can return null, for example when the path is already registered, or be
				// refused, as Android 10 and later refuse setting _data. The existing row is then
				// looked up. If that also fails, the share is dropped, since queryVideoUri has
				// already shown the error toast.
				if (shareUri == null) {
					String mediaUrl = queryVideoUri(this, this.exportPath);

					// queryVideoUri has already shown its own error toast, so no share_failed
					// toast follows.
					if (mediaUrl == null)
						return;
					shareUri = Uri.parse(mediaUrl);
				}

				ActivityInfo activityInfo = info.activityInfo;
				ComponentName componentName = new ComponentName(
						activityInfo.applicationInfo.packageName,
						activityInfo.name);

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("video/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.setComponent(componentName);

				intent.putExtra(Intent.EXTRA_TITLE, "Title");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
				intent
						.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.putExtra(Intent.EXTRA_STREAM, shareUri);
				startActivity(intent);
			}

		} catch (Throwable e) {
			e.printStackTrace();
			ToastHelper.show(getString(R.string.share_failed), -1, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Shows a dialog with fixed title and content strings; text, such as a market url, goes only
	 * to the OK listener.
	 */
	public void showCopyDialog(String text) {

		View view = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit, null);
		Dialog dialog = new Dialog(this.context, R.style.Transparent);
		dialog.setContentView(view);

		TextView titleText = (TextView) dialog
				.findViewById(R.id.textView1);
		TextView contentText = (TextView) dialog
				.findViewById(R.id.textView2);

		titleText.setText(R.string.editor_text_dialog_title);
		contentText.setText(R.string.share_info6);

		((ImageButton) dialog.findViewById(R.id.bt_dialog_ok))
				.setOnClickListener(new CopyDialogOkListener(this, dialog,text));
		((ImageButton) dialog
				.findViewById(R.id.bt_dialog_cancel))
				.setOnClickListener(new CopyDialogCancelListener(this,
						dialog));
		dialog.show();

	}

	/**
	 * Looks up every view and attaches listeners before initFromIntent runs, because
	 * initFromIntent hides and fills these same fields.
	 */
	public void bindViews() {
		this.exportResultHint = (LinearLayout) findViewById(R.id.export_result_hint);
		this.exportOkImage = (ImageView) findViewById(R.id.export_ok_image);
		this.shareInfoText = ((TextView) findViewById(R.id.tx_share_info));

		this.backButton = ((Button) findViewById(R.id.bt_back));
		this.copyrightText = ((TextView) findViewById(R.id.textView2));
		this.youtubeWeiboLayout = ((LinearLayout) findViewById(R.id.ll_youtube_weibo_share));

		this.backButton.setOnClickListener(new BackClickListener(this));
		this.copyrightText.setOnClickListener(new CopyrightClickListener(
				this));

		this.sharePathText = ((TextView) findViewById(R.id.sharepath));

		this.shareDeleteButton = ((Button) findViewById(R.id.bt_share_dele));
		this.shareDeleteButton
				.setOnClickListener(new ShareDeleteClickListener(this));

		this.copyClipboardLayout = ((LinearLayout) findViewById(R.id.ln_copyclipboard));
		this.copyClipboardButton = ((Button) findViewById(R.id.bt_copyclipboard));
		this.copyClipboardButton
				.setOnClickListener(new CopyClipboardClickListener(this));

		this.weixinFrame = (FrameLayout) findViewById(R.id.to_weixin);
		this.weixinFrame.setOnClickListener(new WeixinClickListener(this));

		this.youkuFrame = (FrameLayout) findViewById(R.id.to_youku);
		this.youkuFrame.setOnClickListener(new YoukuClickListener(this));

		this.qqzoneFrame = (FrameLayout) findViewById(R.id.to_qqzone);
		this.qqzoneFrame.setOnClickListener(new QqZoneClickListener(this));

		this.weiboFrame = (FrameLayout) findViewById(R.id.to_weibo);
		this.weiboFrame.setOnClickListener(new WeiboClickListener(this));

		this.instagramFrame = (FrameLayout) findViewById(R.id.to_instagram);
		this.instagramFrame.setOnClickListener(new InstagramClickListener(this));

		this.youtubeFrame = (FrameLayout) findViewById(R.id.to_youtube);
		this.youtubeFrame.setOnClickListener(new YoutubeClickListener(this));

		this.facebookFrame = (FrameLayout) findViewById(R.id.to_facebook);
		this.facebookFrame.setOnClickListener(new FacebookClickListener(this));

		this.moreFrame = (FrameLayout) findViewById(R.id.to_more);
		this.moreFrame.setOnClickListener(new MoreClickListener(this));

		this.sharePreButton = ((Button) findViewById(R.id.bt_share_pre));
		this.sharePreButton.setOnClickListener(new SharePreClickListener(this));

		this.shareVideoRootLayout = (LinearLayout) findViewById(R.id.share_video_root_lay);
		this.shareVideoLayout = (RelativeLayout) findViewById(R.id.share_video_lay);
		this.shareVideoImage = (ImageView) findViewById(R.id.share_video_frame);

		// A 1080-px screen width gives 1080*5/7 = 771 px. The video frame below is a square of
		// that side.
		int screenWidth = ScreenUtil.getScreenSize(this)[0] * 5 / 7;
		// The root column is as wide as the video square, centered, with a top margin from
		// share_act_margintop.
		LinearLayout.LayoutParams rootParames = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootParames.gravity=Gravity.CENTER;
		rootParames.topMargin = getResources().getDimensionPixelSize(R.dimen.share_act_margintop);
		
		shareVideoRootLayout.setLayoutParams(rootParames);
		
		LinearLayout.LayoutParams videoLayoutParames = new LinearLayout.LayoutParams(screenWidth, screenWidth);
		videoLayoutParames.gravity=Gravity.CENTER;
		shareVideoLayout.setLayoutParams(videoLayoutParames);
		
		initFromIntent();

	}

	@Override
	public void onBackPressed() {
		 // While the overlay shows, back only removes it and the activity stays open; a second
		 // press then takes the normal path.
		 if(qqZoneShowing){
			 if ((this.windowManager!=null)&&(this.qqZoneHintView!=null)){
		          this.windowManager.removeViewImmediate(this.qqZoneHintView);		    	  
		       }
			 this.qqZoneShowing=false;		
		 }else{
			if(isDraft){
				MyStudioActivity.needRefresh = true;
			}
			// isDraft has already set MyStudioActivity.needRefresh; exited becomes true after
			// super finishes the activity.
			super.onBackPressed();
			exited = true;
			AppLogger.debug("cxs", "onBackPressed2");
			}
  }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(R.layout.share_activity, null);
		setContentView(contentView);
		handler = new Handler();
		this.context = this;
		instance = this;
		this.packageManager = getPackageManager();
		// A non-zero exportState finishes the activity without binding views, so language and all
		// view fields stay null for this instance.
		if (VideoEditorApplication.exportState != 0) {
			finish();
		} else {
			language = LocaleHelper.getLanguageTag(context);
			bindViews();

		}
	}

	@Override
	protected void onDestroy() {
		if (mainActivity != null) {
			mainActivity.stop();
			mainActivity.release();
			mainActivity.destroy();
			if (mainActivity.dialog != null && mainActivity.dialog.isShowing()) {
				mainActivity.dialog.dismiss();
			}
		}
		// The overlay lives in the WindowManager, not in this layout, so it is removed here to
		// avoid leaving its window attached after the activity is gone.
		if (qqZoneShowing) {
			windowManager.removeViewImmediate(qqZoneHintView);
			qqZoneShowing = false;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// A back press that takes the normal path sets the flag here on key down and again in
		// onBackPressed; super keeps the default key handling.
		if (isDraft && keyCode == KeyEvent.KEYCODE_BACK) {
			MyStudioActivity.needRefresh=true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause pairs with the onResume call below for session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears exited, so it reads true only while this screen has been left through back and
		// not resumed since.
		exited = false;
		MobclickAgent.onResume(this);

	}

}
