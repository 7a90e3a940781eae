/*
 * Holds every BasicActivity from its onCreate to its onDestroy in one shared list.
 */
package com.solrifen.xjnd.framework.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that logout can close them all.
 */
public class MCActivityManager {
	private static final MCActivityManager instance = new MCActivityManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MCActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void clearActivities() {
		// Loops over a copy so that a removeActivity during a finish() cannot disturb the loop.
		// clear() then empties the list at once, and later removeActivity calls find nothing.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
