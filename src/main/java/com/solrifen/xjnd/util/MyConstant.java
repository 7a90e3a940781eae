package com.solrifen.xjnd.util;

import android.os.Environment;

public class MyConstant {
	/**
	 * Every path below lies under this folder on external storage.
	 */
	public static final String PROGECT_HEAD_PATH = Environment.getExternalStorageDirectory()
			.getPath() + "/xjnd";
	/** Everything under it may be deleted by clearing the cache. */
	public static final String CACHE_PATH = PROGECT_HEAD_PATH + "/cache";
	/**
	 * This folder is inside the cache, so clearing the cache also deletes the recorded photos.
	 */
	public static final String CACHE_PHOTO_PATH = CACHE_PATH + "/photo";
	/** Written by the change-background screen, shown by BasicActivity.setWallPaper. */
	public static final String WALLPAPER_PATH = PROGECT_HEAD_PATH + "/wallpaper.jpg";
}
