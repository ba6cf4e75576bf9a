/*
 * Reports profiler events to HiAnalytics, creating the analytics instance lazily the first time an
 * event arrives. Callers get the singleton and call init to store the context and read a stored
 * uuid. They may also set version codes before reporting. uploadEventToHA checks the report
 * switch. It then either adds base fields to the map and sends it at once, or, while the shared
 * static instance is still null, hands the work to a single background thread that resolves the
 * collection URL, builds the instance and then reports. The uuid and the persisted fwkit version
 * both live in the shared preferences named hianalytics_constant.
 */
package com.huawei.hms.trace;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.fwkcom.utils.AAIDUtils;
import com.huawei.hms.fwkcom.utils.CommonUtils;
import com.huawei.hms.fwkcom.utils.ConfigServerHelper;
import com.huawei.hms.fwkcom.utils.CountryUtil;
import com.huawei.hms.fwkcom.utils.FrameworkExecutorsUtil;
import com.huawei.hms.fwkcom.utils.RomPropertiesReader;
import com.huawei.hms.fwkcom.utils.SpUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

/** Hms Profiler for uploading profiler events to HiAnalytics. */
public class HmsHiAnalyticsClient {
    public static final String TAG = "HmsProfiler";

    public static final String GRS_HA_KEY = "grs://com.huawei.cloud.hianalytics";

    public static final String GRS_NAME_SPACE = "GRS";

    public static final String HIANALYTICS_FLAG = "HmsProfiler";

    public static final String HMS_HIANALYTICS_THREAD = "hms-hiAnalytics-thread";

    public static final String ANALYTICS_STATE = "hw_app_analytics_state";

    public static final int ANALYTICS_STATE_ON = 1;

    public static final int HIANALYTICS_OPERATION = 0;

    public static final int HIANALYTICS_MAINTAIN = 1;

    /**
     * Set lazily by getInstance; volatile so the double-checked lock there publishes a fully built
     * object.
     */
    public static volatile HmsHiAnalyticsClient instance;

    /**
     * Shared analytics instance, null until initUploadProxyEnv succeeds on the executor thread;
     * every report path checks it before use.
     */
    public static HiAnalyticsInstance sHAInstance;

    /**
     * Set by init; each public reporting entry point returns early while it is null.
     */
    public static volatile Context sContext;

    /**
     * When true, initUploadProxyEnv turns on HiAnalytics logging before it looks up or creates the
     * instance.
     */
    public boolean enableHALog = false;

    /**
     * Preferred fwkit_version value; while it is empty, getfwkitVersion falls back to the value
     * savefwkitVersion persisted.
     */
    public volatile String runtimeVersionCode = null;

    public volatile String managerVersionCode = null;

    /**
     * Read in init; it stays null if that read fails, and addBaseInfo then sends "none" as fwuuid.
     */
    public volatile String uuid = null;

    /**
     * One worker thread, so queued initialization and reporting tasks run one at a time in
     * submission order.
     */
    public final Executor mExecutor =
            FrameworkExecutorsUtil.newSingleThreadExecutor(HMS_HIANALYTICS_THREAD);

    public static HmsHiAnalyticsClient getInstance() {
        if (instance == null) {
            synchronized (HmsHiAnalyticsClient.class) {
                if (instance == null) {
                    instance = new HmsHiAnalyticsClient();
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null input is ignored, so a code already set cannot be cleared through this setter.
     */
    public void setRuntimeVersionCode(String versionCode) {
        if (TextUtils.isEmpty(versionCode)) {
            return;
        }
        runtimeVersionCode = versionCode;
    }

    public void setManagerVersionCode(String versionCode) {
        if (TextUtils.isEmpty(versionCode)) {
            return;
        }
        managerVersionCode = versionCode;
    }

    public void init(Context context) {
        sContext = context;
        try {
            // If any step below throws, the context is still stored and uuid keeps its previous
            // value.
            uuid =
                    ProfilerUtil.getProtectedContext(sContext)
                            .getSharedPreferences("hianalytics_constant", 4)
                            .getString("uuid", "");
        } catch (Exception e) {
            Logger.e(TAG, "init ha proxy. Exception: ", e);
        } catch (Error e) {
            Logger.e(TAG, "init ha proxy, catch Error: ", e);
        } catch (Throwable e) {
            Logger.e(TAG, "init ha proxy. Throwable: ", e);
        }
    }

    /**
     * Returns true only when ROM statistics are enabled, a context exists, and either the device
     * is a China ROM or the secure setting ANALYTICS_STATE equals 1; any exception yields false.
     */
    public boolean isEnableReport() {
        if (!RomPropertiesReader.isEnableStats()) {
            return false;
        }
        if (sContext == null) {
            return false;
        }
        try {
            ContentResolver resolver = sContext.getContentResolver();
            if (CountryUtil.isChina()) {
                Logger.d(TAG, "Is China ROM and no need to check ANALYTICS_STATE");
                return true;
            } else {
                // With the default of 0, a setting that is absent counts as off.
                int analyticsSwitch = Settings.Secure.getInt(resolver, ANALYTICS_STATE, 0);
                if (analyticsSwitch == ANALYTICS_STATE_ON) {
                    Logger.i(TAG, "Is not China ROM and ANALYTICS_STATE is " + analyticsSwitch);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "isEnableReport exception: e:", e);
        } catch (Error e) {
            Logger.e(TAG, "isEnableReport catch Error: e:", e);
        }
        return false;
    }

    /**
     * Drops the event when there is no context, reporting is off, or the tag or map is empty. With
     * an instance ready, base fields are added and the event is sent on the caller's thread;
     * otherwise the map is queued to the executor, which initializes first. In both cases the
     * caller's map is modified in place.
     */
    public void uploadEventToHA(String eventTag, LinkedHashMap<String, String> map) {
        if (sContext == null) {
            return;
        }
        if (!isEnableReport()) {
            return;
        }

        // don't report anything in case of empty event tag or empty map
        if (eventTag.isEmpty() || map == null || map.isEmpty()) {
            return;
        }
        if (sHAInstance != null) {
            map = addBaseInfo(map);
            report(eventTag, map);
        } // end of [if (sHAInstance != null)]
        else {
            // Each call made while the instance is null queues its own task; initUploadProxyEnv
            // reuses an instance already registered under the tag, so later tasks do not build
            // another.
            onEventThread(eventTag, map);
        }
    }

    /**
     * Flushes only the maintenance channel and never triggers initialization, so it does nothing
     * until an event has brought the instance up.
     */
    public void onReport() {
        if (sContext == null) {
            return;
        }
        if (sHAInstance == null) {
            return;
        }
        if (!isEnableReport()) {
            return;
        }

        sHAInstance.onReport(HIANALYTICS_MAINTAIN);
        Logger.i(TAG, "eventTag onReport success");
        return;
    }

    /**
     * Writes into the caller's map and returns that same object; any existing fwkit_version,
     * current_time or fwuuid value is overwritten.
     */
    private LinkedHashMap<String, String> addBaseInfo(LinkedHashMap<String, String> map) {
        map.put("fwkit_version", getfwkitVersion());
        map.put("current_time", ProfilerUtil.getTime());
        if (!TextUtils.isEmpty(uuid)) {
            map.put("fwuuid", uuid);
        } else {
            map.put("fwuuid", "none");
        }
        return map;
    }

    /**
     * Fills each of the seven upgrade keys that is absent with "none" and keeps values already
     * supplied, so every upgrade event carries the same key set.
     */
    private void upgradeEvent(LinkedHashMap<String, String> map) {

        if (!map.containsKey("kit_package_name")) {
            map.put("kit_package_name", "none");
        }
        if (!map.containsKey("error_code")) {
            map.put("error_code", "none");
        }
        if (!map.containsKey("kit_version")) {
            map.put("kit_version", "none");
        }
        if (!map.containsKey("kit_upgrade_type")) {
            map.put("kit_upgrade_type", "none");
        }
        if (!map.containsKey("kit_filesize")) {
            map.put("kit_filesize", "none");
        }
        if (!map.containsKey("kit_download_time")) {
            map.put("kit_download_time", "none");
        }
        if (!map.containsKey("network_type")) {
            map.put("network_type", "none");
        }
        return;
    }

    /**
     * cpinfo, kitInfo and kitloadinfo go to the operation channel and then, after the switch, also
     * to the maintenance channel; for example "kitInfo" yields onEvent(0, ...) followed by
     * onEvent(1, ...). upgrade does the same after its keys are filled. ram goes only to the
     * stream channel and returns, and any other tag goes to maintenance only.
     */
    private void report(String eventTag, LinkedHashMap<String, String> map) {
        switch (eventTag) {
            case "cpinfo":
            case "kitInfo":
            case "kitloadinfo":
                sHAInstance.onEvent(HIANALYTICS_OPERATION, eventTag, map);
                Logger.i(TAG, "onOperation eventTag is: " + eventTag);
                break;
            case "upgrade":
                upgradeEvent(map);
                sHAInstance.onEvent(HIANALYTICS_OPERATION, eventTag, map);
                Logger.i(TAG, "onOperation eventTag is: " + eventTag);
                break;
            case "ram":
                // memory events are only sent as stream events
                sHAInstance.onStreamEvent(HIANALYTICS_MAINTAIN, eventTag, map);
                Logger.i(TAG, "onStreamEvent eventTag is: " + eventTag);
                Logger.d(TAG, "eventTag with a map : " + map);
                return;
            default:
                break;
        }
        sHAInstance.onEvent(HIANALYTICS_MAINTAIN, eventTag, map);
        Logger.i(TAG, "eventTag is: " + eventTag);
        Logger.d(TAG, "eventTag with a map : " + map);
        return;
    }

    /**
     * Runs on the executor thread. Without a collection URL it returns and leaves the instance
     * null, so the next event tries again. An instance already registered under the tag is reused,
     * and a new one is built only when none exists. The version code is persisted after either
     * path.
     */
    private void initUploadProxyEnv() {
        String url = initHiAnalyticsUrl();
        if (url == null || url.isEmpty()) {
            Logger.w(TAG, "hiAnalyticsUrl is null, do nothing.");
            return;
        }
        Logger.d(TAG, "upload url domain:" + url);

        if (enableHALog) {
            HiAnalyticTools.enableLog(sContext, 4);
        } // end of [if (enableHALog)]

        sHAInstance = HiAnalyticsManager.getInstanceByTag(HIANALYTICS_FLAG);
        if (sHAInstance == null) {
            // custom HA process name
            HiAnalyticsManager.setCustomPkgName("hms_" + CommonUtils.getProcessName(sContext));

            initHAInstance(url);
        }
        savefwkitVersion();
    }

    /**
     * Builds a maintenance config and an operation config that share the AAID and URL; only the
     * operation config gets an auto-report threshold of 20. On a China ROM both also enable UDID.
     */
    private void initHAInstance(String url) {
        String aaid = AAIDUtils.queryAAID(sContext);
        HiAnalyticsConfig operConf = null;
        HiAnalyticsConfig maintConf = null;
        Logger.d(TAG, "common HmsHiAnalyticsClient aaid");
        if (CountryUtil.isChina()) {
            maintConf =
                    new HiAnalyticsConfig.Builder()
                            .setAAID(aaid)
                            .setCollectURL(url)
                            .setEnableUDID(true)
                            .build();
            operConf =
                    new HiAnalyticsConfig.Builder()
                            .setAAID(aaid)
                            .setCollectURL(url)
                            .setEnableUDID(true)
                            .setAutoReportThreshold(20)
                            .build();
        } else {
            maintConf =
                    new HiAnalyticsConfig.Builder()
                            .setAAID(aaid)
                            .setCollectURL(url)
                            .build();
            operConf =
                    new HiAnalyticsConfig.Builder()
                            .setAAID(aaid)
                            .setCollectURL(url)
                            .setAutoReportThreshold(20)
                            .build();
        }

        new HiAnalyticsInstance.Builder(sContext)
                .setOperConf(operConf)
                .setMaintConf(maintConf)
                .create(HIANALYTICS_FLAG);

        // The instance is looked up by tag because the result of create is not kept. If creation
        // failed this stays null, and onEventThread then drops the pending event.
        sHAInstance = HiAnalyticsManager.getInstanceByTag(HIANALYTICS_FLAG);
    }

    /**
     * Returns "" on any exception. getBaseUrl may still return null, and the caller treats that
     * like an empty string.
     */
    private String initHiAnalyticsUrl() {
        try {
            String url = ConfigServerHelper.getBaseUrl(GRS_NAME_SPACE, GRS_HA_KEY);
            return url;
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "init get grs url fail.", e);
        } catch (Exception e) {
            Logger.e(TAG, "get grs url fail. Exception:", e);
        } catch (Throwable e) {
            Logger.e(TAG, "get grs url fail. Throwable:", e);
        }
        return "";
    }

    /**
     * Order of preference: a non-empty runtimeVersionCode, then "none" when there is no context,
     * then the stored fwkit_version preference, which itself defaults to "none".
     */
    private String getfwkitVersion() {
        String runtimeVer;
        if (!TextUtils.isEmpty(runtimeVersionCode)) {
            Logger.i(TAG, "Non-empty runtimeVersionCode is: " + runtimeVersionCode);
            return runtimeVersionCode;
        } else if (sContext == null) {
            Logger.i(TAG, "getfwkitVersion sContext is null");
            return "none";
        } else {
            SharedPreferences sp =
                    SpUtils.getSpref(
                            ProfilerUtil.getProtectedContext(sContext), "hianalytics_constant", 4);
            runtimeVer = SpUtils.getValue(sp, "fwkit_version", "none");
            Logger.i(TAG, "getfwkitVersion runtimeVersionCode is: " + runtimeVer);
        }
        return runtimeVer;
    }

    /**
     * Persists runtimeVersionCode so that getfwkitVersion can fall back to it whenever the
     * in-memory field is empty; nothing is written when there is no context or no code.
     */
    private void savefwkitVersion() {
        if (sContext == null) {
            Logger.i(TAG, "savefwkitVersion sContext is null");
            return;
        } else if (TextUtils.isEmpty(runtimeVersionCode)) {
            Logger.i(TAG, "savefwkitVersion runtimeVersionCode is null");
            return;
        } else {
            SharedPreferences sp =
                    SpUtils.getSpref(
                            ProfilerUtil.getProtectedContext(sContext), "hianalytics_constant", 4);
            SpUtils.setValue(sp, "fwkit_version", runtimeVersionCode);
            Logger.i(TAG, "savefwkitVersion runtimeVersionCode is: " + runtimeVersionCode);
        }
    }

    /**
     * The map is read and modified later on the executor thread, after the caller has already
     * returned.
     */
    private void onEventThread(final String eventTag, final LinkedHashMap<String, String> map) {
        mExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        initUploadProxyEnv();
                        // Initialization may have failed, in which case this event is dropped.
                        if (sHAInstance != null) {
                            addBaseInfo(map);
                            report(eventTag, map);
                        }
                    }
                });
    }
}
