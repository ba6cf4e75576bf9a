package com.ixdario.fido.asmapi;

/**
 * 界面生命周期事件监听器
 *
 */
public interface LifecycleListener {
    /**
     * 界面显示。
     */
    void onShow();

    /**
     * 界面隐藏。
     */
    void onHide();

    /**
     * 界面重置。
     */
    void onReset();
}
