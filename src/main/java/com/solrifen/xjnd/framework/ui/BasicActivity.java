/*
 * Gives every screen a main-looper handler that passes each message a logic sends to
 * handleStateMessage, so results from background threads reach the views on the main thread.
 * onCreate registers the screen with MCActivityManager, and onDestroy undoes that. initLogic is
 * called last in onCreate. The class also offers a title bar whose left button finishes the
 * screen, a wallpaper loader, loading and confirm dialogs, a toast, the version name and an editor
 * for the address that BasicHttpClient uses.
 */
package com.solrifen.xjnd.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.component.http.HttpHelper;
import com.solrifen.xjnd.util.MyConstant;

/**
 * Base of every screen: its logic is built in initLogic, and the logic's messages come back on the
 * main thread to handleStateMessage.
 */
public class BasicActivity extends Activity {
	/**
	 * Created with the field, before onCreate, so getHandler already returns it when initLogic
	 * runs and LogicBuilder reads it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};
	private ProgressDialog loadingDialog;
	private AlertDialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MCActivityManager.getInstance().addActivity(this);
		initLogic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MCActivityManager.getInstance().removeActivity(this);
	}

	public Handler getHandler() {
		return handler;
	}

	protected void initLogic() {
	}

	protected void handleStateMessage(Message msg) {
	}

	/**
	 * The subclass's layout must hold title_text and title_left_btn before this call, or
	 * findViewById returns null.
	 */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
		findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void hindLeftBtn() {
		findViewById(R.id.title_left_btn).setVisibility(View.GONE);
	}

	/**
	 * Shows the wallpaper that the change-background screen saved; with none saved the view keeps
	 * its background.
	 */
	protected void setWallPaper(View view) {
		// decodeFile returns null both for a missing file and for one it cannot decode, so either
		// case keeps the view's own background.
		Bitmap wallpaper = BitmapFactory.decodeFile(MyConstant.WALLPAPER_PATH);
		if (wallpaper != null) {
			view.setBackgroundDrawable(new BitmapDrawable(getResources(), wallpaper));
		}
	}

	protected void showLoadingDialog(String msg) {
		// Any dialog still open is closed first, so loadingDialog always refers to the dialog on
		// screen.
		closeLoadingDialog();
		loadingDialog = ProgressDialog.show(this, null, msg);
	}

	protected void closeLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected void showCustomDialog(String title, String msg, View.OnClickListener listener) {
		showCustomDialog(title, msg, getString(R.string.dialog_ok), listener);
	}

	/**
	 * The confirm button runs the listener and leaves closing the dialog to it; cancel closes it.
	 */
	protected void showCustomDialog(String title, String msg, String button,
			View.OnClickListener listener) {
		// The positive button is given a null listener so the builder adds no dismissing handler.
		// The real listener is set on the Button after show(), because getButton returns null
		// before the dialog is shown.
		customDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton(button, null)
				.setNegativeButton(R.string.dialog_cancel, null).show();
		customDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
	}

	protected void closeCustomDialog() {
		// Acts on the dialog from the latest showCustomDialog, so call it only after one was
		// shown.
		customDialog.dismiss();
	}

	protected void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Lets the user set the server address; the listener, when given, runs after it is set.
	 */
	protected void showChangeIPDialog(final View.OnClickListener listener) {
		final EditText address = new EditText(this);
		// Filled in with the current address, so a small edit is enough.
		address.setText(HttpHelper.HEAD_URL);
		new AlertDialog.Builder(this).setTitle(R.string.setting_httpset).setView(address)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Kept only in the static field, so it applies to every later request and
						// lasts for the life of the process.
						HttpHelper.HEAD_URL = address.getText().toString();
						if (listener != null) {
							// Called with a null view, so the listener must not use its argument.
							listener.onClick(null);
						}
					}
				}).setNegativeButton(R.string.dialog_cancel, null).show();
	}
}
