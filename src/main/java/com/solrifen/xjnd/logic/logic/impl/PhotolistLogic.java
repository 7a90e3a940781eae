/*
 * Lists the image files of the photo folder and sends their paths to the screen's handler, on the
 * calling thread.
 */
package com.solrifen.xjnd.logic.logic.impl;

import android.content.Context;
import android.os.Handler;

import com.solrifen.xjnd.common.FusionMessageType.PhotolistMsgType;
import com.solrifen.xjnd.logic.logic.BasicLogic;
import com.solrifen.xjnd.logic.logic.itf.IPhotolistLogic;
import com.solrifen.xjnd.util.MyConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotolistLogic extends BasicLogic implements IPhotolistLogic {

	public PhotolistLogic(Context context, Handler handler) {
		super(context, handler);
	}

	/**
	 * Lists the photos recorded in MyConstant.CACHE_PHOTO_PATH, by name.
	 */
	@Override
	public void getPhotolist() {
		List<String> paths = new ArrayList<String>();
		File[] files = new File(MyConstant.CACHE_PHOTO_PATH).listFiles();
		if (files != null) {
			// Files sort by path, so photos come in name order, a.png before b.jpg, and the
			// waterfall places them in that order.
			Arrays.sort(files);
			for (File file : files) {
				// The name is lower-cased first, so PHOTO.JPG passes. The .+ needs at least one
				// character before the dot, so a file named only .png is skipped.
				if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png)")) {
					paths.add(file.getPath());
				}
			}
		}
		// Sent even when the folder is missing or empty, as an empty list.
		sendMessage(PhotolistMsgType.PHOTOLIST, paths);
	}
}
