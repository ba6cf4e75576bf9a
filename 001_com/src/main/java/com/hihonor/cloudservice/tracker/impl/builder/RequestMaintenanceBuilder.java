package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.tracker.impl.scenes.RequestMaintenanceTracker;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.tools.PowerManagerUtils;

/**
 * Collects request fields into the report data map that RequestMaintenanceTracker sends. Every
 * setter returns this, so calls can be chained. Map keys are case-sensitive.
 */
public class RequestMaintenanceBuilder extends BaseBuilder<RequestMaintenanceTracker> {
    @Override
    public BaseBuilder<RequestMaintenanceTracker> build() {
        if (getTarget() == null) {
            setTarget(new RequestMaintenanceTracker());
        }
        addNetworkType();
        addBatteryStatus();
        return this;
    }

    public void addNetworkType() {
        Context applicationContext = CoreApplication.getCoreBaseContext();
        // With no context these keys are left out entirely rather than filled with defaults.
        // addBatteryStatus behaves the same way.
        if (applicationContext == null) {
            return;
        }
        // The network state is stored as its decimal string.
        getReportDataMap().put("netType", String.valueOf(NetUtils.getNetworkState(applicationContext)));
        getReportDataMap().put("netDetail", NetUtils.getNetworkStateDetail(applicationContext));
        getReportDataMap().put("restrictBackgroundStatus",
                NetUtils.getRestrictBackgroundStatus(applicationContext));
    }

    public void addBatteryStatus() {
        Context applicationContext = CoreApplication.getCoreBaseContext();
        if (applicationContext == null) {
            return;
        }
        getReportDataMap().put("isScreenOn", PowerManagerUtils.getScreenStatus(applicationContext));
        getReportDataMap().put("ignoringBatteryOptimizations",
                PowerManagerUtils.getIsIgnoringBatteryOptimizations(applicationContext));
        getReportDataMap().put("isPowerSaveMode",
                PowerManagerUtils.getIsPowerSaveMode(applicationContext));
        getReportDataMap().put("isDeviceIdleMode",
                PowerManagerUtils.getIsDeviceIdleMode(applicationContext));
    }

    @Override
    public RequestMaintenanceBuilder setEventId(String str) {
        super.setEventId(str);
        return this;
    }

    public RequestMaintenanceBuilder withVersionName(String str) {
        getReportDataMap().put("versionname", str);
        return this;
    }

    public RequestMaintenanceBuilder withPackageName(String str) {
        getReportDataMap().put("packagename", str);
        return this;
    }

    /**
     * Unlike setEventId, this also copies the id into the report content under "eventId".
     */
    public RequestMaintenanceBuilder setEventIdWithAIOps(String str) {
        super.setEventId(str);
        getReportDataMap().put("eventId", str);
        return this;
    }

    public RequestMaintenanceBuilder setProcess(String str) {
        getReportDataMap().put("process", str);
        return this;
    }

    public RequestMaintenanceBuilder setTag(String str) {
        getReportDataMap().put("log_tag", str);
        return this;
    }

    public RequestMaintenanceBuilder setPkgName(String str) {
        getReportDataMap().put("package", str);
        return this;
    }

    public RequestMaintenanceBuilder setResult(String str) {
        getReportDataMap().put("result", str);
        return this;
    }

    public RequestMaintenanceBuilder setTimeInterval(String str) {
        getReportDataMap().put("time_interval", str);
        return this;
    }

    public RequestMaintenanceBuilder setErrorCode(String str) {
        getReportDataMap().put("error_code", str);
        return this;
    }

    public RequestMaintenanceBuilder setErrorReason(String str) {
        getReportDataMap().put("error_reason", str);
        return this;
    }

    /**
     * "transId" here and "transID" in setTransInfo are separate keys, so both can appear in one
     * report.
     */
    public RequestMaintenanceBuilder setTransId(String str) {
        getReportDataMap().put("transId", str);
        return this;
    }

    public RequestMaintenanceBuilder setAppID(String str) {
        getReportDataMap().put("app_id", str);
        return this;
    }

    public RequestMaintenanceBuilder setHttpCode(String str) {
        getReportDataMap().put("http_code", str);
        return this;
    }

    public RequestMaintenanceBuilder setCountryCode(String str) {
        getReportDataMap().put("countrycode", str);
        return this;
    }

    public RequestMaintenanceBuilder setRequestInfo(RequestInfo requestInfo) {
        // A null RequestInfo leaves the map unchanged.
        if (requestInfo != null) {
            getReportDataMap().put("hostUrl", requestInfo.getHostUrl());
            getReportDataMap().put("requestName", requestInfo.getRequestName());
            getReportDataMap().put("requestResult", requestInfo.getRequestResult());
        }
        return this;
    }

    public RequestMaintenanceBuilder setTransInfo(TransInfo transInfo) {
        // A null TransInfo leaves the map unchanged.
        if (transInfo != null) {
            getReportDataMap().put("transID", transInfo.getTransID());
            getReportDataMap().put("moduleName", transInfo.getModuleName());
            getReportDataMap().put("callingPackageName", transInfo.getCallingPackage());
            // The caller package version is converted with String.valueOf before it is stored.
            getReportDataMap().put("CallingPackagePVersion", String.valueOf(transInfo.getCpVersion()));
        }
        return this;
    }

    public RequestMaintenanceBuilder setService(String str) {
        getReportDataMap().put("s", str);
        return this;
    }

    public RequestMaintenanceBuilder setBusiness(String str) {
        getReportDataMap().put("p", str);
        return this;
    }

    public RequestMaintenanceBuilder setTime(String str) {
        getReportDataMap().put("t", str);
        return this;
    }

    public RequestMaintenanceBuilder setMagic(String str) {
        getReportDataMap().put("magic", str);
        return this;
    }

    public RequestMaintenanceBuilder setId(String str) {
        getReportDataMap().put("id", str);
        return this;
    }

    public RequestMaintenanceBuilder setOperateDes(String str) {
        // A null or empty value is skipped, so any earlier value for the key stays. setErrorDes,
        // setSdkVer, setCid and setWi follow the same rule.
        if (!TextUtils.isEmpty(str)) {
            getReportDataMap().put("operateDes", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setErrorDes(String str) {
        if (!TextUtils.isEmpty(str)) {
            getReportDataMap().put("errorDes", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSdkVer(String str) {
        if (!TextUtils.isEmpty(str)) {
            getReportDataMap().put("sdkVersion", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSrcAppName(String str) {
        getReportDataMap().put("srcAppName", str);
        return this;
    }

    public RequestMaintenanceBuilder setApiName(String str) {
        // Only null is skipped here, so an empty string is still stored. setBrand works the same
        // way. The other plain setters store whatever they are given.
        if (str != null) {
            getReportDataMap().put("apiname", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setBrand(String str) {
        if (str != null) {
            getReportDataMap().put("brand", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setAccountType(String str) {
        getReportDataMap().put("accountType", str);
        return this;
    }

    public RequestMaintenanceBuilder setCid(String str) {
        if (!TextUtils.isEmpty(str)) {
            getReportDataMap().put("cid", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setAppVersion(String str) {
        getReportDataMap().put("appVersion", str);
        return this;
    }

    public RequestMaintenanceBuilder setWi(String str) {
        if (!TextUtils.isEmpty(str)) {
            getReportDataMap().put("wi", str);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSiteId(String str) {
        getReportDataMap().put("siteId", str);
        return this;
    }
}
