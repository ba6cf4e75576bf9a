/*
 * Collects key/value pairs for one report event into an insertion-ordered LinkedHashMap. The
 * constructor seeds the package name and version, then adds network and power status when
 * CoreApplication has a base context; chained setters add further fields. build hands back the map
 * itself, so setter calls made afterwards still change what the caller holds, and the event id is
 * kept apart from the map and read through getEventId.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.util.tools.PowerManagerUtils;

import java.util.LinkedHashMap;

public class ReportBuilder {
    /**
     * Not stored in the map; it stays null until setEventId runs.
     */
    public String mEventId;
    /**
     * LinkedHashMap keeps keys in first-insertion order, and putting an existing key again
     * replaces its value without moving it.
     */
    public LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();

    public ReportBuilder(String info, String version) {
        this.mLinkedHashMap.put("packagename", info);
        this.mLinkedHashMap.put("versionname", version);
        // Network fields go in before the power fields, which fixes their order in the built map.
        addNetworkType();
        addBatteryStatus();
    }

    private void addBatteryStatus() {
        // With no base context the screen and battery fields are left out entirely, not written as
        // empty.
        Context context = CoreApplication.getCoreBaseContext();
        if (context != null) {
            this.mLinkedHashMap.put("isScreenOn", PowerManagerUtils.getScreenStatus(context));
            this.mLinkedHashMap.put("ignoringBatteryOptimizations", PowerManagerUtils.getIsIgnoringBatteryOptimizations(context));
            this.mLinkedHashMap.put("isPowerSaveMode", PowerManagerUtils.getIsPowerSaveMode(context));
            this.mLinkedHashMap.put("isDeviceIdleMode", PowerManagerUtils.getIsDeviceIdleMode(context));
        }
    }

    private void addNetworkType() {
        Context context = CoreApplication.getCoreBaseContext();
        if (context != null) {
            this.mLinkedHashMap.put("netType", String.valueOf(NetUtils.getNetworkState(context)));
            this.mLinkedHashMap.put("netDetail", NetUtils.getNetworkStateDetail(context));
            this.mLinkedHashMap.put("restrictBackgroundStatus", NetUtils.getRestrictBackgroundStatus(context));
        }
    }

    /**
     * Returns the live field, not a copy.
     */
    public LinkedHashMap<String, String> build() {
        return this.mLinkedHashMap;
    }

    public String getEventId() {
        return this.mEventId;
    }

    public ReportBuilder setApiName(String info) {
        if (info != null) {
            this.mLinkedHashMap.put("apiname", info);
        }
        return this;
    }

    public ReportBuilder setBrand(String info) {
        if (info != null) {
            this.mLinkedHashMap.put("brand", info);
        }
        return this;
    }

    /**
     * Writes the key "error_code"; the String overload below writes a different key, "errorCode",
     * so both can appear in one report.
     */
    public ReportBuilder setErrorCode(int errorCode) {
        this.mLinkedHashMap.put("error_code", String.valueOf(errorCode));
        return this;
    }

    public ReportBuilder setErrorReason(String errorString) {
        // Unlike most setters, this writes even a null or empty reason, since LinkedHashMap
        // accepts null values.
        this.mLinkedHashMap.put("error_reason", errorString);
        return this;
    }

    public ReportBuilder setEventId(String event) {
        this.mEventId = event;
        return this;
    }

    /**
     * A null info adds nothing; otherwise all three keys are put with whatever each getter
     * returns.
     */
    public ReportBuilder setRequsetInfo(RequestInfo info) {
        if (info != null) {
            this.mLinkedHashMap.put("hostUrl", info.getHostUrl());
            this.mLinkedHashMap.put("requestName", info.getRequestName());
            this.mLinkedHashMap.put("requestResult", info.getRequestResult());
        }
        return this;
    }

    public ReportBuilder setTag(String tag) {
        this.mLinkedHashMap.put("log_tag", tag);
        return this;
    }

    /**
     * The key "transId" differs from the "transID" key set by setTransInfo, so calling both gives
     * two entries.
     */
    public ReportBuilder setTransId(String transId) {
        if (transId != null) {
            this.mLinkedHashMap.put("transId", transId);
        }
        return this;
    }

    public ReportBuilder setTransInfo(TransInfo transInfo) {
        if (transInfo != null) {
            this.mLinkedHashMap.put("transID", transInfo.getTransID());
            this.mLinkedHashMap.put("moduleName", transInfo.getModuleName());
            this.mLinkedHashMap.put("callingPackageName", transInfo.getCallingPackage());
            this.mLinkedHashMap.put("CallingPackagePVersion", String.valueOf(transInfo.getCpVersion()));
        }
        return this;
    }

    public ReportBuilder setAppId(String appId) {
        // Null or empty ids are skipped, as are empty values in the setters that follow.
        if (!TextUtils.isEmpty(appId)) {
            this.mLinkedHashMap.put("app_id", appId);
        }
        return this;
    }

    public ReportBuilder setErrorCode(String errorString) {
        if (!TextUtils.isEmpty(errorString)) {
            this.mLinkedHashMap.put("errorCode", errorString);
        }
        return this;
    }

    public ReportBuilder setErrorDes(String errorString) {
        if (!TextUtils.isEmpty(errorString)) {
            this.mLinkedHashMap.put("errorDes", errorString);
        }
        return this;
    }

    public ReportBuilder setOperateDes(String operateType) {
        if (!TextUtils.isEmpty(operateType)) {
            this.mLinkedHashMap.put("operateDes", operateType);
        }
        return this;
    }
}
