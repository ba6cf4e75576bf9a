/*
 * Listener for the default retention dialog, reported as dialog type 2. Here the positive button
 * cancels payment: it reports the cancel, sets RESULT_CANCELED and finishes the activity. The
 * negative button continues payment and only reports; close does nothing.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class DefaultRetentionListener extends BaseIapRetentionListener {
    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    public DefaultRetentionListener(Context context) {
        super(context);
    }

    /**
     * 上报挽留弹窗曝光
     *
     * @param bizOrderNo bizOrderNo
     */
    @Override
    public final void setPayToken(String bizOrderNo) {
        IapLogUtils.printlnDebug("DefaultRetentionListener", "onTrackDialogExposure bizOrderNo: " + bizOrderNo);
        HiAnayticsUtils.reportCashierBackEvent(bizOrderNo);
        HiAnayticsUtils.reportRetentionDialogExpose(String.valueOf(2),
                getAbTestPolicyCode());
    }

    /**
     * 上报取消支付点击并结束activity
     *
     * @param type type
     */
    @Override
    public final void setPayType(String type) {
        IapLogUtils.printlnDebug("DefaultRetentionListener", "confirm");
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        HiAnayticsUtils.reportClickPositiveButton(String.valueOf(2),
                "Cancel Payment", getAbTestPolicyCode());
        // The result is set before finish so the calling activity receives RESULT_CANCELED; a
        // non-Activity or cleared context finishes nothing.
        if (context instanceof Activity) {
            IapLogUtils.printlnDebug("DefaultRetentionListener", "context is Activity");
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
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
        IapLogUtils.printlnDebug("DefaultRetentionListener", "default dialog cancel is Continue payment");
        // Continuing leaves the activity open; only the negative-button click is reported,
        // labelled as continue payment.
        HiAnayticsUtils.reportCancelPayDialogContinuePay(type);
        HiAnayticsUtils.reportClickNegativeButton(String.valueOf(2),
                "Continue payment", getAbTestPolicyCode());
    }

    @Override
    public final void close() {
    }
}
