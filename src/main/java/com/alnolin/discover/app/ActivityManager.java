/*
 * Keeps a static list of live activities so other code can close every activity of one class, or
 * all of them. Activities join with addActivity and leave with removeActivity. Both finish methods
 * remove entries through the iterator while walking the list, which avoids a
 * ConcurrentModificationException.
 */
package com.alnolin.discover.app;

import android.content.Context;

import com.alnolin.discover.ui.base.BaseDiscoverActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description : Activity管理
 */
public class ActivityManager {

	public static List<BaseDiscoverActivity> liveActivity = new ArrayList<>();

	public static Context context;

	public ActivityManager() {
	}

	public static void addActivity(BaseDiscoverActivity activity) {
		liveActivity.add(activity);
	}

	public static void removeActivity(BaseDiscoverActivity activity) {
		liveActivity.remove(activity);
	}

	public static void finishActivity(Class<?> activityClass) {
		if (liveActivity == null)
			return;
		Iterator<BaseDiscoverActivity> iterator = liveActivity.iterator();
		while (iterator.hasNext()) {
			BaseDiscoverActivity activity = iterator.next();
			// Matches the exact runtime class only, so subclasses of activityClass are left open,
			// and every matching instance is finished, not just the first.
			if (activity != null
					&& (activity.getClass().equals(activityClass))) {
				activity.finish();
				iterator.remove();
			}
		}
	}

	public static void finishAllActivity() {
		if (liveActivity == null)
			return;
		Iterator<BaseDiscoverActivity> iterator = liveActivity.iterator();
		while (iterator.hasNext()) {
			iterator.next().finish();
			iterator.remove();
		}
	}

}
