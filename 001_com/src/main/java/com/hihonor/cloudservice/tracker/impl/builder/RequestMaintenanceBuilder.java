/*
 * Collects the fields of one request maintenance report into the builder's report map, which
 * RequestMaintenanceTracker later reads together with the event id. build() makes sure a
 * RequestMaintenanceTracker target exists, then records the current network and power state from
 * the core base context. Each chainable setter adds one or a few string entries under fixed keys.
 * Because the map is a LinkedHashMap, a repeated key replaces its earlier value but keeps its
 * first position, so a second build() updates the device fields in place. Setters differ on
 * missing input: some store nulls, others skip null or empty values.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.tracker.impl.scenes.RequestMaintenanceTracker;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.tools.PowerManagerUtils;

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

    /**
     * Writes netType, netDetail and restrictBackgroundStatus. If the core base context is not
     * available, nothing is added and the map simply lacks these three keys.
     */
    public void addNetworkType() {
        Context applicationContext = CoreApplication.getCoreBaseContext();
        if (applicationContext == null) {
            return;
        }
        // The network state is turned into text with String.valueOf because the map holds only
        // strings.
        getReportDataMap().put("netType", String.valueOf(NetUtils.getNetworkState(applicationContext)));
        getReportDataMap().put("netDetail", NetUtils.getNetworkStateDetail(applicationContext));
        getReportDataMap().put("restrictBackgroundStatus",
                NetUtils.getRestrictBackgroundStatus(applicationContext));
    }

    /**
     * Adds the screen, battery-optimization, power-save and device-idle flags from
     * PowerManagerUtils. Like addNetworkType, it returns early and adds nothing when no core base
     * context is present.
     */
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
    public RequestMaintenanceBuilder setEventId(String eventId) {
        super.setEventId(eventId);
        return this;
    }

    /**
     * withVersionName, withPackageName and the other unguarded setters store without checks, so a
     * null argument becomes a null value under its key.
     */
    public RequestMaintenanceBuilder withVersionName(String versionName) {
        getReportDataMap().put("versionname", versionName);
        return this;
    }

    public RequestMaintenanceBuilder withPackageName(String packageName) {
        getReportDataMap().put("packagename", packageName);
        return this;
    }

    /**
     * Unlike setEventId, this also copies the id into the report map under eventId, so it travels
     * both as the event id and as a content field.
     */
    public RequestMaintenanceBuilder setEventIdWithAIOps(String eventId) {
        super.setEventId(eventId);
        getReportDataMap().put("eventId", eventId);
        return this;
    }

    public RequestMaintenanceBuilder setProcess(String process) {
        getReportDataMap().put("process", process);
        return this;
    }

    public RequestMaintenanceBuilder setTag(String tag) {
        getReportDataMap().put("log_tag", tag);
        return this;
    }

    public RequestMaintenanceBuilder setPkgName(String pkgName) {
        getReportDataMap().put("package", pkgName);
        return this;
    }

    public RequestMaintenanceBuilder setResult(String result) {
        getReportDataMap().put("result", result);
        return this;
    }

    public RequestMaintenanceBuilder setTimeInterval(String timeInterval) {
        getReportDataMap().put("time_interval", timeInterval);
        return this;
    }

    public RequestMaintenanceBuilder setErrorCode(String errorCode) {
        getReportDataMap().put("error_code", errorCode);
        return this;
    }

    public RequestMaintenanceBuilder setErrorReason(String errorReason) {
        getReportDataMap().put("error_reason", errorReason);
        return this;
    }

    public RequestMaintenanceBuilder setTransId(String transId) {
        getReportDataMap().put("transId", transId);
        return this;
    }

    public RequestMaintenanceBuilder setAppID(String appId) {
        getReportDataMap().put("app_id", appId);
        return this;
    }

    public RequestMaintenanceBuilder setHttpCode(String httpCode) {
        getReportDataMap().put("http_code", httpCode);
        return this;
    }

    public RequestMaintenanceBuilder setCountryCode(String countryCode) {
        getReportDataMap().put("countrycode", countryCode);
        return this;
    }

    /**
     * A null RequestInfo adds nothing. Otherwise the host URL, request name and request result are
     * stored under three keys.
     */
    public RequestMaintenanceBuilder setRequestInfo(RequestInfo requestInfo) {
        if (requestInfo != null) {
            getReportDataMap().put("hostUrl", requestInfo.getHostUrl());
            getReportDataMap().put("requestName", requestInfo.getRequestName());
            getReportDataMap().put("requestResult", requestInfo.getRequestResult());
        }
        return this;
    }

    /**
     * A null TransInfo adds nothing. The key transID written here is separate from the transId key
     * written by setTransId, so both may appear in one report. The calling package version is
     * converted to text with String.valueOf before it is stored.
     */
    public RequestMaintenanceBuilder setTransInfo(TransInfo transInfo) {
        if (transInfo != null) {
            getReportDataMap().put("transID", transInfo.getTransID());
            getReportDataMap().put("moduleName", transInfo.getModuleName());
            getReportDataMap().put("callingPackageName", transInfo.getCallingPackage());
            getReportDataMap().put("CallingPackagePVersion", String.valueOf(transInfo.getCpVersion()));
        }
        return this;
    }

    public RequestMaintenanceBuilder setService(String service) {
        getReportDataMap().put("s", service);
        return this;
    }

    public RequestMaintenanceBuilder setBusiness(String business) {
        getReportDataMap().put("p", business);
        return this;
    }

    public RequestMaintenanceBuilder setTime(String time) {
        getReportDataMap().put("t", time);
        return this;
    }

    public RequestMaintenanceBuilder setMagic(String magic) {
        getReportDataMap().put("magic", magic);
        return this;
    }

    public RequestMaintenanceBuilder setId(String id) {
        getReportDataMap().put("id", id);
        return this;
    }

    /**
     * Null and empty descriptions are skipped via TextUtils.isEmpty, so setOperateDes("") leaves
     * any earlier operateDes entry untouched rather than blanking it.
     */
    public RequestMaintenanceBuilder setOperateDes(String operateDes) {
        if (!TextUtils.isEmpty(operateDes)) {
            getReportDataMap().put("operateDes", operateDes);
        }
        return this;
    }

    public RequestMaintenanceBuilder setErrorDes(String errorDes) {
        if (!TextUtils.isEmpty(errorDes)) {
            getReportDataMap().put("errorDes", errorDes);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSdkVer(String sdkVer) {
        if (!TextUtils.isEmpty(sdkVer)) {
            getReportDataMap().put("sdkVersion", sdkVer);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSrcAppName(String srcAppName) {
        getReportDataMap().put("srcAppName", srcAppName);
        return this;
    }

    /**
     * Only null is filtered here, not empty: setApiName("") stores an empty apiname, while
     * setApiName(null) adds nothing.
     */
    public RequestMaintenanceBuilder setApiName(String apiName) {
        if (apiName != null) {
            getReportDataMap().put("apiname", apiName);
        }
        return this;
    }

    /**
     * Uses the same null-only check as setApiName.
     */
    public RequestMaintenanceBuilder setBrand(String brand) {
        if (brand != null) {
            getReportDataMap().put("brand", brand);
        }
        return this;
    }

    public RequestMaintenanceBuilder setAccountType(String accountType) {
        getReportDataMap().put("accountType", accountType);
        return this;
    }

    /**
     * Like wi, cid is written only when it is non-empty.
     */
    public RequestMaintenanceBuilder setCid(String cid) {
        if (!TextUtils.isEmpty(cid)) {
            getReportDataMap().put("cid", cid);
        }
        return this;
    }

    public RequestMaintenanceBuilder setAppVersion(String appVersion) {
        getReportDataMap().put("appVersion", appVersion);
        return this;
    }

    public RequestMaintenanceBuilder setWi(String wi) {
        if (!TextUtils.isEmpty(wi)) {
            getReportDataMap().put("wi", wi);
        }
        return this;
    }

    public RequestMaintenanceBuilder setSiteId(String siteId) {
        getReportDataMap().put("siteId", siteId);
        return this;
    }
}
