/*
 * Listens for a global layout pass and unregisters itself on the first call. It then turns the
 * dialog's one-screen scrolling on or off by comparing the window's decor view height with the
 * threshold.
 */
package com.ixdario.fido.asmapi;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpiresDialog;

public final class OneScreenScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CouponExpiresDialog dialog;
    public final Window window;
    /**
     * Height in pixels that must be strictly exceeded; a height equal to it turns one-screen
     * scrolling off.
     */
    public final int threshold;

    public OneScreenScrollListener(CouponExpiresDialog dialog, Window window, int threshold) {
        this.dialog = dialog;
        this.window = window;
        this.threshold = threshold;
    }

    /**
     * 首次布局完成后根据窗口高度设置是否支持单屏滚动，只执行一次
     */
    @Override
    public void onGlobalLayout() {
        // 获取当前UI的高度
        int height = window.getDecorView().getHeight();
        // 取消当前全局布局回调的监听
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 高度超过阈值时支持单屏滚动
        if (height > threshold) {
            dialog.scrollView.setSupportOneScreenScroll(true);
        } else {
            dialog.scrollView.setSupportOneScreenScroll(false);
        }
    }
}
