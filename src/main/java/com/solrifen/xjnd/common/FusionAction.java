/*
 * String constants that serve as action identifiers, grouped as top-level fields plus two nested
 * interfaces for shuttle and contact screens. Each is a compile-time constant, so Java inlines its
 * value into every class that reads it, and changing a value takes effect only after those classes
 * are recompiled. Any code that matches on these strings compares the full value exactly, so the
 * text of a value must stay as written even where it differs from the constant's name.
 */
package com.solrifen.xjnd.common;

public class FusionAction {


	/**
	 * These names embed the package prefix com.solrifen.xjnd.action, so renaming the package does
	 * not change them.
	 */
	public static final String MESSAGE_ACTION = "com.solrifen.xjnd.action.MessageActivity";
	public static final String MESSAGEDETAIL_ACTION = "com.solrifen.xjnd.action.MessageDetailActivity";
	public static final String MESSAGE_NEW_ACTION = "com.solrifen.xjnd.action.MessageNewActivity";
	public static final String MESSAGE_SETTING_ACTION= "com.solrifen.xjnd.action.MessageSettingActivity";

	public static final String SHARE_ACTION = "com.solrifen.xjnd.action.ShareSettingActivity";
	public static final String SHARE_SEND_ACTION = "com.solrifen.xjnd.action.ShareSendActivity";
	public static final String HOME_ACTION = "com.solrifen.xjnd.action.HomeActivity";

	public static final String LOGIN_ACTION = "com.solrifen.xjnd.action.LoginActivity";
	public static final String CHANGESTYLE_ACTION = "com.solrifen.xjnd.action.ChangeStyleActivity";// 更换风格
	public static final String STYLE2_APPACTIVITY_ACTION = "com.solrifen.xjnd.action.Style2_AppActivity";// 风格2应用
	public static final String STYLE2_HOMEACTIVITY_ACTION = "com.solrifen.xjnd.action.Style2_HomeActivity";// 风格2首页
	public static final String STYLE2_HOMETAB_ACTION = "com.solrifen.xjnd.action.Style2_HomeTab";// 风格2首页
	public static final String SETTING_ACTION = "com.solrifen.xjnd.action.SettingActivity";// 设置界面
	public static final String APPMARKET_ACTION = "com.solrifen.xjnd.action.AppMarketActivity";// 应用市场
	public static final String LANGUAGE_ACTION = "com.solrifen.xjnd.action.LanguageActivity";// 语言
	public static final String PHOTOLIST_ACTION = "com.solrifen.xjnd.action.PhotolistActivity";// 上传头像选项界面
	public static final String CHECK_SHARE_ACTION = "com.solrifen.xjnd.action.CheckShareActivity";// 分享界面
	public static final String BROWSEWALLPAPER_ACTION = "com.solrifen.xjnd.action.BrowseWallpaperActivity";// 浏览壁纸


	public static final String CHANGEBG_ACTION = "com.solrifen.xjnd.action.ChangebgActivity";// 更换背景界面
	public static final String UPLOADPHOTO_ACTION  = "com.solrifen.xjnd.action.UploadPhotoActivity";// 上传头像
	public static final String ENTER_HOME_ACTION = "com.solrifen.xjnd.action.Enter_HomeActivity";
	public static final String NEWS_ACTION = "com.solrifen.xjnd.action.NewsActivity";// 新闻页
	public static final String CUSTOMLIST_ACTION = "com.solrifen.xjnd.action.CustomListActivity";// 编辑首页应用
	public static final String DECODING = "com.solrifen.xjnd.action.Decoding";// 二维码识别
	public static final String ABOUT_ACTION = "com.solrifen.xjnd.action.AboutActivity";// 关于
	public static final String INPUT_ACTION = "com.solrifen.xjnd.action.InputActivity";// 学费云缴费

	/**
	 * Unlike most of its neighbours this constant has no trailing comment; its value follows the
	 * same prefix-plus-Activity pattern.
	 */
	public static final String PERSION_ACTION = "com.solrifen.xjnd.action.PersionActivity";

	// 场景
	public static final String SCENE_ACTION = "com.solrifen.xjnd.action.SceneActivity";//场景列表(分页)
	public static final String SCENETAB_ACTION = "com.solrifen.xjnd.action.SceneTabActivity";//场景详情
	public static final String SCENE_MYPHOTO_ACTION = "com.solrifen.xjnd.action.SceneMyPhotoActivity";//我的场景



	// 校园服务
	public interface ShuttleAction{
		/**
		 * Fields declared in an interface are implicitly public static final. These values use the
		 * prefix com.solrifen.xjnd. without the .action segment that the outer constants have, so
		 * one prefix test cannot cover both groups.
		 */
		public static final String SHUTTLE_LIST = "com.solrifen.xjnd.SHUTTLE_LIST";
		public static final String SHUTTLE_BUS_LINE = "com.solrifen.xjnd.SHUTTLE_BUS";
		public static final String SHUTTLE_ROUTE = "com.solrifen.xjnd.SHUTTLE_ROUTE";
		/**
		 * Unlike the other members of this interface, this value has no package prefix; it is a
		 * bare key string.
		 */
		public static final String EXTRA_SHUTTLE_START_AND_END = "shuttle_start_and_end";

	}

	//联系人
	public interface ContactAction{
		public static final String CONTACT_MAIN_ACTION = "com.solrifen.xjnd.CONTACT_MAIN";
		/**
		 * The value text spells DEPARMENT, unlike the constant name, so search by the exact value
		 * when tracing matches. CONTACT_DEPARTMENT_2 differs from it only by the _2 suffix.
		 */
		public static final String CONTACT_DEPARTMENT = "com.solrifen.xjnd.CONTACT_DEPARMENT";
		public static final String CONTACT_DEPARTMENT_2 = "com.solrifen.xjnd.CONTACT_DEPARMENT_2";
		public static final String CONTACT_DETAIL = "com.solrifen.xjnd.CONTACT_DETAIL";
		/**
		 * FEEDBACK sits in the contact group but its value uses a PROFILE_ segment rather than
		 * CONTACT_.
		 */
		public static final String FEEDBACK = "com.solrifen.xjnd.PROFILE_FEEDBACK";

	}
	/**
	 * These two constants belong to the outer class, not to ContactAction, and use the .action
	 * prefix like the constants at the top.
	 */
	public static final String CAMPUSMAP_MAIN_ACTION = "com.solrifen.xjnd.action.CampusmapActivity";	
	public static final String CAMPUSDETAILROUTEMAP_ACTION = "com.solrifen.xjnd.action.CampusDetailRouteMapActivity";
}
