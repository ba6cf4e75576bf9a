/*
 * Builds maintenance records for an HnMaintenanceTracker, mixing caller-set fields with device
 * state read at build time. build attaches a tracker when missing, then writes network details,
 * background-traffic restriction and power status taken from the core application's base context.
 * apply passes the report type, event id, report map and immediate-report flag to the tracker;
 * type and the flag default to 1 and true. build must run before apply, because apply calls the
 * target without a null check. Some setters skip null or empty values while others store them as
 * given, so a key can hold null.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.tracker.impl.scenes.HnMaintenanceTracker;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.tools.PowerManagerUtils;

/**
 * HnMaintenanceBuilder
 *
 */
public class HnMaintenanceBuilder extends BaseBuilder<HnMaintenanceTracker> {
    /**
     * addBatteryStatus
     *
     */
    public void addBatteryStatus() {
        // A null base context leaves all four power entries out; no other context is tried.
        Context currentContext = CoreApplication.getCoreBaseContext();
        if (currentContext != null) {
            // isScreenOn
            getReportDataMap().put("isScreenOn", PowerManagerUtils.getScreenStatus(currentContext));

            // 获取应用忽略电池优化状态
            getReportDataMap().put("ignoringBatteryOptimizations",
                PowerManagerUtils.getIsIgnoringBatteryOptimizations(currentContext));

            // isPowerSaveMode
            getReportDataMap().put("isPowerSaveMode", PowerManagerUtils.getIsPowerSaveMode(currentContext));

            // isDeviceIdleMode
            getReportDataMap().put("isDeviceIdleMode", PowerManagerUtils.getIsDeviceIdleMode(currentContext));
        }
    }

    /**
     * addNetworkType
     *
     */
    public void addNetworkType() {
        // Reads the same context as addBatteryStatus; when it is null, none of the three network
        // keys are written.
        Context currentContext = CoreApplication.getCoreBaseContext();
        if (currentContext != null) {
            // netType holds the network state converted by String.valueOf; netDetail and
            // restrictBackgroundStatus are stored as returned.
            getReportDataMap().put("netType", String.valueOf(NetUtils.getNetworkState(currentContext)));
            getReportDataMap().put("netDetail", NetUtils.getNetworkStateDetail(currentContext));

            // 后台流量限制状态
            getReportDataMap().put("restrictBackgroundStatus", NetUtils.getRestrictBackgroundStatus(currentContext));
        }
    }

    @Override
    public void apply() {
        // Passes the type and isReportNow fields rather than this builder. Both fields are
        // initialized at construction even though they are declared below this method.
        getTarget().apply(type, getEventId(), getReportDataMap(), isReportNow);
    }

    /**
     * Defaults to true, so records are flagged for immediate sending unless isReportNow(false) is
     * called; MMSBuilder uses the opposite default.
     */
    private boolean isReportNow = true;

    /**
     * Report type passed to the tracker; it stays 1 unless setType changes it.
     */
    private int type = 1;

    @Override
    public BaseBuilder<HnMaintenanceTracker> build() {
        if (getTarget() == null) {
            setTarget(new HnMaintenanceTracker());
        }

        // Device state is added after the target check and on every build, so calling build again
        // refreshes these entries. Keys that are put again keep their first position in the map.
        addNetworkType();
        addBatteryStatus();
        return this;
    }

    /**
     * isReportNow
     *
     * @param isReportNow isReportNow
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder isReportNow(boolean isReportNow) {
        // Only changes the flag passed in apply; the report map is untouched.
        this.isReportNow = isReportNow;
        return this;
    }

    /**
     * setAccountType
     *
     * @param accountType accountType
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setAccountType(String accountType) {
        getReportDataMap().put("accountType", accountType);
        return this;
    }

    /**
     * setApiName
     *
     * @param apiName apiName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setApiName(String apiName) {
        // Only null is skipped here; an empty name is still stored under apiname.
        if (apiName != null) {
            getReportDataMap().put("apiname", apiName);
        }
        return this;
    }

    /**
     * setAppID
     *
     * @param appID appID
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setAppID(String appID) {
        getReportDataMap().put("app_id", appID);
        return this;
    }

    /**
     * setAppVersion
     *
     * @param appVersion appVersion
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setAppVersion(String appVersion) {
        getReportDataMap().put("appVersion", appVersion);
        return this;
    }

    /**
     * setBrand
     *
     * @param brand brand
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setBrand(String brand) {
        // Like setApiName, this skips only null.
        if (brand != null) {
            getReportDataMap().put("brand", brand);
        }
        return this;
    }

    /**
     * setBusiness
     *
     * @param business business
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setBusiness(String business) {
        getReportDataMap().put("p", business);
        return this;
    }

    /**
     * setCid
     *
     * @param cid cid
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setCid(String cid) {
        // TextUtils.isEmpty skips both null and "", so cid is left absent rather than stored
        // empty. setErrorDes, setOperateDes, setSdkVer and setWi follow the same rule.
        if (!TextUtils.isEmpty(cid)) {
            getReportDataMap().put("cid", cid);
        }
        return this;
    }

    /**
     * setCountryCode
     *
     * @param countryCode countryCode
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setCountryCode(String countryCode) {
        getReportDataMap().put("countrycode", countryCode);
        return this;
    }

    /**
     * setErrorCode
     *
     * @param errorCode errorCode
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setErrorCode(String errorCode) {
        // Takes a String, unlike the int setter of ErrorMaintenanceBuilder, and stores it as
        // given, including null.
        getReportDataMap().put("error_code", errorCode);
        return this;
    }

    /**
     * setErrorDes
     *
     * @param errorDes errorDes
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setErrorDes(String errorDes) {
        if (!TextUtils.isEmpty(errorDes)) {
            getReportDataMap().put("errorDes", errorDes);
        }
        return this;
    }

    /**
     * setErrorReason
     *
     * @param errorMessage errorMessage
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setErrorReason(String errorMessage) {
        getReportDataMap().put("error_reason", errorMessage);
        return this;
    }

    /**
     * setEventIdWithAIOps
     *
     * @param eventId eventId
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setEventIdWithAIOps(String eventId) {
        // Sets the event id in two places: the builder field that apply passes to the tracker, and
        // an eventId entry inside the report map, so the id also travels with the map.
        super.setEventId(eventId);
        getReportDataMap().put("eventId", eventId);
        return this;
    }

    /**
     * setHttpCode
     *
     * @param httpCode httpCode
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setHttpCode(String httpCode) {
        getReportDataMap().put("http_code", httpCode);
        return this;
    }

    /**
     * setId
     *
     * @param id id
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setId(String id) {
        getReportDataMap().put("id", id);
        return this;
    }

    /**
     * setMagic
     *
     * @param magic magic
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setMagic(String magic) {
        getReportDataMap().put("magic", magic);
        return this;
    }

    /**
     * setOperateDes
     *
     * @param operateDes operateDes
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setOperateDes(String operateDes) {
        if (!TextUtils.isEmpty(operateDes)) {
            getReportDataMap().put("operateDes", operateDes);
        }
        return this;
    }

    /**
     * setPkgName
     *
     * @param pkgName pkgName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setPkgName(String pkgName) {
        getReportDataMap().put("package", pkgName);
        return this;
    }

    /**
     * setProcess
     *
     * @param processName processName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setProcess(String processName) {
        getReportDataMap().put("process", processName);
        return this;
    }

    /**
     * setRequestInfo
     *
     * @param requestInfo requestInfo
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setRequestInfo(RequestInfo requestInfo) {
        // A null requestInfo adds none of the three request keys. Otherwise all three are written,
        // even when a getter returns null.
        if (requestInfo != null) {
            getReportDataMap().put("hostUrl", requestInfo.getHostUrl());
            getReportDataMap().put("requestName", requestInfo.getRequestName());
            getReportDataMap().put("requestResult", requestInfo.getRequestResult());
        }
        return this;
    }

    /**
     * setResult
     *
     * @param result result
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setResult(String result) {
        getReportDataMap().put("result", result);
        return this;
    }

    /**
     * setSdkVersion
     *
     * @param sdkVer sdkVer
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setSdkVer(String sdkVer) {
        if (!TextUtils.isEmpty(sdkVer)) {
            getReportDataMap().put("sdkVersion", sdkVer);
        }
        return this;
    }

    /**
     * setService
     *
     * @param service service
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setService(String service) {
        getReportDataMap().put("s", service);
        return this;
    }

    /**
     * setSiteId
     *
     * @param siteId siteId
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setSiteId(String siteId) {
        getReportDataMap().put("siteId", siteId);
        return this;
    }

    /**
     * setSrcAppName
     *
     * @param srcAppName srcAppName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setSrcAppName(String srcAppName) {
        getReportDataMap().put("srcAppName", srcAppName);
        return this;
    }

    /**
     * setTag
     *
     * @param tag tag
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setTag(String tag) {
        getReportDataMap().put("log_tag", tag);
        return this;
    }

    /**
     * setTime
     *
     * @param time time
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setTime(String time) {
        getReportDataMap().put("t", time);
        return this;
    }

    /**
     * setTimeInterval
     *
     * @param timeInterval timeInterval
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setTimeInterval(String timeInterval) {
        // Stored exactly as passed; no unit or format is applied here.
        getReportDataMap().put("time_interval", timeInterval);
        return this;
    }

    /**
     * setTransId
     *
     * @param transId transId
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setTransId(String transId) {
        // The key transId differs in case from transID, written by setTransInfo, so both can
        // appear in one record.
        getReportDataMap().put("transId", transId);
        return this;
    }

    /**
     * setTransInfo
     *
     * @param transInfo transInfo
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setTransInfo(TransInfo transInfo) {
        if (transInfo != null) {
            // All four keys are written together, and the caller's version number becomes a
            // decimal string.
            getReportDataMap().put("transID", transInfo.getTransID());
            getReportDataMap().put("moduleName", transInfo.getModuleName());
            getReportDataMap().put("callingPackageName", transInfo.getCallingPackage());
            getReportDataMap().put("CallingPackagePVersion",
                String.valueOf(transInfo.getCpVersion()));
        }
        return this;
    }

    /**
     * setType
     *
     * @param type type
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setType(int type) {
        // Changes only the type passed in apply; it is not stored in the report map.
        this.type = type;
        return this;
    }

    /**
     * setWi
     *
     * @param wi wi
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder setWi(String wi) {
        if (!TextUtils.isEmpty(wi)) {
            getReportDataMap().put("wi", wi);
        }
        return this;
    }

    /**
     * withPackageName
     *
     * @param packageName packageName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder withPackageName(String packageName) {
        // Writes packagename, a different key from the package key of setPkgName.
        getReportDataMap().put("packagename", packageName);
        return this;
    }

    /**
     * withVersionName
     *
     * @param versionName versionName
     * @return HnMaintenanceBuilder
     */
    public HnMaintenanceBuilder withVersionName(String versionName) {
        // The key versionname is lower case and distinct from the appVersion entry.
        getReportDataMap().put("versionname", versionName);
        return this;
    }
}
