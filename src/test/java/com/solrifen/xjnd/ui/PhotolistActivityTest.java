/*
 * Drives PhotolistActivity under Robolectric with a paused main looper. Photos are written as PNG
 * files into the photo folder, touches are dispatched to the waterfall, and activity results go
 * straight to onActivityResult. Two test content providers, registered as media and photos, answer
 * as the media store and a gallery. Background work is awaited with Async.waitUntil, and each
 * started intent is read back from the shadow activity.
 */
package com.solrifen.xjnd.ui;

import static com.solrifen.xjnd.ui.Async.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.common.FusionAction;
import com.solrifen.xjnd.ui.widget.multi.WaterfallListView;
import com.solrifen.xjnd.util.MyConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotolistActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private PhotolistActivity screen;
	private WaterfallListView waterfall;

	/** MyConstant's folder is the same for every test here: each starts with no photos. */
	@Before
	public void open() {
		// Photos left by an earlier test would otherwise appear in the waterfall and break the
		// column checks.
		File[] photos = new File(MyConstant.CACHE_PHOTO_PATH).listFiles();
		for (int i = 0; photos != null && i < photos.length; i++) {
			photos[i].delete();
		}
		// Registered before the screen starts, so the media-store call in the camera flow reaches
		// Media.
		Robolectric.buildContentProvider(Media.class).create("media");
		// setup() runs onCreate, onStart and onResume, so initLogic has run and the layout is in
		// place.
		screen = Robolectric.buildActivity(PhotolistActivity.class).setup().get();
		waterfall = screen.findViewById(R.id.photolist_waterfall);
	}

	/** Records a photo of that size where the camera screen saves them. */
	private static String photo(String name, int width, int height) throws Exception {
		File file = new File(MyConstant.CACHE_PHOTO_PATH, name);
		// The folder may not exist yet on a fresh run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank bitmap is enough, because only its size matters to the column layout.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private void touch(int action, float x, float y) {
		// Times and meta state are 0; only the action and the point matter to onTouchEvent.
		waterfall.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		// Runs the queued main-thread work, such as the layout a setPull requests, before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started(int requestCode) {
		// Takes the next intent not yet read, so successive calls check the starts in order.
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	private void assertPicksLocalPhoto() {
		// The local-photo flow must wrap a GET_CONTENT for any image in a chooser, started with
		// request code 5242886.
		Intent chooser = started(5242886);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
	}

	@Test
	public void opensWithPhotoButtonAndEmptyWaterfall() {
		assertEquals(app.getString(R.string.photolist_photo),
				((Button) screen.findViewById(R.id.photolist_photobtn)).getText().toString());
		assertEquals(1, waterfall.getChildCount()); // the refresh header alone
	}

	@Test
	public void pullToRefreshShowsTheRecordedPhotosInTwoColumns() throws Exception {
		// Named so that sorting puts a before b, which makes a the first item.
		photo("a.png", 100, 200);
		photo("b.jpg", 100, 100);
		TextView header = (TextView) waterfall.getChildAt(0);
		touch(MotionEvent.ACTION_DOWN, 20, 10);
		// A 30-pixel drag is under the threshold, so the release snaps the header back and shows
		// the pull text.
		touch(MotionEvent.ACTION_MOVE, 20, 40);
		touch(MotionEvent.ACTION_UP, 20, 40);
		assertEquals(app.getString(R.string.waterfall_pull), header.getText().toString());
		touch(MotionEvent.ACTION_DOWN, 20, 10);
		// A 290-pixel drag is well past the threshold, so the release starts a refresh and the
		// header keeps its refreshing text.
		touch(MotionEvent.ACTION_MOVE, 20, 300);
		touch(MotionEvent.ACTION_UP, 20, 300);
		assertEquals(app.getString(R.string.waterfall_refreshing), header.getText().toString());

		// Three children means the header plus both photos. Height 0 while refreshing can only
		// come from onRefreshComplete.
		waitUntil(() -> waterfall.getChildCount() == 3 && header.getHeight() == 0);
		View a = waterfall.getChildAt(1);
		View b = waterfall.getChildAt(2);
		assertEquals(0, a.getLeft());
		// Ties go left, so a is on the left, and b goes right because that column is still empty.
		assertEquals(waterfall.getWidth() / 2, b.getLeft());
		assertEquals(waterfall.getWidth() / 2, a.getWidth());
		// Both photos scale to the same column width, so the 100x200 photo is twice as tall as the
		// 100x100 one.
		assertEquals(2 * b.getHeight(), a.getHeight());
	}

	@Test
	public void photoButtonOffersCameraLocalPhotoAndCancel() {
		View button = screen.findViewById(R.id.photolist_photobtn);
		button.performClick();
		// Each click on the button opens a new dialog, which getLatestDialog returns.
		ShadowDialog.getLatestDialog().findViewById(R.id.photolist_selectdialog_camera).performClick();
		// The camera path expects request code 5242887.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(5242887).getAction());
		button.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photolist_selectdialog_localphoto).performClick();
		assertPicksLocalPhoto();
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.photolist_selectdialog_cancel).performClick();
		// Cancel only closes the dialog and starts nothing.
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		// The public methods start the same intents as the dialog's buttons.
		screen.openSysCamera();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(5242887).getAction());
		screen.openLocalPhoto();
		assertPicksLocalPhoto();
	}

	@Test
	public void pickedPhotoIsResolvedToItsPathForUpload() {
		Robolectric.buildContentProvider(Photos.class).create("photos");
		screen.onActivityResult(5242886, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://photos/7")));
		Intent upload = shadowOf(screen).getNextStartedActivity();
		assertEquals(FusionAction.UPLOADPHOTO_ACTION, upload.getAction());
		// The path comes from the _data column of the provider's row.
		assertEquals("/sdcard/DCIM/7.jpg", upload.getStringExtra("photoPath"));

		// No provider answers this authority, yet the upload screen still starts, with no
		// photoPath.
		screen.onActivityResult(5242886, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nothing/7")));
		upload = shadowOf(screen).getNextStartedActivity();
		assertEquals(FusionAction.UPLOADPHOTO_ACTION, upload.getAction());
		assertNull(upload.getStringExtra("photoPath"));
		// Photo 0 gives an empty cursor, which also yields no path.
		screen.onActivityResult(5242886, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://photos/0")));
		assertNull(shadowOf(screen).getNextStartedActivity().getStringExtra("photoPath"));
		// A cancelled pick starts nothing.
		screen.onActivityResult(5242886, Activity.RESULT_CANCELED,
				new Intent().setData(Uri.parse("content://photos/7")));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** The camera saves into a new file of the photo folder, and only a taken photo is uploaded. */
	@Test
	public void cameraPhotoIsSavedToAFileForUpload() {
		screen.findViewById(R.id.photolist_photobtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photolist_selectdialog_camera).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		// The camera receives the content Uri the media store returned, not a file Uri.
		assertEquals(Media.PHOTO, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Media.scanned holds the file the camera was told to write, and it must lie in the photo
		// folder.
		assertEquals(MyConstant.CACHE_PHOTO_PATH, new File(Media.scanned).getParent());
		// A cancelled capture starts nothing.
		screen.onActivityResult(5242887, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.onActivityResult(5242887, Activity.RESULT_OK, new Intent()); // a thumbnail, no Uri
		// The uploaded path is the file chosen before the camera started, not anything taken from
		// the result.
		Intent upload = shadowOf(screen).getNextStartedActivity();
		assertEquals(FusionAction.UPLOADPHOTO_ACTION, upload.getAction());
		assertEquals(Media.scanned, upload.getStringExtra("photoPath"));
	}

	@Test
	public void photoGoesUnderTheShorterColumnAndTapGivesItsPosition() throws Exception {
		List<String> paths = new ArrayList<String>();
		paths.add(photo("a.png", 100, 300));
		paths.add(photo("b.png", 100, 100));
		paths.add(photo("c.png", 100, 100));
		// Passes the paths straight to handleStateMessage as message 4194306, skipping the pull.
		screen.handleStateMessage(Message.obtain(null, 4194306, paths));
		// The images get a height only after layout runs on the main looper.
		waitUntil(() -> waterfall.getChildAt(3).getHeight() > 0);
		View c = waterfall.getChildAt(3);
		// a (300 tall) goes left and b goes right. c goes right again since 100 < 300, directly
		// under b.
		assertEquals(waterfall.getWidth() / 2, c.getLeft());
		assertEquals(waterfall.getChildAt(2).getBottom(), c.getTop());

		int[] tapped = { -1 };
		// An array cell lets the lambda record the position.
		waterfall.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
		touch(MotionEvent.ACTION_DOWN, c.getLeft() + 5, c.getTop() + 5);
		// Down and up at the same point never pass the slop, so this is a tap. Child 3 is position
		// 2.
		touch(MotionEvent.ACTION_UP, c.getLeft() + 5, c.getTop() + 5);
		assertEquals(2, tapped[0]);
	}

	/**
	 * The device's media store, which Android asks for a content Uri when a camera is given a file
	 * (below target 30): every scanned file becomes PHOTO, and the last one is kept.
	 */
	public static class Media extends Photos {
		/**
		 * Any Uri works here, as long as the camera intent's EXTRA_OUTPUT can be compared with it.
		 */
		static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");
		/**
		 * Static, so it keeps the last call's value across tests. Read it only after a camera
		 * start in the same test.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, PHOTO);
			return out;
		}
	}

	/** A gallery whose photo N lies at /sdcard/DCIM/N.jpg; it has no photo 0. */
	public static class Photos extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data" });
			// An empty cursor for 0 lets the screen meet a Uri that has no row.
			if (!"0".equals(uri.getLastPathSegment())) {
				cursor.addRow(new Object[] { uri.getLastPathSegment(),
						"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// This and the remaining overrides are required by ContentProvider and do nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
