/*
 * Collects report parameters such as app version, country code, account id, login level, network
 * and battery state, and hands them as operation or maintenance events to the TrackerHandler
 * singleton. Callers either fill maps through the BuildParams builder or pass raw values to a
 * report method. That method merges in shared state (countryCode, mRegisterFrom, mOcrCompany) and
 * passes the data on to onEvent, OMReport, report or requestReport. Nearly every entry point first
 * calls hasError, which drops the event when no context exists or HnIDMemCache is not initialised.
 * Queued events are flushed at once or only when checkReportInterval, which shares lastReportTime
 * across all callers, opens its time gate.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.TrackerStarter;
import com.hihonor.cloudservice.tracker.impl.builder.BIOperationBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.HnMaintenanceBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.RequestMaintenanceBuilder;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tools.PowerManagerUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HiAnalytics 埋点上报工具
 *
 */
public class HiAnalyticsUtil {
    /**
     * TAG
     */
    private static final String TAG = "HiAnalyticsUtil";

    /**
     * magic
     */
    private static final String KEY_MAGIC = "magic";

    /**
     * scene
     */
    private static final String KEY_SCENE = "scene";

    /**
     * cid
     */
    private static final String KEY_CID = "cid";

    /**
     * wi
     */
    private static final String KEY_WI = "wi";

    /**
     * sdk版本号
     */
    private static final String KEY_SDK_VER = "sdk_version";

    /**
     * 业务名称
     */
    private static final String VALUE_HONOR_ID_BUSINESS = "HonorID";

    /**
     * 单例
     */
    private static volatile HiAnalyticsUtil sInstance = null;

    /**
     * 上一次上报时间
     */
    private long lastReportTime = 0;

    /**
     * countryCode
     */
    private String countryCode = "";

    /**
     * registerFrom
     */
    private String mRegisterFrom = "";

    /**
     * ocrCompany
     */
    private String mOcrCompany = "";

    /**
     * reportInterval
     */
    private static int reportIntervalTime = 0;

    /**
     * context
     */
    private Context context = ApplicationContext.getInstance().getContext();

    /**
     * Fluent builder for one event's parameters; each add method writes a fixed key and returns
     * the same builder, so calls chain. A later write to an existing key replaces its value but
     * keeps its first position, because LinkedHashMap does not reorder on re-insert. For example,
     * addCountryCode("FR") followed by addPublicParam() with a cached account leaves "countrycode"
     * first but holding the account's country.
     */
    public static class BuildParams {
        /**
         * Keys keep the order of the first add call that wrote them, which fixes the order in
         * which withEventAndMap receives them.
         */
        private LinkedHashMap<String, String> mReportParams;
        /**
         * Captured when the builder is created and used only by addPublicParam to read the cached
         * account.
         */
        private Context context = ApplicationContext.getInstance().getContext();

        /**
         * Each new builder starts with its own empty map, so separate builders never share
         * parameters.
         */
        public BuildParams() {
            if (null == mReportParams) {
                mReportParams = new LinkedHashMap<>();
            } else {
                mReportParams.clear();
            }
        }

        /**
         * addVersionName
         *
         * @param versionName versionName
         * @return BuildParams
         */
        public BuildParams addVersionName(String versionName) {
            // Written as given, null included; addPublicParam later overwrites this key with the
            // app's own version name.
            mReportParams.put("versionname", versionName);
            return this;
        }

        /**
         * addCountryCode
         *
         * @param countryCode countryCode
         * @return BuildParams
         */
        public BuildParams addCountryCode(String countryCode) {
            // Unlike addSecurityLevel, an empty or null value is still stored, so the key is
            // always present after this call.
            mReportParams.put("countrycode", countryCode);
            return this;
        }

        /**
         * addSecurityLevel
         *
         * @param securityLevel securityLevel
         * @return BuildParams
         */
        public BuildParams addSecurityLevel(String securityLevel) {
            // Null or empty levels are skipped, so the key is left out instead of being sent
            // blank.
            if (!TextUtils.isEmpty(securityLevel)) {
                mReportParams.put("securityLevel", securityLevel);
            }
            return this;
        }

        /**
         * addUid
         *
         * @param uid uid
         * @return BuildParams
         */
        public BuildParams addUid(String uid) {
            // No emptiness check; addPublicParam replaces this value whenever a cached account
            // exists.
            mReportParams.put("uid", uid);
            return this;
        }

        /**
         * addMagic
         *
         * @param magic magic
         * @return BuildParams
         */
        public BuildParams addMagic(String magic) {
            // addPublicParam writes the same "magic" key, so a value set here survives only if
            // addPublicParam is not called afterwards.
            mReportParams.put("magic", magic);
            return this;
        }

        /**
         * addTransId
         *
         * @param transId transId
         * @return BuildParams
         */
        public BuildParams addTransId(String transId) {
            // The key is spelled "transID" here, while onReqResEventReport writes "transId"; the
            // two are different keys.
            mReportParams.put("transID", transId);
            return this;
        }

        /**
         * addErrorCode(String error)
         *
         * @param error error
         * @return BuildParams
         */
        public BuildParams addErrorCode(String error) {
            // Only a non-empty code is stored, so successful calls that pass "" or null carry no
            // "errcode" key.
            if (!TextUtils.isEmpty(error)) {
                mReportParams.put("errcode", error);
            }
            return this;
        }

        /**
         * addErrorReason(String errorReason)
         *
         * @param errorReason errorReason
         * @return BuildParams
         */
        public BuildParams addErrorReason(String errorReason) {
            // Same rule as addErrorCode: an empty reason adds no key.
            if (!TextUtils.isEmpty(errorReason)) {
                mReportParams.put("error_reason", errorReason);
            }
            return this;
        }

        /**
         * addAutoFillPhoneNum(boolean isFill)
         *
         * @param isFill isFill
         * @return BuildParams
         */
        public BuildParams addAutoFillPhoneNum(boolean isFill) {
            // Booleans in this builder use two encodings, "1"/"0" here and in the SIM and
            // mobile-data flags, "Y"/"N" in the agreement and migration flags.
            mReportParams.put("isFillPhoneNum", isFill ? "1" : "0");
            return this;
        }

        /**
         * addSimState
         *
         * @return BuildParams
         */
        public BuildParams addSimState() {
            // Sampled from PhoneUtil at the moment of the call, not when the event is sent.
            mReportParams.put("simState", PhoneUtil.isCanUseSim() ? "1" : "0");
            return this;
        }

        /**
         * addMobileData
         *
         * @return BuildParams
         */
        public BuildParams addMobileData() {
            // Also sampled at call time through PhoneUtil.
            mReportParams.put("isMobileDataEnabled", PhoneUtil.isMobileDataEnabled() ? "1" : "0");
            return this;
        }

        /**
         * addScene
         *
         * @param scene scene
         * @return BuildParams
         */
        public BuildParams addScene(String scene) {
            // The key is "scene"; onEvent's Map overload instead uses its scene argument for the
            // JSON "scene" field.
            mReportParams.put("scene", scene);
            return this;
        }

        /**
         * addAppId
         *
         * @param appId appId
         * @return BuildParams
         */
        public BuildParams addAppId(String appId) {
            // Written as "app_id", matching the key used by onReqResEventReport.
            mReportParams.put("app_id", appId);
            return this;
        }

        /**
         * addResult
         *
         * @param var result
         * @return BuildParams
         */
        public BuildParams addResult(String var) {
            // Stored verbatim; this builder does not blank error fields on success the way
            // onReqResEventReport does.
            mReportParams.put("result", var);
            return this;
        }

        /**
         * addDetail
         *
         * @param detail detail
         * @return BuildParams
         */
        public BuildParams addDetail(String detail) {
            // No null or empty check; a null detail is stored as a null value.
            mReportParams.put("detail", detail);
            return this;
        }

        /**
         * addApiName
         *
         * @param var var
         * @return BuildParams
         */
        public BuildParams addApiName(String var) {
            // Key "apiName" in camel case, unlike the lower-case "apiname" written by
            // onReqResEventReport.
            mReportParams.put("apiName", var);
            return this;
        }

        /**
         * addLongTime
         *
         * @param loginTime loginTime
         * @return BuildParams
         */
        public BuildParams addLongTime(long loginTime) {
            // The long is turned into decimal text under the key "LoginTime"; for example 1530
            // becomes "1530".
            mReportParams.put("LoginTime", String.valueOf(loginTime));
            return this;
        }

        /**
         * addStayTime
         *
         * @param stayTime stayTime
         * @return BuildParams
         */
        public BuildParams addStayTime(long stayTime) {
            // Same decimal conversion as addLongTime, under "stayTime".
            mReportParams.put("stayTime", String.valueOf(stayTime));
            return this;
        }

        /**
         * addAgreementChecked
         *
         * @param isChecked isChecked
         * @return BuildParams
         */
        public BuildParams addAgreementChecked(boolean isChecked) {
            // Encoded as "Y" or "N".
            mReportParams.put("agreementChecked", isChecked ? "Y" : "N");
            return this;
        }

        /**
         * addIsRegisterNewAccount
         *
         * @param accountRegister accountRegister
         * @return BuildParams
         */
        public BuildParams addIsRegisterNewAccount(boolean accountRegister) {
            // Encoded as "Y" or "N".
            mReportParams.put("registerNewAccount", accountRegister ? "Y" : "N");
            return this;
        }

        /**
         * addMigrateFlag
         *
         * @param type type
         * @return BuildParams
         */
        public BuildParams addMigrateFlag(String type) {
            if (!TextUtils.isEmpty(type)) {
                // The flag is derived from the type through LoginLevelUtils; a null or empty type
                // leaves the key out, whereas the boolean overload below always writes it.
                mReportParams.put("migrateFlag", LoginLevelUtils.isUserStockAccountRegister(type) ? "Y" : "N");
            }
            return this;
        }

        /**
         * addMigrateFlag
         *
         * @param migrateFlag migrateFlag
         * @return BuildParams
         */
        public BuildParams addMigrateFlag(boolean migrateFlag) {
            // Always writes the key, so calling this after the String overload overrides its
            // result.
            mReportParams.put("migrateFlag", migrateFlag ? "Y" : "N");
            return this;
        }

        /**
         * addSupportClone
         *
         * @param var var
         * @return BuildParams
         */
        public BuildParams addSupportClone(boolean var) {
            // Encoded as "Y" or "N".
            mReportParams.put("supportClone", var ? "Y" : "N");
            return this;
        }

        /**
         * addLoginResult
         *
         * @param var var
         * @return BuildParams
         */
        public BuildParams addLoginResult(String var) {
            // Stored verbatim, null included.
            mReportParams.put("loginResult", var);
            return this;
        }

        /**
         * addActivity
         *
         * @param var var
         * @return BuildParams
         */
        public BuildParams addActivity(String var) {
            // Capitalised key "Activity", the same one onEventReport and onLoginBySMSReport write
            // from their varargs.
            mReportParams.put("Activity", var);
            return this;
        }

        /**
         * addQrCodeUrl
         *
         * @param url url
         * @return BuildParams
         */
        public BuildParams addQrCodeUrl(String url) {
            // Null and empty URLs both become "", so the "URL" key is always present with a
            // non-null value.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            mReportParams.put("URL", url);
            return this;
        }

        /**
         * initBatteryParam
         *
         * @return BuildParams
         */
        public BuildParams initBatteryParam() {
            // Power state comes from CoreApplication's base context; if that is null, none of the
            // four power keys is added and the chain continues.
            Context applicationContext = CoreApplication.getCoreBaseContext();
            if (applicationContext != null) {
                // Each value is whatever PowerManagerUtils returns for the current device state.
                mReportParams.put("isScreenOn", PowerManagerUtils.getScreenStatus(applicationContext));
                mReportParams.put("ignoringBatteryOptimizations",
                        PowerManagerUtils.getIsIgnoringBatteryOptimizations(applicationContext));
                mReportParams.put("isPowerSaveMode", PowerManagerUtils.getIsPowerSaveMode(applicationContext));
                mReportParams.put("isDeviceIdleMode", PowerManagerUtils.getIsDeviceIdleMode(applicationContext));
            }
            return this;
        }

        /**
         * init Network Param
         *
         * @return BuildParams
         */
        public BuildParams initNetWorkParam() {
            // Network state uses ApplicationContext rather than CoreApplication, so one of the
            // network or power groups can be present without the other.
            Context c = ApplicationContext.getInstance().getContext();
            if (null != c) {
                // The network state result is converted to text with String.valueOf.
                mReportParams.put("netType", String.valueOf(NetUtils.getNetworkState(c)));
                mReportParams.put("netDetail", NetUtils.getNetworkStateDetail(c));
                mReportParams.put("restrictBackgroundStatus", NetUtils.getRestrictBackgroundStatus(c));
            }
            return this;
        }

        /**
         * 添加公参
         *
         * @return BuildParams
         */
        public BuildParams addPublicParam() {
            // With a cached account, its country, user id and login level replace any values added
            // earlier in the chain. Without one, earlier values stay. Unlike initEventBaseParam,
            // the uid here is added whatever the account's site.
            HnAccount memAccount = HnIDMemCache.getInstance(context).getHnAccount();
            if (null != memAccount) {
                mReportParams.put("countrycode", memAccount.getIsoCountryCode());
                mReportParams.put("uid", memAccount.getUserIdByAccount());
                mReportParams.put("securityLevel", memAccount.getLoginLevel());
            }
            // Magic version and version name are always written, overriding addMagic and
            // addVersionName if those ran earlier in the chain.
            mReportParams.put("magic", BaseUtil.getMagicVersion());
            mReportParams.put("versionname",
                    BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
            return this;
        }

        /**
         * Returns the builder's own map, not a copy, so further add calls on this builder still
         * change the returned map.
         */
        public LinkedHashMap<String, String> build() {
            return mReportParams;
        }
    }

    /**
     * 单例模式
     *
     * @return HiAnalyticsUtil
     */
    public static HiAnalyticsUtil getInstance() {
        // Double-checked locking on the volatile sInstance ensures one instance per process, so
        // the country, register-source, OCR and last-report-time fields are shared by every
        // caller.
        if (sInstance == null) {
            synchronized (HiAnalyticsUtil.class) {
                if (sInstance == null) {
                    sInstance = new HiAnalyticsUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * setCountryCode
     * @param CountryCode
     */
    public void setCountryCode(String CountryCode) {
        // A non-empty value is added as "countrycode" by initEventBaseParam, onOperEventReport,
        // onRealNameEventReport and two onEventReport overloads. Several of these methods also
        // overwrite it from the account or bundle, so the last writer wins.
        countryCode = CountryCode;
    }

    /**
     * setRegisterFrom
     * @param var
     */
    public void setRegisterFrom(String var) {
        // Read by onOperEventReport and two onEventReport overloads, which add "registerfrom" only
        // when it is non-empty.
        mRegisterFrom = var;
    }

    /**
     * Returns the last value set, or "" if setRegisterFrom was never called.
     */
    public String getRegisterFrom() {
        return mRegisterFrom;
    }

    /**
     * 设置本次ocr识别的结果
     *
     * @param ocrCompany
     */
    public void setOcrCompany(String ocrCompany) {
        // Read only by onRealNameEventReport, which adds "ocrcompany" when the value is non-empty;
        // the value persists until replaced.
        mOcrCompany = ocrCompany;
    }

    /**
     * reportIntervalTime
     *
     * @return boolean
     */
    private boolean checkReportInterval() {
        // The interval from IpCountryUtil is in minutes and is turned into milliseconds; for
        // example 10 gives 600000. A result of 0 turns immediate flushing off.
        reportIntervalTime = IpCountryUtil.getInterval() * 60 * 1000;
        if (reportIntervalTime == 0) {
            LogX.e(TAG, "Close HiAnalytics", true);
            // Returning false only skips the flush; callers have already queued their event with
            // track before asking.
            return false;
        } else if (reportIntervalTime < 300000 && reportIntervalTime != 0) {
            // 默认上报时间调整为1天
            reportIntervalTime = 24 * 60 * 60 * 1000;
        }
        LogX.i(TAG, "reportIntervalTime:" + reportIntervalTime, true);
        // The first call only records the current time and returns false. Later calls return true
        // once the elapsed time reaches the interval, and record the new time. With 600000 ms and
        // a previous flush at T, a call at T+700000 flushes, while one at T+500000 does not.
        if (lastReportTime != 0) {
            long now = System.currentTimeMillis();
            long timeInterval = now - lastReportTime;
            // A negative elapsed time, such as after the clock moves backwards, falls to the else
            // branch, so it flushes and resets the timestamp.
            if (timeInterval < reportIntervalTime && timeInterval >= 0) {
                return false;
            } else {
                lastReportTime = System.currentTimeMillis();
                return true;
            }
        } else {
            lastReportTime = System.currentTimeMillis();
        }
        // Reached only on the very first call, so the first event after start-up never triggers a
        // flush through this gate.
        return false;
    }

    /**
     * 初始化公共参数
     *
     * @param extra extra
     */
    private void initEventBaseParam(LinkedHashMap<String, String> extra) {
        // clientVersion and versionname carry the same version name, so consumers reading either
        // key get one value.
        extra.put("clientVersion", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        extra.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        // The country code comes only from the shared field, not from the account; an empty field
        // leaves the key out.
        if (!TextUtils.isEmpty(countryCode)) {
            extra.put("countrycode", countryCode);
        }
        HnAccount curAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (null != curAccount) {
            // The uid is sent only for accounts whose site PropertyUtils treats as Chinese; other
            // accounts get a securityLevel but no uid key.
            if (PropertyUtils.isChineseSite(curAccount.getSiteIdByAccount())) {
                extra.put("uid", curAccount.getUserIdByAccount());
            }
            extra.put("securityLevel", curAccount.getLoginLevel());
        } else {
            extra.put("uid", "");
            extra.put("securityLevel", "-1");
        }
        // Written last, so it replaces any "magic" already in the map.
        extra.put("magic", BaseUtil.getMagicVersion());
    }

    /**
     * initBatteryParam
     *
     * @param extra extra
     */
    private void initBatteryParam(LinkedHashMap<String, String> extra) {
        // Same four power keys as BuildParams.initBatteryParam, written into the caller's map; if
        // the base context is null, nothing is added.
        Context applicationContext = CoreApplication.getCoreBaseContext();
        if (null != applicationContext) {
            extra.put("isScreenOn", PowerManagerUtils.getScreenStatus(applicationContext));
            extra.put("ignoringBatteryOptimizations",
                    PowerManagerUtils.getIsIgnoringBatteryOptimizations(applicationContext));
            extra.put("isPowerSaveMode", PowerManagerUtils.getIsPowerSaveMode(applicationContext));
            extra.put("isDeviceIdleMode", PowerManagerUtils.getIsDeviceIdleMode(applicationContext));
        }
    }

    /**
     * initNetWorkParam
     *
     * @param extra extra
     */
    private void initNetWorkParam(LinkedHashMap<String, String> extra) {
        // Same three network keys as BuildParams.initNetWorkParam, skipped when the application
        // context is null.
        Context c = ApplicationContext.getInstance().getContext();
        if (null != c) {
            extra.put("netType", String.valueOf(NetUtils.getNetworkState(c)));
            extra.put("netDetail", NetUtils.getNetworkStateDetail(c));
            extra.put("restrictBackgroundStatus", NetUtils.getRestrictBackgroundStatus(c));
        }
    }

    /**
     * 运维事件上报
     *
     * @param eventId      eventId
     * @param srcAppName   srcAppName
     * @param result       result
     * @param errorCode    errorCode
     * @param errorReason  errorReason
     * @param httpCode     httpCode
     * @param apiName      apiName
     * @param process      process
     * @param timeInterval timeInterval
     * @param bundle       bundle
     */
    public void OMReport(String eventId, String srcAppName, String result, String errorCode, String errorReason,
                         String httpCode, String apiName, String process, String timeInterval, Bundle bundle) {
        // Passing false means the analytics switch is never consulted; the event is dropped only
        // when there is no context or the memory cache is not initialised.
        if (hasError(false)) {
            return;
        }
        // The fixed business, service and id values go with every maintenance event. Site and
        // country come from the device through BaseUtil, not from the account.
        HnMaintenanceBuilder builder = new HnMaintenanceBuilder().setEventIdWithAIOps(eventId)
                .setTime(BaseUtil.getZoneTime())
                .setBusiness(VALUE_HONOR_ID_BUSINESS)
                .setService("logserver")
                .setId("900000593")
                .setAppVersion(BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null))
                .setSiteId(Integer.toString(BaseUtil.getGlobalSiteIdFromManufacturer(
                        ApplicationContext.getInstance().getContext())))
                .setCountryCode(BaseUtil.getGlobalCountryCode(ApplicationContext.getInstance().getContext()))
                .setMagic(BaseUtil.getMagicVersion())
                .setAccountType(BaseUtil.getHnAccountType(bundle))
                .setSrcAppName(srcAppName)
                .setResult(result)
                .setErrorCode(errorCode)
                .setHttpCode(httpCode)
                .setErrorReason(errorReason);
        // The three optional fields are set only when non-empty, so blank strings leave the
        // builder's own defaults.
        if (!TextUtils.isEmpty(apiName)) {
            builder.setApiName(apiName);
        }
        if (!TextUtils.isEmpty(process)) {
            builder.setProcess(process);
        }
        if (!TextUtils.isEmpty(timeInterval)) {
            builder.setTimeInterval(timeInterval);
        }
        BaseBuilder maintenance = builder.build();
        // Unlike report and requestReport, the maintenance queue is flushed right after tracking,
        // bypassing checkReportInterval.
        TrackerHandler.getInstance().track(maintenance);
        TrackerHandler.getInstance().reportMaintenanceNow();
    }

    /**
     * 请求结果事件上报
     *
     * @param eventId     eventId
     * @param scene       scene
     * @param result      result
     * @param errorReason errorReason
     * @param errorCode   errorCode
     * @param activity    activity
     * @param extra       extra
     * @param appId       appId
     * @param transId     transId
     * @param apiName     apiName
     * @param v           supportTip
     */
    public void onReqResEventReport(String eventId, String scene, String result, String errorReason,
                                    String errorCode, String activity, LinkedHashMap<String, String> extra,
                                    String appId, String transId, String apiName, boolean v) {
        // Parameters are layered in order: base, network, power, explicit fields, then extra.
        // Because putAll runs last, an extra entry overrides any key written before it, such as
        // "result" or "uid".
        LinkedHashMap<String, String> extrap = new LinkedHashMap<>();
        initEventBaseParam(extrap);
        initNetWorkParam(extrap);
        initBatteryParam(extrap);
        if (result != null) {
            extrap.put("result", result);
            // A result of "0" carries the given error code and reason. Any other non-null result
            // blanks both. A null result adds neither result nor error keys.
            if (result.equals("0")) {
                extrap.put("error_code", errorCode);
                extrap.put("error_reason", errorReason);
            } else {
                // success清空
                extrap.put("error_code", "");
                extrap.put("error_reason", "");
            }
        }
        if (scene != null) {
            extrap.put("scene", scene);
        }
        // These four keys are written even when their values are null.
        extrap.put("activity", activity);
        extrap.put("app_id", appId);
        extrap.put("transId", transId);
        extrap.put("apiname", apiName);
        if (null != extra && !extra.isEmpty()) {
            extrap.putAll(extra);
        }
        // v is passed on as onEvent's supportTip, which decides whether hasError checks the
        // analytics switch.
        onEvent(eventId, extrap, v);
    }

    /**
     * 请求结果事件上报
     *
     * @param scene       scene
     * @param result      result
     * @param errorReason errorReason
     * @param errorCode   errorCode
     * @param activity    activity
     * @param appId       appId
     * @param transId     transId
     * @param apiName     apiName
     */
    public void onReqResEventReport(String scene, String result, String errorReason, String errorCode,
                                    String activity, String appId, String transId, String apiName) {
        // Fixed event id with no extra map and the analytics-switch check turned on.
        onReqResEventReport("881802010025", scene, result, errorReason, errorCode, activity, null, appId, transId,
                apiName, true);
    }

    /**
     * 请求上报
     *
     * @param scene       scene
     * @param result      result
     * @param errorReason errorReason
     * @param errorCode   errorCode
     * @param activity    activity
     * @param appId       appId
     * @param transId     transId
     * @param apiName     apiName
     */
    public void reportReq(String scene, String result, String errorReason, String errorCode, String activity,
                          String appId, String transId, String apiName) {
        // Same call as the eight-argument onReqResEventReport: identical event id, arguments and
        // switch flag.
        onReqResEventReport("881802010025", scene, result, errorReason, errorCode, activity, null, appId, transId,
                apiName, true);
    }

    /**
     * 登录结果上报
     *
     * @param transId     transId
     * @param appId       appId
     * @param errorCode   errorCode
     * @param errorReason errorReason
     * @param apiName     apiName
     * @param result      result
     * @param scene       scene
     * @param detail      detail
     */
    public void reportUserLoginResult(String transId, String appId, String errorCode, String errorReason,
                                      String apiName, String result, String scene, String detail) {
        // addPublicParam runs after the error and id fields but before result, scene and detail,
        // so it can replace only country, uid, level, magic and version. Empty error code or
        // reason are left out by the builder.
        HiAnalyticsUtil.getInstance().onEvent("881802010030",
                new BuildParams().addAppId(appId).addErrorCode(errorCode).addErrorReason(errorReason)
                        .addTransId(transId).addApiName(apiName).initBatteryParam().initNetWorkParam()
                        .addPublicParam().addResult(result).addScene(scene).addDetail(detail).build(),
                true);
    }

    /**
     * 上报
     *
     * @param eventId     eventId
     * @param errorCode   errorCode
     * @param errorReason errorReason
     * @param appId       appId
     * @param transId     transId
     * @param apiName     apiName
     * @param phoneBrand  phoneBrand
     */
    public void report(int eventId, int errorCode, String errorReason, String appId, String transId,
                       String apiName, String phoneBrand) {
        // Checks the analytics switch for non-CN countries; a dropped event is not queued at all.
        if (hasError(true)) {
            return;
        }
        String cid = "";
        String wi = "";
        String ver = "";
        try {
            // Only the last ':'-separated segment, trimmed, is used to look up report info;
            // "pkg:123" looks up "123", while "123" looks up itself. The event still carries the
            // full appId string.
            String[] appIdsArray = appId.split(":");
            String appIdStr = appIdsArray.length > 1 ? appIdsArray[appIdsArray.length - 1] : appIdsArray[0];
            appIdStr = appIdStr.trim();
            ReportBean reportBean = HnIDReportContext.getInstance().getReportInfo(appIdStr);
            // With no report info for that id, cid, wi and the sdk version stay empty strings.
            if (reportBean != null) {
                cid = reportBean.getCid();
                wi = reportBean.getWi();
                ver = reportBean.getSdkVersion();
            }
        } catch (Exception e) {
            // Any failure, including a null appId, replaces the reported appId with
            // HNID_APPID. cid, wi and the sdk version then stay empty.
            appId = HnAccountConstants.HNID_APPID;
            LogX.i(TAG, "report error : " + e.getMessage(), true);
        }

        // A given brand is lowercased with Locale.US so results do not depend on the device
        // locale; an empty or null brand falls back to BaseUtil.getPhoneBrand().
        String brand = !TextUtils.isEmpty(phoneBrand) ? phoneBrand.toLowerCase(Locale.US) : BaseUtil.getPhoneBrand();
        // The integer error code is turned into text, so 0 becomes "0". The package name is always
        // HNID_APPID, whatever appId was passed.
        BaseBuilder maintenance = (new RequestMaintenanceBuilder()).withPackageName(HnAccountConstants.HNID_APPID).withVersionName(TrackerStarter.getsVersionName()).setEventId(String.valueOf(eventId)).setAppID(appId).setErrorCode(errorCode + "").setErrorReason(errorReason).setTransId(transId).setCid(cid).setBrand(brand).setApiName(apiName).setWi(wi).setSdkVer(ver).build();
        TrackerHandler.getInstance().track(maintenance);
        // The event is always queued; it is sent right away only when the interval gate opens.
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportMaintenanceNow();
        }
    }

    /**
     * 上报
     *
     * @param eventId     eventId
     * @param errorCode   errorCode
     * @param errorReason errorReason
     * @param appId       appId
     * @param transId     transId
     * @param apiName     apiName
     */
    public void report(int eventId, int errorCode, String errorReason, String appId, String transId,
                       String apiName) {
        // Defaults the phone brand to "", so the device brand is used.
        report(eventId, errorCode, errorReason, appId, transId, apiName, "");
    }

    /**
     * 上报
     *
     * @param eventId     eventId
     * @param errorCode   errorCode
     * @param errorReason errorReason
     * @param appId       appId
     */
    public void report(int eventId, int errorCode, String errorReason, String appId) {
        // Chains through the five- and six-argument overloads, giving transId and apiName "" and
        // the device brand.
        report(eventId, errorCode, errorReason, appId, "");
    }

    /**
     * 上报
     *
     * @param eventId     eventId
     * @param errorCode   errorCode
     * @param errorReason errorReason
     * @param appId       appId
     * @param transId     transId
     */
    public void report(int eventId, int errorCode, String errorReason, String appId, String transId) {
        // Defaults apiName to "" and continues down the chain.
        report(eventId, errorCode, errorReason, appId, transId, "");
    }

    /**
     * request上报
     * @param eventId eventId
     * @param transInfo transInfo
     * @param errorCode errorCode
     * @param result result
     * @param errorDes errorDes
     * @param requestInfo requestInfo
     * @param phoneBrand phoneBrand
     */
    public void requestReport(int eventId, TransInfo transInfo, String errorCode, String result, String errorDes,
                              RequestInfo requestInfo, String phoneBrand) {
        // Applies the same switch check as report; a dropped event is not queued.
        if (hasError(true)) {
            return;
        }
        String cid = "";
        String wi = "";
        String ver = "";
        if (transInfo != null) {
            // Report info is looked up by the calling package from transInfo, not by an appId. A
            // null transInfo leaves cid, wi and the sdk version empty.
            String appIdStr = transInfo.getCallingPackage();
            ReportBean reportBean = HnIDReportContext.getInstance().getReportInfo(appIdStr);
            if (reportBean != null) {
                cid = reportBean.getCid();
                wi = reportBean.getWi();
                ver = reportBean.getSdkVersion();
            }
        }

        // Same brand rule as report: a lowercased given brand, else the device brand.
        String brand = !TextUtils.isEmpty(phoneBrand) ? phoneBrand.toLowerCase(Locale.US) : BaseUtil.getPhoneBrand();
        // errorCode feeds both the error code and the operation description.
        BaseBuilder maintenance = (new RequestMaintenanceBuilder())
                .withPackageName(HnAccountConstants.HNID_APPID)
                .withVersionName(TrackerStarter.getsVersionName())
                .setEventId(String.valueOf(eventId))
                .setErrorDes(errorDes)
                .setOperateDes(errorCode)
                .setTransInfo(transInfo)
                .setErrorCode(errorCode)
                .setRequestInfo(requestInfo)
                .setCid(cid)
                .setBrand(brand)
                .setWi(wi)
                .setSdkVer(ver).build();
        // Queued first; the maintenance flush then follows the shared interval gate.
        TrackerHandler.getInstance().track(maintenance);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportMaintenanceNow();
        }
    }

    /**
     * request上报
     *
     * @param eventId     eventId
     * @param transInfo   transInfo
     * @param errorCode   errorCode
     * @param result      result
     * @param errorDes    errorDes
     * @param requestInfo requestInfo
     */
    public void requestReport(int eventId, TransInfo transInfo, String errorCode, String result, String errorDes,
                              RequestInfo requestInfo) {
        // Delegates with an empty phone brand, so the device brand is reported.
        requestReport(eventId, transInfo, errorCode, result, errorDes, requestInfo, "");
    }

    /**
     * request上报
     *
     * @param eventId     eventId
     * @param transInfo   transInfo
     * @param errorCode   errorCode
     * @param requestInfo requestInfo
     */
    public void requestReport(int eventId, TransInfo transInfo, String errorCode, RequestInfo requestInfo) {
        // Supplies the fixed result "1" and description "send request".
        requestReport(eventId, transInfo, errorCode, "1", "send request", requestInfo);
    }

    /**
     * report
     *
     * @param eventId   eventId
     * @param transInfo transInfo
     * @param errorCode errorCode
     * @param result    result
     * @param errorDes  errorDes
     */
    public void report(int eventId, TransInfo transInfo, String errorCode, String result, String errorDes) {
        // Delegates with a null RequestInfo.
        requestReport(eventId, transInfo, errorCode, result, errorDes, null);
    }

    /**
     * report
     *
     * @param eventId   eventId
     * @param transInfo transInfo
     * @param errorCode errorCode
     */
    public void report(int eventId, TransInfo transInfo, String errorCode) {
        // Supplies the fixed result "0" and description "no error" with a null RequestInfo.
        requestReport(eventId, transInfo, errorCode, "0", "no error", null);
    }

    /**
     * Building operation events
     *
     * @param eventId      eventId
     * @param reportBundle bundle
     * @param reportInfo   reportInfo
     * @param reqAI        reqAI
     * @param supportTip   supportTip
     * @param newAI        newAI
     */
    public void onOperEventReport(String eventId, Bundle reportBundle, String reportInfo, String reqAI,
                                  boolean supportTip, boolean newAI, Map<String, String> extra) {
        // A HashMap is used, so key order in the report is not kept.
        Map<String, String> reportParams = new HashMap<>();
        if (null != reportInfo) {
            reportParams.put("transID", reportInfo);
        }
        if (null != reportBundle) {
            // The bundle's "siteId" defaults to 0 when absent; the uid is added only for a Chinese
            // site.
            if (PropertyUtils.isChineseSite(reportBundle.getInt("siteId", 0))) {
                reportParams.put("uid", reportBundle.getString("userId"));
            }
            // Overwrites the shared country code with the bundle's value, even null. A bundle
            // without "countryIsoCode" clears it, so no "countrycode" is added here or in later
            // reports until it is set again.
            HiAnalyticsUtil.getInstance().setCountryCode(reportBundle.getString("countryIsoCode"));
        }
        reportParams.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));

        if (!TextUtils.isEmpty(countryCode)) {
            reportParams.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            reportParams.put("registerfrom", mRegisterFrom);
        }
        // extra goes in last, so its entries override any earlier key.
        if (extra != null) {
            reportParams.putAll(extra);
        }
        // reqAI takes the scene role in onEvent, which sets the JSON "scene" field and is the
        // report-info lookup key. This method queues but does not flush; flushing is left to later
        // calls.
        onEvent(eventId, reportParams, reqAI, supportTip, newAI);
        LogX.i(TAG, " onEventReport end ", true);
    }

    /**
     * 实名事件上报
     *
     * @param eventId    eventId
     * @param transId    transId
     * @param scene      scene
     * @param supportTip supportTip
     * @param extra      extra
     */
    public void onRealNameEventReport(String eventId, String transId, String scene, boolean supportTip,
                                      Map<String, String> extra) {
        // Builds its map in the same order as onOperEventReport, with the cached account in place
        // of a bundle.
        Map<String, String> reportParams = new HashMap<>();
        if (null != transId) {
            reportParams.put("transID", transId);
        }
        HnAccount memAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (null != memAccount) {
            if (PropertyUtils.isChineseSite(memAccount.getSiteIdByAccount())) {
                reportParams.put("uid", memAccount.getUserIdByAccount());
            }
            // Refreshes the shared country code from the account, so a logged-in account always
            // supplies its own country here.
            HiAnalyticsUtil.getInstance().setCountryCode(memAccount.getIsoCountryCode());
        }
        reportParams.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));

        if (!TextUtils.isEmpty(countryCode)) {
            reportParams.put("countrycode", countryCode);
        }
        // Adds the result set by setOcrCompany, which stays in effect for later real-name reports
        // until replaced.
        if (!TextUtils.isEmpty(mOcrCompany)) {
            reportParams.put("ocrcompany", mOcrCompany);
        }
        if (extra != null) {
            reportParams.putAll(extra);
        }
        // The analytics-switch check follows supportTip; newAI is always false here.
        onEvent(eventId, reportParams, scene, supportTip, false);
        // The operation queue is flushed only when the interval gate opens.
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * 短信登录事件上报
     *
     * @param eventId    eventId
     * @param transId    transId
     * @param scene      scene
     * @param supportTip supportTip
     * @param extras     activity, errcode
     */
    public void onLoginBySMSReport(String eventId, String transId, String scene, boolean supportTip,
                                   String... extras) {
        // Delegates with a null login type, so no "logintype" key is sent.
        onLoginBySMSReport(eventId, transId, scene, null, supportTip, extras);
    }

    /**
     * 短信登录事件上报
     *
     * @param eventId    eventId
     * @param transId    transId
     * @param scene      scene
     * @param loginType  loginType
     * @param supportTip supportTip
     * @param extras     activity, errcode
     */
    public void onLoginBySMSReport(String eventId, String transId, String scene, String loginType,
                                   boolean supportTip, String... extras) {
        // Unlike the other builders, this one reads the country straight from the account and
        // never updates the shared countryCode, so no stored value is used.
        Map<String, String> reportParams = new HashMap<>();
        if (null != transId) {
            reportParams.put("transID", transId);
        }
        HnAccount memAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (null != memAccount) {
            if (PropertyUtils.isChineseSite(memAccount.getSiteIdByAccount())) {
                reportParams.put("uid", memAccount.getUserIdByAccount());
            }
            if (memAccount.getIsoCountryCode() != null) {
                reportParams.put("countrycode", memAccount.getIsoCountryCode());
            }
        }
        reportParams.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (loginType != null) {
            reportParams.put("logintype", loginType);
        }
        // Positional extras: the first becomes "Activity", the second "errcode", and any further
        // ones are ignored. Calling with no extras gives an empty array and adds neither key.
        if (extras != null && extras.length > 0) {
            reportParams.put("Activity", extras[0]);
            if (extras.length > 1) {
                reportParams.put("errcode", extras[1]);
            }
        }
        // Queues through onEvent, which adds cid, wi and sdk version for the scene, then flushes
        // only if the interval gate opens.
        onEvent(eventId, reportParams, scene, supportTip, false);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * 家庭共享事件上报
     *
     * @param eventId eventId
     * @param result  result
     * @param scene   scene
     */
    public void onFamilyShareEventReport(String eventId, String result, String scene) {
        // Carries only the version plus the non-null result and scene; no account, country,
        // network or power data are added.
        LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
        reportParams.put("clientVersion", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (result != null) {
            reportParams.put("result", result);
        }
        if (scene != null) {
            reportParams.put("scene", scene);
        }
        // supportTip false skips the analytics-switch check; only context and cache readiness can
        // drop the event.
        onEvent(eventId, reportParams, false);
    }

    /**
     * 家庭共享事件上报
     *
     * @param eventId     eventId
     * @param status      status
     * @param scene       scene
     * @param contentName contentName
     */
    public void onFamilyShareEventReport(String eventId, String status, String scene, String contentName) {
        // Same shape as the three-argument overload, with status and content name in place of
        // result.
        LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
        reportParams.put("clientVersion", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (status != null) {
            reportParams.put("status", status);
        }
        if (scene != null) {
            reportParams.put("scene", scene);
        }
        if (contentName != null) {
            reportParams.put("contentName", contentName);
        }
        onEvent(eventId, reportParams, false);
    }

    /**
     * onEventReport
     *
     * @param type  type
     * @param scene scene
     */
    public void onEventReport(String type, String scene) {
        // Sends a body holding only magic and scene, with no account or device fields.
        LogX.i(TAG, " onEventReport begin ", true);
        if (hasError(true)) {
            return;
        }
        // The JSON is built even when scene is null; putting a null value into org.json's
        // JSONObject removes the key, so the body then has no "scene".
        String reportBody = getReportJson(scene);
        LogX.i(TAG, "type:", true);
        if (!TextUtils.isEmpty(reportBody)) {
            // The type goes to the builder separately from the JSON body.
            BaseBuilder operation = (new BIOperationBuilder()).withParams(context, type, reportBody).build();
            TrackerHandler.getInstance().track(operation);
            // Flushed only when the shared interval gate opens.
            if (checkReportInterval()) {
                TrackerHandler.getInstance().reportOperationNow();
                LogX.i(TAG, " onEventReport end ", true);
            }
        }
    }

    /**
     * Building operation events
     *
     * @param scene      eventId
     * @param type       transId
     * @param copyWriter scene
     * @param content    activity, errcode, resultcode
     */
    public void onEventReport(String scene, String type, String copyWriter, String... content) {
        // Turns supportTip off, so non-CN events are not dropped when the analytics switch is off.
        onEventReport(scene, type, copyWriter, false, content);
    }

    /**
     * Building operation events
     *
     * @param scene      eventId
     * @param type       transId
     * @param copyWriter scene
     * @param supportTip supportTip
     * @param content    activity, errcode, resultcode
     */
    public void onEventReport(String scene, String type, String copyWriter, boolean supportTip, String... content) {
        // Argument roles go by position: the first is the event type passed to onEvent, the second
        // is stored as "transID", and the third is the report-info key and JSON scene.
        Map<String, String> reportParams = new HashMap<>();
        if (null != type) {
            reportParams.put("transID", type);
        }
        HnAccount memAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (null != memAccount) {
            if (PropertyUtils.isChineseSite(memAccount.getSiteIdByAccount())) {
                reportParams.put("uid", memAccount.getUserIdByAccount());
            }
            // securityLevel is always taken from the account when one is cached, unlike the Map
            // overload, where extra can supply it.
            reportParams.put("securityLevel", memAccount.getLoginLevel());
            HiAnalyticsUtil.getInstance().setCountryCode(memAccount.getIsoCountryCode());
        }
        reportParams.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));

        if (!TextUtils.isEmpty(countryCode)) {
            reportParams.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            reportParams.put("registerfrom", mRegisterFrom);
        }
        // Positional content: index 0 becomes "Activity" even if null, index 1 "errcode" only when
        // non-null, and index 2 "resultcode". For example ("Main", null, "2") gives Activity and
        // resultcode but no errcode.
        if (content != null && content.length > 0) {
            reportParams.put("Activity", content[0]);
            if (content.length > 1) {
                String errorCode = content[1];
                if (null != errorCode) {
                    reportParams.put("errcode", errorCode);
                }
                if (content.length > 2) {
                    reportParams.put("resultcode", content[2]);
                }
            }
        }
        // newAI is always false; the copyWriter argument is used as onEvent's scene.
        onEvent(scene, reportParams, copyWriter, supportTip, false);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * Building operation events
     *
     * @param eventId    eventId
     * @param transId    transId
     * @param scene      scene
     * @param supportTip supportTip
     * @param extra      extra
     */
    public void onEventReport(String eventId, String transId, String scene, boolean supportTip,
                              Map<String, String> extra) {
        // Same layering as onOperEventReport, but the account supplies uid, level and country
        // instead of a bundle.
        Map<String, String> reportParams = new HashMap<>();
        if (null != transId) {
            reportParams.put("transID", transId);
        }
        HnAccount memAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (null != memAccount) {
            if (PropertyUtils.isChineseSite(memAccount.getSiteIdByAccount())) {
                reportParams.put("uid", memAccount.getUserIdByAccount());
            }
            // The account's securityLevel is added unless extra supplies that key, so a null extra
            // still sends it.
            if (extra == null || !extra.containsKey("securityLevel")) {
                reportParams.put("securityLevel", memAccount.getLoginLevel());
            }
            HiAnalyticsUtil.getInstance().setCountryCode(memAccount.getIsoCountryCode());
        }
        // The version name is always written, after the account fields and before extra, so extra
        // can override it.
        reportParams.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (!TextUtils.isEmpty(countryCode)) {
            reportParams.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            reportParams.put("registerfrom", mRegisterFrom);
        }
        // Entries from extra are merged last and win over every key written above.
        if (null != extra) {
            reportParams.putAll(extra);
        }
        // The scene argument sets the JSON scene and is the key for the cid/wi/sdk-version lookup.
        onEvent(eventId, reportParams, scene, supportTip, false);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * onUserOpEventReport
     *
     * @param eventId    eventId
     * @param scene      scene
     * @param result     result
     * @param error      error
     * @param activity   activity
     * @param extra      extra
     * @param supportTip supportTip
     */
    public void onUserOpEventReport(String eventId, String scene, String result, String error, String activity,
                                    LinkedHashMap<String, String> extra, boolean supportTip) {
        // Only base parameters are added, with no network or power keys, unlike
        // onReqResEventReport.
        LinkedHashMap<String, String> extrap = new LinkedHashMap<>();
        initEventBaseParam(extrap);
        if (result != null) {
            extrap.put("result", result);
            // Only a result of "0" keeps the error text; any other non-null result sends "error"
            // as "". For example result "1" with error "timeout" sends error "".
            if (result.equals("0")) {
                extrap.put("error", error);
            } else {
                // success清空
                extrap.put("error", "");
            }
        }
        if (scene != null) {
            extrap.put("scene", scene);
        }
        extrap.put("activity", activity);
        // A null or empty extra is skipped; otherwise its entries override base keys such as
        // "uid".
        if (null != extra && !extra.isEmpty()) {
            extrap.putAll(extra);
        }
        // The map goes to the LinkedHashMap onEvent overload, which keeps key order and skips the
        // report-info lookup.
        onEvent(eventId, extrap, supportTip);
    }

    /**
     * onUserOpEventReport
     *
     * @param scene    scene
     * @param result   result
     * @param error    error
     * @param activity activity
     */
    public void onUserOpEventReport(String scene, String result, String error, String activity) {
        // Fixed event id with the switch check off and no extra parameters.
        onUserOpEventReport("881802010024", scene, result, error, activity, null, false);
    }

    /**
     * onEvent
     *
     * @param type        type
     * @param reportParam reportParam
     * @param supportTip  supportTip
     */
    public void onEvent(String type, LinkedHashMap<String, String> reportParam, boolean supportTip) {
        LogX.i(TAG, " onEvent begin ", true);
        // supportTip decides whether non-CN events also need the analytics switch turned on.
        if (hasError(supportTip)) {
            return;
        }
        LogX.i(TAG, "type:" + type, true);
        // The map goes to the builder as is, without JSON conversion and without the cid, wi or
        // sdk-version enrichment done by the Map overload.
        BaseBuilder operation = (new BIOperationBuilder()).withEventAndMap(type, reportParam).build();
        TrackerHandler.getInstance().track(operation);
        // Queued always, flushed only when the interval gate opens.
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * onEventReport
     *
     * @param scene       scene
     * @param reportParam reportParam
     * @param transID     transID
     */
    public void onEventReport(String scene, Map<String, String> reportParam, String transID) {
        // The transID argument is used as onEvent's scene; no key named "transID" is added here.
        onEvent(scene, reportParam, transID, false, false);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * onEventReport
     *
     * @param scene       scene
     * @param reportParam reportParam
     * @param transID     transID
     * @param stepType    supportTip
     */
    public void onEventReport(String scene, Map<String, String> reportParam, String transID, boolean stepType) {
        // Same as the three-argument overload, with stepType passed on as the switch flag.
        onEvent(scene, reportParam, transID, stepType, false);
        if (checkReportInterval()) {
            TrackerHandler.getInstance().reportOperationNow();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * onEventPush
     *
     * @param context   context
     * @param pushToken pushToken
     */
    public void onPushTokenEventReport(Context context, String pushToken) {
        // The switch check is on, so for non-CN countries the token is reported only while the
        // analytics switch is on.
        LogX.i("pushToken", " onPushTokenEventReport", true);
        if (hasError(true)) {
            return;
        }
        LogX.i("pushToken", " onPushTokenEventReport2", true);
        LinkedHashMap<String, String> reprtParam = new LinkedHashMap<>();
        reprtParam.put("push_token", pushToken);
        // The generation time is the current epoch in milliseconds as decimal text.
        reprtParam.put("gen_push_token_time", System.currentTimeMillis() + "");
        BaseBuilder operation = (new BIOperationBuilder()).withPushTokenEvent(reprtParam).build();
        // Queued only; it goes out with the next operation flush from another call.
        TrackerHandler.getInstance().track(operation);
    }

    /**
     * onEvent
     *
     * @param type           type
     * @param reportParam    reportParam
     * @param scene          scene, also used to look up the report info
     * @param isBISwitchOpen isBISwitchOpen
     * @param newAI          newAI
     */
    public void onEvent(String type, Map<String, String> reportParam, String scene, boolean isBISwitchOpen,
            boolean newAI) {
        // Queues a JSON operation event but never flushes; each caller decides whether to call
        // reportOperationNow afterwards.
        LogX.i(TAG, " onEvent begin ", true);
        if (hasError(isBISwitchOpen)) {
            return;
        }
        // Adds cid, wi and sdk_version to the caller's own map in place, so the caller sees them
        // afterwards. Non-empty values replace same-named keys already present.
        if (reportParam != null) {
            // scene is used both as the lookup key here and as the JSON "scene" value below.
            ReportBean reportBean = HnIDReportContext.getInstance().getReportInfo(scene);
            if (reportBean != null) {
                String cid = reportBean.getCid();
                String wi = reportBean.getWi();
                if (!TextUtils.isEmpty(cid)) {
                    reportParam.put(KEY_CID, cid);
                }
                if (!TextUtils.isEmpty(wi)) {
                    reportParam.put(KEY_WI, wi);
                }
                String ver = reportBean.getSdkVersion();
                if (!TextUtils.isEmpty(ver)) {
                    reportParam.put(KEY_SDK_VER, ver);
                }
            }
        }
        // A null reportParam still produces a body holding only magic and scene.
        String reportBody = getReportJson(scene, reportParam);
        LogX.i(TAG, "type:" + type, true);

        if (!TextUtils.isEmpty(reportBody)) {
            BaseBuilder operation = (new BIOperationBuilder()).withParams(context, type, reportBody).build();
            TrackerHandler.getInstance().track(operation);
        }
    }

    /**
     * 生成上报json
     *
     * @param scene   scene
     * @param content content
     * @return String
     */
    private String getReportJson(String scene, Map<String, String> content) {
        // magic and scene are written first, then every content entry. A content key named "magic"
        // or "scene" therefore replaces those values, and a null content value removes its key.
        org.json.JSONObject reportJson = new org.json.JSONObject();
        try {
            String magicVersion = BaseUtil.getMagicVersion();
            // When BaseUtil has no magic version string, the numeric SDK level is sent as text
            // instead.
            reportJson.put(KEY_MAGIC, TextUtils.isEmpty(magicVersion)
                    ? String.valueOf(BaseUtil.getmagicSdkInt()) : magicVersion);
            reportJson.put(KEY_SCENE, scene);

            if (content != null) {
                for (Map.Entry<String, String> entry : content.entrySet()) {
                    reportJson.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // On a JSON error the method stops adding and returns whatever fields were put before
            // the failure.
            LogX.e(TAG, "AnalyticsHelper create json exception" + e.getClass().getSimpleName(), true);
        }

        return reportJson.toString();
    }

    /**
     * 生成上报json
     *
     * @param t scene
     * @return String
     */
    private String getReportJson(String t) {
        // Same magic fallback as the two-argument version, but only magic and scene are written.
        org.json.JSONObject reportJson = new org.json.JSONObject();
        try {
            String magicVersion = BaseUtil.getMagicVersion();
            reportJson.put(KEY_MAGIC, TextUtils.isEmpty(magicVersion)
                    ? String.valueOf(BaseUtil.getmagicSdkInt()) : magicVersion);
            reportJson.put(KEY_SCENE, t);
        } catch (JSONException e) {
            LogX.e(TAG, "AnalyticsHelper create json exception" + e.getClass().getSimpleName(), true);
        }

        return reportJson.toString();
    }

    /**
     * hasError
     *
     * @param supportTip supportTip
     * @return boolean
     */
    private boolean hasError(boolean supportTip) {
        // Returns true to drop the event. The context is fetched again only when missing, so a
        // null context at construction recovers once the application context exists.
        if (context == null) {
            LogX.i(TAG, "Context == null", true);
            context = ApplicationContext.getInstance().getContext();
            if (context == null) {
                LogX.i(TAG, "ApplicationContext is still null", true);
                return true;
            }
        }
        // Events are dropped until HnIDMemCache is initialised, so calls made during early
        // start-up are lost and not queued.
        if (!HnIDMemCache.hasInit()) {
            LogX.i(TAG, "HnIDMemCache hasn't init", true);
            return true;
        }
        HnIDMemCache memCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        HnAccount curAccount = memCache.getMemHnAccount();
        // Starts from the device country code, which a logged-in account's ISO country replaces.
        String isoCountryCode = BaseUtil.getCountryCode();
        if (curAccount != null) { // 有登录态，取账号中的国家码
            isoCountryCode = curAccount.getIsoCountryCode();
        }
        // 非CN国家码时，按数据分析开关判断是否上报
        if (supportTip && !"CN".equals(isoCountryCode)) {
            // With supportTip set and any non-CN code, the event goes through only while AnaHelper
            // reports analytics on. With account country "DE" and analytics off, this returns true
            // and the event is dropped.
            return !AnaHelper.getAnalyticsStatus(context);
        }
        // Reached for CN, or whenever supportTip is false, so the switch has no effect there.
        return false;
    }

    /**
     * onAppExitReport
     */
    public void onAppExitReport() {
        LogX.i(TAG, " onAppExitReport begin ", true);
        // Uses the strict switch check, so for non-CN countries with analytics off nothing is
        // flushed at exit.
        if (hasError(true)) {
            return;
        }
        // Both queues are flushed unconditionally, bypassing checkReportInterval, so events still
        // held back by the gate go out here.
        TrackerHandler.getInstance().reportOperationNow();
        TrackerHandler.getInstance().reportMaintenanceNow();
        LogX.i(TAG, " onAppExitReport end", true);
    }
}
