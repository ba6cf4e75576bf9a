/*
 * Builds analytics events for an in-app payment flow and sends them through the analytics API
 * registered in ServiceLocator, mostly through reportCount and, for some results, reportResult
 * with an extra tag. Most of the state these reports share lives outside this class, in the
 * cashier data object of the current AnalyticsDataManager: flags, counts and step timestamps. The
 * many set/get pairs write that state, and the report methods read it back into each event's
 * key/value map. The timestamp fields form a chain: SDK interface reporting, then cashier load,
 * then pay click, then order creation and pay result. Each later report measures from a stamp an
 * earlier one stored, so the calls must follow that order or the time fields come out empty. A
 * static experiment name and the installed-pay-app snapshot are added to several cashier events as
 * well.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CheckLoginInterceptor;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.IapRequest;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.NetKitConfig;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.cloudservice.usm.skit.detect.RiskDetect;
import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.MarketingCopy;
import com.hihonor.iap.core.bean.PayTools;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ABTestInfo;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless static helper apart from sExpConfName; every method works on the AnalyticsDataManager
 * instance returned at call time, so values set while one instance is current are not seen after
 * it changes.
 */
public class HiAnayticsUtils {
    private static final String TAG = "HiAnayticsUtils";
    /**
     * Indexed directly by the result code in reportUpPayResultEvent, so only codes 0 to 5 map to a
     * label; for example code 3 gives "REFUND_FAILED", and a code of 6 or a negative one throws
     * ArrayIndexOutOfBoundsException before anything is reported.
     */
    private static String[] PAY_RESULTS = { "PAID", "REFUNDED", "PAID_FAILED", "REFUND_FAILED", "UNPAID", "REFUNDING" };

    /**
     * Experiment configuration name shared by the pay-result, pay-click and load-success reports;
     * parsePayToolAbtestNameByCashierBizInfo only overwrites it with a non-empty value and nothing
     * in this class resets it, so it carries over to later cashier sessions in the same process.
     */
    private static String sExpConfName = "";

    /**
     * Common shape for request-timing events: result_code, an optional result_msg, timeCost from
     * the start stamp and a source tag, sent through reportCount.
     */
    public static void reportResultAndTimeCost(String eventType, String message, int errorCode,
        long interfaceStartTimeStamp, String source) {
        long timeConsuming = DateUtils.processTimeCost(interfaceStartTimeStamp);
        Map<String, String> map = new HashMap<>();
        map.put("result_code", String.valueOf(errorCode));
        // A null or empty message leaves result_msg out of the event entirely instead of sending
        // an empty value; reportH5EventFromSdk relies on this by always passing null.
        if (!TextUtils.isEmpty(message)) {
            map.put("result_msg", message);
        }
        map.put("timeCost", String.valueOf(timeConsuming));
        map.put("source", source);
        reportCount(eventType, map);
    }

    /**
     * This and the following set/get pairs hold no data here; each reads or writes one field of
     * the cashier data object of the current AnalyticsDataManager, which the report methods below
     * read back into their events.
     */
    public static void setIsDowngrade(boolean isDowngrade) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setDowngrade(isDowngrade);
    }

    public static boolean isIsDowngrade() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isDowngrade();
    }

    public static void setQrCodePay(boolean isQrCodePay) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setQrCodePay(isQrCodePay);
    }

    public static boolean getQrCodePay() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isQrCodePay();
    }

    public static void setsRetentionAbTestCode(String sRetentionAbTestCode) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setRetentionAbTestCode(sRetentionAbTestCode);
    }

    /**
     * Turns a missing code into an empty string, so the policy_id key put by
     * reportUpPayResultEvent never gets a null value from this getter.
     */
    public static String getRetentionAbTestCode() {
        String retentionAbTestCode = AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getRetentionAbTestCode();
        return retentionAbTestCode == null ? "" : retentionAbTestCode;
    }

    public static void setSelectedMembership(boolean UseMembershipInterests) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setSelectedMembership(UseMembershipInterests);
    }

    public static boolean isSelectedMembership() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isSelectedMembership();
    }

    public static void setRetentionDialogType(int type) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setRetentionDialogType(type);
    }

    public static int getRetentionDialogType() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getRetentionDialogType();
    }

    public static void setCouponNumber(int couponNumber) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCouponNumber(couponNumber);
    }

    public static int getCouponNumber() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCouponNumber();
    }

    public static void setIsUseFreePay(boolean isUseFreePay) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setUseFreePay(isUseFreePay);
    }

    public static boolean isIsUseFreePay() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isUseFreePay();
    }

    public static void setIsSupportFreePay(boolean isSupportFreePay) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setSupportFreePay(isSupportFreePay);
    }

    public static boolean isIsSupportFreePay() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isSupportFreePay();
    }

    public static void setCountCoupon4(int countCoupon4) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCountCoupon4(countCoupon4);
    }

    public static int getCountCoupon4() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCountCoupon4();
    }

    /**
     * The flag is stored as an int, 1 for true and 0 for false, and getCouponNearExpire returns
     * that int, so events carry "1" or "0" for couponNearExpire rather than "true" or "false".
     */
    public static void setCouponNearExpire(boolean couponNearExpire) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCouponNearExpire(couponNearExpire ? 1 : 0);
    }

    public static int getCouponNearExpire() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCouponNearExpire();
    }

    public static void setEnjoyCardType(int enjoyCardType) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setEnjoyCardType(enjoyCardType);
    }

    public static int getEnjoyCardType() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getEnjoyCardType();
    }

    public static void setHaveMembership(boolean haveMembership) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setHaveMembership(haveMembership);
    }

    public static boolean isHaveMembership() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isHaveMembership();
    }

    public static void setCouponUseStatus(String couponStatus) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCouponUseStatus(couponStatus);
    }

    public static String getCouponUseStatus() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCouponUseStatus();
    }

    public static void setIsNouseCoupon(boolean isNouseCoupon) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setNouseCoupon(isNouseCoupon);
    }

    public static boolean getIsNouseCoupon() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().isNouseCoupon();
    }

    public static void setCashierType(String cashierType) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCashierType(cashierType);
    }

    public static String getCashierType() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCashierType();
    }

    /**
     * The list must be non-null, since isEmpty is called on it directly. An empty list leaves any
     * earlier stored copy unchanged. Otherwise the whole list is stored as one JSON string, which
     * setPayAppsInstallStatus later adds to events under marketing_copy.
     */
    public static void setMarketingCopies(List<MarketingCopy> marketingCopies) {
        if (!marketingCopies.isEmpty()) {
            AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setMarketingCopy(JsonUtil.toJson(marketingCopies));
        }
    }

    public static long getCashierStartTime() {
        return AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getCashierStartTime();
    }

    public static void setCashierStartTime(long cashierStartTime) {
        AnalyticsDataManager.getCurrentInstance().getCashierDataObject().setCashierStartTime(cashierStartTime);
    }

    /**
     * Returns the elapsed milliseconds as text, or an empty string when either stamp is unset (0)
     * or the end lies before the start; for example end 1500 and start 1000 give "500", while
     * start 0 gives "".
     */
    public static String countTimeCost(long endTimeStamp, long startTimeStamp) {
        if (startTimeStamp == 0 || endTimeStamp == 0 || endTimeStamp < startTimeStamp) {
            return "";
        } else {
            return String.valueOf(endTimeStamp - startTimeStamp);
        }
    }

    /**
     * Measures from the given stamp to the current clock; an unset stamp of 0 gives "" instead of
     * a huge value. Unlike the two-argument form, a start in the future is not caught and yields a
     * negative number.
     */
    public static String countTimeCost(long startTimeStamp) {
        if (startTimeStamp != 0) {
            return String.valueOf(System.currentTimeMillis() - startTimeStamp);
        } else {
            return "";
        }
    }

    /**
     * Every reportCount overload ends here; the map is handed on as built, so keys must already be
     * final when this is called.
     */
    public static void reportCount(String eventType, @NotNull Map<String, String> map) {
        ServiceLocator.getDefault().get(IHiAnalyticsApi.class).reportCount(eventType, map);
    }

    /**
     * Writes source into the caller's own map before reporting, so the caller's map is changed and
     * any earlier source value in it is replaced.
     */
    public static void reportCount(String eventType, String source, @NotNull Map<String, String> reportMap) {
        reportMap.put("source", source);
        reportCount(eventType, reportMap);
    }

    public static void reportCount(String eventType, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        reportCount(eventType, map);
    }

    /**
     * Reports the outcome of one SDK interface call. The event name is "iap_sdk_report_" followed
     * by the message's event type, so "msg_create_product_order_intent" becomes
     * "iap_sdk_report_msg_create_product_order_intent". The three order-creation types also seed
     * the cashier timing chain that later cashier reports measure from.
     */
    public static void reportSdkInterfaceEvent(IapRequest request, int errorCode, String message,
        Long startTime) {
        String eventType = "iap_sdk_report_" + request.message.getEventType();
        Context context = AppContextHolder2.getInstance().getContext();
        IapLogUtils.printlnInfo(TAG, "version is:" + IapUtils.getMetaData("com.hihonor.iap.core.version_code"));
        // Computed once here; the order-creation branch below may replace it with 0 before it is
        // written under timeCost.
        long timeConsuming = DateUtils.processTimeCost(startTime);
        Map<String, String> map = new HashMap<>();
        map.put("result_code", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(message)) {
            map.put("result_msg", message);
        }
        //错误码包含80109时，上报网络是否可用、是否使用代理，并上报dns解析的数据信息
        if (String.valueOf(errorCode).contains(String.valueOf(80109))) {
            boolean isNetworkAvailable = NetworkUtil.checkNetworkAvailable(context);
            boolean isPY = RiskDetect.isPY(context);
            String isNetworkAvailableStr = isNetworkAvailable + "";
            String isPYStr = isPY + "";
            map.put("net_available", isNetworkAvailableStr);
            map.put("is_proxy", isPYStr);
            ConcurrentHashMap<String, DnsData> dnsCache = NetKitConfig.dnsCache;
            String dnsDataStr = "";
            // An empty cache leaves dns_data as an empty string. Each cached entry is first turned
            // into its own JSON string and the resulting map is then serialized again, so the
            // entry values appear as escaped JSON strings inside the outer object.
            if (!dnsCache.isEmpty()) {
                try {
                    Map<String, String> dnsDataMap = new HashMap<>(dnsCache.size());
                    for (Map.Entry<String, DnsData> entry : dnsCache.entrySet()) {
                        dnsDataMap.put(entry.getKey(), JsonUtil.toJson(entry.getValue()));
                    }
                    String dnsJson = JsonUtil.toJson(dnsDataMap);
                    IapLogUtils.printlnDebug("NetKitInit", "getDnsDataStr: " + dnsJson);
                    dnsDataStr = dnsJson;
                } catch (Exception e) {
                    ExceptionLogger.logError(e, new StringBuilder("getDnsDataStr: "), "NetKitInit");
                }
            }
            map.put("dns_data", dnsDataStr);
        }
        if (TextUtils.equals(eventType, "iap_sdk_report_msg_create_product_order_intent")
            || TextUtils.equals(eventType, "iap_sdk_report_msg_create_product_order_with_price_intent")
            || TextUtils.equals(eventType, "iap_sdk_report_msg_create_purchase_intent_direct")) {
            // The not-logged-in flag is consumed on the first order-creation report that sees it.
            // That report's time cost becomes 0, because the measured span included the login
            // detour. A stored 0 also makes reportCashierRender and reportCashierLoadSuccess leave
            // out their timeCost1 to globalTimeCost keys.
            if (CheckLoginInterceptor.notLoggedIn) {
                CheckLoginInterceptor.notLoggedIn = false;
                timeConsuming = 0L;
            }
            AnalyticsDataManager currentInstance = AnalyticsDataManager.getCurrentInstance();
            // Stores the order-creation duration and stamps the start of the cashier activity;
            // reportCashierRender and reportCashierLoadSuccess later measure their timeCost2
            // values from this stamp.
            currentInstance.getCashierDataObject().setCreateOrderFinishedTimeCost(timeConsuming);
            currentInstance.getCashierDataObject().setIpsCashierPayActivityStartMills(System.currentTimeMillis());
            map.put("isQrCodePay", String.valueOf(getQrCodePay()));
            //时延工具cashier
            map.put("source", "cashier");
        } else {
            map.put("source", "sdk");
        }
        map.put("timeCost", String.valueOf(timeConsuming));
        reportCount(eventType, map);
    }

    /**
     * Page-load failure for the cashier container; only the numeric code and the cashier source
     * are sent.
     */
    public static void reportOpenContainerError(int errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("result_code", String.valueOf(errorCode));
        map.put("source", "cashier");
        reportCount("iap_cashier_page_load_fail", map);
    }

    /**
     * Sends the failure reason code, the count of face-verification attempts and the scene under
     * one fixed event id.
     */
    public static void reportFaceVerifyEvent(int failReason, int faceVerifyNum, String sceneType) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("type", String.valueOf(failReason));
        map.put("face_verify_num", String.valueOf(faceVerifyNum));
        map.put("scene_type", sceneType);
        reportCount("iap_face_verify_event", map);
    }

    public static void reportFingerSwitchFailReason(String failReason, String clickValue, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("finger_switch_click", clickValue);
        map.put("finger_switch_fail_reason", failReason);
        map.put("source", source);
        reportCount("iap_finger_switch_fail_reason", map);
    }

    public static void reportFingerSwitchSuccess(String name, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("finger_switch_click", name);
        map.put("source", source);
        reportCount("iap_finger_switch_success", map);
    }

    /**
     * A makeInvoiceType of 0 is treated as "not given" and leaves make_invoice_type out; any other
     * value, negative ones included, is sent as text.
     */
    public static void reportMakeInvoiceEvent(String eventId, String payOrderNo, int makeInvoiceType) {
        Map<String, String> map = new HashMap<>();
        map.put("key_payOrderNo", payOrderNo);
        if (makeInvoiceType != 0) {
            map.put("make_invoice_type", String.valueOf(makeInvoiceType));
        }
        map.put("source", "account");
        reportCount(eventId, map);
    }

    /**
     * Maps the parameters onto event keys as given: dialogcancel goes to dialog_type, channelPay
     * to policy_id and dialogkey to benefit_type, all under the account source, and type is the
     * event id.
     */
    public static void reportCancelSubscription(String type, String dialogcancel, String channelPay, String dialogkey) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "account");
        map.put("dialog_type", dialogcancel);
        map.put("policy_id", channelPay);
        map.put("benefit_type", dialogkey);
        reportCount(type, map);
    }

    /**
     * An empty or null type sends only the account source under the given event id.
     */
    public static void reportBillingSwitch(String eventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "account");
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        reportCount(eventId, map);
    }

    /**
     * The bill list response text is sent as result_msg, so an empty response leaves that key out;
     * the time cost runs from the bill request start.
     */
    public static void reportBillLoad(String billListResponse, int errorCode, long billRequestStartTime) {
        reportResultAndTimeCost("iap_bill_load_report_bill", billListResponse, errorCode, billRequestStartTime,
            "account");
    }

    /**
     * The positive and negative variants differ only in the event id passed to
     * reportDialogButtonClick.
     */
    public static void reportClickPositiveButton(String retentionDialogType, String clickEvent, String policyId) {
        reportDialogButtonClick("iap_user_click_positive_button", retentionDialogType, clickEvent, policyId);
    }

    public static void reportClickNegativeButton(String retentionDialogType, String clickEvent, String policyId) {
        reportDialogButtonClick("iap_user_click_negative_button", retentionDialogType, clickEvent, policyId);
    }

    public static void reportDialogButtonClick(String eventId, String retentionDialogType, String clickEvent,
        String policyId) {
        Map<String, String> map = new HashMap<>();
        IapLogUtils.printlnInfo(TAG, "HiAnalyticsSDK onEvent: eventId = " + eventId
            + " , retentionDialogType = " + retentionDialogType + " , clickEvent = " + clickEvent);
        map.put("source", "cashier");
        map.put("click_type", clickEvent);
        map.put("dialog_type", retentionDialogType);
        map.put("policy_id", policyId);
        reportCount(eventId, map);
    }

    /**
     * Same keys as reportDialogButtonClick plus channel_code, always under the positive-button
     * event id.
     */
    public static void reportPaymentDialogButtonClick(String retentionDialogType, String clickEvent, String policyId,
        String channelCode) {
        Map<String, String> map = new HashMap<>();
        IapLogUtils.printlnInfo(TAG,
            "HiAnalyticsSDK onEvent: eventId = iap_user_click_positive_button , retentionDialogType = "
                + retentionDialogType + " , clickEvent = " + clickEvent);
        map.put("source", "cashier");
        map.put("click_type", clickEvent);
        map.put("dialog_type", retentionDialogType);
        map.put("channel_code", channelCode);
        map.put("policy_id", policyId);
        reportCount("iap_user_click_positive_button", map);
    }

    public static void reportCancelPayDialogCancelPay(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        reportCount("ips_cancel_pay_dialog_cancel_pay", map);
    }

    public static void reportCancelPayDialogContinuePay(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        reportCount("ips_cancel_pay_dialog_continue_pay", map);
    }

    public static void reportChannelDisplay(String eventId) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        reportCount(eventId, map);
    }

    /**
     * The request reason goes into result_msg, so an empty reason drops that key.
     */
    public static void reportBannerInfoTimeCost(String bannerRequestReason, int errorCode, long bannerRequestStartTime) {
        reportResultAndTimeCost("iap_bannerinfo_request_takes_time", bannerRequestReason, errorCode,
            bannerRequestStartTime, "cashier");
    }

    /**
     * The enjoy-card code travels as result_msg; an empty code drops it, as in
     * reportResultAndTimeCost.
     */
    public static void reportEnjoyCardTimeCost(String enjoyCardCode, int errorCode, long queryEnjoyCardTimeStamp) {
        reportResultAndTimeCost("iap_enjoy_card_request_takes_time", enjoyCardCode, errorCode,
            queryEnjoyCardTimeStamp, "cashier");
    }

    /**
     * Sends the enjoy-card type stored earlier through setEnjoyCardType; if nothing was set,
     * whatever default the cashier data object holds is sent.
     */
    public static void reportEnjoyCardExposure() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("enjoyCardType", String.valueOf(getEnjoyCardType()));
        reportCount("enjoy_card_exposure", map);
    }

    public static void reportConsumeRebateRetain(String bizOrderNo, String payTool, String prizeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("consume_rebate_name", prizeCode);
        reportCount("iap_consume_rebate_retain", map);
    }

    public static void reportH5EventFromSdk(String eventId, int errorCode, long interfaceStartTimeStamp) {
        reportResultAndTimeCost(eventId, null, errorCode, interfaceStartTimeStamp, "cashier");
    }

    /**
     * getPayDiscountMap with type 1 adds the coupon counts plus the selected-membership,
     * use-free-pay, downgrade and enjoy-card values to the same map before it is sent.
     */
    public static void reportFreeResultQuery(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        getPayDiscountMap(map, 1);
        reportCount("ips_pay_result_query", map);
    }

    /**
     * Bypasses map building; only the event type reaches the analytics API's cashier-specific
     * count call.
     */
    public static void reportCreateOrderInvoke(String eventType) {
        ServiceLocator.getDefault().get(IHiAnalyticsApi.class).reportCountFromCashier(eventType);
    }

    /**
     * The traceId is read from getCashierTotal of the current data manager and sent as-is, so it
     * may be null or empty if nothing stored it first.
     */
    public static void reportClickBuyButton(String eventId, boolean isGame) {
        String traceId = AnalyticsDataManager.getCurrentInstance().getCashierTotal();
        IapLogUtils.printlnInfo(TAG, "HiAnalyticsSDK onEvent: eventId = " + eventId + " , traceId :" + traceId);
        Map<String, String> map = new HashMap<>();
        map.put("source", "sdk");
        map.put("traceId", traceId);
        map.put("is_game", String.valueOf(isGame));
        reportCount(eventId, map);
    }

    /**
     * Creates a fresh random traceId for each call and stores it with setCashierFourth before
     * reporting, so each order start carries its own id in both the stored state and the event.
     */
    public static void reportOrderStartPoint(String eventId, String orderMethod) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String traceId = UUID.randomUUID().toString();
        instance.setCashierFourth(traceId);
        IapLogUtils.printlnInfo(TAG,
            "reportOrderStartPoint: eventId = " + eventId + ", orderMethod = " + orderMethod + " , traceId :" + traceId);
        Map<String, String> map = new HashMap<>();
        map.put("source", "sdk");
        map.put("traceId", traceId);
        map.put("iap_create_order_start", orderMethod);
        reportCount(eventId, map);
    }

    /**
     * Reads its traceId through getCashierTotal, not the setCashierFourth value written by
     * reportOrderStartPoint, and sends whatever that getter returns.
     */
    public static void reportOrderEndPoint(String eventId, String orderMethod) {
        String traceId = AnalyticsDataManager.getCurrentInstance().getCashierTotal();
        IapLogUtils.printlnInfo(TAG,
            "reportOrderEndPoint: eventId = " + eventId + ", orderMethod = " + orderMethod + " , traceId :" + traceId);
        Map<String, String> map = new HashMap<>();
        map.put("source", "sdk");
        map.put("traceId", traceId);
        map.put("iap_create_order_end", orderMethod);
        reportCount(eventId, map);
    }

    /**
     * Sends a payment result through reportResult, which also receives reportTag. errorCode must
     * lie in 0 to 5 because it selects the PAY_RESULTS label. globalTimeCost runs from the stored
     * order-creation start to now and is empty when that start is unset. The event also carries
     * app and SDK identity from the data manager and the stored coupon, membership and retention
     * values.
     */
    public static void reportUpPayResultEvent(String eventType, int errorCode, String payErrorCode, String payTool,
        String reportTag, boolean isSandbox, boolean isQrCodePay) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String globalPayTimeCost = HiAnayticsUtils.countTimeCost(instance.getCashierDataObject().getCreateOrderStartMills());
        Map<String, String> map = new HashMap<>();
        map.put("pay_tool", payTool);
        map.put("globalTimeCost", globalPayTimeCost);
        //结果码作为PAY_RESULTS的索引，上报对应的支付结果
        map.put("result_msg", PAY_RESULTS[errorCode]);
        map.put("result_code", String.valueOf(errorCode));
        map.put("pay_error_code", payErrorCode);
        map.put("is_sandBox", isSandbox ? "1" : "0");
        map.put("cp_pkg_name", instance.getPackageName());
        map.put("cp_version", instance.getCommonSecond());
        map.put("sdk_version", instance.getCommonExtra());
        map.put("dialog_type", String.valueOf(getRetentionDialogType()));
        map.put("policy_id", getRetentionAbTestCode());
        map.put("couponNearExpire", String.valueOf(getCouponNearExpire()));
        map.put("couponNumber", String.valueOf(getCouponNumber()));
        map.put("countCoupon4", String.valueOf(getCountCoupon4()));
        // couponType is added only when at least one such coupon was counted; with a count of 0
        // the key is absent rather than set to another value.
        if (getCountCoupon4() > 0) {
            map.put("couponType", "4");
        }
        map.put("isMembership", String.valueOf(isSelectedMembership()));
        map.put("enjoyCardType", String.valueOf(getEnjoyCardType()));
        map.put("isQrCodePay", String.valueOf(isQrCodePay));
        // Coupon-use details and the experiment name are sent only for this one event type; other
        // result events sent through this method leave them out.
        if ("iap_pay_result_report".equals(eventType)) {
            map.put("coupons", getCouponUseStatus());
            map.put("nouse_coupon", String.valueOf(getIsNouseCoupon()));
            if (!TextUtils.isEmpty(getExpConfName())) {
                map.put("paytool_exp_name", getExpConfName());
            }
        }

        // Adds the installed-pay-app snapshot and any stored marketing copy as the last step, so
        // those keys are present in every result event sent here.
        setPayAppsInstallStatus(map);
        ServiceLocator.getDefault().get(IHiAnalyticsApi.class).reportResult(eventType, map, reportTag);
    }

    /**
     * A null map is replaced with one holding only the cashier source; a non-null map is sent
     * untouched, so the caller must put source itself.
     */
    public static void reportIpsEvent(String eventId, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
            map.put("source", "cashier");
        }
        HiAnayticsUtils.reportCount(eventId, map);
    }

    public static void reportIpsUnknown(String ipsEventType) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("ipsEventType", ipsEventType);
        reportCount("ips_unknown_event_id", map);
    }

    /**
     * The source defaults to cashier and switches to account only when eventType equals
     * "CONTRACT_CONFIRMED"; all other fields are copied straight into the map.
     */
    public static void reportIpsTransactionFeedback(String channelCode, String eventContent, String eventType,
        String tradeNo, String responseCode, String rawStatusCode, String rawMessage) {
        Map<String, String> map = new HashMap<>();
        String source = "cashier";
        if (TextUtils.equals(eventType, "CONTRACT_CONFIRMED")) {
            source = "account";
        }
        map.put("source", source);
        map.put("channelCode", channelCode);
        map.put("eventContent", eventContent);
        map.put("eventType", eventType);
        map.put("tradeNo", tradeNo);
        map.put("responseCode", responseCode);
        map.put("rawStatusCode", rawStatusCode);
        map.put("rawMessage", rawMessage);
        reportCount("ips_transaction_feedback", map);
    }

    /**
     * Success and failure variants share reportHaCreateOrder and differ only in the event id; the
     * integer argument is written as result_code in both.
     */
    public static void reportHaCreateOrderSuccess(String ipsEventType, Long reportTimeInterval, int resultMessage,
        boolean isSandbox, String ipsPayScenes) {
        reportHaCreateOrder("iap_create_order_intent_report_success", ipsEventType, reportTimeInterval,
            resultMessage, isSandbox, ipsPayScenes);
    }

    public static void reportHaCreateOrderFail(String ipsEventType, Long reportTimeInterval, int payErrorCode, boolean isSandbox,
        String ipsPayScenes) {
        reportHaCreateOrder("iap_create_order_intent_report_fail", ipsEventType, reportTimeInterval,
            payErrorCode, isSandbox, ipsPayScenes);
    }

    /**
     * Computes the server-side order-creation duration and stores it in the cashier data object,
     * where reportCashierLoadSuccess reads it as createOrderServerTimeCost. reportTimeInterval
     * must be non-null because it is unboxed. The ipsPayScenes value is written under sdk_version,
     * and ipsEventType becomes the reportResult tag.
     */
    public static void reportHaCreateOrder(String eventType, String ipsEventType, Long reportTimeInterval, int payErrorCode,
        boolean isSandbox, String ipsPayScenes) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String duration = String.valueOf(DateUtils.processTimeCost(reportTimeInterval.longValue()));
        instance.getCashierDataObject().setCreateOrderServerTimeCost(duration);
        Map<String, String> map = new HashMap<>();
        map.put("timeCost", duration);
        map.put("result_code", String.valueOf(payErrorCode));
        map.put("is_sandBox", isSandbox ? "1" : "0");
        map.put("sdk_version", ipsPayScenes);
        ServiceLocator.getDefault()
            .get(IHiAnalyticsApi.class)
            .reportResult(eventType, map, ipsEventType);
    }

    /**
     * Pre-order failures carry the selected-payment discount fields (type 1) in addition to the
     * passed result code and message.
     */
    public static void reportPreOrderFail(String bizOrderNo, String payTool, String resultCode, String resultMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("result_code", resultCode);
        map.put("result_msg", resultMsg);
        getPayDiscountMap(map, 1);
        reportCount("ips_cashier_pre_order_fail", map);
    }

    /**
     * Type 0 reports what the user has available: the have-membership and support-free-pay flags.
     * Any other type reports what was chosen: selected membership, use of free pay and the
     * downgrade flag. Coupon counts and enjoy-card type are written either way. Only
     * reportIapCashierLoadSuccess passes 0.
     */
    private static void getPayDiscountMap(Map<String, String> map, int type) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("couponNumber", String.valueOf(getCouponNumber()));
        map.put("countCoupon4", String.valueOf(getCountCoupon4()));
        if (getCountCoupon4() > 0) {
            map.put("couponType", "4");
        }
        if (type == 0) {
            map.put("isMembership", String.valueOf(isHaveMembership()));
            map.put("isFreePay", String.valueOf(isIsSupportFreePay()));
        } else {
            map.put("isMembership", String.valueOf(isSelectedMembership()));
            map.put("isFreePay", String.valueOf(isIsUseFreePay()));
            map.put("isDowngrade", String.valueOf(isIsDowngrade()));
        }
        map.put("enjoyCardType", String.valueOf(getEnjoyCardType()));
    }

    /**
     * The integer argument is sent under banner_event_id, not result_code.
     */
    public static void reportPayResultBannerEvent(String eventType, int errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("banner_event_id", String.valueOf(errorCode));
        map.put("source", "cashier");
        HiAnayticsUtils.reportCount(eventType, map);
    }

    /**
     * The message is put even when null or empty, unlike reportResultAndTimeCost, which omits it.
     */
    public static void reportPayProcessEvent(int errorCode, String message) {
        Map<String, String> map = new HashMap<>();
        map.put("result_code", String.valueOf(errorCode));
        map.put("result_msg", message);
        map.put("source", "sdk");
        HiAnayticsUtils.reportCount("app_pay_process", map);
    }

    public static void reportCashierHomeClick(String bizOrderNo, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("page", page);
        HiAnayticsUtils.reportCount("ips_pay_home_click", map);
    }

    /**
     * Stamps order-creation success and reports the time since the stored pay-click stamp. That
     * stamp is set by reportCashierPagePayClick, so without a prior click the timeCost value is
     * empty. The bannerRequestCode argument is sent under the page key.
     */
    public static void reportCashierCreateOrderSuccess(String bizOrderNo, String channelCode, String bannerRequestCode) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        instance.getCashierDataObject().setCashierPayCreateOrderSuccessMills(System.currentTimeMillis());
        String globalTimeCost = HiAnayticsUtils.countTimeCost(instance.getCashierDataObject().getCashierPayClickMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", channelCode);
        map.put("page", bannerRequestCode);
        map.put("timeCost", globalTimeCost);
        getPayDiscountMap(map, 1);
        HiAnayticsUtils.reportCount("ips_cashier_pay_create_order_success", map);
    }

    /**
     * The click's globalTimeCost is measured from the cashier load-success stamp set in
     * reportCashierLoadSuccess. The current time is then stored as the pay-click stamp, which the
     * later create-order, pay-fail and pay-success reports measure from, so a repeated click
     * restarts those spans.
     */
    public static void reportCashierPagePayClick(String event, String bizOrderNo, String payTool, int dialogType,
        String abTestExpCode, String consumeRebateName, boolean qrCodePay, long scanTimestamp) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String cashierPagePayTimeCost = HiAnayticsUtils.countTimeCost(instance.getCashierDataObject().getCashierLoadSuccessMills());
        instance.getCashierDataObject().setCashierPayClickMills(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("pay_type", "card");
        map.put("dialog_type", String.valueOf(dialogType));
        map.put("globalTimeCost", cashierPagePayTimeCost);
        map.put("abtest_expcode", abTestExpCode);
        map.put("consume_rebate_name", consumeRebateName);
        map.put("couponNearExpire", String.valueOf(getCouponNearExpire()));
        map.put("isQrCodePay", String.valueOf(qrCodePay));
        map.put("scanTimestamp", String.valueOf(scanTimestamp));
        // Coupon-use details and the experiment name are added only for this exact event name;
        // other events routed through this method omit them.
        if ("ips_cashier_page_pay_button_click".equals(event)) {
            map.put("coupons", getCouponUseStatus());
            map.put("nouse_coupon", String.valueOf(getIsNouseCoupon()));
            if (!TextUtils.isEmpty(getExpConfName())) {
                map.put("paytool_exp_name", getExpConfName());
            }
        }
        getPayDiscountMap(map, 1);
        setPayAppsInstallStatus(map);
        HiAnayticsUtils.reportCount(event, map);
    }

    /**
     * Like the click report but without touching any stored stamp; timeCost is measured from
     * cashier load success and the discount fields are not added.
     */
    public static void reportCashierPagePay(String bizOrderNo, String payTool) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String cashierPagePayTimeCost = HiAnayticsUtils.countTimeCost(instance.getCashierDataObject().getCashierLoadSuccessMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("pay_type", "card");
        map.put("timeCost", cashierPagePayTimeCost);
        setPayAppsInstallStatus(map);
        HiAnayticsUtils.reportCount("ips_cashier_page_pay", map);
    }

    /**
     * The current wall-clock time is sent with the error code, since no stored stamp is used to
     * measure this failure.
     */
    public static void reportCashierLoadFail(String errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("errorCode", errorCode);
        map.put("currentTime", String.valueOf(System.currentTimeMillis()));
        HiAnayticsUtils.reportCount("ips_cashier_page_load_fail", map);
    }

    /**
     * globalTimeCost runs from the stored pay-click stamp to now and is empty if no click was
     * recorded.
     */
    public static void reportCashierPayFail(String bizOrderNo, String payTool, String errorCode, String rawStatusCode,
        String rawMessage) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String globalTimeCost = countTimeCost(instance.getCashierDataObject().getCashierPayClickMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("pay_type", "card");
        map.put("errorCode", errorCode);
        map.put("rawStatusCode", rawStatusCode);
        map.put("rawMessage", rawMessage);
        map.put("globalTimeCost", globalTimeCost);
        getPayDiscountMap(map, 1);
        HiAnayticsUtils.reportCount("ips_cashier_page_pay_fail", map);
    }

    /**
     * The same click-to-now span is written under both timeCost and globalTimeCost.
     */
    public static void reportCashierPaySuccess(String bizOrderNo, String payTool, String consumeRebateName,
        int dialogType) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String globalTimeCost = countTimeCost(instance.getCashierDataObject().getCashierPayClickMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("pay_type", "card");
        map.put("dialog_type", String.valueOf(dialogType));
        map.put("timeCost", globalTimeCost);
        map.put("globalTimeCost", globalTimeCost);
        map.put("consume_rebate_name", consumeRebateName);
        getPayDiscountMap(map, 1);
        setPayAppsInstallStatus(map);
        HiAnayticsUtils.reportCount("ips_cashier_page_pay_success", map);
    }

    /**
     * No timing is sent for create-order failures; only identifiers, the error code and the
     * selected-payment discount fields (type 1).
     */
    public static void reportCashierPayCreateOrderFail(String bizOrderNo, String payTool, String errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("pay_tool", payTool);
        map.put("errorCode", errorCode);
        getPayDiscountMap(map, 1);
        HiAnayticsUtils.reportCount("ips_cashier_pay_create_order_fail", map);
    }

    public static void reportCashierAgreementDetail(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("source", "cashier");
        HiAnayticsUtils.reportCount("iap_cashier_agreement_detail", map);
    }

    public static void reportCashierAgreementLaunch() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        HiAnayticsUtils.reportCount("iap_cashier_agreement_launch", map);
    }

    public static void reportCashierSignAgreement() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        HiAnayticsUtils.reportCount("iap_cashier_agreement_sign", map);
    }

    public static void reportCashierBackEvent(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        HiAnayticsUtils.reportCount("ips_cashier_page_back", map);
    }

    /**
     * The only caller of getPayDiscountMap with type 0, so this load event reports membership and
     * free-pay availability rather than the user's choices.
     */
    public static void reportIapCashierLoadSuccess(String bizOrderNo, boolean timeOut, String prizeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("enjoyCardTimeout", String.valueOf(timeOut));
        map.put("consume_rebate_name", prizeCode);
        map.put("couponNearExpire", String.valueOf(HiAnayticsUtils.getCouponNearExpire()));
        HiAnayticsUtils.setPayAppsInstallStatus(map);
        getPayDiscountMap(map, 0);
        HiAnayticsUtils.reportCount("iap_cashier_load_success", map);
    }

    /**
     * timeCost measures from the stored cashier start to the given stamp. timeCost2 measures from
     * the cashier-activity start set in reportSdkInterfaceEvent, and globalTimeCost from the
     * order-creation start. timeCost1 is the stored order-creation duration, not a stamp, despite
     * its variable name.
     */
    public static void reportCashierRender(String event, String bizOrderNo, long timeStamp) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        String cashierRenderTimeCost = countTimeCost(timeStamp, HiAnayticsUtils.getCashierStartTime());
        long orderEndTimeStamp = instance.getCashierDataObject().getCreateOrderFinishedTimeCost();
        String cashierLoadAndRenderTimeCost = countTimeCost(timeStamp, instance.getCashierDataObject().getIpsCashierPayActivityStartMills());
        String globalTimeCost = countTimeCost(timeStamp, instance.getCashierDataObject().getCreateOrderStartMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("timeCost", cashierRenderTimeCost);
        IapLogUtils.printlnDebug(TAG, "onResume: crOrderEndTimeCost = "
            + orderEndTimeStamp + ", cashierLoadAndRenderTimeCost = "
            + cashierLoadAndRenderTimeCost + ", cashierRenderTimeCost = "
            + cashierRenderTimeCost + ", crOrderAndLoadTimeCost = "
            + globalTimeCost);
        IapLogUtils.printlnInfo(TAG, "eventType HA crOrderEndTimeCost2" + orderEndTimeStamp);
        // A stored order-creation duration of 0 means it was never set or was zeroed after a login
        // detour, and then the chained timing keys are left out; for example a duration of 350
        // sends timeCost1 "350" plus the two computed spans.
        if (orderEndTimeStamp != 0) {
            map.put("timeCost1", String.valueOf(orderEndTimeStamp));
            map.put("timeCost2", cashierLoadAndRenderTimeCost);
            map.put("globalTimeCost", globalTimeCost);
        }
        HiAnayticsUtils.reportCount(event, map);
    }

    /**
     * Records now as the cashier load-success stamp, which reportCashierPagePayClick and
     * reportCashierPagePay later measure from. paySdkTime serves as the end of timeCost2 and
     * globalTimeCost, and timeCost runs from paySdkTime to now.
     */
    public static void reportCashierLoadSuccess(String bizOrderNo, long paySdkTime) {
        AnalyticsDataManager instance = AnalyticsDataManager.getCurrentInstance();
        long currentTimeStamp = System.currentTimeMillis();
        instance.getCashierDataObject().setCashierLoadSuccessMills(currentTimeStamp);
        long orderEndTimeStamp = instance.getCashierDataObject().getCreateOrderFinishedTimeCost();
        String orderEndTimeCost = instance.getCashierDataObject().getCreateOrderServerTimeCost();
        String cashierLoadAndRenderTimeCost = HiAnayticsUtils.countTimeCost(paySdkTime,
            instance.getCashierDataObject().getIpsCashierPayActivityStartMills());
        String globalTimeCost = HiAnayticsUtils.countTimeCost(paySdkTime, instance.getCashierDataObject().getCreateOrderStartMills());
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        map.put("timeCost", countTimeCost(paySdkTime));
        map.put("currentTime", String.valueOf(currentTimeStamp));
        if (!TextUtils.isEmpty(HiAnayticsUtils.getExpConfName())) {
            map.put("paytool_exp_name", HiAnayticsUtils.getExpConfName());
        }
        IapLogUtils.printlnDebug(TAG, "timeCost1 = " + orderEndTimeStamp + " createOrderServerTimeCost = " + orderEndTimeCost
            + " timeCost2 = " + cashierLoadAndRenderTimeCost + " globalTimeCost = " + globalTimeCost);
        // Same guard as in reportCashierRender: the server-side duration stored by
        // reportHaCreateOrder is sent only alongside a non-zero order-creation duration.
        if (orderEndTimeStamp != 0) {
            map.put("timeCost1", String.valueOf(orderEndTimeStamp));
            map.put("createOrderServerTimeCost", orderEndTimeCost);
            map.put("timeCost2", cashierLoadAndRenderTimeCost);
            map.put("globalTimeCost", globalTimeCost);
        }
        map.put("coupons", HiAnayticsUtils.getCouponUseStatus());
        setPayAppsInstallStatus(map);
        HiAnayticsUtils.reportCount("ips_cashier_page_load_success", map);
    }

    /**
     * Each call checks the two pay apps again and records 1 or 0 for each in a PayTools object
     * serialized to JSON; marketing_copy is added only when setMarketingCopies stored a non-empty
     * value.
     */
    private static void setPayAppsInstallStatus(Map<String, String> map) {
        PayTools payTools = new PayTools();
        Context context = AppContextHolder2.getInstance().getContext();
        payTools.setAli(AppInstallationCheckUtils.isInstallAli(context) ? 1 : 0);
        payTools.setWeChat(AppInstallationCheckUtils.isInstallWeChat(context) ? 1 : 0);
        map.put("iap_pay_install_paytools", JsonUtil.toJson(payTools));
        if (!TextUtils.isEmpty(AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getMarketingCopy())) {
            map.put("marketing_copy", AnalyticsDataManager.getCurrentInstance().getCashierDataObject().getMarketingCopy());
        }
    }

    public static void reportTeenagerRecognitionEvent(String showTeenagerDialog, String ageFrom) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("show_teenager_dialog", showTeenagerDialog);
        map.put("teenager_Score", ageFrom);
        HiAnayticsUtils.reportCount("iap_teenager_recognition_event", map);
    }

    public static void reportRetentionDialogExpose(String dialogType, String policyId) {
        Map<String, String> map = new HashMap<>();
        IapLogUtils.printlnInfo(TAG, "HiAnalyticsSDK onEvent: eventId = iap_user_click_return"
            + " , retentionDialogType = " + dialogType);
        map.put("source", "cashier");
        map.put("dialog_type", dialogType);
        map.put("policy_id", policyId);
        map.put("couponNearExpire", String.valueOf(getCouponNearExpire()));
        HiAnayticsUtils.reportCount("iap_user_click_return", map);
    }

    public static void reportSecondRetentionDialogExpose(String dialogType, String policyId) {
        Map<String, String> map = new HashMap<>();
        IapLogUtils.printlnInfo(TAG,
            "HiAnalyticsSDK onEvent: eventId = iap_show_second_retention_dialog"
                + " , retentionDialogType = " + dialogType);
        map.put("source", "cashier");
        map.put("dialog_type", dialogType);
        map.put("policy_id", policyId);
        HiAnayticsUtils.reportCount("iap_show_second_retention_dialog", map);
    }

    /**
     * Uses the current time as the render stamp, so all spans in reportCashierRender end at the
     * moment of the focus callback.
     */
    public static void reportCashierWindowFocus(String payOrderNo) {
        long cashierTimeStamp = System.currentTimeMillis();
        reportCashierRender("cashier_activity_window_focus", payOrderNo, cashierTimeStamp);
    }

    /**
     * The boolean is sent as "1" or "0" under type; reportChildLimitEvent builds the same map
     * under a different event id.
     */
    public static void reportChildCheckHelpEvent(boolean isCheckChildLimit) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("type", String.valueOf(isCheckChildLimit ? 1 : 0));
        HiAnayticsUtils.reportCount(
            "iap_report_child_prohibited_pay_click_help", map);
    }

    /**
     * Only the three order-creation message types can be sandboxed; all others return false. The
     * flag is read from the body's serialized data map, and its value goes through String.valueOf
     * before the comparison, so an Integer 1 and the String "1" both count as true. A missing map
     * or a missing key also gives false.
     */
    private static boolean isSandboxFlag(String eventType, Bundle headerBody) {
        if (TextUtils.equals(eventType, "msg_create_product_order_intent")
            || TextUtils.equals(eventType, "msg_create_product_order_with_price_intent")
            || TextUtils.equals(eventType, "msg_create_purchase_intent_direct")) {
            Map<String, Object> headerBodyItem = (Map<String, Object>) headerBody.getSerializable(
                "message_body_data");
            if (headerBodyItem != null) {
                if (headerBodyItem.containsKey("needSandboxTest")) {
                    String sandboxFlag = String.valueOf(headerBodyItem.get("needSandboxTest"));
                    IapLogUtils.printlnInfo(TAG, "sandboxFlag: " + sandboxFlag);
                    return TextUtils.equals(sandboxFlag, "1");
                }
                IapLogUtils.printlnInfo(TAG, "sandboxFlag containsKey not find");
            }
        }
        return false;
    }

    /**
     * A message without a body returns early, leaving the product and sandbox fields untouched.
     * With a body, sandbox is always set, to "1" or "2". productId must be a String because it is
     * cast directly, while productType may be any type since it is converted with String.valueOf.
     */
    public static void saveCashierInfo(IapMessage message, AnalyticsDataManager dataManager) {
        Bundle body = message.getBody();
        if (body == null) {
            return;
        }
        Map<String, Object> bodyData = (Map<String, Object>) body.getSerializable("message_body_data");
        if (bodyData != null) {
            if (bodyData.containsKey("productId")) {
                dataManager.setCashierSecond((String) bodyData.get("productId"));
            }
            if (bodyData.containsKey("productType")) {
                dataManager.setCashierThird(String.valueOf(bodyData.get("productType")));
            }
        }
        if (isSandboxFlag(message.getEventType(), body)) {
            dataManager.setSandbox("1");
        } else {
            dataManager.setSandbox("2");
        }
    }

    /**
     * A missing header returns without changing anything. A missing SDK version code falls back to
     * -1 and is stored as "-1". The app version is looked up from the caller's package name
     * through the application context.
     */
    public static void saveCpInfo(IapMessage message, AnalyticsDataManager dataManager) {
        BaseBundle header = message.getHeader();
        if (header == null) {
            return;
        }
        String packageName = header.getString("x-iap-packageName");
        dataManager.setCommonExtra(packageName);
        String appId = header.getString("x-iap-appid");
        String sdkVersionCode = String.valueOf(header.getInt("x-iap-sdkVersionCode", -1));
        dataManager.setCommonValue(appId);
        dataManager.setCommonThird(sdkVersionCode);
        dataManager.setCommonSecondary(IapUtils.getAppVersion(AppContextHolder2.getInstance().getContext(), packageName));
    }

    /**
     * Only non-empty values are copied, so absent fields leave the map's existing keys alone; the
     * package name is written under both cp_pkg_name and app_pkg.
     */
    public static void setCpInfo(Map<String, String> map, AnalyticsDataManager dataManager) {
        String sdkVersion = dataManager.getCommonExtra();
        String cpPackageName = dataManager.getPackageName();
        String cpVersion = dataManager.getCommonSecond();
        if (!TextUtils.isEmpty(cpPackageName)) {
            map.put("cp_pkg_name", cpPackageName);
            map.put("app_pkg", cpPackageName);
        }
        if (!TextUtils.isEmpty(cpVersion)) {
            map.put("cp_version", cpVersion);
        }
        if (!TextUtils.isEmpty(sdkVersion)) {
            map.put("sdk_version", sdkVersion);
        }
    }

    /**
     * The three QR-code reports build the same map and differ only in event id.
     */
    public static void reportQrcodeShowEvent(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        reportCount("iap_pay_qrcode_show", map);
    }

    public static void reportQrcodeInvalidEvent(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        reportCount("iap_pay_qrcode_invalid", map);
    }

    public static void reportQrcodeBackEvent(String bizOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("biz_order_no", bizOrderNo);
        reportCount("iap_pay_qrcode_back", map);
    }

    public static String getExpConfName() {
        return sExpConfName;
    }

    /**
     * Walks bean, cashier data, A/B test info and policy, logging and returning at the first null,
     * which keeps the earlier experiment name. An empty name in a complete chain also leaves the
     * earlier one in place.
     */
    public static void parsePayToolAbtestNameByCashierBizInfo(CashierBizInfo cashierDataBean) {
        if (cashierDataBean == null) {
            IapLogUtils.printlnDebug(TAG, "cashierDataBean is null");
            return;
        }
        UnionNativeCashierData cashierData = cashierDataBean.getCashierData();
        if (cashierData == null) {
            IapLogUtils.printlnDebug(TAG, "cashierData is null ");
            return;
        }
        ABTestInfo experimentResult = cashierData.getAbTestInfo();
        if (experimentResult == null) {
            IapLogUtils.printlnDebug(TAG, "experimentResult is null ");
            return;
        }
        if (experimentResult.getPolicy() == null) {
            IapLogUtils.printlnDebug(TAG, "experimentResult policy is null ");
            return;
        }
        if (!TextUtils.isEmpty(experimentResult.getPolicy().getExpConfName())) {
            sExpConfName = experimentResult.getPolicy().getExpConfName();
        }
        IapLogUtils.printlnDebug(TAG, "experimentResult.getPolicy() : " + experimentResult.getPolicy());
    }

    public static void reportChildLimitEvent(boolean isCheckChildLimit) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("type", String.valueOf(isCheckChildLimit ? 1 : 0));
        HiAnayticsUtils.reportCount("iap_report_child_prohibited_pay", map);
    }

    /**
     * The reason code is sent as text under pay_limit_reason with the cashier source.
     */
    public static void reportPayLimitEvent(int payLimitReasonType) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "cashier");
        map.put("pay_limit_reason", String.valueOf(payLimitReasonType));
        HiAnayticsUtils.reportCount("iap_report_pay_limit_event", map);
    }

    /**
     * The first argument is the event id; the pay-scenes value becomes the source.
     */
    public static void reportPwdFailCount(String payPwd, String payScenes, int errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("source", payScenes);
        map.put("result_code", String.valueOf(errorCode));
        reportCount(payPwd, map);
    }

    /**
     * Calls the analytics API directly, which has the same effect as reportCount with this map.
     */
    public static void reportPasswordFreeInEffective(String source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        ServiceLocator.getDefault().get(IHiAnalyticsApi.class).reportCount("iap_pswfree_ineffective", map);
    }

    /**
     * The pay response code is sent as result_msg next to the numeric code, and payScenes serves
     * as the source.
     */
    public static void reportStExpired(String scene, String payScenes, int errorCode, String payResponseCode) {
        Map<String, String> map = new HashMap<>();
        map.put("scene", scene);
        map.put("source", payScenes);
        map.put("result_code", String.valueOf(errorCode));
        map.put("result_msg", payResponseCode);
        reportCount("iap_st_expired", map);
    }

    public static void reportPasswordFreeEnabled(String source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        reportCount("iap_pswfree_enabled", map);
    }

    public static void reportPasswordFreeDialogShow(String scene, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("scene", scene);
        map.put("source", source);
        reportCount("iap_pswfree_popup", map);
    }

    /**
     * Scene, auth type and source are copied as given; null values are kept because HashMap
     * accepts them.
     */
    public static void reportPasswordFreeSetting(String scene, String authType, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("scene", scene);
        map.put("authType", authType);
        map.put("source", source);
        reportCount("iap_pswfree_setting", map);
    }
}
