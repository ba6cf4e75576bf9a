/*
 * Listener for a retention dialog whose analytics type comes from
 * HiAnayticsUtils.getRetentionDialogType. On continue it reports the click. Then, once per
 * PaymentRetentionManager obtained for the given type, it feeds the externally set couponResponse
 * into the shared CashierPayViewModel with any valid enjoy card and marks that manager as shown.
 * For coupon dialogs it also pushes the manager's channel coupon info into the view model.
 * Cancelling reports and finishes the activity; close does nothing.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardProductInfo;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ChannelCouponInfo;

public class CouponProliferationListener extends BaseIapRetentionListener {
    public CashierPayViewModel viewModel;

    /**
     * 实时交易的优惠券信息
     */
    public ObtainCouponAndPointResponse couponResponse;

    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    @Keep
    public CouponProliferationListener(Context context) {
        super(context);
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
        HiAnayticsUtils.reportCashierBackEvent(bizOrderNo);
        HiAnayticsUtils.reportRetentionDialogExpose(
                String.valueOf(HiAnayticsUtils.getRetentionDialogType()),
                getAbTestPolicyCode());
    }

    /**
     * 上报继续支付点击，弹窗未显示过时刷新优惠券
     *
     * @param type type
     */
    @Override
    public final void setPayType(String type) {
        // The click is reported before any early return, so it is counted even when no refresh
        // follows.
        HiAnayticsUtils.reportCancelPayDialogContinuePay(type);
        HiAnayticsUtils.reportClickPositiveButton(
                String.valueOf(HiAnayticsUtils.getRetentionDialogType()),
                "Continue payment", getAbTestPolicyCode());
        boolean isShowed = PaymentRetentionManager.getInstance(type).isShowed();
        // isShowed stays true after the first refresh, so pressing continue again for the same
        // type only reports the click.
        if (isShowed) {
            IapLogUtils.printlnInfo("CouponProliferationListener", "Dialog showed, No refresh coupon.");
            return;
        }
        if (viewModel != null) {
            Boolean couponUnlockSwitch = (Boolean) viewModel.couponUnlockSwitch.getValue();
            // A null switch counts as unlocked. Only an explicit TRUE stops the refresh, and then
            // the shown flag is not set, so a later continue tries again.
            if (Boolean.TRUE.equals(couponUnlockSwitch)) {
                IapLogUtils.printlnInfo("CouponProliferationListener", "current coupon has been locked,"
                        + "can't refresh coupon");
                return;
            }
            EnjoyCardInfo validCardInfo = EnjoyCardManager.getInstance(type).getValidCardInfo();
            int requestCode = EnjoyCardManager.getInstance(type).getRequestCode();
            EnjoyCardProductInfo enjoyCardProductInfo = null;
            // A product info is built from the valid card only when getRequestCode returns 1;
            // otherwise null is passed alongside the card, which may itself be null.
            if (validCardInfo != null && requestCode == 1) {
                enjoyCardProductInfo = new EnjoyCardProductInfo();
                enjoyCardProductInfo.setProductType(validCardInfo.getProductType());
                enjoyCardProductInfo.setProductId(validCardInfo.getProductId());
                enjoyCardProductInfo.setPrice(validCardInfo.getProductPrice());
            }
            viewModel.handleCouponAndPointResponse(couponResponse, true,
                    validCardInfo, enjoyCardProductInfo);
            // 标记弹窗已显示
            PaymentRetentionManager.getInstance(type).setShowed(true);
            // 更新渠道优惠券信息
            resetPaymentUrlIfNeed(viewModel, type);
        }
    }

    /**
     * 券增发场景下更新渠道优惠券信息
     *
     * @param viewModel             viewModel
     * @param type                  type
     */
    private void resetPaymentUrlIfNeed(CashierPayViewModel viewModel, String type) {
        // Updates the channel coupon info only when the manager reports a coupon dialog type. The
        // view model first receives the manager's ChannelCouponInfo and is then told to update
        // from it, so the two calls stay in this order.
        PaymentRetentionManager retentionManager = PaymentRetentionManager.getInstance(type);
        if (null == viewModel || null == retentionManager || !retentionManager.isCouponDialogType()) {
            IapLogUtils.printlnDebug("CouponProliferationListener", "Condition check failed to updateChannelCouponInfo");
            return;
        }
        IapLogUtils.printlnInfo("CouponProliferationListener", "ProliferationDialog updateChannelCouponInfo");
        ChannelCouponInfo channelInfo = retentionManager.getChannelCouponInfo();
        viewModel.setChannelCouponInfo(channelInfo);
        viewModel.updateChannelCouponInfo();
    }

    /**
     * 上报取消支付点击并结束activity
     *
     * @param type type
     */
    @Override
    public final void setProductId(String type) {
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        HiAnayticsUtils.reportClickNegativeButton(String.valueOf(HiAnayticsUtils.getRetentionDialogType()),
                "Cancel Payment", getAbTestPolicyCode());
        // Finishing needs an Activity context; after onDestroy the context is null and nothing is
        // finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public final void close() {
    }
}
