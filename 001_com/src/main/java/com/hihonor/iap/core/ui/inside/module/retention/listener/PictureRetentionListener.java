/*
 * Listener for the retention dialog reported as dialog type 5. The positive button cancels
 * payment, reporting the click and finishing the activity. The negative button continues payment
 * and only reports; close does nothing.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class PictureRetentionListener extends BaseIapRetentionListener {
    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    @Keep
    public PictureRetentionListener(Context context) {
        super(context);

    }

    /**
     * 上报挽留弹窗曝光
     *
     * @param bizOrderNo bizOrderNo
     */
    @Override
    public final void setPayToken(String bizOrderNo) {
        IapLogUtils.printlnDebug("PictureRetentionListener", "onTrackDialogExposure bizOrderNo: " + bizOrderNo);
        HiAnayticsUtils.reportCashierBackEvent(bizOrderNo);
        HiAnayticsUtils.reportRetentionDialogExpose(String.valueOf(5),
                getAbTestPolicyCode());
    }

    /**
     * 上报取消支付点击并结束activity
     *
     * @param type type
     */
    @Override
    public final void setPayType(String type) {
        IapLogUtils.printlnDebug("PictureRetentionListener", "Picture confirm");
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        HiAnayticsUtils.reportClickPositiveButton(String.valueOf(5),
                "Cancel Payment", getAbTestPolicyCode());
        // Unlike DefaultRetentionListener, no result code is set before finishing, and a
        // non-Activity or cleared context finishes nothing.
        if (context instanceof Activity) {
            IapLogUtils.printlnDebug("PictureRetentionListener", "context is Activity");
            ((Activity) context).finish();
        }
    }

    /**
     * 上报继续支付点击
     *
     * @param type type
     */
    @Override
    public final void setProductId(String type) {
        IapLogUtils.printlnDebug("PictureRetentionListener", "cancel");
        HiAnayticsUtils.reportCancelPayDialogContinuePay(type);
        // Continuing keeps the activity open and only records the negative-button click as
        // continue payment.
        HiAnayticsUtils.reportClickNegativeButton(String.valueOf(5),
                "Continue payment", getAbTestPolicyCode());
    }

    @Override
    public final void close() {
    }
}
