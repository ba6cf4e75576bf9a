package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PadUtil;

/**
 * What kind of screen the account screens are laid out for: a pad, a foldable, a large (expanded) screen, and
 * whether the layout runs in columns.
 */
public final class DeviceUtils3 {
    /**
     * Smallest screen width, in dp, from which a screen counts as a pad's.
     */
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    /**
     * Smallest screen width, in dp, from which a pad counts as a large one.
     */
    private static final int LARGE_PAD_SMALLEST_WIDTH_DP = 720;

    private DeviceUtils3() {
    }

    /**
     * A pad by the product's configuration.
     */
    public static boolean isPadDevice(Context context) {
        return AccountUiUtil.isPadDevice(context);
    }

    public static boolean isPad(Context context) {
        return BaseUtil.isPad(context);
    }

    public static boolean isTablet(Context context) {
        return BaseUtil.isPad(context);
    }

    /**
     * A pad by its screen: the smallest width is that of a pad.
     */
    public static boolean isPadBySW(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    public static boolean isFoldableDevice(Context context) {
        return PadUtil.getScreenIsFoldable();
    }

    public static boolean isFoldScreen(Context context) {
        return PadUtil.getScreenIsFoldable();
    }

    /**
     * A pad or a foldable: a device whose screen can take the large layouts.
     */
    public static boolean isLargeScreenDevice(Context context) {
        return isPad(context) || PadUtil.getScreenIsFoldable();
    }

    public static boolean isColumnDevice(Context context) {
        return isLargeScreenDevice(context);
    }

    /**
     * The activity's screen is now large: a pad's, or a foldable's unfolded.
     */
    public static boolean isLargeScreen(Context context) {
        return isPad(context) || isColumnScreenExpand(context);
    }

    /**
     * A screen of these sides is large when it is near square, as an unfolded foldable's is.
     */
    public static boolean isLargeScreen(int width, int height) {
        return PadUtil.isFoldableScreenExpand(width, height);
    }

    /**
     * The layout runs in columns: on a large screen.
     */
    public static boolean isColumnMode(Context context) {
        return isLargeScreen(context);
    }

    /**
     * The main buttons of the setup wizard (OOBE) screens keep the width their layout gives them: the
     * minimum width that setButtonStyle sets elsewhere is dropped.
     */
    public static void setOobeButtonWidth(Context context, TextView button) {
        if (context == null || button == null) {
            return;
        }
        button.setMinWidth(0);
    }

    public static boolean isColumnScreenExpand(Context context) {
        return PadUtil.isColumnScreenExpand(context);
    }

    public static boolean isColumnScreenExpand(Activity activity) {
        return PadUtil.isColumnScreenExpand(activity);
    }

    /**
     * Whether a foldable device is unfolded: the screen's sides are near a square (PadUtil's foldable ratio).
     */
    public static boolean isScreenExpanded(Activity activity) {
        if (activity == null || !isFoldableDevice(activity)) {
            return false;
        }
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return PadUtil.isFoldableScreenExpand(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The width of a screen's main buttons: at least half the display's width (the older
     * version's UIUtil.setButtonMaxWidth).
     */
    public static void setButtonStyle(Context context, TextView button) {
        if (context == null || button == null) {
            return;
        }
        button.setMinWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
    }

    /**
     * A pad of the smaller kind: its smallest width is a pad's, but under that of the large pads.
     */
    public static boolean isSmallPad(Context context) {
        if (context == null || !isPadDevice(context)) {
            return false;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp < LARGE_PAD_SMALLEST_WIDTH_DP;
    }

    /**
     * A screen restored after its size changed (a pad or a foldable) loads its data again.
     */
    public static boolean needRefreshAfterRestore(Activity activity) {
        return activity != null && isLargeScreenDevice(activity);
    }

    /**
     * The back button is hidden where the screen is the home pane of the split screen (the older split mode on a
     * screen large enough for it): back goes home there, as the account center's isToHome does.
     */
    public static boolean isHideBack(Activity activity) {
        return activity != null && !IntentSplitUtil.isNewSplitMode() && IntentSplitUtil.isReachedSplitSize(activity);
    }
}
