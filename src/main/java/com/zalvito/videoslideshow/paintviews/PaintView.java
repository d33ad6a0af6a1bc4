/*
 * A drawing surface with three layers: a background colour, an optional background picture scaled
 * to the bounds, and an ARGB stroke layer. Touches draw straight onto the stroke layer, and on
 * release the path and paint are recorded in history. Undo and redo move strokes between history
 * and undone, then replay rebuilds the layer from the base picture and every recorded stroke.
 * onDraw composites the layers, and getPictureBitmap renders the same composite off screen. A
 * CallBack must be set before any touch or history change, since both call it without a check.
 */
package com.zalvito.videoslideshow.paintviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.zalvito.videoslideshow.util.PaintModes;

import java.util.ArrayList;

/**
 * Square canvas: background colour and picture under a stroke layer that the pen draws on and
 * the eraser clears. Strokes form the undo/redo history.
 */
public class PaintView extends View {
	public interface CallBack {
		void onHasDraw();

		void onTouchDown();
	}

	/**
	 * Fixed at construction; the stroke layer, base picture and exported bitmap all use this size.
	 */
	private final Rect bounds;
	private final Bitmap foreBitmap;
	private final Canvas foreCanvas;
	/**
	 * A scaled copy of the setForeBitMap picture; replay draws it first, so strokes lie over it
	 * and the eraser can clear it.
	 */
	private Bitmap baseBitmap;
	private Bitmap bgBitmap;
	private int bgColor;
	private int painterType = PaintModes.PEN_MODE;
	private int penColor;
	private int penSize;
	private int eraserSize;
	private final ArrayList<Pair<Path, Paint>> history = new ArrayList<Pair<Path, Paint>>();
	/**
	 * Strokes taken off by undo, newest last; any new stroke empties it, so redo is possible only
	 * right after undo.
	 */
	private final ArrayList<Pair<Path, Paint>> undone = new ArrayList<Pair<Path, Paint>>();
	private Path path;
	private Paint paint;
	/**
	 * The previous touch point, so that ACTION_MOVE draws only the newest segment.
	 */
	private float lastX, lastY;
	private CallBack callBack;

	public PaintView(Context context, int width, int height) {
		super(context);
		bounds = new Rect(0, 0, width, height);
		foreBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		foreCanvas = new Canvas(foreBitmap);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setCurrentPainterType(int type) {
		painterType = type;
	}

	public int getCurrentPainter() {
		return painterType;
	}

	public int getPenColor() {
		return penColor;
	}

	public void setPenColor(int color) {
		penColor = color;
	}

	public int getPenSize() {
		return penSize;
	}

	public void setPenSize(int size) {
		penSize = size;
	}

	public void setEraserSize(int size) {
		eraserSize = size;
	}

	public int getBackGroundColor() {
		return bgColor;
	}

	public void setBackGroundColor(int color) {
		bgColor = color;
		invalidate();
	}

	public void setBackgroundBitmap(Bitmap bitmap) {
		bgBitmap = bitmap;
		invalidate();
	}

	/** Copies the picture, scaled to the canvas, under the strokes of the stroke layer. */
	public void setForeBitMap(Bitmap bitmap) {
		// A fresh bitmap on each call, with the source stretched to the bounds: a 400x300 picture
		// on a 600x600 canvas is drawn at 600x600.
		baseBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		new Canvas(baseBitmap).drawBitmap(bitmap, null, bounds, null);
		// Replaying the stored strokes over the new picture keeps earlier strokes across a picture
		// change.
		replay();
	}

	/** Clears the stroke layer and the history; clearBackground also drops the background picture. */
	public void reset(boolean clearBackground) {
		if (clearBackground) {
			bgBitmap = null;
		}
		baseBitmap = null;
		history.clear();
		undone.clear();
		replay();
		changed();
	}

	public void refresh() {
		invalidate();
	}

	public boolean canUndo() {
		return !history.isEmpty();
	}

	public boolean canRedo() {
		return !undone.isEmpty();
	}

	public void undo() {
		if (canUndo()) {
			// The newest stroke moves to undone; drawn pixels cannot be taken back, so the layer
			// is rebuilt from scratch.
			undone.add(history.remove(history.size() - 1));
			replay();
			changed();
		}
	}

	public void redo() {
		if (canRedo()) {
			history.add(undone.remove(undone.size() - 1));
			replay();
			changed();
		}
	}

	/** The stroke layer, drawn on by the pen and cleared by the eraser. */
	public Bitmap getForeBitmap() {
		return foreBitmap;
	}

	/** The whole picture: background colour, background picture and strokes. */
	public Bitmap getPictureBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		// Renders the same layers as the screen, but at the bounds size whatever the view's own
		// size is.
		onDraw(new Canvas(bitmap));
		return bitmap;
	}

	private void replay() {
		// Clearing to 0 makes the layer fully transparent, so the background shows wherever
		// nothing is drawn or the eraser cleared.
		foreBitmap.eraseColor(0);
		if (baseBitmap != null) {
			foreCanvas.drawBitmap(baseBitmap, 0, 0, null);
		}
		for (Pair<Path, Paint> stroke : history) {
			// Each stroke keeps its own Paint, so eraser strokes replay with CLEAR and pen strokes
			// with the colour and width they had when drawn.
			foreCanvas.drawPath(stroke.first, stroke.second);
		}
	}

	private void changed() {
		invalidate();
		callBack.onHasDraw();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(bgColor);
		if (bgBitmap != null) {
			canvas.drawBitmap(bgBitmap, null, bounds, null);
		}
		// The stroke layer is drawn at its own pixel size from 0,0, not scaled to the view.
		canvas.drawBitmap(foreBitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			callBack.onTouchDown();
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			if (painterType == PaintModes.ERASER_MODE) {
				// CLEAR makes covered pixels of the stroke layer transparent, removing strokes and
				// base picture there and exposing the background.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				paint.setStrokeWidth(eraserSize);
			} else {
				paint.setColor(penColor);
				paint.setStrokeWidth(penSize);
			}
			path = new Path();
			path.moveTo(x, y);
			// The zero-length line makes a tap leave a dot, since the round cap draws it as a
			// circle of the stroke width.
			path.lineTo(x, y);
			foreCanvas.drawPath(path, paint);
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			// Only the segment since the last event is drawn live; the whole path is kept for
			// replay.
			foreCanvas.drawLine(lastX, lastY, x, y, paint);
			break;
		case MotionEvent.ACTION_UP:
			// A new stroke discards the redo list.
			history.add(new Pair<Path, Paint>(path, paint));
			undone.clear();
			changed();
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}
}
