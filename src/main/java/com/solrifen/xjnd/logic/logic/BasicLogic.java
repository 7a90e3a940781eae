package com.solrifen.xjnd.logic.logic;

import android.content.Context;
import android.os.Handler;

/**
 * Base of the logics: results go to the screen's handler, whatever thread sends them.
 */
public class BasicLogic {
	protected final Context context;
	private final Handler handler;

	public BasicLogic(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	protected void sendMessage(int what, Object obj) {
		// This may be called from any thread; the message is handled on the handler's looper.
		handler.obtainMessage(what, obj).sendToTarget();
	}
}
