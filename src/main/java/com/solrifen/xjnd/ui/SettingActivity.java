/*
 * Builds the settings screen: most rows open another screen through a FusionAction intent, while
 * clearing the cache, logging out and checking the version go through ISettingLogic, whose results
 * come back as messages to handleStateMessage. A version check runs once at startup to show or
 * hide the new-version marker, and later checks from the row lead to an upgrade dialog, a download
 * dialog or a toast. A chosen upgrade downloads an APK through FileManager into a dated file, and
 * the system installer starts only when that file has this app's package name and signatures. Two
 * broadcast receivers refresh the header image and, in home style 1, the wallpaper, and logout
 * wipes the stored credentials and returns to home.
 */
package com.solrifen.xjnd.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.common.FusionAction;
import com.solrifen.xjnd.common.FusionMessageType;
import com.solrifen.xjnd.common.FusionMessageType.SettingMsgType;
import com.solrifen.xjnd.component.http.BasicHttpClient;
import com.solrifen.xjnd.component.http.FileManager;
import com.solrifen.xjnd.component.http.HttpHelper;
import com.solrifen.xjnd.framework.ui.BasicActivity;
import com.solrifen.xjnd.framework.ui.MCActivityManager;
import com.solrifen.xjnd.logic.logic.LogicBuilder;
import com.solrifen.xjnd.logic.logic.itf.ISettingLogic;
import com.solrifen.xjnd.model.CheckVersionModel;
import com.solrifen.xjnd.util.MyConstant;
import com.solrifen.xjnd.util.ShareprefenceUtil;
import com.solrifen.xjnd.util.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * 
 * 游客模式下隐藏：设置->个人中心， 消息提醒， 消息分享， 退出按钮。
 * 
 */
public class SettingActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = "SettingActivity";
	/**
	 * Shared by every instance through getNowTime; the yyyy-MM-dd pattern makes the download name
	 * change once per day, not once per download.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private LinearLayout mainLayout;
	private LinearLayout persionLayout;
	private LinearLayout messageLayout;
	private LinearLayout setlangLayout;
	private LinearLayout shareLayout;
	private LinearLayout changebgLayout;
	private LinearLayout changestyleLayout;
	private LinearLayout checkVersionLayout;
	private LinearLayout aboutLayout;
	private LinearLayout clearLayout;
	private LinearLayout setipLayout;
	private Button logoutBtn;

	private ImageView headerIV;

	private ISettingLogic iSettingLogic;
	private  TextView mCheckVersionNew;

	private Dialog mDialog;
	private TextView mTVDownLoadProcess;
	private ProgressBar mPProcessBar;
	private Button mBCancel;
	/**
	 * Ends in a slash because installApk builds the full path by plain concatenation with
	 * saveFileName.
	 */
	private final String saveFilePath = MyConstant.PROGECT_HEAD_PATH + "/apk/";
	/**
	 * Set when the activity is created, so it must stay declared above saveFileName, which reads
	 * it during the same field initialization; a screen kept open past midnight keeps the earlier
	 * day's name.
	 */
	private String mNowTime = getNowTime();
	/**
	 * For a day formatted as yyyy-MM-dd, the APK goes to PROGECT_HEAD_PATH + "/apk/" + that date +
	 * "_update.apk", so all downloads on the same day use the same name.
	 */
	private final String saveFileName = mNowTime + "_update.apk"; // 保存时的文件名

	/**
	 * The first version result, which comes from initView, only shows or hides the "new" marker.
	 * Every later result, from tapping check version, opens a dialog or a toast. A failed request
	 * also ends the first check, so a tap after a failed startup check is answered.
	 */
	private boolean versionCheckFlag = false;
	/**
	 * Records whether changeWallpaperBR was registered in onCreate, so onDestroy unregisters it
	 * only then; unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	private boolean changeWallpaperRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		findView();
		initView();
		// Stays registered for the whole life of the screen and is unregistered in onDestroy.
		registerReceiver(refreshHeaderImageBR, new IntentFilter(
				"com.solrifen.xjnd.br.REFRESH_HEADERIMAGE_BR_ACTION"));
		// Home style 1 is the only style that follows wallpaper changes; every other style leaves
		// the receiver unregistered and the flag false.
		if (1 == ShareprefenceUtil
				.getHomeStyle(SettingActivity.this)) {
			registerReceiver(changeWallpaperBR, new IntentFilter(
					"com.solrifen.xjnd.home.changwallpaper_BR"));
			changeWallpaperRegistered = true;
			super.setWallPaper(mainLayout);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshHeaderImageBR);
		// Setting the receiver to null and the flag back to false makes a second pass through this
		// block do nothing.
		if (changeWallpaperBR != null && changeWallpaperRegistered) {
			unregisterReceiver(changeWallpaperBR);
			changeWallpaperBR = null;
			changeWallpaperRegistered = false;
		}
	}

	private void findView() {
		initTitle(getString(R.string.setting_titlename));
		// Style 1 hides the title's left button and uses the half_translate background, style 0
		// uses activity_bg1, and any other value keeps the layout's own background.
		if (1 == (ShareprefenceUtil
				.getHomeStyle(SettingActivity.this))) {
			hindLeftBtn();
		}
		mainLayout = (LinearLayout) findViewById(R.id.setting_layout);
		headerIV = (ImageView) findViewById(R.id.setting_persion_headerimg);
		persionLayout = (LinearLayout) findViewById(R.id.setting_persion_layout);
		messageLayout = (LinearLayout) findViewById(R.id.setting_message_layout);
		setlangLayout = (LinearLayout) findViewById(R.id.setting_language_layout);
		// The language row and the server-address row are both hidden, yet both keep their click
		// handlers, so making them visible again is enough to make them work.
		setlangLayout.setVisibility(View.GONE);
		shareLayout = (LinearLayout) findViewById(R.id.setting_share_layout);
		changebgLayout = (LinearLayout) findViewById(R.id.setting_changebg_layout);
		changestyleLayout = (LinearLayout) findViewById(R.id.setting_changestyle_layout);
		checkVersionLayout = (LinearLayout) findViewById(R.id.setting_checkversion_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_about_layout);
		clearLayout = (LinearLayout) findViewById(R.id.setting_clear_layout);
		setipLayout = (LinearLayout) findViewById(R.id.setting_httpset_layout);
		logoutBtn = (Button) findViewById(R.id.setting_logout);
		mCheckVersionNew=(TextView) findViewById(R.id.setting_checkversion_new);

		persionLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		setlangLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		changebgLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		setipLayout.setOnClickListener(this);
		changestyleLayout.setOnClickListener(this);
		setipLayout.setVisibility(View.GONE);
		if (0 == (ShareprefenceUtil
				.getHomeStyle(SettingActivity.this))) {
			mainLayout
					.setBackgroundColor(getResources().getColor(
							R.color.activity_bg1));

		} else if (1 == (ShareprefenceUtil
				.getHomeStyle(SettingActivity.this))) {
			mainLayout.setBackgroundColor(getResources().getColor(
					R.color.half_translate));

		}
	}

	private void initView() {
		String user = ShareprefenceUtil.getUser(this);

		// Guests lose the account rows, and changebgLayout is given the list_up background once
		// the rows above it are gone.
		if ("guest".equals(user)) {
			persionLayout.setVisibility(View.GONE);
			messageLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			logoutBtn.setVisibility(View.GONE);
			changebgLayout.setBackgroundResource(R.drawable.list_up);
		} else {
			if (Utility.headerBitmap != null) {
				headerIV.setImageBitmap(Utility.headerBitmap);
			}
		}

		// Startup check: versionCheckFlag is still false, so the VERSION result only toggles
		// mCheckVersionNew, and no loading dialog is shown for it.
		String version = getAppVersionName(this);
		iSettingLogic.getVersion(version);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.setting_persion_layout:
			Intent persionIntent = new Intent(FusionAction.PERSION_ACTION);
			startActivity(persionIntent);
			break;
		case R.id.setting_message_layout:
			Intent messageIntent = new Intent(
					FusionAction.MESSAGE_SETTING_ACTION);
			startActivity(messageIntent);
			break;
		case R.id.setting_language_layout:
			Intent languageSetting = new Intent(
					FusionAction.LANGUAGE_ACTION);
			startActivity(languageSetting);
			break;

		case R.id.setting_share_layout:
			Intent shareSetting = new Intent(FusionAction.SHARE_ACTION);
			startActivity(shareSetting);
			break;
		case R.id.setting_changebg_layout:
			Intent changebgIntent = new Intent(FusionAction.CHANGEBG_ACTION);
			startActivity(changebgIntent);
			break;
		case R.id.setting_changestyle_layout:
			Intent styleIntent = new Intent(FusionAction.CHANGESTYLE_ACTION);
			startActivity(styleIntent);
			break;
		// A tap normally comes after the startup result has set versionCheckFlag, so its result
		// opens a dialog or a toast; if the tap comes before that result arrives, whichever result
		// comes back first only sets the marker.
		case R.id.setting_checkversion_layout:
			showLoadingDialog(getString(R.string.setting_get_version));
			String version = getAppVersionName(this);
			Log.d("version", "version  : " + version);
			iSettingLogic.getVersion(version);
			break;
		case R.id.setting_about_layout:
			Intent aboutSetting = new Intent(FusionAction.ABOUT_ACTION);
			startActivity(aboutSetting);
			break;
		case R.id.setting_clear_layout:
			showLoadingDialog(getString(R.string.setting_clear_cache));
			iSettingLogic.clearCache();
			break;
		case R.id.setting_logout:
			showLogoutDialog();
			break;

		case R.id.setting_httpset_layout:
			showChangeIPDialog(null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Every message, including ones this switch ignores, closes the loading dialog that clear
		// cache, check version or logout opened.
		closeLoadingDialog();
		switch (msg.what) {
		case FusionMessageType.SETTING_HTTP_ONERROR:
			versionCheckFlag = true;
			Toast.makeText(SettingActivity.this, (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		case SettingMsgType.LOGOUT:
			// The stored password and role are cleared before the user is set to guest and the
			// HTTP client, token and cookie are dropped.
			ShareprefenceUtil.setLoginPassword(SettingActivity.this, null);
			ShareprefenceUtil.setUserName(SettingActivity.this,
					getResources().getString(R.string.Setting_guest));
			ShareprefenceUtil.setUserRoleid(SettingActivity.this, "");
			if (null != Utility.headerBitmap) {
				// Bitmaps are recycled and then set to null, so later null checks in this class
				// skip them. The header view lets go of its bitmap first, so it never draws it
				// recycled.
				headerIV.setImageBitmap(null);
				Utility.headerBitmap.recycle();
				Utility.headerBitmap = null;
			}
			if (null != Utility.headerBitmap_round) {
				Utility.headerBitmap_round.recycle();
				Utility.headerBitmap_round = null;
			}
			ShareprefenceUtil.setUser(SettingActivity.this, "guest");
			BasicHttpClient.clearHttpClient();
			ShareprefenceUtil.setToken(SettingActivity.this, null);
			ShareprefenceUtil.setCookie(SettingActivity.this, null);
			// Account removal for each weibo platform sits inside a catch-all, so an SDK failure
			// is only printed and logout still finishes.
			try {

				AbstractWeibo.initSDK(this);
				AbstractWeibo[] awList = AbstractWeibo.getWeiboList(this);
				if (null != awList) {
					int iLen = awList.length;
					for (int i = 0; i < iLen; ++i) {
						AbstractWeibo aw = awList[i];
						aw.removeAccount();
					}
				}
				AbstractWeibo.stopSDK(this);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Closes this screen and the activities held by MCActivityManager, then opens home
			// with FLAG_ACTIVITY_CLEAR_TOP.
			finish();
			MCActivityManager.getInstance().clearActivities();
			Intent homeIntent = new Intent(
					FusionAction.ENTER_HOME_ACTION);
			homeIntent
					.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		case SettingMsgType.CLEARCACHE:
			Toast.makeText(this, R.string.Setting_cache_empty, Toast.LENGTH_SHORT)
					.show();
			break;
		case SettingMsgType.VERSION:
			CheckVersionModel checkVerionModel = (CheckVersionModel) msg.obj;
			final String versionStatus = checkVerionModel.getStatus();
			final String versionMsgStr = checkVerionModel.getMsg();
			final String dataMsg = checkVerionModel.getDataMsg();
			
			// getApkURL() is appended to HttpHelper.HEAD_URL to build the download address passed
			// to FileManager.
			final String apkURL = HttpHelper.HEAD_URL
					+ checkVerionModel.getApkURL();

			// Statuses 1 and 2 both mean a newer version: 1 offers an optional upgrade that shows
			// dataMsg, 2 goes straight to the download dialog, and any other status shows
			// versionMsgStr as a toast.
			if (!versionCheckFlag) {
				versionCheckFlag = true;

				if (versionStatus.equals("1") || versionStatus.equals("2")) {
					mCheckVersionNew.setVisibility(View.VISIBLE);
				} else {
					mCheckVersionNew.setVisibility(View.GONE);
				}

			} else {
				if ("1".equals(versionStatus)) {
					updateSelectDialog(apkURL, dataMsg);
				} else if ("2".equals(versionStatus)) {
					updateDialog(apkURL);
				} else {
					showToast("" + versionMsgStr, Toast.LENGTH_SHORT);
				}
			}

			break;
		default:
			break;
		}
	}

	private void updateSelectDialog(final String url,String msgStr) {
		String contentStr="";
		// Both a null message and the literal text "null" leave the dialog with only the upgrade
		// prompt and an empty second line.
		if(null==msgStr||msgStr.equals("null")){
			contentStr="";
		}else{
			contentStr=msgStr;
		}
		showCustomDialog(
				getResources().getString(R.string.Campusmap_prompt),
				getResources().getString(R.string.Home_is_upgrade)+"\n"+contentStr,
				getResources().getString(R.string.Home_upgrade),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeCustomDialog();
						updateDialog(url);
					}
				});
	}

	private void showLogoutDialog() {
		// Logout starts only once the user confirms; the loading dialog then stays up until a
		// message reaches handleStateMessage.
		showCustomDialog(
				getResources().getString(R.string.Campusmap_prompt),
				getResources().getString(R.string.Setting_sure_exit),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeCustomDialog();
						showLoadingDialog(getResources().getString(
								R.string.Setting_exit_ing));
						iSettingLogic.logout();
					}
				});
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		iSettingLogic = (ISettingLogic) LogicBuilder.getInstance(
				SettingActivity.this).getLogicByInterface(ISettingLogic.class);

	}

	/**
	 * Each call builds a new dialog and replaces mDialog, which mBCancelOnClick and installApk
	 * then dismiss.
	 */
	private void updateDialog(String url) {

		mDialog = new Dialog(SettingActivity.this, R.style.updateDialog);
		
		mDialog.setContentView(R.layout.update_version);
		mBCancel = (Button) mDialog.findViewById(R.id.down_bt);
		mBCancel.setOnClickListener(mBCancelOnClick);
		mTVDownLoadProcess = (TextView) mDialog.findViewById(R.id.down_tv);
		mPProcessBar = (ProgressBar) mDialog.findViewById(R.id.down_pb);
		mPProcessBar.setVisibility(ProgressBar.VISIBLE);
		mPProcessBar.setIndeterminate(false);
		mDialog.show();

		// The progress bar and text are handed to FileManager; only downloadSuccess acts here,
		// calling installApk, while downloading and downloadErr do nothing, so after an error the
		// dialog stays open until cancel is pressed.
		FileManager.getInstance().downLoadFile(this, url, saveFilePath,
				saveFileName, mPProcessBar, mTVDownLoadProcess,
				new FileManager.downloadListener() {
					@Override
					public void downloadSuccess() {
						installApk();
					}

					@Override
					public void downloading() {

					}

					@Override
					public void downloadErr() {

					}
				});
	}

	private void installApk() {
		// Rebuilds the path the download used; a missing file or a signature mismatch returns
		// without installing and leaves the dialog open.
		File apkfile = new File(saveFilePath + saveFileName);
		// Starts the system installer, closes the download dialog and finishes this screen.
		if (apkfile.exists() && hasSameSignature(apkfile)) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			startActivity(i);
			mDialog.dismiss();
			finish();
		}
	}

	/**
	 * getPackageArchiveInfo returns null for a file it cannot parse, which counts as a mismatch,
	 * as does an archive with no signatures.
	 */
	private boolean hasSameSignature(File apkfile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Signatures are compared as sets, so order does not matter: archive {A, B} against
			// installed {B, A} matches, but archive {A} against installed {A, B} does not; the
			// package name must also equal this app's.
			return getPackageName().equals(archive.packageName)
					&& new HashSet<Signature>(Arrays.asList(archive.signatures))
							.equals(new HashSet<Signature>(Arrays
									.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException from looking up this app's own package also yields false.
			return false;
		}
	}

	public static String getNowTime() {
		return dateFormat.format(new Date());
	}

	private View.OnClickListener mBCancelOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cancel asks FileManager to stop before the dialog closes, and the settings screen
			// itself stays open.
			FileManager.getInstance().stop();
			mDialog.dismiss();
		}
	};

	private BroadcastReceiver refreshHeaderImageBR = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Redraws from the shared Utility.headerBitmap when the header-image broadcast
			// arrives; a null bitmap, as logout leaves it, keeps the current image.
			if (Utility.headerBitmap != null) {
				headerIV.setImageBitmap(Utility.headerBitmap);
			}
		}
	};

	public BroadcastReceiver changeWallpaperBR = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reapplies the wallpaper to mainLayout on each broadcast, which arrives only while
			// the receiver is registered in home style 1.
			setWallPaper(mainLayout);
		}
	};

}
