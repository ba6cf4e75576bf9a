package com.dorbebex.updater.upsdk.api;

import android.app.Dialog;

import androidx.annotation.Keep;

/**
 * 弹窗交互回调
 */
@Keep
public class InteractionCallback {
    /**
     * 应用市场页面跳转前回调
     */
    public void onAppStorePageStart() { }

    /**
     * 提示信息显示回调
     *
     * @param message message
     */
    public void onToastShow(String message) { }

    /**
     * 提示框弹出提示流程结束
     *
     * @param interactionResult interactionResult
     *                          {@link
     *                          com.dorbebex.updater.upsdk.api.InteractionResult InteractionResult}
     */
    public void onInteractionEnd(int interactionResult) { }

    /**
     * 更新提示框弹出回调
     *
     * @param dialog dialog
     */
    public void onUpdateDialogShow(Dialog dialog) { }

    /**
     * 点击"立即"的回调
     *
     * @param dialog dialog
     */
    public void onUpdateDialogConfirmClick(Dialog dialog) { }

    /**
     * 点击"不用了"的回调
     *
     * @param dialog dialog
     */
    public void onUpdateDialogCancelClick(Dialog dialog) { }

    /**
     * 更新提示框销毁回调
     *
     * @param dialog dialog
     */
    public void onUpdateDialogDismiss(Dialog dialog) { }

    /**
     * 流量提示框弹出回调
     *
     * @param dialog dialog
     */
    public void onNetTipDialogShow(Dialog dialog) { }

    /**
     * 点击"确定"的回调
     *
     * @param dialog dialog
     */
    public void onNetTipDialogConfirmClick(Dialog dialog) { }

    /**
     * 点击"取消"的回调
     *
     * @param dialog dialog
     */
    public void onNetTipDialogCancelClick(Dialog dialog) { }

    /**
     * 流量提示框销毁回调
     *
     * @param dialog dialog
     */
    public void onNetTipDialogDismiss(Dialog dialog) { }
}
