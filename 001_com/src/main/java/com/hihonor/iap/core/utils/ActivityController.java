package com.hihonor.iap.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase screens that are alive, in the order they were created: BaseIapActivity adds each
 * one in onCreate and removes it in onDestroy.
 */
public final class ActivityController {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityController() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Whether the newest live purchase screen is of this class.
     */
    public static synchronized boolean hasTopActivity(Class<? extends Activity> activityClass) {
        if (ACTIVITIES.isEmpty()) {
            return false;
        }
        Activity top = ACTIVITIES.get(ACTIVITIES.size() - 1);
        return activityClass.isInstance(top) && !top.isFinishing();
    }
}
