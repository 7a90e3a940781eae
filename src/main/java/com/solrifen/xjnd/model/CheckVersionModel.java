/*
 * Reads the status, msg, dataMsg and apkURL fields of the version-check JSON into final strings.
 */
package com.solrifen.xjnd.model;

import org.json.JSONObject;

/**
 * The server's answer to the version check.
 */
public class CheckVersionModel {
	private final String status;
	private final String msg;
	private final String dataMsg;
	private final String apkURL;

	public CheckVersionModel(JSONObject json) {
		// optString gives an empty string for a missing key, so no getter returns null.
		status = json.optString("status");
		msg = json.optString("msg");
		dataMsg = json.optString("dataMsg");
		apkURL = json.optString("apkURL");
	}

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getDataMsg() {
		return dataMsg;
	}

	public String getApkURL() {
		return apkURL;
	}
}
