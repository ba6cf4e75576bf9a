package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context helpers of the H5 container and the service core's log tag.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * The application id (package name) of the context, "" without one.
     */
    public static String applicationId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Whether the activity can still take UI work: not null, not finishing, not destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The activity that the context is or wraps, or null.
     */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * The height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
