/*
 * Filters out repeated clicks using static timestamps shared by all callers. isDoubleClick
 * remembers the last click and its id, while isDoubleClickPayTool keeps a separate time for pay
 * tool taps.
 */
package com.hihonor.it.ips.cashier.common.utils;

import com.hihonor.it.ips.cashier.common.log.LogWrapper;

public class DoubleClickUtils {

    private static final String TAG = "DoubleClickUtils";
    /**
     * 防双击间隔毫秒数
     */
    private static final long INTERVAL_MILLIS = 800L;
    /**
     * 上次点击时间
     */
    public static long lastClickTime;
    /**
     * The no-argument isDoubleClick also passes -1, so those calls all match one another.
     */
    public static int lastClickId = -1;

    public static long lastPayToolClickTime;

    public static boolean isDoubleClick() {
        return isDoubleClick(-1, INTERVAL_MILLIS);
    }

    public static boolean isDoubleClickPayTool(long millis) {
        long currentClickTime = System.currentTimeMillis();
        long intervalTime = currentClickTime - lastPayToolClickTime;
        // A tap counts as repeated only inside the window: last at 1000 ms, now at 1500 ms and
        // millis 800 gives 500, so true. A repeat does not update the time, so the window runs
        // from the last accepted tap.
        if (lastPayToolClickTime > 0 && intervalTime < millis && intervalTime > 0) {
            LogWrapper.debug(TAG, "isFastDoubleClick");
            return true;
        }
        lastPayToolClickTime = currentClickTime;
        return false;
    }

    /**
     * 判断点击速度是否过快
     *
     * @param clickId 当前点击id
     * @param millis  时间间隔
     * @return 快速点击flag 防止快速点击
     */
    public static boolean isDoubleClick(int clickId, long millis) {
        long currentClickTime = System.currentTimeMillis();
        long intervalTime = currentClickTime - lastClickTime;
        if (lastClickId == clickId && lastClickTime > 0 && intervalTime < millis && intervalTime > 0) {
            LogWrapper.debug(TAG, "isFastDoubleClick");
            return true;
        }

        lastClickTime = currentClickTime;
        lastClickId = clickId;
        return false;
    }
}
