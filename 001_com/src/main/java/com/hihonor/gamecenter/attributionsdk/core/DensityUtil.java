/*
 * Screen-size and unit-conversion helpers for Android. Width and height come from the display's
 * real metrics, which include system bars. The cached getters keep separate phone and tablet
 * slots, chosen by DeviceUtils.isPad, and fill each slot once with double-checked locking on
 * volatile fields. getScreenWidth and getScreenHeight measure again on every call. The dp, px and
 * sp conversions round to the nearest integer by adding 0.5 before truncating.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DensityUtil {
    private static final String TAG = "DensityUtil";

    /**
     * -1 means not yet measured. Once a slot is set it is never refreshed, so later rotation or
     * resizing does not change the cached value.
     */
    private static volatile int cachedPadHeight = -1;
    private static volatile int cachedHeight = -1;
    private static volatile int cachedPadWidth = -1;
    private static volatile int cachedWidth = -1;
    /**
     * Added before the int cast so positive results round half up. For example, 1.3 dp at density
     * 2.625 gives 3.4125 + 0.5 = 3.9125, which becomes 3; 1.5 dp at density 2.0 gives 3.5, which
     * becomes 3.
     */
    public static final float ROUNDING_OFFSET = 0.5f;

    private DensityUtil() {
    }

    /**
     * getCachedScreenHeight 获取屏幕高度
     */
    public static int getCachedScreenHeight(Context context) {
        if (context == null) {
            Logger2.logError(TAG,"getCacheScreenHeight, context is null");
            return 0;
        }

        // isPad is asked on every call, and only the slot for the current answer is read or
        // filled.
        if (!DeviceUtils.isPad()) {
            if (cachedHeight == -1) {
                // The second check inside the lock keeps two racing threads from both measuring.
                // volatile makes the stored value visible to other threads.
                synchronized (DensityUtil.class) {
                    if (cachedHeight == -1) {
                        cachedHeight = getDisplayMetrics(context).heightPixels;
                    }
                }
            }
            return cachedHeight;
        }

        if (cachedPadHeight == -1) {
            synchronized (DensityUtil.class) {
                if (cachedPadHeight == -1) {
                    cachedPadHeight = getDisplayMetrics(context).heightPixels;
                }
            }
        }
        return cachedPadHeight;
    }

    /**
     * getCachedScreenWidth 获取屏幕宽度
     */
    public static int getCachedScreenWidth(Context context) {
        if (context == null) {
            Logger2.logError(TAG,"getCacheScreenWidth, context is null");
            return 0;
        }
        if (!DeviceUtils.isPad()) {
            if (cachedWidth == -1) {
                synchronized (DensityUtil.class) {
                    if (cachedWidth == -1) {
                        cachedWidth = getDisplayMetrics(context).widthPixels;
                    }
                }
            }
            return cachedWidth;
        }

        if (cachedPadWidth == -1) {
            synchronized (DensityUtil.class) {
                if (cachedPadWidth == -1) {
                    cachedPadWidth = getDisplayMetrics(context).widthPixels;
                }
            }
        }
        return cachedPadWidth;
    }

    /**
     * getDensityDpi 获取屏幕密度
     */
    public static int getDensityDpi(Context context) {
        // Unlike the screen-size getters, there is no null guard, so a null context throws
        // NullPointerException.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the window service is not a WindowManager, the empty DisplayMetrics comes back with
        // zero pixel fields, and a cached getter would then store 0 for good.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getRealMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * getScreenHeight 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * getOrientation 获取屏幕方向
     * @return 横屏返回1，否则返回0
     */
    public static int getOrientation(Context context) {
        // Portrait and undefined orientations both give 0.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * getScreenWidth 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * dpToPx 根据屏幕dp转像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + ROUNDING_OFFSET);
    }

    /**
     * pxToDp 根据屏幕px转dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, which becomes 33.
        return (int) (pxValue / scale + ROUNDING_OFFSET);
    }

    /**
     * spToPx 根据文字spvalue转像素
     */
    public static int spToPx(Context context, int spValue) {
        // scaledDensity includes the user's font-size setting, so the result changes with that
        // setting as well as with screen density.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + ROUNDING_OFFSET);
    }

    /**
     * 判断两个浮点数(小数点后两位)是否接近相等
     * @param value1 浮点数1
     * @param value2 浮点数2
     * @return true:浮点数(小数点后两位)接近相等；false:浮点数(小数点后两位)不相等
     */
    public static boolean isNearlyEqual(float value1, float value2) {
        // The difference is scaled by 100 and compared with 5, so values within 0.05 count as
        // equal. 1.23 and 1.27 give 4, so true; 1.20 and 1.26 give 6, so false.
        return Math.abs((value1 - value2) * 100) < 5;
    }
}
