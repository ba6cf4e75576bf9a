/*
 * Window and action bar helpers for orientation, full-screen mode and bar coloring.
 * setWindowBarColor resolves one color resource for the status bar, the navigation bar and the
 * action bar. The action bar goes through setActionBarBackground, which first calls an ActionBarEx
 * method by reflection. setFullScreen asks ColumnSystemUtils about tablet and unfolded-screen
 * layouts before checking orientation.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;

import java.lang.reflect.Method;

public class WindowUtils {
    /**
     * Invokes the static setAppbarBackground found by reflection, then sets the drawable on the
     * action bar directly. Both steps share one try, so a missing class or method also skips the
     * direct call, and any Throwable is only logged.
     */
    public static void setActionBarBackground(ActionBar actionBar, Drawable drawable) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("com.hihonor.android.app.ActionBarEx");
            Method method = clazz.getMethod("setAppbarBackground", ActionBar.class, Drawable.class);
            method.invoke(null, actionBar, drawable);
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(drawable);
            }
        } catch (Throwable throwable) {
            LogWrapper.error("WindowUtils", StringBuilderHelper.createStringBuilder("setAppbarBackground error: ")
                    .append(throwable.getMessage()).toString());
        }
    }

    /**
     * Any orientation other than landscape gives false.
     */
    public static boolean isLandscapeScreen(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration();
        return mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Tablets and unfolded foldables never go full screen; other devices go full screen only in
     * landscape. The device checks use the given context, while orientation comes from the
     * window's own context.
     */
    public static void setFullScreen(Context context, Window window) {
        boolean isPad = ColumnSystemUtils.isPad(context);
        boolean isFoldableScreenExpand = ColumnSystemUtils.isFoldableScreenExpand(context);
        if (isPad || isFoldableScreenExpand) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isLandscapeScreen(window.getContext())) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the status and navigation bar colors to
     * take effect. A failure at any step is logged, and the remaining steps are skipped.
     */
    public static void setWindowBarColor(Activity activity, @ColorRes int color) {
        try {
            final Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int colorVal = activity.getResources().getColor(color);
            window.setStatusBarColor(colorVal);
            // The same color resource is loaded as a drawable for the action bar background.
            setActionBarBackground(activity.getActionBar(), activity.getResources().getDrawable(color));
            activity.getWindow().setNavigationBarColor(activity.getColor(color));
        } catch (Throwable e) {
            LogWrapper.error("WindowUtils", StringBuilderHelper.createStringBuilder("setWindowBarColor error: ")
                    .append(e.getMessage()).toString());
        }
    }
}
