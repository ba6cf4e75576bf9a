package com.hihonor.it.ips.cashier.payment.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;

/**
 * 数字支付SDK - 支付模块的API接口
 *
 */
public interface IpsPaymentApi {
    /**
     * 获取收银台收款Fragment
     *
     * @param payInitInfo payInitInfo
     * @return fragment
     */
    Fragment initPayFragment(PayInitInfo payInitInfo);

    /**
     * 收银台收款
     *
     * @param nativePayInfo 支付信息
     * @return 结果
     */
    NativePayResult nativePay(NativePayInfo nativePayInfo);

    /**
     * 更新当前可用的支付工具列表
     *
     * @param paymentToolsUpdate paymentToolsUpdate
     */
    void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate);

    /**
     * directPay(直连支付)
     *
     * @param activity         activity
     * @param bankRequestInfo  bankRequestInfo
     * @param alipaySubscriptionPay   alipaySubscriptionPay
     */
    void directPay(Activity activity, BankRequestInfoDTO bankRequestInfo, PaymentType alipaySubscriptionPay);

    /**
     * 执行支付后操作
     *
     * @param postPaymentDetail postPaymentDetail
     */
    void doPostPaymentActions(PostPaymentDetail postPaymentDetail);

    /**
     * 一键支付
     *
     * @param nativePayInfo nativePayInfo
     * @param channelProfile 渠道信息（必填）
     */
    void oneClickPay(NativePayInfo nativePayInfo, ChannelProfile channelProfile);

    /**
     * 资源回收接口
     */
    void cleanup();

    /**
     * 设置支付视图
     *
     * @param paymentView 支付视图
     */
    void setPaymentView(PaymentChannelView paymentView);
}
