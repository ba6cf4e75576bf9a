/*
 * Collects the string fields of one analytics report into an insertion-ordered map, seeded at
 * construction with the package name and version and, when the core application context is
 * available, network and screen/power state. Chained setters add further fields and return the
 * same builder. Most setters skip null or empty input, so the key is then simply absent. The event
 * id is kept apart from the map and read through getEventId, and build hands back the map itself
 * for sending.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.tools.PowerManagerUtils;

import java.util.LinkedHashMap;

public class ReportBuilder {

    /**
     * Keeps insertion order, so fields appear in the order they were first added; putting an
     * existing key again replaces its value but keeps its original place.
     */
    private LinkedHashMap<String, String> mLinkedHashMap;
    private String mEventId;

    /**
     * Both arguments are stored as given, null included; the network fields are added before the
     * power fields.
     */
    public ReportBuilder(String packageName, String version) {
        mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("packagename", packageName);
        mLinkedHashMap.put("versionname", version);
        addNetworkType();
        addBatteryStatus();
    }

    /**
     * 上报屏幕与电源状态
     */
    private void addBatteryStatus() {
        // With no context, none of the four power keys is added, rather than being filled with
        // defaults.
        Context context = CoreApplication.getCoreBaseContext();
        if (context != null) {
            mLinkedHashMap.put("isScreenOn", PowerManagerUtils.getScreenStatus(context));
            mLinkedHashMap.put("ignoringBatteryOptimizations", PowerManagerUtils.getIsIgnoringBatteryOptimizations(context));
            mLinkedHashMap.put("isPowerSaveMode", PowerManagerUtils.getIsPowerSaveMode(context));
            mLinkedHashMap.put("isDeviceIdleMode", PowerManagerUtils.getIsDeviceIdleMode(context));
        }
    }

    private void addNetworkType() {
        Context context = CoreApplication.getCoreBaseContext();
        if (context != null) {
            // The numeric network state is turned into its decimal string, since the map holds
            // only strings.
            mLinkedHashMap.put("netType", String.valueOf(NetUtils.getNetworkState(context)));
            mLinkedHashMap.put("netDetail", NetUtils.getNetworkStateDetail(context));
            mLinkedHashMap.put("restrictBackgroundStatus", NetUtils.getRestrictBackgroundStatus(context));
        }
    }

    /**
     * Returns the builder's own map, not a copy, so setters called afterwards still change what
     * the caller holds.
     */
    public LinkedHashMap<String, String> build() {
        return mLinkedHashMap;
    }

    public String getEventId() {
        return mEventId;
    }

    /**
     * apiname, brand and transId skip only null input, while app_id, cid, wi, sdkVersion,
     * operateDes, errorCode and errorDes also skip empty strings.
     */
    public ReportBuilder setApiName(String apiName) {
        if (apiName != null) {
            mLinkedHashMap.put("apiname", apiName);
        }
        return this;
    }

    public ReportBuilder setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            mLinkedHashMap.put("app_id", appId);
        }
        return this;
    }

    public ReportBuilder setBrand(String brand) {
        if (brand != null) {
            mLinkedHashMap.put("brand", brand);
        }
        return this;
    }

    public ReportBuilder setCid(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            mLinkedHashMap.put("cid", cid);
        }
        return this;
    }

    /**
     * Always writes, under error_code; the String overload below uses the different key errorCode
     * and skips empty text, so both keys can appear in one report.
     */
    public ReportBuilder setErrorCode(int errorCode) {
        mLinkedHashMap.put("error_code", String.valueOf(errorCode));
        return this;
    }

    /**
     * Unlike most setters, this stores null too, so error_reason is present even without a reason.
     */
    public ReportBuilder setErrorReason(String errorReason) {
        mLinkedHashMap.put("error_reason", errorReason);
        return this;
    }

    /**
     * Kept outside the map, so the event id is not itself a report field; the caller passes it
     * separately when sending.
     */
    public ReportBuilder setEventId(String eventId) {
        mEventId = eventId;
        return this;
    }

    public ReportBuilder setOperateDes(String operateDes) {
        if (!TextUtils.isEmpty(operateDes)) {
            mLinkedHashMap.put("operateDes", operateDes);
        }
        return this;
    }

    /**
     * Writes all three request fields whenever the object is non-null, whatever their own values
     * are.
     */
    public ReportBuilder setRequsetInfo(RequestInfo requestInfo) {
        if (requestInfo != null) {
            mLinkedHashMap.put("hostUrl", requestInfo.getHostUrl());
            mLinkedHashMap.put("requestName", requestInfo.getRequestName());
            mLinkedHashMap.put("requestResult", requestInfo.getRequestResult());
        }
        return this;
    }

    public ReportBuilder setSdkVer(String sdkVersion) {
        if (!TextUtils.isEmpty(sdkVersion)) {
            mLinkedHashMap.put("sdkVersion", sdkVersion);
        }
        return this;
    }

    /**
     * Stores log_tag even when the tag is null.
     */
    public ReportBuilder setTag(String tag) {
        mLinkedHashMap.put("log_tag", tag);
        return this;
    }

    /**
     * Only null is skipped, so an empty id is still written; the key transId differs in case from
     * transID, which setTransInfo writes.
     */
    public ReportBuilder setTransId(String transId) {
        if (transId != null) {
            mLinkedHashMap.put("transId", transId);
        }
        return this;
    }

    public ReportBuilder setTransInfo(TransInfo transInfo) {
        if (transInfo != null) {
            mLinkedHashMap.put("transID", transInfo.getTransID());
            mLinkedHashMap.put("moduleName", transInfo.getModuleName());
            mLinkedHashMap.put("callingPackageName", transInfo.getCallingPackage());
            // The version goes through String.valueOf, so it is always written as text.
            mLinkedHashMap.put("CallingPackagePVersion", String.valueOf(transInfo.getCpVersion()));
        }
        return this;
    }

    public ReportBuilder setWi(String wi) {
        if (!TextUtils.isEmpty(wi)) {
            mLinkedHashMap.put("wi", wi);
        }
        return this;
    }

    public ReportBuilder setErrorCode(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            mLinkedHashMap.put("errorCode", errorCode);
        }
        return this;
    }

    public ReportBuilder setErrorDes(String errorDes) {
        if (!TextUtils.isEmpty(errorDes)) {
            mLinkedHashMap.put("errorDes", errorDes);
        }
        return this;
    }
}
