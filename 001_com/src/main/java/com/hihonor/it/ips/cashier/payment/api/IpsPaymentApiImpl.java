/*
 * Implements the payment API by passing most calls to one payment view held in a field. nativePay,
 * doPostPaymentActions and oneClickPay call that view directly, so initPayFragment or
 * setPaymentView has to run first; only updateAvailablePaymentTools checks for it. directPay skips
 * the view and hands the observer to a new executor. cleanup stops the shared business thread pool
 * and logs call statistics.
 */
package com.hihonor.it.ips.cashier.payment.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.utils.DataConverterUtils;
import com.hihonor.it.ips.cashier.common.utils.ThreadPoolManager;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.business.DirectPayExecutor;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;
import com.hihonor.it.ips.cashier.payment.ui.PayToolsFragment;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelFragment;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;
import com.hihonor.it.ips.logger.entrance.LogUtil;

public class IpsPaymentApiImpl implements IpsPaymentApi {
    /**
     * Replaced on each initPayFragment call, so only the most recently created fragment receives
     * later calls.
     */
    public PaymentChannelView paymentView;
    public PaymentObserver observer;
    
    public IpsPaymentApiImpl(PaymentObserver observer) {
        this.observer = observer;
    }
    
    /**
     * 初始化实例
     *
     * @param observer observer
     * @return IpsPaymentApiImpl
     */
    public static IpsPaymentApiImpl create(PaymentObserver observer) {
        return new IpsPaymentApiImpl(observer);
    }

    /**
     * 获取收银台收款Fragment
     *
     * @param payInitInfo payInitInfo
     * @return Fragment
     */
    @NonNull
    @Override
    public Fragment initPayFragment(PayInitInfo payInitInfo) {
        // Both the init info and the observer are required, since the observer is passed into
        // whichever fragment is built; if either is missing, the call throws.
        if (ValidationUtils.isEmpty(payInitInfo) || ValidationUtils.isEmpty(observer)) {
            LogUtil.debug("IpsPaymentApiImpl", "payInitInfo is null");
            throw new IllegalArgumentException("payInitInfo is null");
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("payInitInfo", payInitInfo);
        // Source type 2 picks the pay-tools fragment; any other value, for example 1, gets the
        // channel fragment.
        if (payInitInfo.getSourceType() == 2) {
            paymentView = new PayToolsFragment(observer);
        } else {
            paymentView = new PaymentChannelFragment(observer);
        }
        ((Fragment) paymentView).setArguments(bundle);
        return (Fragment) paymentView;
    }
    
    /**
     * 收银台收款
     *
     * @param nativePayInfo nativePayInfo
     * @return 结果
     */
    @Override
    public NativePayResult nativePay(NativePayInfo nativePayInfo) {
        return paymentView.nativePay(nativePayInfo);
    }

    /**
     * 更新当前可用的支付工具列表
     *
     * @param paymentToolsUpdate paymentToolsUpdate
     */
    @Override
    public void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate) {
        // Unlike the other view calls, a missing view here is logged and ignored instead of
        // failing.
        if (paymentView == null) {
            LogUtil.error("IpsPaymentApiImpl", "View is null!Failed to update the payment tools list.");
            return;
        }
        paymentView.updateAvailablePaymentTools(paymentToolsUpdate);
    }

    /**
     * directPay(直连支付)
     *
     * @param activity         activity
     * @param bankRequestInfo  bankRequestInfo
     * @param alipaySubscriptionPay   alipaySubscriptionPay
     */
    @Override
    public void directPay(Activity activity, BankRequestInfoDTO bankRequestInfo, PaymentType alipaySubscriptionPay) {
        DirectPayExecutor executor = new DirectPayExecutor();
        // A new executor is made for each call and no view or stored state is involved, so this
        // works before any fragment exists.
        executor.directPay(observer, alipaySubscriptionPay, activity, bankRequestInfo);
    }

    /**
     * 执行支付后操作
     *
     * @param postPaymentDetail postPaymentDetail
     */
    @Override
    public void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
        paymentView.doPostPaymentActions(postPaymentDetail);
    }

    /**
     * 一键支付
     *
     * @param nativePayInfo nativePayInfo
     * @param channelProfile 渠道信息
     */
    @Override
    public void oneClickPay(NativePayInfo nativePayInfo, ChannelProfile channelProfile) {
        // channelProfile is checked before the view is used, and an empty one throws;
        // nativePayInfo is passed on unchecked.
        if (ValidationUtils.isEmpty(channelProfile)) {
            LogUtil.info("IpsPaymentApiImpl", "channelProfile data error");
            throw new IllegalArgumentException("channelProfile data error");
        }
        paymentView.oneClickPay(nativePayInfo, channelProfile);
    }

    /**
     * 资源回收接口
     */
    @Override
    public void cleanup() {
        // Stops the pool named ipsBusinessPool, the same pool the factory uses for logger setup,
        // then logs per-method call counts and average and maximum times from the logger.
        ThreadPoolManager.shutdown("ipsBusinessPool");

        LogUtil.info("IpsPaymentApiImpl", "MethodCallCounts: " + DataConverterUtils.map2String(LogUtil.getMethodCallCounts())
                + ", MethodAverageTimes: " + DataConverterUtils.map2String(LogUtil.getMethodAverageTimes())
                + ", MethodMaxTimes: " + DataConverterUtils.map2String(LogUtil.getMethodMaxTimes()));
    }

    /**
     * 设置支付视图
     *
     * @param paymentView 支付视图
     */
    @Override
    public void setPaymentView(PaymentChannelView paymentView) {
        // Lets a caller attach its own view in place of one created by initPayFragment.
        this.paymentView = paymentView;
    }

}
