/*
 * Builds and sends IAP analytics events. The public report methods fill an extra map with a
 * source, agreement fields or bundle entries and pass it to baseReport, which queues reportEvent
 * on an executor. reportEvent starts from buildCommonParams and overlays the extras. It then adds
 * the app id, caller or cashier details, trade, trace and product data for cashier events, an
 * environment-based id and timestamps, and records the event. Afterwards it clears cashier data
 * for the two home-click events and decides whether to flush at once with onReport.
 */
package com.hihonor.iap.core.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.ExecutorHolder2;
import com.ixdario.fido.asmapi.HiAnalyticsTracker;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.api.UserAgreementsHa;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报打点信息
 */
public class HiAnalyticsImpl implements IHiAnalyticsApi {

    /**
     * Ids listed here are recorded but not flushed with onReport; any id not listed is flushed
     * immediately. The two create-order intent ids also appear here, but reportEvent checks them
     * by their own result_code rule before this list is consulted.
     */
    public final static String[] eventIds = {
            "iap_sdk_report_msg_check_env_ready",
            "iap_sdk_report_msg_get_product_info",
            "iap_user_click_buy",
            "iap_create_order_intent_report_invoke",
            "iap_create_order_intent_report_success",
            "iap_user_privacy_report_query",
            "iap_user_privacy_report_query_succeed",
            "iap_user_privacy_report_query_fail",
            "iap_sdk_report_msg_create_product_order_intent",
            "iap_sdk_report_msg_create_product_order_with_price_intent",
            "iap_sdk_report_msg_create_purchase_intent_direct",
            "iap_bannerinfo_request_takes_time",
            "iap_enjoy_card_request_takes_time",
            "channel_list_display_success",
            "cashier_activity_onresume",
    };

    public HiAnalyticsImpl() {
    }

    /**
     * 上报数据
     *
     * @param isEventReport 是否携带udid
     * @param eventId       事件id
     * @param extra         上报扩展数据
     */
    public final void reportEvent(boolean isEventReport, String eventId, Map<String, String> extra) {
        // The common params come first and extras are put over them, so a key in extra, such as
        // udid or version, overwrites the common value.
        LinkedHashMap<String, String> commonParam = buildCommonParams(isEventReport);
        commonParam.put("eventId", eventId);
        if (extra != null) {
            for (String key : extra.keySet()) {
                commonParam.put(key, extra.get(key));
            }
        }
        Context context = AppContextHolder2.getInstance().getContext();
        String pkgName = context.getPackageName();
        String version = IapUtils.getVersionName(context, pkgName);
        // Taken from the extras, e.g. "cashier" from reportResult or reportCountFromCashier; null
        // when the caller gave no source.
        String source = commonParam.get("source");
        AnalyticsDataManager analyticsData = AnalyticsDataManager.getCurrentInstance();
        String cashierVersion;
        String appId;
        // Outside the core the SDK app id comes from metadata. Inside it the app id starts empty
        // so that the fallbacks below decide it.
        if (!ServiceLocator.getDefault().get(IAPContext.class).isCoreInside()) {
            appId = IapUtils.getMetaData("com.hihonor.iap.sdk.appid");
        } else {
            appId = "";
        }
        // Fallback order: metadata, then the analytics manager's common value, then an appId
        // passed in the extras.
        if (TextUtils.isEmpty(appId)) {
            appId = analyticsData.getCommonValue();
            if (TextUtils.isEmpty(appId) && commonParam.containsKey("appId")) {
                appId = commonParam.get("appId");
            }
        }
        if (!ServiceLocator.getDefault().get(IAPContext.class).isCoreInside()) {
            commonParam.put("cp_pkg_name", pkgName);
            commonParam.put("cp_version", version);
            cashierVersion = analyticsData.getCashierValue();
        } else {
            IapLogUtils.printlnDebug("HiAnalyticsSDK", "HA source is:" + source);
            cashierVersion = analyticsData.getCashierValue();
            HiAnayticsUtils.setCpInfo(commonParam, analyticsData);
            // An is_game passed in the extras takes priority over the cashier default.
            if (!commonParam.containsKey("is_game")) {
                commonParam.put("is_game", analyticsData.getCashierTail());
            }
        }

        // A caller-given start_time is kept; otherwise the send time in epoch milliseconds is
        // used.
        if (!commonParam.containsKey("start_time")) {
            commonParam.put("start_time", String.valueOf(System.currentTimeMillis()));
        }

        commonParam.put("payment_process", ConfigUtil.getPaymentProcess(cashierVersion));
        // Both spellings get the resolved id and overwrite any appId from the extras.
        commonParam.put("appId", appId);
        commonParam.put("app_id", appId);
        // Cashier enrichment runs only when no non-empty tradeNo was passed and the event counts
        // as a cashier event: source "cashier", or no source and an id starting with
        // "ips_cashier_". reportCountFromAccount sets source "account", so its events skip this
        // block.
        if ((!commonParam.containsKey("tradeNo") || TextUtils.isEmpty(commonParam.get("tradeNo")))
                && (TextUtils.equals(source, "cashier")
                || (source == null && eventId.startsWith("ips_cashier_")))) {
            //添加业务流水号
            if (!TextUtils.equals(eventId, "iap_create_order_intent_report_invoke")) {
                // The create-order invoke event never gets the stored trade number; other events
                // get it only when it is non-empty.
                String cashierTradNo = analyticsData.getCashierField();
                if (!TextUtils.isEmpty(cashierTradNo)) {
                    commonParam.put("tradeNo", cashierTradNo);
                }
            }
            //添加链路追踪码
            String cashierTraceId = analyticsData.getCashierTotal();
            // Unlike productId and productType, a stored traceId overwrites any traceId passed in
            // the extras.
            if (!TextUtils.isEmpty(cashierTraceId)) {
                commonParam.put("traceId", cashierTraceId);
            }
            //添加商品id
            if (!commonParam.containsKey("productId")) {
                // productId and productType from the extras take priority over the stored cashier
                // values.
                String productId = analyticsData.getCashierOrder();
                if (!TextUtils.isEmpty(productId)) {
                    commonParam.put("productId", productId);
                }
            }
            //添加商品类型 productType
            if (!commonParam.containsKey("productType")) {
                String productType = analyticsData.getCashierStatus();
                if (!TextUtils.isEmpty(productType)) {
                    commonParam.put("productType", productType);
                }
            }
        }
        commonParam.put("ncVersion", IapUtils.getMetaData("com.hihonor.iap.core.version_code"));
        String env = IapServiceManagerUtils.getIAPEnv().getEnvConfig().currentEnv;
        String sourceEventId;
        // Env "pro" maps to id "80"; any other env, null included, maps to "191".
        if (TextUtils.equals(env, "pro")) {
            sourceEventId = "80";
        } else {
            sourceEventId = "191";
        }
        IapLogUtils.printlnDebug("HiAnalyticsImpl", "HiAnalyticsSDK commonEventId: " + sourceEventId);

        // These fixed keys overwrite any same-named keys from the extras.
        commonParam.put("id", sourceEventId);
        commonParam.put("t", DateUtils.nowWithZone());
        commonParam.put("p", "iap_core");
        commonParam.put("s", "iap_core");
        IapLogUtils.printlnDebug("HiAnalyticsImpl", "HiAnalyticsSDK onEvent: " + eventId + " , extra :" + commonParam);
        // Recorded with type 1; the onReport flush below uses the same type.
        HiAnalyticsTracker.INSTANCE.getAnalytics().onEvent(1, eventId, commonParam);
        // Cashier data is cleared only after onEvent, so this home-click event still carries the
        // stored trade number and trace id.
        if (eventId.equals("ips_pay_home_click") || eventId.equals("iap_pay_result_home_click")) {
            AnalyticsDataManager.getCurrentInstance().clearCashierData();
        }
        //需要上报类型标识
        boolean isReport = false;
        // For the two order-intent events the flush happens only on failure: result_code "0" skips
        // it, and any other value, or a missing one, triggers onReport.
        if (TextUtils.equals(eventId, "iap_sdk_report_msg_create_product_order_intent")
                || TextUtils.equals(eventId, "iap_sdk_report_msg_create_product_order_with_price_intent")) {
            String result = commonParam.get("result_code");
            if (!"0".equals(result)) {
                isReport = true;
            }
        } else {
            // Defaults to flushing; a match in eventIds turns it off.
            isReport = true;
            //不在列表中的事件立即上报
            for (String id : eventIds) {
                if (eventId.equals(id)) {
                    isReport = false;
                    break;
                }
            }
        }
        if (isReport) {
            HiAnalyticsTracker.INSTANCE.getAnalytics().onReport(1);
        }
    }

    /**
     * 基本上报方法
     *
     * @param eventId       事件id
     * @param extra         参数
     * @param isEventReport 是否携带udid
     */
    public void baseReport(String eventId, Map<String, String> extra, boolean isEventReport) {
        // Reporting is deferred to the executor from getSerialExecutor. The extra map is read when
        // the task runs, not when it is submitted.
        ExecutorHolder2.getSerialExecutor().submit(() -> {
            this.reportEvent(isEventReport, eventId, extra);
        });
    }

    /**
     * 上报协议信息
     *
     * @param eventId          事件id
     * @param iapArgPackage    协议信息
     * @param isHeartBeatEvent 是否携带udid
     */
    @Override
    public void reportAgreement(String eventId, UserAgreementsHa iapArgPackage, boolean isHeartBeatEvent) {
        Map<String, String> agreementInfo = new HashMap<>();
        agreementInfo.put("eventId", eventId);
        agreementInfo.put("businessScene", iapArgPackage.getBusinessScene());
        // The "Payment Process" scene maps to source "cashier" and every other scene to "account".
        // That source decides whether reportEvent adds cashier trade and trace data.
        if (TextUtils.equals(iapArgPackage.getBusinessScene(), "Payment Process")) {
            agreementInfo.put("source", "cashier");
        } else {
            agreementInfo.put("source", "account");
        }
        agreementInfo.put("agrType", iapArgPackage.getAgrType());
        agreementInfo.put("privacyAgreementVersion", iapArgPackage.getPrivacyAgreementVersion());
        agreementInfo.put("userAgreementTag", iapArgPackage.getUserAgreementTag());
        // Bundle entries are added last, so they overwrite the fixed agreement fields with the
        // same keys.
        if (iapArgPackage.getBundle() != null) {
            Bundle bundle = iapArgPackage.getBundle();
            Map<String, String> bundleInfo = IapUtils.bundleToMap(bundle);
            agreementInfo.putAll(bundleInfo);
        }
        baseReport(eventId, agreementInfo, isHeartBeatEvent);
    }

    @Override
    public void reportCount(String eventId, Map<String, String> extra) {
        // Always includes the udid.
        baseReport(eventId, extra, true);
    }

    @Override
    public void reportCountFromAccount(String eventId) {

        Map<String, String> countInfo = new HashMap<>();
        countInfo.put("source", "account");
        baseReport(eventId, countInfo, true);
    }

    @Override
    public void reportCountFromCashier(String eventId) {

        Map<String, String> countInfo = new HashMap<>();
        countInfo.put("source", "cashier");
        baseReport(eventId, countInfo, true);
    }

    @Override
    public void reportResult(String eventId, Map<String, String> extra, String tradeNo) {
        // A null extra is replaced with a new map so that the source can still be put.
        if (extra == null) {
            extra = new HashMap<>();
        }
        AnalyticsDataManager analyticsData = AnalyticsDataManager.getCurrentInstance();
        String instanceId = analyticsData.getCashierField();
        try {
            // A new trade number is stored only when it is non-empty and differs from the current
            // cashier field. A failure is logged and the report is still sent.
            if (!TextUtils.isEmpty(tradeNo) && !TextUtils.equals(tradeNo, instanceId)) {
                analyticsData.setInstancePackage(tradeNo);
            }
        } catch (Exception ex) {
            ExceptionLogger.logError(ex, StringBuilderUtil2.newStringBuilder("Encrypt report Exception:"), "HiAnalyticsImpl");
        }

        // Overwrites any caller source, so reportEvent always treats a result as a cashier event.
        extra.put("source", "cashier");
        baseReport(eventId, extra, true);
    }

    /**
     * 加入上报的默认字段
     *
     * @param isHeartBeatEvent 是否携带udid
     * @return 默认上报字段
     */
    public final LinkedHashMap<String, String> buildCommonParams(boolean isHeartBeatEvent) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String serCountry = ServiceLocator.getDefault().get(IAPEnv.class).getSerCountry();
        Context context = AppContextHolder2.getInstance().getContext();
        // udid is filled only for heartbeat events; otherwise the key is still present with an
        // empty value.
        String udid = isHeartBeatEvent ? ConfigUtil.getUDid() : "";
        String uuid = ConfigUtil.getUUid();
        // plugin_version is added only when the context holder's flag is set.
        if (AppContextHolder2.getInstance().getFlag()) {
            map.put("plugin_version", DeviceUtil.getPVersion());
        }
        map.put("version", String.valueOf(IapUtils.getMetaData("com.hihonor.iap.core.version_code")));
        map.put("request_country", serCountry);
        map.put("network", String.valueOf(NetworkUtil.getNetworkState(context)));
        map.put("udid", udid);
        map.put("uuid", uuid);
        // user_id carries the same value as uuid.
        map.put("user_id", uuid);
        boolean isICore = ServiceLocator.getDefault().get(IAPContext.class).isCoreInside();
        // "1" when the core runs inside, "0" otherwise.
        map.put("honorDevice", isICore ? "1" : "0");
        map.put("isNewDevice", DeviceUtil.isEmotionOs() ? "1" : "0");

        map.put("native_cashier_type", HiAnayticsUtils.getCashierType());
        //设备类型字段
        map.put("iap_deviceType", DeviceUtil.getDeviceType());

        return map;
    }


}
