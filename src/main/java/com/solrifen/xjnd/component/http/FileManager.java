/*
 * Downloads a URL into dir/name on a new thread. Each progress step, the success and any
 * IOException reach the listener through a handler on the main looper. The volatile task field is
 * the only coordination, because the read loop runs only while task still refers to its own
 * thread. So stop(), or a newer downLoadFile call, ends the running download; its partial file is
 * deleted and its listener gets no success call.
 */
package com.solrifen.xjnd.component.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file at a time on a background thread; progress and the result come on the main
 * thread.
 */
public class FileManager {
	public interface downloadListener {
		void downloadSuccess();

		void downloading();

		void downloadErr();
	}

	private static final FileManager instance = new FileManager();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The download under way; stop() clears it and that download ends with no callback. */
	private volatile Thread task;

	public static FileManager getInstance() {
		return instance;
	}

	public void stop() {
		task = null;
	}

	public void downLoadFile(Context context, final String url, final String dir,
			final String name, final ProgressBar progressBar, final TextView progressText,
			final downloadListener listener) {
		task = new Thread() {
			public void run() {
				File file = new File(dir, name);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Is -1 when the server sends no length, and progress then stays at 0%.
					int length = conn.getContentLength();
					new File(dir).mkdirs();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						long done = 0;
						for (int n; task == this && (n = in.read(buf)) != -1;) {
							out.write(buf, 0, n);
							done += n;
							// For example, 4194304 bytes done of 8388608 gives 50. done is a long,
							// so done * 100 cannot overflow an int on large files.
							final int percent = length > 0 ? (int) (done * 100 / length) : 0;
							// Each chunk read posts one update, so the views are touched only on
							// the main thread.
							mainHandler.post(new Runnable() {
								public void run() {
									progressBar.setProgress(percent);
									progressText.setText(percent + "%");
									listener.downloading();
								}
							});
						}
					} finally {
						out.close();
						in.close();
						conn.disconnect();
					}
					// Checked again after the loop, because a stop during the last read ends the
					// loop just as the end of the stream does.
					if (task != this) {
						file.delete();
						return;
					}
					mainHandler.post(new Runnable() {
						public void run() {
							listener.downloadSuccess();
						}
					});
				} catch (IOException e) {
					mainHandler.post(new Runnable() {
						public void run() {
							listener.downloadErr();
						}
					});
				}
			}
		};
		task.start();
	}
}
