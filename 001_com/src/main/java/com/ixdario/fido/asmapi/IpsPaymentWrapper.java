/*
 * Adapts the IPS cashier payment SDK. Each instance owns an IpsPaymentApi created with the app
 * context and an inner PaymentEventObserver, so SDK events update that instance's selection state:
 * position, bank code and password-free flag. The events are checked against the payToolsMap the
 * caller assigns. The observer routes the remaining events to two static callbacks, which it casts
 * to CashierPayListener or FreePayFragmentCallback, so those callbacks must be set to such
 * implementations before events arrive. Helper methods strip the WXPAY tool from the THIP list,
 * write a coupon description onto the ALIPAY tool, and test whether a cashier has THIP tools.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ChannelCouponInfo;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.ThirdPartyTransactionFeedback;
import com.hihonor.it.ips.cashier.payment.api.IpsPaymentApi;
import com.hihonor.it.ips.cashier.payment.api.IpsPaymentApiFactory;

import java.util.List;
import java.util.Map;

public final class IpsPaymentWrapper
{
    /**
     * Static, so it is shared by every wrapper instance. It must hold a CashierPayListener before
     * any cashier event is delivered, because the observer casts it and calls it directly.
     */
    public static CashierPayCallback cashierCallback;

    /**
     * Static and shared. It receives only CONTRACT_CONFIRMED events and must be a
     * FreePayFragmentCallback.
     */
    public static FreePayCallback freePayCallback;

    public UnionNativeCashierData unionNativeCashierData;

    public Integer payType;

    /**
     * Created during construction with an observer bound to this instance, so CHANNEL_SELECTED
     * writes to this object's fields.
     */
    public final IpsPaymentApi ipsPaymentApi =
        IpsPaymentApiFactory.create(AppContextHolder2.getInstance().getContext(), new PaymentEventObserver());

    /**
     * Overwritten from the channel profile on each CHANNEL_SELECTED event that carries a profile.
     */
    public int selectedPosition;

    public String bankCode;

    /**
     * Derived on CHANNEL_SELECTED from the THIP pay tool whose bank code matches bankCode. Set to
     * false when the map or its THIP list is missing.
     */
    public boolean enablePwdFree;

    /**
     * Set by the caller. The observer reads only its THIP list, to resolve enablePwdFree.
     */
    public Map<String, List<PayTool>> payToolsMap;

    /**
     * Mutates the THIP list in place and returns the same map. A null map, an empty map or a map
     * without THIP comes back unchanged. Only the first WXPAY tool is removed.
     */
    public final Map<String, List<CashierPaymentData.PayTool>> removeWxpayTool(Map<String,
        List<CashierPaymentData.PayTool>> payToolMap)
    {
        if (payToolMap == null || payToolMap.isEmpty() || payToolMap.get("THIP") == null)
        {
            IapLogUtils.printlnInfo("IpsSdkWrapper", "convertPayTool error, payToolMap is illegal");
            return payToolMap;
        }

        List<CashierPaymentData.PayTool> thirdPayList = payToolMap.get("THIP");
        if (thirdPayList == null)
        {
            return payToolMap;
        }
        for (CashierPaymentData.PayTool payTool : thirdPayList)
        {
            if (TextUtils.equals(payTool.getChannelCode(), "WXPAY"))
            {
                thirdPayList.remove(payTool);
                // The break must follow the remove: continuing the for-each after removing from
                // the list would throw ConcurrentModificationException on the next step.
                break;
            }
        }
        return payToolMap;
    }

    /**
     * Writes the coupon description onto the first ALIPAY tool in the THIP list, using "" when the
     * description is blank, and leaves the tool untouched when channelCouponInfo is null. It then
     * converts the whole map to the cashier's PayTool type. It returns null for a null or empty
     * map.
     */
    public final Map<String, List<CashierPaymentData.PayTool>> applyCouponDescription(Map<String, List<PayTool>> payToolMap,
        ChannelCouponInfo channelCouponInfo)
    {
        if (payToolMap == null || payToolMap.isEmpty())
        {
            IapLogUtils.printlnInfo("IpsSdkWrapper", "convertPayTool error, payToolMap is illegal");
            return null;
        }

        List<PayTool> thirdPayList = payToolMap.get("THIP");
        for (PayTool payTool : thirdPayList)
        {
            if (TextUtils.equals(payTool.getChannelCode(), "ALIPAY"))
            {
                if (channelCouponInfo != null)
                {
                    String description = channelCouponInfo.getDescription();
                    IapLogUtils.printlnDebug("IpsSdkWrapper", "Description =" + description);
                    payTool.setPromotionDesc(TextUtils.isEmpty(description) ? "" : description);
                }
                break;
            }
        }
        // The JSON round trip converts the SDK PayTool objects into CashierPaymentData.PayTool
        // objects. Fields carry over only where their JSON names match.
        String jsonParams = JsonUtil.toJson(payToolMap);
        return (Map<String, List<CashierPaymentData.PayTool>>) JsonUtil.parse(jsonParams,
            new PayToolMapType().getType());
    }

    public final boolean hasThipPayTools(CashierBizInfo cashierBizInfo)
    {
        // True only when every level down to a non-null THIP entry exists and the tools map is
        // non-empty.
        return cashierBizInfo != null && cashierBizInfo.getCashierData() != null
            && cashierBizInfo.getCashierData().getPayToolsMap() != null
            && !cashierBizInfo.getCashierData().getPayToolsMap().isEmpty()
            && cashierBizInfo.getCashierData().getPayToolsMap().get("THIP") != null;
    }

    /**
     * Turns SDK payment events into analytics reports and into calls on the static callbacks.
     */
    public final class PaymentEventObserver implements PaymentObserver
    {
        public PaymentEventObserver()
        {
        }

        @Override
        public final void onEvent(PaymentEventInfo paymentEventInfo)
        {
            // A null event is reported as a parameter error and otherwise ignored.
            if (paymentEventInfo == null)
            {
                ErrorUtils.processParamsError("IpsSdkWrapper", "onEvent failed cause paymentEventInfo is illegal");
                return;
            }
            IapLogUtils.printlnDebug("IpsSdkWrapper", "paymentEventInfo:" + paymentEventInfo);
            ThirdPartyTransactionFeedback transactionFeedback = paymentEventInfo.getTransactionFeedback();
            IapLogUtils.printlnInfo("IpsSdkWrapper", " transactionFeedback ? null: " + (transactionFeedback == null));
            if (transactionFeedback != null)
            {
                // Missing parts of the event are reported as empty strings so the analytics call
                // always gets seven values.
                String paymentChannelCode =
                    paymentEventInfo.getChannelProfile() == null ? "" : paymentEventInfo.getChannelProfile()
                        .getChannelCode();
                String eventContent = paymentEventInfo.getEventContent();
                String eventType =
                    paymentEventInfo.getEventType() == null ? "" : paymentEventInfo.getEventType().getValue();
                String tradeNo =
                    paymentEventInfo.getOrderRawInfo() == null ? "" : paymentEventInfo.getOrderRawInfo().getTradeNo();
                String responseCode =
                    paymentEventInfo.getResultData() == null ? "" : paymentEventInfo.getResultData().getResponseCode();
                String rawStatusCode = transactionFeedback.getRawStatusCode();
                String rawMessage = transactionFeedback.getRawMessage();
                HiAnayticsUtils.reportIpsTransactionFeedback(paymentChannelCode, eventContent, eventType, tradeNo,
                    responseCode, rawStatusCode, rawMessage);
            }
            switch (paymentEventInfo.getEventType())
            {
                case PAYMENT_SUCCESS_SYNC:
                // Synchronous payment success and contract success both reach onPaymentSucceed.
                // The event type is passed along so the listener can tell them apart.
                case CONTRACT_SUCCESS:
                {
                    CashierPayCallback cashierPayCallback = cashierCallback;
                    PaymentEventInfo.EventType eventType = paymentEventInfo.getEventType();
                    ((CashierPayListener) cashierPayCallback).onPaymentSucceed(eventType);
                    break;
                }
                case PAYMENT_UNKNOWN_SYNC:
                {
                    // An unknown synchronous result is also sent to onPaymentSucceed, carrying its
                    // own event type.
                    CashierPayCallback cashierPayCallback = cashierCallback;
                    PaymentEventInfo.EventType eventType = paymentEventInfo.getEventType();
                    ((CashierPayListener) cashierPayCallback).onPaymentSucceed(eventType);
                    break;
                }
                case PAYMENT_FAILURE_SYNC:
                case PAYMENT_CANCELLED_SYNC:
                case CONTRACT_CANCEL:
                case CONTRACT_FAIL:
                // Failures, cancellations and a missing payment app all go to onPaymentFail with
                // the result data, content and transaction feedback.
                case PAYMENT_APP_NOT_FOUND:
                {
                    CashierPayCallback cashierPayCallback = cashierCallback;
                    PaymentEventInfo.EventType eventType = paymentEventInfo.getEventType();
                    CloudPaymentResponse cloudPaymentResponse = paymentEventInfo.getResultData();
                    String eventContent = paymentEventInfo.getEventContent();
                    ((CashierPayListener) cashierPayCallback).onPaymentFail(eventType, cloudPaymentResponse,
                        eventContent, paymentEventInfo.getTransactionFeedback());
                    break;
                }
                case PAYMENT_PAYING_SYNC:
                {
                    CashierPayCallback cashierPayCallback = cashierCallback;
                    PaymentEventInfo.EventType eventType = paymentEventInfo.getEventType();
                    ((CashierPayListener) cashierPayCallback).onPaymentWaiting(eventType);
                    break;
                }
                // Contract confirmation is the only case that goes to freePayCallback instead of
                // cashierCallback.
                case CONTRACT_CONFIRMED:
                {
                    IapLogUtils.printlnDebug("IpsSdkWrapper", "CONTRACT_CONFIRMED");
                    FreePayCallback freePayCallback = IpsPaymentWrapper.freePayCallback;
                    PaymentEventInfo.EventType eventType = paymentEventInfo.getEventType();
                    ((FreePayFragmentCallback) freePayCallback).onPaymentSucceed(eventType);
                    break;
                }
                case PROCESS_ORDER_SUCCESS:
                {
                    if (paymentEventInfo.getOrderRawInfo() != null)
                    {
                        String tradeNo = paymentEventInfo.getOrderRawInfo().getTradeNo();
                        // The trade number is stored under "ips_trade_no" before the listener is
                        // notified, so it is already persisted when onPreOrderSucceed runs.
                        MmkvStore.putString("ips_trade_no", tradeNo);
                    }
                    CashierPayCallback cashierPayCallback = IpsPaymentWrapper.cashierCallback;
                    CloudPaymentResponse cloudPaymentResponse = paymentEventInfo.getResultData();
                    ((CashierPayListener) cashierPayCallback).onPreOrderSucceed(cloudPaymentResponse);
                    break;
                }
                case PROCESS_ORDER_FAIL:
                {
                    CashierPayCallback cashierPayCallback = IpsPaymentWrapper.cashierCallback;
                    CloudPaymentResponse responseData = paymentEventInfo.getResultData();
                    ((CashierPayListener) cashierPayCallback).onPreOrderFail(responseData);
                    break;
                }
                case START_POLLING_CONTRACT_RESULT:
                {
                    IapLogUtils.printlnInfo("IpsSdkWrapper", "START_POLLING_CONTRACT_RESULT");
                    break;
                }
                case CHANNEL_SELECTED:
                {
                    // If there is no channel profile, selectedPosition and bankCode keep their
                    // previous values.
                    if (paymentEventInfo.getChannelProfile() != null)
                    {
                        selectedPosition = paymentEventInfo.getChannelProfile().getPosition();
                        bankCode = paymentEventInfo.getChannelProfile().getBankCode();
                    }
                    // Example: if bankCode is "B1" and the THIP list holds tools with bank codes
                    // "A" and "B1", enablePwdFree takes the value from the "B1" tool. When no tool
                    // matches, the flag is not changed.
                    if (payToolsMap != null && !payToolsMap.isEmpty() && payToolsMap.get(
                        "THIP") != null)
                    {
                        List<PayTool> payToolList = payToolsMap.get("THIP");

                        if (payToolList == null)
                        {
                            enablePwdFree = false;
                            break;
                        }
                        for (PayTool payTool : payToolList)
                        {
                            if (TextUtils.equals(payTool.getBankCode(), bankCode))
                            {
                                enablePwdFree = payTool.getEnablePwdFree();
                                // Returning here ends onEvent. This has the same effect as break
                                // because nothing follows the switch.
                                return;
                            }
                        }
                        // no pay tool matches the selected bank, the previous value is kept
                        IapLogUtils.printlnInfo("IpsSdkWrapper", "enablePwdFree = " + enablePwdFree);
                    }
                    else
                    {
                        IapLogUtils.printlnInfo("IpsSdkWrapper", "convertPayTool error, payToolMap is illegal");
                        enablePwdFree = false;
                    }
                    break;
                }
                case CHANNEL_LIST_DISPLAY_SUCCESS:
                {
                    HiAnayticsUtils.reportChannelDisplay("channel_list_display_success");
                    break;
                }
                case CHANNEL_LIST_DISPLAY_FAILURE:
                {
                    HiAnayticsUtils.reportChannelDisplay("channel_list_display_failure");
                    break;
                }
                default:
                {
                    // Any other event type is reported to analytics by its value.
                    HiAnayticsUtils.reportIpsUnknown(paymentEventInfo.getEventType().getValue());
                    break;
                }
            }
        }
    }

    /**
     * Marker interface. The observer casts its holder to CashierPayListener before calling it.
     */
    public interface CashierPayCallback
    {
    }

    public interface FreePayCallback
    {
    }

    /**
     * The subclass captures the generic map type so JsonUtil can parse into typed PayTool lists.
     */
    private final class PayToolMapType extends TypeToken<Map<String, List<CashierPaymentData.PayTool>>>
    {
        PayToolMapType()
        {
        }
    }
}
