package com.huawei.hwid20.scancode;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The status bar is translucent on the scan screen, so on the first layout pass the action bar is
 * pushed below it by the status bar height; the listener then removes itself.
 */
public class ActionBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ScanCodeActivity activity;

    private final View actionBar;

    public ActionBarLayoutListener(ScanCodeActivity activity, View actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onGlobalLayout() {
        actionBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        actionBar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
    }
}
