/*
 * Process-wide singleton holding weak references to opened activities: pages register with
 * addActivity, leave with removeActivity, and finishAllActivity finishes every live one and
 * empties the list.
 */
package com.pro.huiben.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理：记录打开过的页面，退出登录等场景一次关闭全部
 */
public class AppManager {

    private static volatile AppManager instance;
    // 弱引用，已销毁的页面不会因为这里被留在内存中
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are not checked, so adding the same page twice stores two references.
        activityStack.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes every reference to this activity, duplicates included, and also prunes entries
        // whose activity was already collected.
        activityStack.removeIf(reference -> reference.get() == null || reference.get() == activity);
    }

    public synchronized void finishAllActivity() {
        for (WeakReference<Activity> reference : activityStack) {
            Activity activity = reference.get();
            // Pages already finishing are skipped, so finish is not requested twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
