/*
 * Debounces clicks through shared static state, rejecting any click that follows the last accepted
 * one by less than 800 ms.
 */
package com.ixdario.fido.asmapi;

/**
 * 点击事件防护
 */
public final class ClickGuard {

    // 两次点击的最小间隔
    private static final long MIN_CLICK_INTERVAL = 800L;
    // 上次点击的时间
    public static long lastClickTime = 0L;
    public static int skipNextCheck = -1;


    /**
     * 判断是否为快速点击（防重复点击）
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // Clicks at 1000 and 1500 ms differ by 500, so the second is rejected and lastClickTime
        // stays 1000; a gap of 0 or less is accepted.
        boolean fastClick = -1 == skipNextCheck
                && (lastClickTime > 0 && (currentTime - lastClickTime < MIN_CLICK_INTERVAL)
                && (currentTime - lastClickTime > 0));
        if (fastClick) {
            LogUtils2.logDebugChunks("isFastDoubleClick");
            return true;
        } else {
            lastClickTime = currentTime;
            // Re-arms the check after any value other than -1 has let one click through.
            skipNextCheck = -1;
            return false;
        }
    }

}
