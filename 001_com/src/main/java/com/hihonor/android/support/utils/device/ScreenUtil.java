package com.hihonor.android.support.utils.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * Screen sizes of the support screens: dp to px, the side margins of the content on wide screens
 * and the width of a single bottom button.
 */
public final class ScreenUtil {
    /**
     * Widths from this many dp up count as wide (tablet, unfolded, landscape).
     */
    private static final int WIDE_SCREEN_DP = 600;

    private static final int PAGE_MARGIN_DP = 24;

    private static final int BUTTON_MIN_DP = 180;

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private ScreenUtil() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static void updateView(Context context, View view) {
        updateView(context.getResources().getConfiguration(), view);
    }

    /**
     * On a wide screen the content keeps one twelfth of the width free on each side; on a narrow
     * one it takes the whole width.
     */
    public static void updateView(Configuration configuration, View view) {
        if (view == null) {
            return;
        }
        int side = configuration.screenWidthDp >= WIDE_SCREEN_DP ? dip2px(configuration.screenWidthDp / 12f) : 0;
        view.setPaddingRelative(side, view.getPaddingTop(), side, view.getPaddingBottom());
    }

    public static int getSingleButtonDefaultWidth(Context context) {
        return getSingleButtonDefaultWidth(context.getResources().getConfiguration());
    }

    /**
     * Half the page width on a wide screen, else the page width less its margins, but never below
     * 180 dp.
     */
    public static int getSingleButtonDefaultWidth(Configuration configuration) {
        int pageDp = configuration.screenWidthDp - 2 * PAGE_MARGIN_DP;
        int widthDp = configuration.screenWidthDp >= WIDE_SCREEN_DP ? configuration.screenWidthDp / 2 : pageDp;
        return dip2px(Math.max(Math.min(widthDp, pageDp), Math.min(BUTTON_MIN_DP, pageDp)));
    }

    public static int getSingleButtonMaxWidth(Context context) {
        return getSingleButtonMaxWidth(context.getResources().getConfiguration());
    }

    /**
     * The page width less its margins.
     */
    public static int getSingleButtonMaxWidth(Configuration configuration) {
        return dip2px(configuration.screenWidthDp - 2 * PAGE_MARGIN_DP);
    }
}
