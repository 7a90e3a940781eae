/*
 * Stand-in for the share SDK's AbstractWeibo (no registry here serves that SDK): each account
 * made is linked, kept in memory, until removeAccount unlinks it.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWeibo {
	private static final List<AbstractWeibo> linked = new ArrayList<AbstractWeibo>();

	protected AbstractWeibo() {
		linked.add(this);
	}

	public static void initSDK(Context context) {
	}

	public static AbstractWeibo[] getWeiboList(Context context) {
		return linked.toArray(new AbstractWeibo[0]);
	}

	public void removeAccount() {
		linked.remove(this);
	}

	public static void stopSDK(Context context) {
	}
}
