/*
 * Listener for the retention dialog reported as dialog type 1. When the user continues and
 * needsRefresh has been set, it asks the shared CashierPayViewModel for coupons again unless
 * coupons are locked. It also registers a one-shot observer that toasts whether coupons came back.
 * Cancelling reports the click and finishes the activity; close does nothing.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;

import java.util.List;

public class CouponExpiresListener extends BaseIapRetentionListener {
    public CashierPayViewModel viewModel;
    /**
     * 是否需要刷新
     */
    public boolean needsRefresh;

    /**
     * One-shot observer. On the first change it shows the change-coupon toast when the list has
     * entries, and the no-coupon toast when it is null or empty. It then removes itself, so later
     * updates stay silent until setPayType adds it again.
     */
    public Observer<CouponPointsUIDataBean> observer = new Observer<CouponPointsUIDataBean>() {
        @Override
        public final void onChanged(CouponPointsUIDataBean couponPointsUIDataBean) {
            IapLogUtils.printlnDebug("CouponExpiresListener", "CouponPointsUIDataBean has change, observer");
            List<CouponInfo> couponInfoList = couponPointsUIDataBean.getCouponInfoList();
            if (couponPointsUIDataBean.getCouponInfoList() != null && !couponInfoList.isEmpty()) {
                ToastUtils.showShort(context, context.getString(R.string.msg_change_coupon));
            } else {
                ToastUtils.showShort(context, context.getString(R.string.msg_no_coupon));
            }
            if (viewModel != null) {
                viewModel.couponPointsDataAlias.removeObserver(observer);
            }
        }

    };

    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    @Keep
    public CouponExpiresListener(Context context) {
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
        HiAnayticsUtils.reportRetentionDialogExpose(String.valueOf(1),
                getAbTestPolicyCode());
    }

    /**
     * 需要时刷新优惠券，并上报继续支付点击
     *
     * @param type type
     */
    @Override
    public final void setPayType(@NonNull String type) {
        // needsRefresh defaults to false and is only set from outside, so without it, or without a
        // view model, only the click is reported.
        if (viewModel != null && needsRefresh) {

            // A null switch value is treated like false, so coupons are refreshed unless the
            // switch is explicitly TRUE.
            Boolean couponUnlockSwitch = (Boolean) viewModel.couponUnlockSwitch.getValue();
            if (Boolean.TRUE.equals(couponUnlockSwitch)) {
                IapLogUtils.printlnInfo("CouponExpiresListener", "current coupon has been locked,"
                        + "can't refresh coupon");
            } else {
                // The observer is attached before the request so it catches the result; with a
                // context that is not a LifecycleOwner, the request still goes out but no toast
                // follows.
                if (context instanceof LifecycleOwner) {
                    viewModel.couponPointsDataAlias.observe(false, (LifecycleOwner) context, observer);
                }
                viewModel.requestCouponsWithStrategy("");
            }
        }
        // These reports run whether or not a refresh took place.
        HiAnayticsUtils.reportCancelPayDialogContinuePay(type);
        HiAnayticsUtils.reportClickPositiveButton(
                String.valueOf(1),
                "Continue payment", getAbTestPolicyCode());
    }

    /**
     * 上报取消支付点击并结束activity
     *
     * @param type type
     */
    @Override
    public final void setProductId(@NonNull String type) {
        IapLogUtils.printlnDebug("CouponExpiresListener", "cancel");
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        HiAnayticsUtils.reportClickNegativeButton(
                String.valueOf(1),
                "Cancel Payment", getAbTestPolicyCode());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public final void close() {
    }
}
