/*
 * Answers screen-layout questions. It reports whether the device is foldable or vertically
 * foldable, delegating both checks to MagicUtil. It also tests whether a width-to-height ratio
 * looks like an unfolded screen, whether an activity runs in split mode on a pad, and how tall the
 * status bar is. The foldable checks and the status bar lookup fall back to false or 0 instead of
 * throwing.
 */
package com.hihonor.hnid.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class PadUtil {

    /**
     * Inclusive bounds for the ratio of the longer side to the shorter side that counts as an
     * unfolded screen.
     */
    private static final float MIN_FOLDABLE_RATIO = 1.0f;

    private static final float MAX_FOLDABLE_RATIO = 1.33f;
    private static final String TAG = "PadUtil";

    /**
     * 折叠屏定制化流程
     * true：折叠屏流程
     * false：非折叠屏流程
     */
    public static boolean getScreenIsFoldable() {
        boolean result;
        // Catches any Throwable, not only Exception, then logs it and treats the device as not
        // foldable.
        try {
            result = MagicUtil.isFoldable();
        } catch (Throwable throwable) {
            result = false;
            LogX.e(TAG, "getScreenIsFoldable, Throwable, result : " + result, true);
            return result;
        }
        LogX.i(TAG, "getScreenIsFoldable, result : " + result, true);
        return result;
    }

    /**
     * 竖折流程
     * true：竖向内折设备
     * false：非竖向内折设备
     */
    public static boolean getScreenIsVerticalFoldable() {
        boolean result;
        try {
            result = MagicUtil.isVerticalInwardFoldDevice();
        } catch (Throwable throwable) {
            result = false;
            LogX.e(TAG, "getScreenIsVerticalFoldable, Throwable, result : " + result, true);
            return result;
        }
        LogX.i(TAG, "getScreenIsVerticalFoldable, result : " + result, true);
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            Resources resources = context.getResources();
            // getIdentifier gives 0 when the resource is absent, and looking up 0 throws, so a
            // missing dimension or a null context ends with height 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
            return height;
        }
        return height;
    }

    public static boolean isColumnScreenExpand(Context context) {
        // Only an Activity carries the finishing state and intent the check needs, so any other
        // context gives false.
        if (context instanceof Activity) {
            return isColumnScreenExpand((Activity) context);
        } else {
            return false;
        }
    }

    /**
     * Divides the longer side by the shorter one, so orientation does not matter. For example,
     * 2200 by 2480 gives about 1.13 and counts as expanded, while 1080 by 2340 gives about 2.17
     * and does not. A zero or negative size gives false.
     */
    public static boolean isFoldableScreenExpand(int width, int height) {
        boolean isFoldableScreenExpend = false;
        if (width > 0 && height > 0) {
            float ratio;
            if (width > height) {
                ratio = (float) width / height;
            } else {
                ratio = (float) height / width;
            }
            if (ratio >= MIN_FOLDABLE_RATIO && ratio <= MAX_FOLDABLE_RATIO) {
                isFoldableScreenExpend = true;
            }
        }
        return isFoldableScreenExpend;
    }

    /**
     * 是否是分屏模式
     */
    public static boolean isColumnScreenExpand(Activity activity) {
        // A finishing activity, or one without an intent, is never reported as split.
        if (activity == null || activity.isFinishing() || activity.getIntent() == null) {
            return false;
        }

        return BaseUtil.isPad(activity) &&
                IntentSplitUtil.hasSplitModeFlag(activity.getIntent());

    }


}
