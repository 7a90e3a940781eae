/*
 * Sends GET requests to paths under the server's base address and returns the body as UTF-8 text.
 * getInstance builds one shared client, and that client reads the token and cookie from the stored
 * settings only once, when it is built. A login that stores new values therefore reaches requests
 * only after clearHttpClient and the next getInstance.
 */
package com.solrifen.xjnd.component.http;

import android.content.Context;

import com.solrifen.xjnd.util.ShareprefenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The shared client: every request to HttpHelper.HEAD_URL carries the session's token and cookie.
 */
public class BasicHttpClient {
	private static BasicHttpClient client;
	/**
	 * Null when nothing is stored, and the header is then left off.
	 */
	private final String token;
	private final String cookie;

	private BasicHttpClient(Context context) {
		token = ShareprefenceUtil.getToken(context);
		cookie = ShareprefenceUtil.getCookie(context);
	}

	public static synchronized BasicHttpClient getInstance(Context context) {
		if (client == null) {
			client = new BasicHttpClient(context);
		}
		return client;
	}

	/** Drops the shared client, and with it the session it sends. */
	public static synchronized void clearHttpClient() {
		client = null;
	}

	/**
	 * Blocks until the whole body is read; SettingLogic calls it on its own threads. A refused
	 * connection or an error status throws IOException from getInputStream.
	 */
	public String get(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpHelper.HEAD_URL + path)
				.openConnection();
		if (token != null) {
			conn.setRequestProperty("token", token);
		}
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs on success and on failure alike, so the connection is always released.
			conn.disconnect();
		}
	}
}
