/*
 * Runs a square drawing pad whose side is the screen width, where the user draws, sets backgrounds
 * and saves or reopens drafts. The bottom and top radio buttons route through onClick to show*
 * methods that toggle panels: opening one panel hides the others, and tapping the open one again
 * calls hideAllPanels. Background pictures come from the camera (request 5) or the gallery
 * (request 6), then go through a crop (request 4) before PaintView shows them. A saved draft comes
 * back through request 3. Saving writes the seek bar positions to the "paintpad_info" preferences,
 * then either passes mediaDatabase to EditorActivity or saves the draft on a new thread. Helper
 * listener classes are built with this activity, and undo/redo buttons are kept in step with
 * PaintView's history through updateUndoRedoState.
 */
package com.zalvito.videoslideshow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.adapter.ThumbnailAdapter;
import com.zalvito.videoslideshow.common.StringEmptyUtil;
import com.zalvito.videoslideshow.paintviews.ColorPickerPanelView;
import com.zalvito.videoslideshow.paintviews.ColorPickerSeekBar;
import com.zalvito.videoslideshow.paintviews.EraserSizeView;
import com.zalvito.videoslideshow.paintviews.PaintView;
import com.zalvito.videoslideshow.paintviews.PenSizeView;
import com.zalvito.videoslideshow.storage.ProjectPathUtil;
import com.zalvito.videoslideshow.tool.HorizontalListView;
import com.zalvito.videoslideshow.tool.ToastHelper;
import com.zalvito.videoslideshow.util.FileExtensionUtil;
import com.zalvito.videoslideshow.util.FileUtil;
import com.zalvito.videoslideshow.util.PaintModes;
import com.zalvito.videoslideshow.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.videoeditor.videoslideshow.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xvideo.videoeditor.database.MediaDatabase;
import org.xvideo.videoeditor.database.PaintDraftEntity;
import org.xvideo.videoeditor.database.PaintDraftHandler;

/**
 * Clicks are handled in onClick; onCheckedChanged has an empty body, so radio check changes cause
 * no work here.
 */
public class PaintPadActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/* 页头部分 */
	// 关闭
	private TextView closeText;
	// 保存按钮
	private ImageButton saveButton;
	// 纪录草稿或新建草稿切换控制按钮
	private RadioGroup worksDraftGroup;
	// 纪录按钮
	RadioButton worksButton;
	// 新建草稿按钮
	private RadioButton newDraftButton;
	/* 中间作画部分 */
	// 画布容器
	private LinearLayout paintViewContainer = null;
	// 画布
	PaintView paintView = null;
	// 画笔类型信息
	private int painterType = PaintModes.PEN_MODE;
	/**
	 * "transparent" marks a canvas with no picture background; it is replaced by the crop output
	 * path in getCropOutputUri or by a draft's picture path in onActivityResult case 3.
	 */
	String bgPath = "transparent";
	// 画布背景类型标识
	int bgType = 1;
	// 画笔尺寸信息
	int penSize = 12;
	/**
	 * Default eraser width; initEraserSizeView replaces it with the saved seek bar progress, 40
	 * when none is stored.
	 */
	int eraserSize = 40;
	// 画笔颜色信息
	int penColor = PaintModes.DEFAULT_COLOR;
	// 画笔背景初始颜色
	int defaultBgColor = PaintModes.DEFAULT_COLOR;

	/**
	 * Created in initDraftList and shared with the draft list view; save passes it to
	 * EditorActivity when there is nothing new to store.
	 */
	MediaDatabase mediaDatabase = null;
	/**
	 * Read from the "clips_number" intent extra in onCreate, 0 when absent.
	 */
	int clipsNumber = 0;

	/**
	 * True once a draft is opened through request 3, so save stores a draft even when the canvas
	 * has no undo or redo history.
	 */
	boolean draftLoaded = false;

	/* 底部功能按钮区域 */
	// 功能按钮组
	private RadioGroup buttonListGroup;
	// 颜色选择按钮
	private RadioButton colorSelectButton;
	// 画笔尺寸按钮
	private RadioButton penSizeButton;
	// 橡皮擦尺寸按钮
	private RadioButton eraserSizeButton;
	// 撤销按钮
	private RadioButton undoButton;
	// 恢复按钮
	private RadioButton redoButton;
	// 画布背景选择按钮
	private RadioButton bgSelectButton;
	// 新草稿设置提示布局
	private LinearLayout newDraftLayout;
	/**
	 * Adapter for the recent works strip; draftListView shows it and is bound to mediaDatabase in
	 * initDraftList.
	 */
	ThumbnailAdapter draftAdapter;
	HorizontalListView draftListView;

	private RelativeLayout newPaintpadLayout;
	private RelativeLayout draftPaintpadLayout;
	/* 画笔颜色调配区域 */
	// 颜色调配区域Layout
	private RelativeLayout colorPickerLayout;
	// 颜色checkView
	private ColorPickerPanelView oldColorPanel;
	ColorPickerPanelView newColorPanel;
	ColorPickerSeekBar colorSeekBar;
	/* 画笔属性设置区域 */
	private LinearLayout penSettingsLayout;
	SeekBar penSizeSeekBar;
	private RelativeLayout penSizePreviewLayout;
	private PenSizeView penSizeView;
	/* 橡皮擦属性设置区域 */
	private LinearLayout eraserSettingsLayout;
	SeekBar eraserSizeSeekBar;
	private RelativeLayout eraserPreviewLayout;
	private EraserSizeView eraserSizeView;
	/* 画布背景设置区域 */
	// 背景菜单List，分别为背景颜色设置、照相机、浏览图片
	private LinearLayout bgMenuLayout;
	// 背景颜色设置
	private RelativeLayout bgColorLayout;
	// 相机
	private RelativeLayout takePhotoLayout;
	// 浏览图片
	private RelativeLayout selectPictureLayout;
	/**
	 * Each camera capture is written to tempDirPath + "temp.png", so each new photo replaces the
	 * last one.
	 */
	private File tempFile;
	private String tempFilePath;
	private String tempDirPath;

	/**
	 * Folder for cropped background pictures; set in onCreate from PaintDraftHandler.
	 */
	private String draftDirPath;
	private File bgFile;
	/**
	 * Last output URI handed to the camera or the crop screen; case 4 reads the cropped picture
	 * back from it.
	 */
	private Uri bgUri;
	/**
	 * Keeps the camera file URI separately, because getCropOutputUri reassigns bgUri before the
	 * crop runs.
	 */
	private Uri cameraUri;
	/**
	 * Width of the display in pixels, used as both sides of the canvas and of the crop output.
	 */
	int screenWidth;

	/**
	 * Chooses how save leaves: start EditorActivity when true, return result code 5 to the caller
	 * when false.
	 */
	boolean fromMainActivity;

	/**
	 * Public field created during construction, before onCreate, with a handler given this
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new PaintPadHandler(this);

	/**
	 * 同步画笔控制按钮状态
	 */
	final void updateUndoRedoState() {
		if (paintView.canUndo()) {
			enableUndo();
		} else {
			disableUndo();
		}
		if (paintView.canRedo()) {
			enableRedo();
		} else {
			disableRedo();
		}
	}

	private void enableRedo() {
		redoButton.setEnabled(true);
	}

	/**
	 * 禁用撤销按钮
	 */
	private void disableUndo() {
		undoButton.setEnabled(false);
	}

	/**
	 * Restores the pen painter type first, so pressing this button leaves eraser mode whether it
	 * opens or closes the panel. The preview is refreshed from PaintView's size each time the
	 * panel opens.
	 */
	private void showPenSizePanel() {
		paintView.setCurrentPainterType(painterType);
		if (penSettingsLayout.isShown()) {
			hideAllPanels();
		} else {
			penSizeView.update(paintView.getPenSize(), PaintModes.PEN_MODE, painterType);
			colorPickerLayout.setVisibility(View.INVISIBLE);
			penSettingsLayout.setVisibility(View.VISIBLE);
			bgMenuLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.INVISIBLE);
			newDraftLayout.setVisibility(View.INVISIBLE);
			draftListView.setVisibility(View.INVISIBLE);
			// Clears the top group so the works or new-draft button does not stay checked while a
			// bottom panel is open.
			worksDraftGroup.clearCheck();
		}
	}

	/**
	 * 隐藏全部编辑区域
	 * 
	 */
	final void hideAllPanels() {
		buttonListGroup.clearCheck();
		worksDraftGroup.clearCheck();
		bgMenuLayout.setVisibility(View.INVISIBLE);
		penSettingsLayout.setVisibility(View.INVISIBLE);
		eraserSettingsLayout.setVisibility(View.INVISIBLE);
		colorPickerLayout.setVisibility(View.INVISIBLE);
		newDraftLayout.setVisibility(View.INVISIBLE);
		draftListView.setVisibility(View.INVISIBLE);
	}

	private void showEraserPanel() {
		if (eraserSettingsLayout.isShown()) {
			hideAllPanels();
		} else {
			bgMenuLayout.setVisibility(View.INVISIBLE);
			colorPickerLayout.setVisibility(View.INVISIBLE);
			penSettingsLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.VISIBLE);
			newDraftLayout.setVisibility(View.INVISIBLE);
			draftListView.setVisibility(View.INVISIBLE);
			worksDraftGroup.clearCheck();
		}
		// The eraser is selected even when this click closes the panel.
		paintView.setCurrentPainterType(PaintModes.ERASER_MODE);

	}

	/**
	 * 保存草稿
	 * 
	 */
	private void save() {
		// Panels are closed first so the canvas is uncovered whatever branch follows.
		hideAllPanels();
		// Every file step below needs external storage; when it is not mounted nothing is saved or
		// persisted.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastHelper.show(getResources().getString(R.string.error_sd), -1, Toast.LENGTH_LONG);
			return;
		}
		// 既没有改变过背景，也没有改变过画，并且不是进入已保存的草稿来画画
		if ((!paintView.canUndo() && !paintView.canRedo()) && !draftLoaded) {
			// With nothing drawn and no draft open, an empty clip list only gets a toast;
			// otherwise the existing clips go on to the editor unchanged.
			if (mediaDatabase.getClipArray().size() == 0) {
				ToastHelper.show(getResources().getString(R.string.paintpad_no_operation), -1, Toast.LENGTH_LONG);
			} else {
				// 跳转到EditorActivity
				Intent intent = new Intent(PaintPadActivity.this, EditorActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("serializableImgData", mediaDatabase);
				intent.putExtras(mBundle);
				// Opened from another screen, the clips go back as result code 5; opened from the
				// main screen, the editor is started directly. finish runs in both cases.
				if (!fromMainActivity) {
					setResult(5, intent);
				} else {
					startActivity(intent);
				}
				// Stores seek bar positions so initColorPicker, initPenSizeView and
				// initEraserSizeView restore them on the next visit.
				SharedPreferences.Editor ed = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE).edit();
				ed.putInt("penColorProgress", colorSeekBar.getProgress());
				ed.putInt("penSizeProgress", penSizeSeekBar.getProgress());
				ed.putInt("eraserSizeProgress", eraserSizeSeekBar.getProgress());
				// commit writes synchronously, so the values are stored before finish runs.
				ed.commit();
				MobclickAgent.onEvent(PaintPadActivity.this, "SUCCESS_SAVE_DRAW_INTO_EDITOR");
				finish();
			}
		} else {
			SharedPreferences.Editor ed = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE).edit();
			ed.putInt("penColorProgress", colorSeekBar.getProgress());
			ed.putInt("penSizeProgress", penSizeSeekBar.getProgress());
			ed.putInt("eraserSizeProgress", eraserSizeSeekBar.getProgress());
			ed.commit();
			ToastHelper.show(getResources().getString(R.string.paintdraft_saving), -1, Toast.LENGTH_SHORT);
			// Draft writing runs off the main thread; index 1 is passed to the save runnable.
			saveDraft(1);
		}
	}

	/**
	 * Builds the folder path under external storage and creates it when absent. If mkdirs fails
	 * only a toast is shown and the path is still returned.
	 */
	final String getPaintDirPath() {
		String paintDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/VideoFR/PaintPad/";
		File file = new File(paintDir);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				ToastHelper.show(getResources().getString(R.string.error_sd), -1, Toast.LENGTH_LONG);
			}
		}
		return paintDir;
	}

	/**
	 * 启用撤销按钮
	 */
	final void enableUndo() {
		undoButton.setEnabled(true);
	}

	/**
	 * 禁用恢复按钮
	 */
	final void disableRedo() {
		redoButton.setEnabled(false);
	}

	/**
	 * Used for both the close text and the back key. The OK and cancel listeners get the dialog so
	 * they can dismiss it.
	 */
	private void showExitDialog() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_exit, null);
		Dialog d = new Dialog(PaintPadActivity.this, R.style.Transparent);
		d.setContentView(view);
		((TextView) d.findViewById(R.id.textView1)).setText(R.string.editor_exit_title);
		((TextView) d.findViewById(R.id.textView2)).setText(R.string.confirm_exit_editor);
		((ImageButton) d.findViewById(R.id.bt_dialog_ok)).setOnClickListener(new PaintPadExitConfirmListener(this, d));
		((ImageButton) d.findViewById(R.id.bt_dialog_cancel)).setOnClickListener(new PaintPadExitCancelListener(this, d));
		d.show();
	}

	/**
	 * Each call starts a new thread running PaintPadSaveDraftRunnable with this activity and the
	 * index.
	 */
	private void saveDraft(final int index) {
		new Thread(new PaintPadSaveDraftRunnable(this, index)).start();
	}

	/**
	 * Requests a 1:1 crop scaled to screenWidth on each side. With return-data false the result is
	 * written to the file from getCropOutputUri, and case 4 reads it back through bgUri.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("output", getCropOutputUri(uri));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", screenWidth);
		intent.putExtra("outputY", screenWidth);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 4);
	}

	/**
	 * Builds "bg" + a yyyyMMddHHmmss timestamp + the source extension inside draftDirPath. For
	 * example a source ending in ".jpg" gives bg<timestamp>.jpg, and a source with no extension
	 * gives .png. bgPath, bgFile and bgUri are set as a side effect before the crop finishes.
	 * Returns null when storage is not mounted.
	 */
	private Uri getCropOutputUri(Uri uri) {
		Uri cropUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(draftDirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String ext = FileUtil.getPath(uri);
			// When the URI has no direct file path, the path is queried through the content
			// resolver instead.
			if (StringUtil.isEmpty(ext)) {
				ext = FileUtil.queryPath(this, uri);
			}
			ext = FileExtensionUtil.getExtension(ext);
			String fileName = "bg" + dateFormat.format(new Date()) + "." + (StringUtil.isEmpty(ext) ? "png" : ext);
			bgPath = draftDirPath + fileName;
			bgFile = new File(bgPath);
			bgUri = Uri.fromFile(bgFile);
			cropUri = bgUri;
		}
		return cropUri;
	}

	/**
	 * Returns null when the stream cannot be opened (IOException) or the data does not decode; the
	 * stream is closed by try-with-resources.
	 */
	private Bitmap loadBitmapFromUri(Uri uri) {
		Bitmap resultBitmap = null;
		try (InputStream openInputStream = getContentResolver().openInputStream(uri)) {
			resultBitmap = BitmapFactory.decodeStream(openInputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultBitmap;
	}

	/**
	 * Order matters: the container must exist before createPaintView adds the canvas, and
	 * paintView must exist before the callback and the pen and eraser views call into it.
	 * initDraftList runs last, so draftListView is only set once every earlier step is done.
	 */
	private void initializeViews() {
		initPaintContainer();
		initTopButtons();
		createPaintView();
		setPaintCallback();
		initColorPicker();
		initPenSizeView();
		initEraserSizeView();
		initBackgroundButtons();
		initDraftButtons();
		initDraftList();
	}

	/**
	 * 获取上次画布画笔的状态，填充画笔的相关变量值
	 */
	final void restorePenState() {
		// Takes the color back from the canvas and pushes the stored penSize into both the preview
		// and the canvas.
		penColor = paintView.getPenColor();
		penSizeView.update(penSize, PaintModes.PEN_MODE, painterType);
		paintView.setPenSize(penSize);
	}

	/**
	 * 获取上次画布橡皮擦的状态，填充橡皮擦的相关变量值
	 */
	final void restoreEraserState() {
		// Pushes the stored eraserSize into the preview and the canvas; the painter type is not
		// changed.
		eraserSizeView.update(eraserSize, PaintModes.ERASER_MODE, painterType);
		paintView.setEraserSize(eraserSize);
	}

	/**
	 * The two rows inside the new-draft panel get their own listeners, which start a new draft or
	 * open a saved one.
	 */
	private void initDraftButtons() {
		newDraftLayout = (LinearLayout) findViewById(R.id.ll_new_draft_paintpad);
		newPaintpadLayout = (RelativeLayout) findViewById(R.id.rl_new_paintpad);
		draftPaintpadLayout = (RelativeLayout) findViewById(R.id.rl_draft_paintpad);
		newPaintpadLayout.setOnClickListener(new PaintPadNewDraftListener(this));
		draftPaintpadLayout.setOnClickListener(new PaintPadOpenDraftListener(this));
	}

	private void initBackgroundButtons() {
		bgMenuLayout = (LinearLayout) findViewById(R.id.ll_bg_menu_list_paintpad);
		// The menu is a sixth of the screen wide, anchored bottom-right; on a 1080-pixel screen it
		// is 180 pixels wide.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth / 6,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		bgMenuLayout.setLayoutParams(params);

		bgColorLayout = (RelativeLayout) findViewById(R.id.rl_bg_color_paintpad);
		takePhotoLayout = (RelativeLayout) findViewById(R.id.rl_take_photo_paintpad);
		selectPictureLayout = (RelativeLayout) findViewById(R.id.rl_bg_select_picture_paintpad);
		bgColorLayout.setOnClickListener(new PaintPadBgColorListener(this));
		takePhotoLayout.setOnClickListener(new PaintPadTakePhotoListener(this));
		selectPictureLayout.setOnClickListener(new PaintPadSelectPictureListener(this));
	}

	private void setPaintCallback() {
		paintView.setCallBack(new PaintPadCallback(this));
	}

	private void createPaintView() {
		// Square canvas, screenWidth by screenWidth, matching the container set up in
		// initPaintContainer.
		paintView = new PaintView(this, screenWidth, screenWidth);
		paintViewContainer.addView(paintView);
		// 设置默认的画布背景色
		paintView.setBackGroundColor(getResources().getColor(R.color.paintpad_view_bg));
	}

	/**
	 * 装载画板的容器，宽高均为屏宽
	 */
	private void initPaintContainer() {
		paintViewContainer = (LinearLayout) findViewById(R.id.paintViewLayout);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth);
		paintViewContainer.setLayoutParams(lp);
	}

	/**
	 * 当画板的当前画笔是橡皮擦时，将当前画笔切换为画笔
	 */
	private void resetPainterType() {
		// Used when opening the color panel so a color choice applies to the pen, not the eraser;
		// painterType still holds the last pen type.
		if (paintView.getCurrentPainter() == PaintModes.ERASER_MODE) {
			paintView.setCurrentPainterType(painterType);
		}
	}

	/**
	 * 顶部及功能按钮的初始化与点击响应设置
	 */
	private void initTopButtons() {
		findTopViews();
		setTopListeners();
	}

	private void findTopViews() {
		// 关闭
		closeText = (TextView) findViewById(R.id.tv_close_paintpad);
		// 保存
		saveButton = (ImageButton) findViewById(R.id.ib_save_paintpad);
		// 标题--草稿
		worksDraftGroup = (RadioGroup) findViewById(R.id.rg_works_draft_paintpad);
		worksButton = (RadioButton) findViewById(R.id.rb_works_paintpad);
		newDraftButton = (RadioButton) findViewById(R.id.rb_new_draft_paintpad);
		// 功能按钮
		buttonListGroup = (RadioGroup) findViewById(R.id.rg_btnlist_paintpad);
		colorSelectButton = (RadioButton) findViewById(R.id.rb_color_select_paintpad);
		penSizeButton = (RadioButton) findViewById(R.id.rb_pen_size_paintpad);
		eraserSizeButton = (RadioButton) findViewById(R.id.rb_eraser_size_paintpad);
		undoButton = (RadioButton) findViewById(R.id.rb_undo_paintpad);
		redoButton = (RadioButton) findViewById(R.id.rb_redo_paintpad);
		bgSelectButton = (RadioButton) findViewById(R.id.rb_bg_select_paintpad);
	}

	private void setTopListeners() {
		// Undo and redo start disabled until updateUndoRedoState finds history; the works button
		// also starts disabled.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		worksButton.setEnabled(false);
		colorSelectButton.setOnClickListener(this);
		penSizeButton.setOnClickListener(this);
		eraserSizeButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		bgSelectButton.setOnClickListener(this);
		worksButton.setOnClickListener(this);
		newDraftButton.setOnClickListener(this);
		closeText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	/**
	 * 显示或隐藏背景菜单
	 */
	private void showBackgroundPanel() {
		Log.e("aaa", paintView.getBackGroundColor() + "");

		if (bgMenuLayout.isShown()) {
			hideAllPanels();
		} else {
			MobclickAgent.onEvent(PaintPadActivity.this, "CLICK_PAINTPAD_BACKGROUND_PICKER");
			bgMenuLayout.setVisibility(View.VISIBLE);
			colorPickerLayout.setVisibility(View.INVISIBLE);
			penSettingsLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.INVISIBLE);
			newDraftLayout.setVisibility(View.INVISIBLE);
			draftListView.setVisibility(View.INVISIBLE);
			worksDraftGroup.clearCheck();
		}
	}

	/**
	 * Clears only the bottom group, leaving the new-draft button in the top group checked while
	 * its panel is open.
	 */
	private void showNewDraftPanel() {
		if (newDraftLayout.isShown()) {
			hideAllPanels();
		} else {
			newDraftLayout.setVisibility(View.VISIBLE);
			bgMenuLayout.setVisibility(View.INVISIBLE);
			colorPickerLayout.setVisibility(View.INVISIBLE);
			penSettingsLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.INVISIBLE);
			draftListView.setVisibility(View.INVISIBLE);
			buttonListGroup.clearCheck();
			MobclickAgent.onEvent(PaintPadActivity.this, "CLICK_NEW_DRAFT_PAINTPAD");
		}
	}

	/**
	 * 显示或隐藏最近作品列表
	 */
	private void showWorksPanel() {
		// Clears the bottom group before toggling so no tool button stays checked while the works
		// strip is shown or hidden.
		buttonListGroup.clearCheck();
		if (draftListView.isShown()) {
			hideAllPanels();
		} else {
			draftListView.setVisibility(View.VISIBLE);
			bgMenuLayout.setVisibility(View.INVISIBLE);
			colorPickerLayout.setVisibility(View.INVISIBLE);
			penSettingsLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.INVISIBLE);
			newDraftLayout.setVisibility(View.INVISIBLE);
			buttonListGroup.clearCheck();
		}
	}

	/**
	 * 唤起照相机获取照片
	 */
	final void openCamera() {
		// Request 5; the photo is written to the temp file, and case 5 passes cameraUri on to the
		// crop.
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraOutputUri());
		startActivityForResult(cameraIntent, 5);
	}

	/**
	 * 设置照相输出的文件
	 */
	private Uri getCameraOutputUri() {
		// Returns null, after a toast, when storage is not mounted; the camera intent then carries
		// a null output.
		Uri uri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(tempDirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			tempFilePath = tempDirPath + "temp.png";
			tempFile = new File(tempFilePath);
			bgUri = Uri.fromFile(tempFile);
			cameraUri = bgUri;
			uri = bgUri;
		} else {
			ToastHelper.show(getResources().getString(R.string.unvailable_sd), -1, Toast.LENGTH_LONG);
		}
		return uri;
	}

	/**
	 * 从图库中选择图片
	 */
	final void pickImage() {
		// Request 6; the chosen picture is not shown directly but passed through cropImage first.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 6);
	}

	private void showPenColorPanel() {
		if (colorPickerLayout.isShown()) {
			hideAllPanels();
		} else {
			MobclickAgent.onEvent(PaintPadActivity.this, "CLICK_PAINTPAD_PEN_COLOR_PICKER");
			resetPainterType();
			bgMenuLayout.setVisibility(View.INVISIBLE);
			colorPickerLayout.setVisibility(View.VISIBLE);
			// The old panel shows the pen color in use so it can be compared with the color being
			// picked on newColorPanel.
			oldColorPanel.setColor(paintView.getPenColor());// 设置原有颜色与当前使用颜色
			penSettingsLayout.setVisibility(View.INVISIBLE);
			eraserSettingsLayout.setVisibility(View.INVISIBLE);
			newDraftLayout.setVisibility(View.INVISIBLE);
			draftListView.setVisibility(View.INVISIBLE);
			worksDraftGroup.clearCheck();
		}
	}

	/**
	 * 恢复动作，实际上调用了画布PaintView模型中的redo方法
	 */
	private void redo() {
		// Panels close first, then the history flags are read again, because a redo can empty the
		// redo stack and fill the undo stack.
		hideAllPanels();
		paintView.redo();
		updateUndoRedoState();
	}

	private void undo() {
		// Same flow as redo: close panels, step PaintView back, then update both buttons.
		hideAllPanels();
		paintView.undo();
		updateUndoRedoState();
	}

	/**
	 * 颜色选取器初始化，并设置好相关的选取动作
	 */
	public void initColorPicker() {
		colorPickerLayout = (RelativeLayout) findViewById(R.id.rl_color_picker);
		oldColorPanel = (ColorPickerPanelView) findViewById(R.id.old_color_panel);
		newColorPanel = (ColorPickerPanelView) findViewById(R.id.new_color_panel);
		colorSeekBar = (ColorPickerSeekBar) findViewById(R.id.cpsb_color_picker_seekbar);
		colorSeekBar.setOnColorSeekbarChangeListener(new PaintPadColorSeekBarListener(this));
		// The saved color position is restored; 1386 is used when none has been stored.
		SharedPreferences sp = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE);
		int progress = sp.getInt("penColorProgress", 1386);
		colorSeekBar.setProgress(progress);
	}

	/**
	 * 最近作品列表的初始化
	 */
	public void initDraftList() {
		// The draft database is built from the project path and ProjectPathUtil.getDirPath(3).
		String path = ProjectPathUtil.getDirPath(3);
		String projPath = VideoEditorApplication.getProjectPath();
		mediaDatabase = new MediaDatabase(path, projPath);
		draftListView = (HorizontalListView) findViewById(R.id.horizontalListView_paintpad);
		draftAdapter = new ThumbnailAdapter(this, 0, draftListView);
		draftListView.setAdapter(draftAdapter);
		draftListView.setMediaDB(mediaDatabase);
		// Items can be deleted from the strip; the delete listener and long-click listener both
		// get this activity.
		draftListView.setDelete(true);
		draftListView.setDeleteListener(new PaintPadDraftDeleteListener(this));
		draftListView.setOnItemLongClickListener(new PaintPadDraftLongClickListener(this));
	}

	/**
	 * 画笔尺寸设置区域的初始化，显示当前画笔尺寸
	 */
	public void initPenSizeView() {
		penSettingsLayout = (LinearLayout) findViewById(R.id.ll_setpenlayout);
		penSizePreviewLayout = (RelativeLayout) findViewById(R.id.ll_pensizeshowLayout);
		penSizeSeekBar = (SeekBar) findViewById(R.id.sb_penSizeSeekBar);
		// The saved seek bar progress is used directly as the pen size, 12 when none is stored.
		penSize = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE).getInt("penSizeProgress", 12);
		penSizeSeekBar.setProgress(penSize);
		penSizeSeekBar.setOnSeekBarChangeListener(new PaintPadPenSizeSeekBarListener(this));
		paintView.setPenSize(penSize);
		penSizeView = new PenSizeView(this);
		penSizeView.update(paintView.getPenSize(), PaintModes.PEN_MODE, painterType);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		penSizeView.setLayoutParams(rlp);
		// The preview box is a fixed 530 by 196 pixels, since LayoutParams take raw pixel values.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(530, 196);
		lp.gravity = Gravity.CENTER;
		penSizePreviewLayout.setLayoutParams(lp);
		penSizePreviewLayout.addView(penSizeView);
	}

	/**
	 * 橡皮擦尺寸设置区域的初始化，显示当前橡皮擦尺寸
	 */
	public void initEraserSizeView() {
		eraserSettingsLayout = (LinearLayout) findViewById(R.id.ll_seteraserlayout);
		eraserPreviewLayout = (RelativeLayout) findViewById(R.id.ll_erasersizeshowLayout);
		eraserSizeSeekBar = (SeekBar) findViewById(R.id.sb_eraserSizeSeekBar);
		// Saved progress is used directly as the eraser size, 40 when none is stored.
		eraserSize = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE).getInt("eraserSizeProgress", 40);
		eraserSizeSeekBar.setProgress(eraserSize);
		eraserSizeSeekBar.setOnSeekBarChangeListener(new PaintPadEraserSizeSeekBarListener(this));
		paintView.setEraserSize(eraserSize);
		eraserSizeView = new EraserSizeView(this);
		eraserSizeView.update(eraserSize, PaintModes.ERASER_MODE, painterType);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		eraserSizeView.setLayoutParams(rlp);
		// Same fixed 530 by 196 pixel preview box as the pen settings.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(530, 196);
		lp.gravity = Gravity.CENTER;
		eraserPreviewLayout.setLayoutParams(lp);
		eraserPreviewLayout.addView(eraserSizeView);
	}

	/**
	 * Shown by onWindowFocusChanged only while the "showPaintPadDescription" preference is still
	 * true.
	 */
	public void showDescriptionDialog() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.paintpad_description_dialog, null);
		Dialog d = new Dialog(PaintPadActivity.this, R.style.Transparent);
		d.setContentView(view);
		((Button) d.findViewById(R.id.btn_paintpad_dialog_ok)).setOnClickListener(new PaintPadDescriptionOkListener(this, d));
		d.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, and super runs in every case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 imports a picture as the foreground layer with a two-pass decode: bounds
			// first, then pixels.
			case 1:
				if (data != null) {
					Uri uri = data.getData();// 获取到你选中图片的uri
					ContentResolver cr = this.getContentResolver();
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						try (InputStream in = cr.openInputStream(uri)) {
							BitmapFactory.decodeStream(in, null, opts);
						}
						// 计算inSampleSize的值
						int widthRatio = (int) Math.ceil(opts.outWidth / (float) paintView.getWidth());
						int heightRatio = (int) Math.ceil(opts.outHeight / (float) paintView.getHeight());
						if (widthRatio > 1 && heightRatio > 1) {
							if (widthRatio > heightRatio) {
								opts.inSampleSize = widthRatio;
							} else {
								opts.inSampleSize = heightRatio;
							}
						}
						opts.inJustDecodeBounds = false;
						Bitmap bitmap;
						// The stream is opened a second time because the bounds pass has already
						// read and closed the first one.
						try (InputStream in = cr.openInputStream(uri)) {
							bitmap = BitmapFactory.decodeStream(in, null, opts);
						}
						paintView.setForeBitMap(bitmap);
						paintView.refresh();
						updateUndoRedoState();
						// Recycling here relies on setForeBitMap and refresh having finished with
						// this bitmap instance.
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastHelper.show(getResources().getString(R.string.paintpad_picture_error), -1, Toast.LENGTH_LONG);
					}
				}
				break;
			case 4:
				// Crop result: the cropped file is read back from bgUri, set in getCropOutputUri,
				// and becomes the canvas background.
				if (bgUri != null && data != null) {
					Bitmap bgBitmap = loadBitmapFromUri(bgUri);
					if (bgBitmap != null) {
						bgType = 1;
						paintView.setBackgroundBitmap(bgBitmap);
					}
				}
				break;
			case 3:
				// A reopened draft starts from a reset canvas, so the undo and redo buttons are
				// cleared before its layers load.
				paintView.reset(true);
				paintView.refresh();
				updateUndoRedoState();
				PaintDraftEntity paintDraft = (PaintDraftEntity) data.getSerializableExtra("paintDraft");
				// With no background picture, the draft's color is applied over the transparent
				// tile scaled to the square canvas, and bgPath goes back to "transparent".
				if (!StringEmptyUtil.isNotEmpty(paintDraft.getBackgroundPicturePath())) {
					paintView.setBackGroundColor(paintDraft.getBackgroundColor());
					Bitmap backgroundBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.paintpad_bg_transparent)).getBitmap();
					backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, screenWidth, screenWidth, false);
					paintView.setBackgroundBitmap(backgroundBitmap);
					bgPath = "transparent";
				} else {
					paintView.setBackGroundColor(getResources().getColor(R.color.paintpad_view_bg));
					Bitmap backgroundBitmap = BitmapFactory.decodeFile(paintDraft.getBackgroundPicturePath());
					paintView.setBackgroundBitmap(backgroundBitmap);
					bgType = 2;
					bgPath = paintDraft.getBackgroundPicturePath();
				}
				if (StringEmptyUtil.isNotEmpty(paintDraft.getForegroundPicturePath())) {
					// The foreground picture is decoded at full size and recycled after being
					// handed to the canvas, as in request 1.
					Bitmap foregroundBitmap = BitmapFactory.decodeFile(paintDraft.getForegroundPicturePath());
					paintView.setForeBitMap(foregroundBitmap);
					if (foregroundBitmap != null && !foregroundBitmap.isRecycled()) {
						foregroundBitmap.recycle();
					}
				}
				// Set after loading so save treats the canvas as a draft even though its history
				// is empty.
				draftLoaded = true;
				break;
			case 5:
				if (cameraUri != null) {
					// cameraUri is used because bgUri is about to be replaced by the crop output
					// file.
					cropImage(cameraUri);
				}
				break;
			case 6:
				// 从图库中选择照片
				if (data != null && data.getData() != null) {
					cropImage(data.getData());
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

	}

	/**
	 * 功能按钮的点击响应 包括：关闭、保存、纪录、新建草稿、点选颜色、画笔尺寸、擦除尺寸、撤销、恢复、切换背景
	 */
	@Override
	public void onClick(View v) {
		// Routes each top and bottom button to its action; ids not listed are ignored.
		switch (v.getId()) {
		// 关闭
		case R.id.tv_close_paintpad:
			showExitDialog();
			break;
		// 保存
		case R.id.ib_save_paintpad:
			save();
			break;
		case R.id.rb_works_paintpad:
			showWorksPanel();
			break;
		case R.id.rb_new_draft_paintpad:
			showNewDraftPanel();
			break;
		case R.id.rb_color_select_paintpad:
			showPenColorPanel();
			break;
		case R.id.rb_pen_size_paintpad:
			showPenSizePanel();
			break;
		case R.id.rb_eraser_size_paintpad:
			showEraserPanel();
			break;
		case R.id.rb_undo_paintpad:
			undo();
			break;
		case R.id.rb_redo_paintpad:
			redo();
			break;
		case R.id.rb_bg_select_paintpad:
			showBackgroundPanel();
			break;
		default:
			break;
		}

	}

	/**
	 * 画板界面的入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paintpad);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// screenWidth must be set before initializeViews, since the canvas, crop size and menu
		// width all depend on it.
		screenWidth = dm.widthPixels;
		draftDirPath = PaintDraftHandler.getPaintDraftConstructDirPath();
		// Camera captures go to a "Temp/" subfolder of the draft folder.
		tempDirPath = PaintDraftHandler.getPaintDraftConstructDirPath() + "Temp/";
		initializeViews();
		String type = getIntent().getStringExtra("type");
		// Only the exact extra "isFromMainActivity" makes save start the editor directly.
		if (type.equals("isFromMainActivity")) {
			fromMainActivity = true;
		} else {
			fromMainActivity = false;
		}
		clipsNumber = getIntent().getIntExtra("clips_number", 0);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is caught on key up and shows the exit confirmation instead of finishing at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SharedPreferences sp = getSharedPreferences("paintpad_info", Context.MODE_PRIVATE);
		// The flag is cleared before the dialog opens, so later focus changes, such as that dialog
		// closing, do not show it again. Nothing is shown while the activity is finishing.
		if (sp.getBoolean("showPaintPadDescription", true) && !isFinishing()) {
			sp.edit().putBoolean("showPaintPadDescription", false).commit();
			showDescriptionDialog();
		}
	}
}
