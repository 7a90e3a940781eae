/*
 * Runs the version check, logout and cache clearing, each on a new thread, and reports each
 * outcome to the screen's handler. The two server calls share request, which fetches a path
 * through the shared BasicHttpClient and parses the body as JSON. Each outcome is either its own
 * message type or SETTING_HTTP_ONERROR.
 */
package com.solrifen.xjnd.logic.logic.impl;

import android.content.Context;
import android.os.Handler;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.common.FusionMessageType;
import com.solrifen.xjnd.common.FusionMessageType.SettingMsgType;
import com.solrifen.xjnd.component.http.BasicHttpClient;
import com.solrifen.xjnd.component.http.HttpHelper;
import com.solrifen.xjnd.logic.logic.BasicLogic;
import com.solrifen.xjnd.logic.logic.itf.ISettingLogic;
import com.solrifen.xjnd.model.CheckVersionModel;
import com.solrifen.xjnd.util.MyConstant;

import org.json.JSONObject;

import java.io.File;

public class SettingLogic extends BasicLogic implements ISettingLogic {

	public SettingLogic(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void getVersion(String version) {
		request(HttpHelper.CHECK_VERSION + version, SettingMsgType.VERSION);
	}

	@Override
	public void logout() {
		request(HttpHelper.LOGOUT, SettingMsgType.LOGOUT);
	}

	@Override
	public void clearCache() {
		new Thread() {
			public void run() {
				deleteFiles(new File(MyConstant.CACHE_PATH));
				// Sent even if some files could not be deleted.
				sendMessage(SettingMsgType.CLEARCACHE, null);
			}
		}.start();
	}

	/**
	 * Works depth first, deleting a folder's contents before the folder, because File.delete
	 * removes only empty folders. The starting folder itself is kept. For a plain file listFiles
	 * returns null, which ends the recursion.
	 */
	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteFiles(file);
				file.delete();
			}
		}
	}

	/**
	 * Asks the server off the main thread. The version answer always goes to the screen; any
	 * other answer only when its status is "0", else its message comes as SETTING_HTTP_ONERROR.
	 */
	private void request(final String path, final int what) {
		new Thread() {
			public void run() {
				try {
					// Any failure, from the connection or from a body that is not JSON, lands in
					// the catch below.
					JSONObject json = new JSONObject(BasicHttpClient.getInstance(context).get(path));
					if (what == SettingMsgType.VERSION) {
						// The version answer is passed whole, whatever its status, so the screen
						// decides from CheckVersionModel.
						sendMessage(what, new CheckVersionModel(json));
					} else if ("0".equals(json.optString("status"))) {
						sendMessage(what, null);
					} else {
						sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, json.optString("msg"));
					}
				} catch (Exception e) {
					// The text comes from the app's http_onerror string, not from the exception.
					sendMessage(FusionMessageType.SETTING_HTTP_ONERROR,
							context.getString(R.string.http_onerror));
				}
			}
		}.start();
	}
}
