package com.solrifen.xjnd.logic.logic.itf;

/**
 * Every answer comes later, from a background thread, through the screen's handler.
 */
public interface ISettingLogic {
	/** Sends SettingMsgType.VERSION with a CheckVersionModel, or SETTING_HTTP_ONERROR. */
	void getVersion(String version);

	/** Sends SettingMsgType.CLEARCACHE once the cached files are deleted. */
	void clearCache();

	/** Sends SettingMsgType.LOGOUT once the server ended the session, or SETTING_HTTP_ONERROR. */
	void logout();
}
