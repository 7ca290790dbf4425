/*
 * Keeps registered activities in a static list so Exit can finish them all together, in
 * registration order. The list is then emptied, so each activity is finished once.
 */
package com.telretra.nonstop.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录界面，以便一起关闭
 */
public class ExitUtils {
	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭记录的所有界面
	 */
	public static void Exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
