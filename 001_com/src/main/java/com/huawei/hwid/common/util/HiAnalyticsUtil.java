/*
 * Builds analytics events and maintenance reports, adds account, version and country data to them,
 * and passes them to Tracker. Callers reach the shared instance through getInstance, and the
 * overloads funnel into onEvent, requestReport or report. Every event and report passes the
 * hasError gate before Tracker receives it. countryCode, mRegisterFrom and mOcrCompany persist
 * between calls and are read whenever parameters are built. lastReportTime and reportIntervalTime
 * let checkReportInterval decide when queued data is flushed with sendEventReport or
 * sendMainTenReport.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HiAnalyticsUtil {

    public static final String KEY_EMUI = "emui";

    public static final String KEY_SCENE = "scene";

    public static final String TAG = HiAnalyticsUtil.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile HiAnalyticsUtil sInstance = null;

    public Context context;

    /**
     * Written by setCountryCode and also by onOperEventReport and several onEventReport overloads,
     * so a code stored by one event is still sent with later events until something overwrites it.
     * It is sent as "countrycode" only when it is non-empty.
     */
    public String countryCode = "";

    /**
     * Sent as "registerfrom" only when non-empty, and only by onOperEventReport and the two
     * onEventReport overloads that take a transID.
     */
    public String mRegisterFrom = "";

    /**
     * Wall-clock milliseconds at which the current flush interval started. 0 means no interval has
     * started yet. The event paths and the maintenance paths share this one timer.
     */
    public long lastReportTime = 0;

    /**
     * Read only by onRealNameEventReport.
     */
    public String mOcrCompany = "";

    /**
     * Static, but recomputed in milliseconds on every checkReportInterval call.
     */
    public static int reportIntervalTime = 0;

    public HiAnalyticsUtil() {
        // Can be null if the application context is not ready yet; hasError fetches it again
        // before any report is sent.
        context = ApplicationContext.getInstance().getContext();
    }

    /**
     * Returns true when a flush is due, and restarts the timer at that point.
     * IpCountryUtil.getInterval is read as minutes and converted to milliseconds with int
     * arithmetic. The first call after construction only records the start time and returns false,
     * so the first flush happens on a later call made at least one interval afterwards.
     */
    private boolean checkReportInterval() {
        reportIntervalTime = IpCountryUtil.getInterval() * 60 * 1000;
        // An interval of 0 turns flushing off: the method returns false without touching
        // lastReportTime.
        if (reportIntervalTime == 0) {
            LogX.e(TAG, "Close HiAnalytics", true);
            return false;
        }
        // Example: an interval of 3 minutes gives 180000 ms, which is under 300000, so the
        // interval becomes 86400000 ms. An interval of 10 minutes keeps 600000 ms.
        if (reportIntervalTime < 300000 && reportIntervalTime != 0) {
            // intervals shorter than five minutes fall back to one day
            reportIntervalTime = 1000 * 60 * 60 * 24;
        }
        LogX.i(TAG, "reportIntervalTime:" + reportIntervalTime, true);
        if (lastReportTime != 0) {
            long reportInterval = System.currentTimeMillis() - lastReportTime;
            // A negative elapsed time means the clock moved backwards; it is treated as due, so
            // the timer restarts at the current time.
            if (reportInterval >= reportIntervalTime || reportInterval < 0) {
                lastReportTime = System.currentTimeMillis();
                return true;
            }
        } else {
            lastReportTime = System.currentTimeMillis();
        }
        return false;
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that were both waiting on the lock from each creating an
     * instance.
     */
    public static HiAnalyticsUtil getInstance() {
        if (null == sInstance) {
            synchronized (HiAnalyticsUtil.class) {
                if (null == sInstance) {
                    sInstance = new HiAnalyticsUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the JSON text of {"emui": ..., "scene": ...} and never returns null. If put throws,
     * the keys added so far are still returned, at minimum "{}".
     */
    private String getReportJson(String scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            String emui = BaseUtil.getEmuiVersion();
            // When the version string is empty, the numeric SDK level from BaseUtil is sent as a
            // string instead.
            if (TextUtils.isEmpty(emui)) {
                emui = String.valueOf(BaseUtil.getemuiSdkInt());
            }
            jsonObject.put(KEY_EMUI, emui);
            jsonObject.put(KEY_SCENE, scene);
        } catch (JSONException jsonException) {
            LogX.e(TAG, "AnalyticsHelper create json exception"
                    + jsonException.getClass().getSimpleName(), true);
        }
        return jsonObject.toString();
    }

    private String getReportJson(String scene, Map<String, String> param) {
        JSONObject jsonObject = new JSONObject();
        try {
            String emui = BaseUtil.getEmuiVersion();
            if (TextUtils.isEmpty(emui)) {
                emui = String.valueOf(BaseUtil.getemuiSdkInt());
            }
            jsonObject.put(KEY_EMUI, emui);
            jsonObject.put(KEY_SCENE, scene);
            // Entries are put after emui and scene, so a param key named "scene" or "emui"
            // replaces the base value. Because JSONObject.put removes a key when given a null
            // value, null param values do not appear in the output.
            if (param != null) {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException jsonException) {
            LogX.e(TAG, "AnalyticsHelper create json exception"
                    + jsonException.getClass().getSimpleName(), true);
        }
        return jsonObject.toString();
    }

    /**
     * Checks whether reporting has to be skipped.
     *
     * @param checkAnaState whether the analytics switch is checked outside China
     * @return true if nothing may be reported
     */
    private boolean hasError(boolean checkAnaState) {
        // Tries the application context once more before giving up, so a context that became
        // available after construction is picked up.
        if (context == null) {
            LogX.i(TAG, "Context == null", true);
            context = ApplicationContext.getInstance().getContext();
            if (context == null) {
                LogX.i(TAG, "ApplicationContext is still null", true);
                return true;
            }
        }

        // HwIDMemCache has to be initialised before the account lookup below can run.
        if (!HwIDMemCache.hasInit()) {
            LogX.i(TAG, "HwIDMemCache hasn't init", true);
            return true;
        }

        HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getMemHwAccount();
        String curCountryCode = BaseUtil.getCountryCode();
        // The account's ISO country code takes precedence over the device country. If that code is
        // null it is not equal to "CN", so the analytics switch is consulted.
        if (hwAccount != null) {
            curCountryCode = hwAccount.getIsoCountryCode();
        }

        // The analytics switch is read only outside "CN" and only when checkAnaState is true. With
        // false, reporting is never blocked for this reason.
        if (checkAnaState && !"CN".equals(curCountryCode)) {
            if (!AnaHelper.getAnalyticsStatus(context)) {
                return true;
            }
        }

        return false;
    }

    public String getRegisterFrom() {
        return mRegisterFrom;
    }

    /**
     * Flushes both the event queue and the maintenance queue right away, without consulting
     * checkReportInterval.
     */
    public void onAppExitReport() {
        LogX.i(TAG, " onAppExitReport begin ", true);
        if (hasError(true)) {
            return;
        }
        Tracker.getInstance().sendEventReport();
        Tracker.getInstance().sendMainTenReport();
        LogX.i(TAG, " onAppExitReport end", true);
    }

    /**
     * Gated by hasError(checkAnaState). Tracker receives the inverted checkAnaState flag as its
     * fourth argument and isCustomUrl unchanged.
     */
    public void onEvent(String name, Map<String, String> param, String scene, boolean checkAnaState,
        boolean isCustomUrl) {
        LogX.i(TAG, " onEvent begin ", true);
        if (hasError(checkAnaState)) {
            return;
        }
        String content = getReportJson(scene, param);
        LogX.i(TAG, "type:" + name, true);
        LogX.i(TAG, "content" + content, false);
        if (!TextUtils.isEmpty(content)) {
            Tracker.getInstance().sendEvent(context, name, content, !checkAnaState, isCustomUrl);
        }
    }

    /**
     * Sends only the emui and scene fields through the three-argument sendEvent, then flushes the
     * event queue if the interval is due.
     */
    public void onEventReport(String name, String scene) {
        LogX.i(TAG, " onEventReport begin ", true);
        if (hasError(true)) {
            return;
        }
        String content = getReportJson(scene);
        LogX.i(TAG, "type:", true);
        if (!TextUtils.isEmpty(content)) {
            Tracker.getInstance().sendEvent(context, name, content);
            if (checkReportInterval()) {
                Tracker.getInstance().sendEventReport();
                LogX.i(TAG, " onEventReport end ", true);
            }
        }
    }

    /**
     * Builds transID, uid (for a Chinese siteId only, default 0), versionname, countrycode and
     * registerfrom, and merges otherParam last so it can override any of them. It does not check
     * the flush interval.
     */
    public void onOperEventReport(String name, Bundle bundle, String transID, String scene, boolean checkAnaState,
        boolean isCustomUrl, Map<String, String> otherParam) {
        Map<String, String> param = new HashMap<>();
        if (transID != null) {
            param.put("transID", transID);
        }
        if (bundle != null) {
            if (PropertyUtils.isChineseSite(bundle.getInt("siteId", 0))) {
                param.put("uid", bundle.getString("userId"));
            }
            // Replaces the shared country code with the bundle's value. A null or empty value
            // makes the countrycode entry be left out below and in later reports.
            getInstance().setCountryCode(bundle.getString("countryIsoCode"));
        }
        param.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (!TextUtils.isEmpty(countryCode)) {
            param.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            param.put("registerfrom", mRegisterFrom);
        }
        if (otherParam != null) {
            param.putAll(otherParam);
        }
        onEvent(name, param, scene, checkAnaState, isCustomUrl);
        LogX.i(TAG, " onEventReport end ", true);
    }

    /**
     * Uses the Context passed in rather than the field. The LinkedHashMap keeps push_token ahead
     * of gen_push_token_time when Tracker iterates the map.
     */
    public void onPushTokenEventReport(Context context, String token) {
        LogX.i("pushToken", " onPushTokenEventReport", true);
        if (hasError(true)) {
            return;
        }
        LogX.i("pushToken", " onPushTokenEventReport2", true);
        Map<String, String> param = new LinkedHashMap<>();
        param.put("push_token", token);
        param.put("gen_push_token_time", "" + System.currentTimeMillis());
        Tracker.getInstance().sendPushEvent(context, param, false, true);
    }

    /**
     * Reports a login event without a login type.
     * The first extra value is sent as the activity, the second as the error code.
     */
    public void onLoginBySMSReport(String name, String transID, String scene, boolean checkAnaState, String... redirectAddress) {
        // Passes a null loginType, so no "logintype" entry is added.
        onLoginBySMSReport(name, transID, scene, null, checkAnaState, redirectAddress);
    }

    /**
     * Reads country and uid straight from the cached account without updating the shared
     * countryCode field, and adds no registerfrom. Extra values map in order: [0] to "Activity",
     * [1] to "errcode"; any further values are ignored.
     */
    public void onLoginBySMSReport(String name, String transID, String scene, String loginType, boolean checkAnaState, String... redirectAddress) {
        Map<String, String> param = new HashMap<>();
        if (transID != null) {
            param.put("transID", transID);
        }
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (mHwAccount != null) {
            int siteID = mHwAccount.getSiteIdByAccount();
            if (PropertyUtils.isChineseSite(siteID)) {
                param.put("uid", mHwAccount.getUserIdByAccount());
            }
            if (mHwAccount.getIsoCountryCode() != null) {
                param.put("countrycode", mHwAccount.getIsoCountryCode());
            }
        }
        param.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (loginType != null) {
            param.put("logintype", loginType);
        }
        if (redirectAddress != null && redirectAddress.length > 0) {
            param.put("Activity", redirectAddress[0]);
            if (redirectAddress.length > 1) {
                param.put("errcode", redirectAddress[1]);
            }
        }
        onEvent(name, param, scene, checkAnaState, false);
        // Runs whether or not onEvent sent anything, and the event-queue flush here does not pass
        // through hasError.
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    public void onEventReport(String name, String transID, String scene, String... redirectAddress) {
        // Uses checkAnaState false, so the overseas analytics switch is never consulted for these
        // events.
        onEventReport(name, transID, scene, false, redirectAddress);
    }

    /**
     * Extra values map as [0] "Activity", [1] "errcode" (only when non-null), [2] "resultcode".
     * For example ("Main", null, "0") gives Activity=Main and resultcode=0, with no errcode.
     */
    public void onEventReport(String name, String transID, String scene, boolean checkAnaState, String... redirectAddress) {
        Map<String, String> param = new HashMap<>();
        if (transID != null) {
            param.put("transID", transID);
        }
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (mHwAccount != null) {
            int siteID = mHwAccount.getSiteIdByAccount();
            if (PropertyUtils.isChineseSite(siteID)) {
                param.put("uid", mHwAccount.getUserIdByAccount());
            }

            // Overwrites the shared country code with the account's value, including null, which
            // then makes countrycode be left out.
            getInstance().setCountryCode(mHwAccount.getIsoCountryCode());
        }
        param.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (!TextUtils.isEmpty(countryCode)) {
            param.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            param.put("registerfrom", mRegisterFrom);
        }
        if (redirectAddress != null && redirectAddress.length > 0) {
            param.put("Activity", redirectAddress[0]);
            if (redirectAddress.length > 1) {
                if (redirectAddress[1] != null) {
                    param.put("errcode", redirectAddress[1]);
                }
                if (redirectAddress.length > 2) {
                    param.put("resultcode", redirectAddress[2]);
                }
            }
        }
        onEvent(name, param, scene, checkAnaState, false);
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * Same parameter building as the varargs overload, but caller-supplied otherParam entries are
     * merged last and override the built keys.
     */
    public void onEventReport(String name, String transID, String scene, boolean checkAnaState, Map<String, String> otherParam) {
        Map<String, String> param = new HashMap<>();
        if (transID != null) {
            param.put("transID", transID);
        }
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (mHwAccount != null) {
            int siteID = mHwAccount.getSiteIdByAccount();
            if (PropertyUtils.isChineseSite(siteID)) {
                param.put("uid", mHwAccount.getUserIdByAccount());
            }

            getInstance().setCountryCode(mHwAccount.getIsoCountryCode());
        }
        param.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (!TextUtils.isEmpty(countryCode)) {
            param.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mRegisterFrom)) {
            param.put("registerfrom", mRegisterFrom);
        }
        if (otherParam != null) {
            param.putAll(otherParam);
        }
        onEvent(name, param, scene, checkAnaState, false);
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    public void onEventReport(String name, Map<String, String> param, String scene) {
        // The caller's map goes to onEvent unchanged: no transID, versionname or country is added,
        // and the overseas switch is not consulted.
        onEvent(name, param, scene, false, false);
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    public void onEventReport(String name, Map<String, String> param, String scene, boolean checkAnaState) {
        // Same as the overload above, but the caller decides whether the analytics switch is
        // consulted.
        onEvent(name, param, scene, checkAnaState, false);
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * Reports a real name event.
     *
     * @param name event name
     * @param transId transaction id
     * @param scene scene
     * @param checkAnaState whether the analytics switch is checked
     * @param otherParam extra parameters
     */
    public void onRealNameEventReport(String name, String transId, String scene, boolean checkAnaState, Map<String, String> otherParam) {
        // Same parameter building as onEventReport with otherParam, except that "ocrcompany" is
        // added in place of "registerfrom". otherParam still overrides everything.
        Map<String, String> param = new HashMap<>();
        if (transId != null) {
            param.put("transID", transId);
        }
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (mHwAccount != null) {
            int siteID = mHwAccount.getSiteIdByAccount();
            if (PropertyUtils.isChineseSite(siteID)) {
                param.put("uid", mHwAccount.getUserIdByAccount());
            }

            getInstance().setCountryCode(mHwAccount.getIsoCountryCode());
        }
        param.put("versionname", BaseUtil.getVersionName(ApplicationContext.getInstance().getContext(), null));
        if (!TextUtils.isEmpty(countryCode)) {
            param.put("countrycode", countryCode);
        }
        if (!TextUtils.isEmpty(mOcrCompany)) {
            param.put("ocrcompany", mOcrCompany);
        }
        if (otherParam != null) {
            param.putAll(otherParam);
        }

        onEvent(name, param, scene, checkAnaState, false);
        if (checkReportInterval()) {
            Tracker.getInstance().sendEventReport();
            LogX.i(TAG, " onEventReport end ", true);
        }
    }

    /**
     * report
     *
     * @param logLevel log level
     * @param transInfo transaction info
     * @param transID transaction id
     * @param scene scene
     */
    public void requestReport(int logLevel, TransInfo transInfo, String transID, String scene,
                              String des,
                              RequestInfo requestInfo) {
        // An empty brand makes the seven-argument overload use the device brand.
        requestReport(logLevel, transInfo, transID, scene, des, requestInfo, "");
    }

    /**
     * @param logLevel log level
     * @param transInfo transaction info
     * @param transID transaction id
     * @param scene scene
     * @param brand phone brand, the device brand is used when empty
     */
    public void requestReport(int logLevel, TransInfo transInfo, String transID, String scene,
                              String des, RequestInfo requestInfo, String brand) {
        //如果不是中国站且数据采集开关没有打开，直接返回，不进行数据采集和数据上报。
        if (hasError(true)) {
            return;
        }
        String mBrand;
        // A supplied brand is lower-cased with Locale.US so the result does not depend on the
        // device locale, for example "HUAWEI" becomes "huawei". The device brand is used exactly
        // as BaseUtil returns it.
        if (!TextUtils.isEmpty(brand)) {
            mBrand = brand.toLowerCase(Locale.US);
        } else {
            mBrand = BaseUtil.getPhoneBrand();
        }
        LogX.i(TAG, "report:" + logLevel + "|" + transInfo + "|" + transID + "|" + scene
                        + "|" + des + "|" + requestInfo
                        + "|" + mBrand,
                false);
        Tracker.getInstance().report(context, logLevel, transInfo, transID, scene, des, requestInfo,
                mBrand);
        // Flushes the maintenance queue instead of the event queue. Because lastReportTime is
        // shared, a flush here also restarts the timer used by the event paths.
        if (checkReportInterval()) {
            Tracker.getInstance().sendMainTenReport();
        }
    }

    /**
     * report
     *
     * @param logLevel log level
     * @param errorCode error code
     * @param transID transaction id
     * @param scene scene
     * @param description description
     * @param anaServiceType analytics service type
     */
    public void report(int logLevel, int errorCode, String transID, String scene,
                       String description, String anaServiceType) {
        // An empty brand makes the seven-argument overload use the device brand.
        report(logLevel, errorCode, transID, scene, description, anaServiceType, "");
    }

    /**
     * report
     *
     * @param logLevel log level
     * @param errorCode error code
     * @param transID transaction id
     * @param scene scene
     * @param description description
     */
    public void report(int logLevel, int errorCode, String transID, String scene, String description,
                       String AnaServiceType, String brand) {
        // Same gate, brand handling and maintenance flush as requestReport, but sends an integer
        // error code and a service type instead of TransInfo and RequestInfo.
        if (hasError(true)) {
            return;
        }
        String mBrand;
        if (!TextUtils.isEmpty(brand)) {
            mBrand = brand.toLowerCase(Locale.US);
        } else {
            mBrand = BaseUtil.getPhoneBrand();
        }
        LogX.i(TAG, "report:" + logLevel + "|" + errorCode + "|" + transID + "|" + scene + "|"
                        + description + "|" + AnaServiceType
                        + "|" + mBrand,
                false);
        Tracker.getInstance().report(context, logLevel, errorCode, transID, scene, description,
                AnaServiceType, mBrand);
        if (checkReportInterval()) {
            Tracker.getInstance().sendMainTenReport();
        }
    }

    /**
     * report
     *
     * @param logLevel log level
     * @param errorCode error code
     * @param transID transaction id
     * @param scene scene
     */
    public void report(int logLevel, int errorCode, String transID, String scene,
                       String description) {
        // Sends an empty service type and the device brand.
        report(logLevel, errorCode, transID, scene, description, "");
    }

    /**
     * request
     *
     * @param logLevel log level
     * @param transInfo transaction info
     * @param transID transaction id
     */
    public void requestReport(int logLevel, TransInfo transInfo, String transID, RequestInfo requestInfo) {
        // Fixed scene "1" and description "send request".
        requestReport(logLevel, transInfo, transID, "1", "send request", requestInfo);
    }

    /**
     * report
     *
     * @param logLevel log level
     * @param transInfo transaction info
     * @param transID transaction id
     * @param scene scene
     * @param error error description
     */
    public void report(int logLevel, TransInfo transInfo, String transID, String scene,
                       String error) {
        // The error text becomes the description, and no RequestInfo is sent.
        requestReport(logLevel, transInfo, transID, scene, error, null);
    }

    public void report(int logLevel, TransInfo transInfo, String transID) {
        // Fixed scene "0", description "no error", and no RequestInfo.
        requestReport(logLevel, transInfo, transID, "0", "no error", null);
    }

    public void report(int logLevel, int errorCode, String transID, String scene) {
        // Sends an empty description and service type.
        report(logLevel, errorCode, transID, scene, "");
    }

    /**
     * set country iso code
     *
     * @param value country iso code
     */
    public void setCountryCode(String value) {
        // Not validated; a null or empty value makes later reports leave out countrycode.
        countryCode = value;
    }

    /**
     * Read only by onRealNameEventReport; an empty value leaves out "ocrcompany".
     */
    public void setOcrCompany(String ocrCompany) {
        this.mOcrCompany = ocrCompany;
    }

    /**
     * An empty value leaves out "registerfrom".
     */
    public void setRegisterFrom(String value) {
        mRegisterFrom = value;
    }

}
