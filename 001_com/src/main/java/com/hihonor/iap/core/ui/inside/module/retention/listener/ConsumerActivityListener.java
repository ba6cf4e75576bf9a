/*
 * Listener for the retention dialog reported as dialog type 4. Exposure also reports a
 * consume-rebate retain event with the bank code from the shared CashierPayViewModel. Continuing
 * only reports, cancelling reports and finishes the activity, and close does nothing.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class ConsumerActivityListener extends BaseIapRetentionListener {
    public CashierPayViewModel viewModel;

    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    @Keep
    public ConsumerActivityListener(Context context) {
        super(context);
        // ViewModelProvider on the activity returns the activity's existing CashierPayViewModel,
        // so this listener sees the same payment state as the cashier screen; other contexts leave
        // viewModel null.
        if (context instanceof ViewModelStoreOwner) {
            // 获取ViewModel
            this.viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(
                CashierPayViewModel.class);
        }
    }

    /**
     * 上报挽留弹窗曝光
     *
     * @param bizOrderNo bizOrderNo
     */
    @Override
    public final void setPayToken(String bizOrderNo) {
        IapLogUtils.printlnDebug("ConsumerActivityListener", "onTrackDialogExposure bizOrderNo: " + bizOrderNo);
        HiAnayticsUtils.reportCashierBackEvent(bizOrderNo);
        HiAnayticsUtils.reportRetentionDialogExpose(String.valueOf(4),
                getAbTestPolicyCode());
        // viewModel is read here without a null check, so exposure reporting expects a context
        // that is a ViewModelStoreOwner.
        HiAnayticsUtils.reportConsumeRebateRetain(bizOrderNo, viewModel.ipsSdkWrapper.bankCode,
                getAbTestPolicyCode());
    }

    /**
     * 上报继续支付点击
     *
     * @param type type
     */
    @Override
    public final void setPayType(@NonNull String type) {
        HiAnayticsUtils.reportCancelPayDialogContinuePay(type);
        HiAnayticsUtils.reportClickPositiveButton(String.valueOf(4),
                "Continue payment", getAbTestPolicyCode());
    }

    /**
     * 上报取消支付点击并结束activity
     *
     * @param type type
     */
    @Override
    public final void setProductId(@NonNull String type) {
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        HiAnayticsUtils.reportClickNegativeButton(String.valueOf(4),
                "Cancel Payment", getAbTestPolicyCode());
        // Finishing only happens for an Activity context; a context cleared by onDestroy skips it.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public final void close() {
    }
}
