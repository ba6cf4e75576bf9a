/*
 * Checks the payment parameters, launches WeChatPayBridgeActivity to run a WeChat payment, and
 * afterwards turns the return code that the bridge saved into an event for the observer.
 * validatePaymentParams stores payType as a side effect and pay branches on it, so validation must
 * run first on the same instance. pay keeps the observer and starts the bridge for a result with
 * request code 20004. doPostPaymentActions reads and removes the code saved under
 * KEY_SYNC_CALLBACK and reports it to that observer, so pay must come before it.
 */
package com.hihonor.it.ips.cashier.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.WxHelper;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.model.entity.ThirdPartyTransactionFeedback;
import com.hihonor.it.ips.cashier.common.model.storage.SharedHelper;
import com.hihonor.it.ips.cashier.wechatpay.ui.WeChatPayBridgeActivity;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Wechat Payment
 */
public class WechatPayment implements IpsPaymentChannel {

    /**
     * The two pay_type values that are accepted; they must equal the same constants in
     * WeChatPayBridgeActivity, which chooses its WeChat request by them.
     */
    private static final String PAYMENT_PRODUCT_CHINA_WECHAT_PAY_DIRECT = "IPS_WXPAY_DIRECT";
    private static final String PAYMENT_PRODUCT_CHINA_WECHAT_PAY_SUBSCRIPTION = "IPS_WXPAY_SUBSCRIPTION";
    /**
     * WeChatPayBridgeActivity writes WeChat's errCode under this key; doPostPaymentActions reads
     * and removes it.
     */
    private static final String KEY_SYNC_CALLBACK = "sync_bank_return_code";
    public final Activity activity;

    public WxHelper wxHelper;
    /**
     * Set by validatePaymentParams even when it later returns false; pay launches nothing unless
     * this holds one of the two accepted values.
     */
    public String payType;
    public PaymentObserver observer;

    /**
     * 构造方法
     *
     * @param act 当前页面
     */
    public WechatPayment(Activity act) {
        this.activity = act;
    }

    @Override
    public boolean validatePaymentParams(PaymentObserver observerParam, Bundle extra) {
        // 1、判断参数为空
        if (extra == null || extra.isEmpty() || !extra.containsKey("pay_type") || !extra.containsKey("channel_pay_params")) {
            // Both keys must be present; a null or empty bundle fails here before payType is
            // touched.
            return false;
        }
        // 2、判断pay_type合法
        payType = extra.getString("pay_type");
        // For example, "IPS_WXPAY_DIRECT" passes this check, while a null or lower-case value
        // leaves isContain false.
        String[] payTypeList =
                new String[]{PAYMENT_PRODUCT_CHINA_WECHAT_PAY_DIRECT, PAYMENT_PRODUCT_CHINA_WECHAT_PAY_SUBSCRIPTION};
        boolean isContain = false;
        for (String item : payTypeList) {
            if (item.equals(payType)) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            return false;
        }
        // 3、判断支付参数合法
        Serializable obj = extra.getSerializable("channel_pay_params");
        if (obj == null) {
            return false;
        }
        // The params count as valid only if they are a Map that converts to JSON without throwing;
        // any other Serializable leaves jsonString "", while an empty Map gives "{}" and passes.
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            if (obj instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) obj;
                for (String key : map.keySet()) {
                    jsonObject.put(key, map.get(key));
                }
                jsonString = jsonObject.toString();
            }
        } catch (Exception ignored) {
            ;
        }
        return !TextUtils.isEmpty(jsonString);
    }

    @Override
    public void pay(PaymentObserver observerParam, Bundle extra) {
        LogUtil.debug("WXPayment", "WechatPayment start to pay");
        this.observer = observerParam;
        wxHelper = new WxHelper(activity);
        if (PAYMENT_PRODUCT_CHINA_WECHAT_PAY_DIRECT.equals(payType)) {
            Intent intent = new Intent(wxHelper.activity, WeChatPayBridgeActivity.class);
            // The whole bundle is forwarded, so the bridge reads pay_type and channel_pay_params
            // again itself.
            intent.putExtras(extra);
            wxHelper.activity.startActivityForResult(intent, 20004);
        } else if (PAYMENT_PRODUCT_CHINA_WECHAT_PAY_SUBSCRIPTION.equals(payType)) {
            Intent intent = new Intent(wxHelper.activity, WeChatPayBridgeActivity.class);
            intent.putExtras(extra);
            wxHelper.activity.startActivityForResult(intent, 20004);
        }
    }

    @Override
    public void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
        // Removing the code means a second call sees the "" default, which maps to the unknown
        // event for merchandise type 0.
        String bankReturnCode = SharedHelper.getInstance().getAndRemove(KEY_SYNC_CALLBACK, "");
        int merchType = postPaymentDetail.getMerchandiseType();
        // Type 1 does not interpret the code: it starts contract-result polling and passes the raw
        // code along.
        if (merchType == 1) {
            PaymentEventInfo eventInfo = PaymentEventInfo.builder()
                    .eventType(PaymentEventInfo.EventType.START_POLLING_CONTRACT_RESULT)
                    .channelProfile(new ChannelProfile("WXPAY", "WXPAY", "THIP", 0))
                    .transactionFeedback(ThirdPartyTransactionFeedback.builder().rawStatusCode(bankReturnCode).build())
                    .build();
            observer.onEvent(eventInfo);
        } else if (postPaymentDetail.getMerchandiseType() == 0) {
            PaymentEventInfo.PaymentEventInfoBuilder builder = PaymentEventInfo.builder()
                    .channelProfile(new ChannelProfile("WXPAY", "WXPAY", "THIP", 0))
                    .transactionFeedback(ThirdPartyTransactionFeedback.builder().rawStatusCode(bankReturnCode).build());
            // For example, "-2" becomes PAYMENT_CANCELLED_SYNC, and "" or any unlisted code
            // becomes PAYMENT_UNKNOWN_SYNC.
            switch (bankReturnCode) {
                case "0":
                    builder.eventType(PaymentEventInfo.EventType.PAYMENT_SUCCESS_SYNC);
                    break;
                case "-1":
                    builder.eventType(PaymentEventInfo.EventType.PAYMENT_FAILURE_SYNC);
                    break;
                case "-2":
                    builder.eventType(PaymentEventInfo.EventType.PAYMENT_CANCELLED_SYNC);
                    break;
                default:
                    builder.eventType(PaymentEventInfo.EventType.PAYMENT_UNKNOWN_SYNC);
            }
            observer.onEvent(builder.build());
        }
    }
}
