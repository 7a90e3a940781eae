/*
 * Resolves the launcher intent and two screen actions through the app's manifest, and starts each
 * resolved activity under Robolectric. It then checks that the activity's title bar shows the
 * expected title.
 */
package com.solrifen.xjnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.solrifen.xjnd.common.FusionAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher and the other screens do: each intent resolved by the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherAndActionsOpenTheirScreens() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The launcher entry must resolve to the screen titled setting_titlename, the same title
		// as SETTING_ACTION.
		assertScreenShows(launcher, R.string.setting_titlename);
		assertScreenShows(new Intent(FusionAction.SETTING_ACTION), R.string.setting_titlename);
		assertScreenShows(new Intent(FusionAction.PHOTOLIST_ACTION), R.string.photolist_titlename);
	}

	@SuppressWarnings("unchecked")
	private void assertScreenShows(Intent intent, int title) throws Exception {
		// Uses the manifest's intent filters, so a screen without a matching filter fails the test
		// here.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Activity screen = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(info.activityInfo.name), intent).setup().get();
		TextView titleText = screen.findViewById(R.id.title_text);
		assertEquals(app.getString(title), titleText.getText().toString());
		assertTrue(titleText.isShown());
	}
}
