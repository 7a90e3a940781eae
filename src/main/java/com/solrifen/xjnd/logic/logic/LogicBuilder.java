/*
 * Maps a logic interface to a new implementation bound to one screen's context and handler. The
 * logic's sendMessage calls therefore arrive at that screen's handleStateMessage.
 */
package com.solrifen.xjnd.logic.logic;

import android.content.Context;
import android.os.Handler;

import com.solrifen.xjnd.framework.ui.BasicActivity;
import com.solrifen.xjnd.logic.logic.impl.PhotolistLogic;
import com.solrifen.xjnd.logic.logic.impl.SettingLogic;
import com.solrifen.xjnd.logic.logic.itf.IPhotolistLogic;
import com.solrifen.xjnd.logic.logic.itf.ISettingLogic;

/**
 * Builds a screen's logic, wired to that screen's handler.
 */
public class LogicBuilder {
	private final Context context;
	private final Handler handler;

	private LogicBuilder(BasicActivity activity) {
		context = activity;
		handler = activity.getHandler();
	}

	/**
	 * The context must be a BasicActivity, or the cast throws ClassCastException. Each call makes
	 * a new builder.
	 */
	public static LogicBuilder getInstance(Context context) {
		return new LogicBuilder((BasicActivity) context);
	}

	/**
	 * Returns a new logic on each call, to be cast to the interface asked for. Any other interface
	 * throws IllegalArgumentException.
	 */
	public Object getLogicByInterface(Class<?> itf) {
		if (itf == ISettingLogic.class) {
			return new SettingLogic(context, handler);
		}
		if (itf == IPhotolistLogic.class) {
			return new PhotolistLogic(context, handler);
		}
		throw new IllegalArgumentException("no logic for " + itf.getName());
	}
}
