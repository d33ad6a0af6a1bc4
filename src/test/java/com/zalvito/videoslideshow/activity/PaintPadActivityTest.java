/*
 * Exercises the paint pad through its views: strokes are sent to paintView as touch events, and
 * results are read from its foreground and picture bitmaps. Native graphics mode gives real pixels
 * to compare. The camera, gallery, crop and draft-box screens are not run; the test reads the
 * intent the pad starts for a result and answers it with receiveResult. Every test begins with a
 * pad opened from the main screen while external storage is mounted.
 */
package com.zalvito.videoslideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;

import com.videoeditor.videoslideshow.R;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.xvideo.videoeditor.database.PaintDraftHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintPadActivityTest {
	private PaintPadActivity a;

	@Before
	public void setUp() {
		// Saving needs mounted storage; p5 unmounts it later to reach the error branch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a = start("isFromMainActivity");
	}

	private PaintPadActivity start(String type) {
		return Robolectric.buildActivity(PaintPadActivity.class, new Intent().putExtra("type", type)).setup().get();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Sends DOWN, MOVE, MOVE, UP. f is min(i,2)/2, so i = 0..3 gives 0, 0.5, 1, 1: the start
	 * point, the midpoint, then the end twice. For stroke(20,50,200,50) the points are (20,50),
	 * (110,50), (200,50), (200,50).
	 */
	private void stroke(float x0, float y0, float x1, float y1) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			float f = Math.min(i, 2) / 2f;
			a.paintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
		}
	}

	/**
	 * A value of 0 is a fully transparent pixel: nothing was drawn there, or it was erased.
	 */
	private int fore(int x, int y) {
		return a.paintView.getForeBitmap().getPixel(x, y);
	}

	/**
	 * Saving may finish after the click returns. This therefore idles the main looper every 20 ms
	 * until the saved toast shows, at most 200 times (about 4 s). It does not fail on timeout; the
	 * checks that follow do. The reset keeps an older identical toast from ending the wait early.
	 */
	private void save() throws InterruptedException {
		ShadowToast.reset();
		click(R.id.ib_save_paintpad);
		for (int i = 0; i < 200 && !a.getString(R.string.paintdraft_saved).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Writes an 8x8 bitmap of one colour as a PNG, whatever the file's extension, and returns its
	 * file URI. Pixel (5,5), which cropTo reads, lies inside it.
	 */
	private Uri png(File file, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Answers the camera or gallery request, then expects the pad to start a crop with request
	 * code 4 on the source image. The test writes the crop's "output" file itself in the given
	 * colour and returns OK. After that the pad's picture must show that colour.
	 */
	private void cropTo(IntentForResult request, Intent result, Uri source, int color) throws IOException {
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(4, crop.requestCode);
		assertEquals(source, crop.intent.getData());
		png(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()), color);
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertEquals(color, a.paintView.getPictureBitmap().getPixel(5, 5));
	}

	@Test
	public void p1DrawUndoRedo() {
		View undo = a.findViewById(R.id.rb_undo_paintpad);
		View redo = a.findViewById(R.id.rb_redo_paintpad);
		// Neither undo nor redo is possible before the first stroke.
		assertFalse(undo.isEnabled() || redo.isEnabled());
		stroke(20, 50, 200, 50);
		assertEquals(a.penColor, fore(100, 50));
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		undo.performClick();
		// Undo returns the stroked pixel to transparent.
		assertEquals(0, fore(100, 50));
		assertTrue(!undo.isEnabled() && redo.isEnabled());
		redo.performClick();
		assertEquals(a.penColor, fore(100, 50));
		assertTrue(undo.isEnabled() && !redo.isEnabled());
	}

	@Test
	public void p2PenColourIsKept() throws Exception {
		click(R.id.rb_color_select_paintpad);
		assertTrue(a.findViewById(R.id.rl_color_picker).isShown());
		// As the test expects, progress 512 maps to pure green, and the new-colour panel follows
		// it.
		a.colorSeekBar.setProgress(512);
		assertEquals(Color.GREEN, a.paintView.getPenColor());
		assertEquals(Color.GREEN, ((ColorDrawable) a.newColorPanel.getBackground()).getColor());
		stroke(20, 50, 200, 50);
		save();
		// A fresh pad after a save must restore both the seek bar position and the pen colour.
		a = start("isFromMainActivity");
		assertEquals(512, a.colorSeekBar.getProgress());
		assertEquals(Color.GREEN, a.paintView.getPenColor());
	}

	@Test
	public void p3SizesAndEraser() {
		click(R.id.rb_pen_size_paintpad);
		a.penSizeSeekBar.setProgress(30);
		assertEquals(30, a.paintView.getPenSize());
		stroke(20, 100, 300, 100);
		click(R.id.rb_eraser_size_paintpad);
		a.eraserSizeSeekBar.setProgress(60);
		stroke(150, 20, 150, 200);
		// The size-60 eraser on x=150 also clears x=175, which is 25 px from its centre line.
		assertEquals(0, fore(150, 100));
		assertEquals(0, fore(175, 100));
		// A point 12 px below the centre of a 30 px pen line is still inside the line, so it keeps
		// the pen colour.
		assertEquals(a.penColor, fore(40, 112));
		// Lets layout run so the size preview views get widths; each ends up 2 px wider than its
		// size.
		ShadowLooper.idleMainLooper();
		assertEquals(32, ((ViewGroup) a.findViewById(R.id.ll_pensizeshowLayout)).getChildAt(0).getWidth());
		assertEquals(62, ((ViewGroup) a.findViewById(R.id.ll_erasersizeshowLayout)).getChildAt(0).getWidth());
	}

	@Test
	public void p4Background() throws Exception {
		click(R.id.rb_bg_select_paintpad);
		click(R.id.rl_bg_color_paintpad);
		// Choosing a colour background fills the picture with the current pen colour.
		assertEquals(a.penColor, a.paintView.getPictureBitmap().getPixel(5, 5));
		click(R.id.rl_take_photo_paintpad);
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		// The camera uses request code 5, and its EXTRA_OUTPUT URI is where the photo is expected.
		assertEquals(5, camera.requestCode);
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		png(new File(photo.getPath()), Color.RED);
		// The camera's answer carries no data, so the crop's source is the output URI itself.
		cropTo(camera, null, photo, Color.YELLOW);
		click(R.id.rl_bg_select_picture_paintpad);
		IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
		// The gallery uses request code 6, and the chosen picture arrives as the result's data.
		assertEquals(6, gallery.requestCode);
		Uri picture = png(new File(a.getCacheDir(), "picture.jpg"), Color.RED);
		cropTo(gallery, new Intent().setData(picture), picture, Color.BLUE);
		assertTrue(a.bgPath.endsWith(".jpg"));
	}

	@Test
	public void p5SaveBranches() throws Exception {
		// Saving an untouched pad only shows the no-operation toast.
		click(R.id.ib_save_paintpad);
		assertEquals(a.getString(R.string.paintpad_no_operation), ShadowToast.getTextOfLatestToast());
		stroke(20, 50, 200, 50);
		save();
		assertEquals(1, PaintDraftHandler.getDrafts().size());
		assertTrue(new File(a.mediaDatabase.getClipArray().get(0).path).exists());
		// A save adds a clip whose file exists, enables the works button and clears the undo
		// history.
		assertTrue(a.worksButton.isEnabled() && !a.paintView.canUndo());
		// With nothing new drawn, save moves on to the editor with the project serialized, and the
		// pad finishes.
		click(R.id.ib_save_paintpad);
		Intent editor = shadowOf(a).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
		assertNotNull(editor.getSerializableExtra("serializableImgData"));
		assertTrue(a.isFinishing());
		a = start("fromEditor");
		a.mediaDatabase.addImageClip("work.png");
		click(R.id.ib_save_paintpad);
		// When opened from the editor, save returns result code 5 instead of starting a new
		// screen.
		assertEquals(5, shadowOf(a).getResultCode());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		a = start("isFromMainActivity");
		click(R.id.ib_save_paintpad);
		assertEquals(a.getString(R.string.error_sd), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void p6NewPageAndDraftBox() throws Exception {
		stroke(20, 50, 200, 50);
		click(R.id.rb_new_draft_paintpad);
		click(R.id.rl_new_paintpad);
		// A new page clears the strokes and the undo history.
		assertTrue(fore(100, 50) == 0 && !a.paintView.canUndo());
		stroke(20, 50, 200, 50);
		click(R.id.rb_bg_select_paintpad);
		click(R.id.rl_bg_color_paintpad);
		save();
		// After a save the strokes are cleared from the page.
		assertEquals(0, fore(100, 50));
		click(R.id.rb_new_draft_paintpad);
		click(R.id.rl_draft_paintpad);
		IntentForResult box = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(3, box.requestCode);
		PaintDraftBoxActivity boxActivity = Robolectric.buildActivity(PaintDraftBoxActivity.class, box.intent).setup().get();
		// Only one draft exists, so position 0 is the one just saved.
		boxActivity.getListView().performItemClick(null, 0, 0);
		// Hands the draft box's own result back to the pad as its answer to request code 3.
		shadowOf(a).receiveResult(box.intent, shadowOf(boxActivity).getResultCode(), shadowOf(boxActivity).getResultIntent());
		// Loading the draft restores both the strokes and the background colour.
		assertEquals(a.penColor, fore(100, 50));
		assertEquals(a.penColor, a.paintView.getBackGroundColor());
		assertTrue(a.draftLoaded);
	}

	@Test
	public void p7WorksList() throws Exception {
		stroke(20, 50, 200, 50);
		save();
		click(R.id.rb_works_paintpad);
		assertTrue(a.draftListView.isShown());
		// The first child of the first row is the item whose clicks are tested.
		View item = ((ViewGroup) a.draftListView.getChildAt(0)).getChildAt(0);
		item.performLongClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		item.findViewById(R.id.iv_paintpad_thumb_delete).performClick();
		// Deleting the only work empties the project, disables the works button and hides the
		// list.
		assertTrue(a.mediaDatabase.getClipArray().isEmpty());
		assertFalse(a.worksButton.isEnabled() || a.draftListView.isShown());
	}

	@Test
	public void p8LeaveAndDescription() {
		// The first window focus shows the help dialog.
		a.onWindowFocusChanged(true);
		Dialog help = ShadowDialog.getLatestDialog();
		help.findViewById(R.id.btn_paintpad_dialog_ok).performClick();
		assertFalse(help.isShowing());
		start("isFromMainActivity").onWindowFocusChanged(true);
		// A second pad shows no new dialog, so the help appears only once.
		assertSame(help, ShadowDialog.getLatestDialog());
		click(R.id.tv_close_paintpad);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.confirm_exit_editor), ((TextView) exit.findViewById(R.id.textView2)).getText().toString());
		exit.findViewById(R.id.bt_dialog_cancel).performClick();
		assertFalse(exit.isShowing() || a.isFinishing());
		// Back is sent as a down-and-up pair and brings up the exit confirmation.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		assertTrue(a.isFinishing());
	}
}
