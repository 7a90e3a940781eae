/*
 * Reads and writes single values in the private preferences file named by NAME. Every setter goes
 * through put. getToken and getCookie return null when nothing is stored, which BasicHttpClient
 * treats as no header.
 */
package com.solrifen.xjnd.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file; with nothing stored, home style 0 and user "guest".
 */
public class ShareprefenceUtil {
	public static final String NAME = "xjnd";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * commit writes the change before returning, so a later read anywhere sees the new value.
	 */
	private static void put(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	public static int getHomeStyle(Context context) {
		return get(context).getInt("homeStyle", 0);
	}

	public static String getUser(Context context) {
		return get(context).getString("user", "guest");
	}

	public static void setUser(Context context, String user) {
		put(context, "user", user);
	}

	public static void setUserName(Context context, String userName) {
		put(context, "userName", userName);
	}

	public static void setLoginPassword(Context context, String password) {
		put(context, "loginPassword", password);
	}

	public static void setUserRoleid(Context context, String roleid) {
		put(context, "userRoleid", roleid);
	}

	public static String getToken(Context context) {
		return get(context).getString("token", null);
	}

	public static void setToken(Context context, String token) {
		put(context, "token", token);
	}

	public static String getCookie(Context context) {
		return get(context).getString("cookie", null);
	}

	public static void setCookie(Context context, String cookie) {
		put(context, "cookie", cookie);
	}
}
