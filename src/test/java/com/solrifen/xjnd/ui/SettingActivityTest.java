/*
 * Robolectric tests for SettingActivity that talk to a local AppServer over real HTTP. setUp
 * writes the update file, starts the server on a free port and points the static
 * HttpHelper.HEAD_URL at it. Each test then opens the screen, taps rows and polls with waitUntil
 * for the toasts, dialogs and views that the background requests change. Utility.headerBitmap, the
 * shared preferences and the server are state shared across tests. tearDown stops the server and
 * clears the bitmap so the next test starts signed out.
 */
package com.solrifen.xjnd.ui;

import static com.solrifen.xjnd.ui.Async.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.AbstractWeibo;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.common.FusionAction;
import com.solrifen.xjnd.component.http.BasicHttpClient;
import com.solrifen.xjnd.component.http.HttpHelper;
import com.solrifen.xjnd.util.MyConstant;
import com.solrifen.xjnd.util.ShareprefenceUtil;
import com.solrifen.xjnd.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The settings screen against the stand-in server; the app is at version 1.0. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private File update;
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		// The server serves this 50000-byte file under /update/update.apk, and the download test
		// compares the saved APK with it byte for byte.
		update = new File(app.getCacheDir(), "update.apk");
		Files.write(update.toPath(), new byte[50000]);
		// The app is at 1.0, which is not below the lowest version 1.0 but is below the latest
		// 1.1, so the server answers status "1", an optional update.
		serve("1.1", "1.0");
		BasicHttpClient.clearHttpClient();
	}

	@After
	public void tearDown() {
		server.stop();
		// headerBitmap is static, so clearing it here keeps one test's signed-in header out of the
		// next.
		Utility.headerBitmap = null;
	}

	/**
	 * Port 0 lets the OS pick a free port, which getPort then reads. Because HEAD_URL is static,
	 * every later request goes to the newest server, and the previous one is stopped first.
	 */
	private void serve(String latest, String lowest) throws Exception {
		if (server != null) {
			server.stop();
		}
		server = new AppServer(0, latest, lowest, update);
		HttpHelper.HEAD_URL = "http://127.0.0.1:" + server.getPort() + "/";
	}

	/** Opens the screen; its silent version check goes on in the background. */
	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private void signIn() {
		ShareprefenceUtil.setUser(app, "zhang");
		ShareprefenceUtil.setToken(app, "t1");
		ShareprefenceUtil.setCookie(app, "JSESSIONID=1");
		// Tests compare against this exact instance with assertSame, not with an equal copy.
		Utility.headerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
	}

	private static int visibility(SettingActivity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	/**
	 * After logout the view's BitmapDrawable holds no bitmap, so this returns null there.
	 */
	private static Bitmap header(SettingActivity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.setting_persion_headerimg))
				.getDrawable()).getBitmap();
	}

	@Test
	public void guestOpensWithoutPersonalRowsAndSeesTheNewMarker() throws Exception {
		SettingActivity screen = open();
		for (int id : new int[] { R.id.setting_persion_layout, R.id.setting_message_layout,
				R.id.setting_share_layout, R.id.setting_logout }) {
			assertEquals(View.GONE, visibility(screen, id));
		}
		// The marker is set by the silent background check once it sees 1.0 below 1.1, so the test
		// polls for it instead of asserting right away.
		waitUntil(() -> visibility(screen, R.id.setting_checkversion_new) == View.VISIBLE);
		// The silent check shows no toast even when an update exists.
		assertNull(toast());
		assertEquals(app.getColor(R.color.activity_bg1),
				((ColorDrawable) screen.findViewById(R.id.setting_layout).getBackground()).getColor());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void signedInUserSeesHeaderAndRowsThatStartTheirScreens() throws Exception {
		signIn();
		SettingActivity screen = open();
		assertSame(Utility.headerBitmap, header(screen));
		int[] rows = { R.id.setting_persion_layout, R.id.setting_message_layout,
				R.id.setting_share_layout, R.id.setting_changebg_layout,
				R.id.setting_changestyle_layout, R.id.setting_about_layout };
		String[] actions = { FusionAction.PERSION_ACTION, FusionAction.MESSAGE_SETTING_ACTION,
				FusionAction.SHARE_ACTION, FusionAction.CHANGEBG_ACTION,
				FusionAction.CHANGESTYLE_ACTION, FusionAction.ABOUT_ACTION };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(View.VISIBLE, visibility(screen, rows[i]));
			screen.findViewById(rows[i]).performClick();
			// getNextStartedActivity takes intents off a queue, so each click must be checked
			// before the next, with rows and actions kept in the same order.
			assertEquals(actions[i], shadowOf(screen).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void checkVersionOffersTheUpdateAndDownloadsItWithoutInstalling() throws Exception {
		SettingActivity screen = open();
		screen.findViewById(R.id.setting_checkversion_layout).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A progress dialog shows while the check runs; the offer is the first AlertDialog after
		// it that is not a ProgressDialog.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(offer.isShowing());

		TextView percent = ShadowDialog.getLatestDialog().findViewById(R.id.down_tv);
		// The download dialog's down_tv text reaches "100%" before the file is complete, so the
		// sleep and main-looper idle let the finishing work run.
		waitUntil(() -> "100%".equals(percent.getText().toString()));
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		File apk = new File(MyConstant.PROGECT_HEAD_PATH + "/apk/" + SettingActivity.getNowTime()
				+ "_update.apk");
		assertArrayEquals(Files.readAllBytes(update.toPath()), Files.readAllBytes(apk.toPath()));
		// The download leaves the screen open and starts no install activity.
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		server.stop();
		// With the server stopped, the tap ends in the http_onerror toast.
		screen.findViewById(R.id.setting_checkversion_layout).performClick();
		waitUntil(() -> app.getString(R.string.http_onerror).equals(toast()));
	}

	@Test
	public void versionStatusDecidesMarkerAndTap() throws Exception {
		// The versions are equal, so the status is "0" and the toast is the server's own message
		// for that status.
		serve("1.0", "1.0");
		SettingActivity upToDate = open();
		upToDate.findViewById(R.id.setting_checkversion_layout).performClick();
		waitUntil(() -> "已是最新版本".equals(toast()));
		assertEquals(View.GONE, visibility(upToDate, R.id.setting_checkversion_new));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// 1.0 is below the lowest version 1.1, so the status is "2". The download dialog with
		// down_bt then opens directly, and no offer dialog is left showing.
		serve("1.2", "1.1");
		SettingActivity required = open();
		required.findViewById(R.id.setting_checkversion_layout).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.down_bt) != null);
		Dialog download = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, visibility(required, R.id.setting_checkversion_new));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		download.findViewById(R.id.down_bt).performClick();
		assertFalse(download.isShowing());
	}

	@Test
	public void clearCacheDeletesTheCachedFiles() throws Exception {
		File photo = new File(MyConstant.CACHE_PHOTO_PATH, "a.jpg");
		photo.getParentFile().mkdirs();
		assertTrue(photo.createNewFile());
		SettingActivity screen = open();
		screen.findViewById(R.id.setting_clear_layout).performClick();
		waitUntil(() -> app.getString(R.string.Setting_cache_empty).equals(toast()));
		assertFalse(photo.exists());
	}

	@Test
	public void logoutEndsTheSessionAndStartsHomeAsGuest() throws Exception {
		signIn();
		// The anonymous instance adds itself to AbstractWeibo's linked list, so the final check
		// proves logout removed that account.
		new AbstractWeibo() {
		};
		SettingActivity screen = open();
		screen.findViewById(R.id.setting_logout).performClick();
		// The server holds no session for "t1", so it answers status "1" with its not-signed-in
		// message, and the stored user stays "zhang".
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "未登录".equals(toast()));
		assertEquals("zhang", ShareprefenceUtil.getUser(app));

		// With "t1" registered, logout succeeds: the session is removed, the preferences reset to
		// guest, the header is cleared and home is started.
		server.sessions.add("t1");
		screen.findViewById(R.id.setting_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(screen::isFinishing);
		assertTrue(server.sessions.isEmpty());
		assertEquals("guest", ShareprefenceUtil.getUser(app));
		assertNull(ShareprefenceUtil.getToken(app));
		assertNull(ShareprefenceUtil.getCookie(app));
		assertNull(Utility.headerBitmap);
		assertNull(header(screen));
		assertEquals(0, AbstractWeibo.getWeiboList(app).length);
		assertEquals(FusionAction.ENTER_HOME_ACTION, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void broadcastsShowTheNewHeaderAndWallpaper() throws Exception {
		// With homeStyle stored as 1, the screen hides the title's left button, as the next
		// assertion checks.
		app.getSharedPreferences(ShareprefenceUtil.NAME, 0).edit().putInt("homeStyle", 1).commit();
		signIn();
		SettingActivity screen = open();
		assertEquals(View.GONE, visibility(screen, R.id.title_left_btn));
		Utility.headerBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The broadcast makes the screen reload the header from the new 8x8 bitmap. Idling the
		// main looper delivers the broadcast before the assertion.
		screen.sendBroadcast(new Intent("com.solrifen.xjnd.br.REFRESH_HEADERIMAGE_BR_ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(Utility.headerBitmap, header(screen));

		new File(MyConstant.PROGECT_HEAD_PATH).mkdirs();
		// The PNG written at WALLPAPER_PATH replaces the ColorDrawable background the guest saw
		// with a BitmapDrawable once the wallpaper broadcast is delivered.
		try (FileOutputStream out = new FileOutputStream(MyConstant.WALLPAPER_PATH)) {
			Utility.headerBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		screen.sendBroadcast(new Intent("com.solrifen.xjnd.home.changwallpaper_BR"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.findViewById(R.id.setting_layout).getBackground() instanceof BitmapDrawable);
	}
}
