/*
 * Shared numeric codes built as a private base plus a small offset, together with a few string
 * keys. One base serves result request codes and the other serves HTTP request codes, so two codes
 * collide only if they share both base and offset.
 */
package com.solrifen.xjnd.common;

public class FusionCode {
	public final static String SHUTTLE_LINE_MORNING = "1";
	public final static String SHUTTLE_LINE_AFTERNOON = "2";
	public final static String SHUTTLE_LINE_NIGHT = "3";
	/**
	 * HTTP request codes are this base plus an offset; for example, REQUEST_LOGIN is 0x100001 + 9
	 * = 0x10000A. Offsets 1 through 17 are each used exactly once, so a new code would take 18.
	 */
	private static final int HTTP_REQUEST_BASE = 0x100001;
	/**
	 * Result request codes start here, 0x400000 above the HTTP base; offsets 1 to 7 are taken, so
	 * PHOTOLIST_PERVIEW is 0x500008.
	 */
	private static final int ONRESULT_REQUEST_BASE = 0x500001;
	
	//start 调用其他应用
	public static final int ONRESULT_REQUEST_PERSION_SIGNNAME = ONRESULT_REQUEST_BASE + 1;
	public static final int ONRESULT_REQUEST_PERSION_MOBILE = ONRESULT_REQUEST_BASE + 2;
	public static final int ONRESULT_REQUEST_PERSION_EMAIL = ONRESULT_REQUEST_BASE + 3;
	public static final int ONRESULT_REQUEST_PERSION_QQ = ONRESULT_REQUEST_BASE + 4;
	public static final int ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO = ONRESULT_REQUEST_BASE + 5;// 本地图片
	public static final int ONRESULT_REQUEST_PHOTOLIST_CAMERA = ONRESULT_REQUEST_BASE+6;// 拍照
	public static final int ONRESULT_REQUEST_PHOTOLIST_PERVIEW = ONRESULT_REQUEST_BASE+7;// 照片预览
	//end 调用其他应用
	
	public static final int  REQUEST_SLASH_AUTOLOGIN = HTTP_REQUEST_BASE + 1;
	public static final int  REQUEST_APPMARKET = HTTP_REQUEST_BASE + 2;
	public static final int  REQUEST_HOME = HTTP_REQUEST_BASE + 3;
	public static final int  REQUEST_LOGOUT = HTTP_REQUEST_BASE + 4;
	public static final int  REQUEST_WALLPAPER = HTTP_REQUEST_BASE + 5;
	public static final int  REQUEST_CHECK_VERSION = HTTP_REQUEST_BASE + 7;
	public static final int  REQUEST_LOGIN = HTTP_REQUEST_BASE + 9;
	/**
	 * Offsets in this block are declared out of numeric order (9 before 8, and 6 further down), so
	 * check the offset, not the position, before adding a code.
	 */
	public static final int  REQUEST_PUSH_MESSAGE= HTTP_REQUEST_BASE + 8;
	
	public static final int  REQUEST_PERSION = HTTP_REQUEST_BASE + 6;
	public static final int  REQUEST_PERSION_SAVE = HTTP_REQUEST_BASE + 12;
	public static final int  REQUEST_MESSAGESETTING = HTTP_REQUEST_BASE + 13;
	public static final int  REQUEST_MESSAGESETTING_SAVE = HTTP_REQUEST_BASE + 14;
	public static final int  REQUEST_UPLOAD_PHOTO = HTTP_REQUEST_BASE + 10; //上传头像
	public static final int  REQUEST_PHOTO_MOTIFY = HTTP_REQUEST_BASE + 11; //修改头像
	
	public static final int  REQUEST_COMMIT_WEIBO = HTTP_REQUEST_BASE + 17;
	public static final int  REQUEST_WEIBO = HTTP_REQUEST_BASE + 16;
	public static final int  REQUEST_SLASH_GETBG = HTTP_REQUEST_BASE + 15;
	
	/**
	 * These string keys are unrelated to the numeric codes above.
	 */
	public final static String CONTROL_MAP_CONTACT  = "contactAdapter";
	public final static String CONTROL_MAP_CONTACT_DPM  = "contact_dpm_Adapter";
}
