package com.solrenor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理BaseActivity打开的页面，用于一次关闭整个流程
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	// 添加Activity到堆栈
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	// 从堆栈移除Activity
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	// 结束所有Activity
	public void finishAllActivity() {
		// 先清空再结束，onDestroy里的removeActivity不会改动正在遍历的堆栈
		List<Activity> activities = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
