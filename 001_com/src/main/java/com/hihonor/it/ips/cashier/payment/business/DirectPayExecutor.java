/*
 * Runs payments started outside the cashier view. directPay switches on the payment type, and only
 * the Alipay subscription type does anything. That path checks the observer and the installed
 * Alipay app, loads config, gets a channel through reflection-based plugin registration and builds
 * a direct-pay bundle. It pays only if the channel accepts the parameters.
 */
package com.hihonor.it.ips.cashier.payment.business;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.utils.AppInstallationCheckUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.api.PaymentType;
import com.hihonor.it.ips.cashier.payment.utils.PaymentReflectionUtils;
import com.hihonor.it.ips.logger.entrance.LogUtil;

/**
 * directPay(直连支付)
 *
 */
public class DirectPayExecutor {
    /**
     * 支付宝直连
     *
     * @param observer observer
     * @param activity activity
     * @param bankRequestInfo bankRequestInfo
     */
    public final void executeAlipayDirectPay(PaymentObserver observer, Activity activity, BankRequestInfoDTO bankRequestInfo) {
        // Without an observer there is no way to report results, so the call returns silently.
        if (ValidationUtils.isEmpty(observer)) {
            return;
        }
        // When Alipay is missing, the observer gets a PAYMENT_APP_NOT_FOUND event with a localized
        // message and no payment is attempted.
        if (!AppInstallationCheckUtils.isInstallAli(activity)) {
            LogUtil.info("DirectPayExecutor", "You have not installed alipay app");
            PaymentEventInfo event = new PaymentEventInfo();
            event.setEventType(PaymentEventInfo.EventType.PAYMENT_APP_NOT_FOUND);
            event.setEventContent(activity.getString(R.string.pay_for_ali));
            observer.onEvent(event);
            return;
        }
        IPSConfigInstance.getInstance().initConfigInfo(activity, "");
        // Registration may return an empty channel; that case falls through to the early return
        // below without notifying the observer.
        IpsPaymentChannel ipsPaymentChannel = PaymentReflectionUtils.registerPayPlugin(activity, "ALIPAY:ALIPAY:THIP:1");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDirectPay", true);
        bundle.putString("pay_type", "ALIPAY_WITHHOLDING");
        bundle.putSerializable("channel_pay_params", bankRequestInfo.getFormInputs());

        // isValidParams becomes false when the channel is missing or rejects the bundle;
        // validatePaymentParams only runs when a channel exists.
        boolean isValidParams = !ValidationUtils.isEmpty(ipsPaymentChannel);
        if (isValidParams && !ipsPaymentChannel.validatePaymentParams(observer, bundle)) {
            LogUtil.error("DirectPayExecutor", "paymentParams is invalid!");
            isValidParams = false;
        }
        if (!isValidParams) {
            return;
        }
        ipsPaymentChannel.pay(observer, bundle);
    }
    
    /**
     * directPay(直连支付)
     *
     * @param paymentType paymentType
     * @param activity activity
     * @param bankRequestInfo bankRequestInfo
     */
    @SuppressWarnings("SwitchStatement")
    public void directPay(PaymentObserver observer, PaymentType paymentType, Activity activity, BankRequestInfoDTO bankRequestInfo) {
        // Any type other than ALISUBSCRIPTIONPAY is ignored; a null paymentType throws
        // NullPointerException from the switch.
        switch (paymentType) {
            case ALISUBSCRIPTIONPAY:
                executeAlipayDirectPay(observer, activity, bankRequestInfo);
                break;
            default:
                // do nothing
        }
    }

}
