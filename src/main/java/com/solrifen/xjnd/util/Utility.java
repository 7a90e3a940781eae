package com.solrifen.xjnd.util;

import android.graphics.Bitmap;

public class Utility {
	/** The signed-in user's header image, and its round form; null for a guest. */
	public static Bitmap headerBitmap;
	/**
	 * These are static, so every screen shares them and they last as long as the process.
	 */
	public static Bitmap headerBitmap_round;
}
