/*
 * Debounces taps by reporting whether a click lands within a time window of the last recorded
 * click. The overloads without a tag share one static last-time and last-id pair, so clicks on
 * different ids reset each other. The tag overload keeps a separate last time for each tag in a
 * map.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;

public class ClickUtils {
    public static final long CLICK_TIME_INTERVAL_700_MS = 700;
    public static final long CLICK_TIME_INTERVAL_TWO_SECOND = 2000;
    private static final long DIFF = 700;
    private static final String TAG = "ClickUtils";
    private static final HashMap<String, Long> clickMap = new HashMap<>();
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isDoubleClick() {
        return isDoubleClick(-1, 700);
    }

    public static boolean isDoubleClick(long diff) {
        return isDoubleClick(-1, diff);
    }

    public static boolean isDoubleClick(int buttonId) {
        return isDoubleClick(buttonId, 700);
    }

    /**
     * True only for the same id within diff ms of the recorded click. A detected double click
     * doesn't update the record, so with 700 ms, clicks at 1000, 1500 and 1800 give false, true,
     * false. Math.abs handles a clock that moved back.
     */
    public static boolean isDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - lastClickTime);
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            LogX.i(TAG, "listItem double click", true);
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * Empty tags are never treated as double clicks and are not recorded.
     */
    public static boolean isDoubleClick(String tag, long diff) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        if (clickMap.containsKey(tag)) {
            Long lastTime = clickMap.get(tag);
            long lastLong = lastTime == null ? 0L : lastTime.longValue();
            long duration = Math.abs(lastLong - nowTime);
            if (lastLong > 0 && duration < diff) {
                LogX.i(TAG, "listItem double click", true);
                return true;
            }
        }
        clickMap.put(tag, Long.valueOf(nowTime));
        return false;
    }
}
