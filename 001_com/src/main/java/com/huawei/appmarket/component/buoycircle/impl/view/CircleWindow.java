/*
 * Base class for the buoy windows. It holds a lifecycle status that each on-method sets and isShow
 * reads, and it declares the red-dot and parameter-refresh hooks that subclasses must supply. The
 * subclass shown calls these methods first, so the status changes before its own view work.
 */
package com.huawei.appmarket.component.buoycircle.impl.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.api.BuoyControlParams;

public abstract class CircleWindow extends LinearLayout {

    /**
     * Null until onCreate, so isShow is false before then.
     */
    public Status mStatus;

    /**
     * 节点的状态枚举类型
     */
    public enum Status {
        /**
         * 小浮标移入和移出，标记为stopped状态
         */
        STOPPED,

        /**
         * 当前小浮标处于可见状态，标记为resumed状态
         */
        RESUMED,

        /**
         * 小浮标创建初始化
         */
        CREATED,

        /**
         * 小浮标销毁
         */
        DESTROYED,
    }

    public CircleWindow(Context context) {
        super(context);
    }

    public void onCreate() {
        mStatus = Status.CREATED;
    }

    public void onResume() {
        mStatus = Status.RESUMED;
    }

    public void onHide() {
        mStatus = Status.STOPPED;
    }

    public void onHideWithAnimator() {
        mStatus = Status.STOPPED;
    }

    public void onDestroy() {
        mStatus = Status.DESTROYED;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * Final, so RESUMED stays the only state that counts as shown. Both hide methods map to
     * STOPPED.
     */
    public final boolean isShow() {
        return getStatus() == Status.RESUMED;
    }

    public abstract void showRedPoint(boolean flag);

    /**
     * 刷新界面的参数信息：appinfo、controlparams
     */
    public abstract void refreshParams(AppInfo appinfo, BuoyControlParams controlparam);
}
