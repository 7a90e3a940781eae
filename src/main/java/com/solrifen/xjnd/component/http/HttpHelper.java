package com.solrifen.xjnd.component.http;

public class HttpHelper {
	/**
	 * The server's base address: the system property xjnd.server, else this machine; the
	 * change-IP dialog sets it.
	 */
	public static String HEAD_URL = System.getProperty("xjnd.server", "http://127.0.0.1:8080/");
	/**
	 * Paths are appended straight to HEAD_URL, so HEAD_URL must end with a slash.
	 */
	public static final String CHECK_VERSION = "checkVersion?version=";
	public static final String LOGOUT = "logout";
}
