/*
 * Constants for the paint pad: the default pen colour and the codes for its two drawing modes, pen
 * and eraser.
 */
package com.zalvito.videoslideshow.util;

import android.graphics.Color;

public class PaintModes {
	public static final int DEFAULT_COLOR = Color.BLACK;
	public static final int PEN_MODE = 1;
	public static final int ERASER_MODE = 2;
}
