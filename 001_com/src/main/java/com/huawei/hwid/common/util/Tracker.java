/*
 * Tracker is a process-wide singleton that collects analytics events and error reports and
 * forwards them to an analytics client built lazily on a background executor. Each public send or
 * report method first calls needInit(); while the client has not been set up for the current
 * product country, the item is queued in trackerEvents or reportBuilders and init() is started.
 * The executor task getInitTask records the country, looks up a collection URL for it, builds the
 * client and replays both queues. Once initialized, items are passed straight to the executor, and
 * isAllowReport and isChinese decide which ones reach the client.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.grs.HonorGRS;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.threadpool.auxiliary.TrackerThreadPool;
import com.huawei.hwid.common.util.log.LogX;

import d.b.d.b.a_2;
import d.b.d.b.c_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Use getInstance(); the constructor is public, but the queues and client state only work as
 * shared state through INSTANCE.
 */
public final class Tracker {
    public static final String AUTHORITIES = "com.huawei.hms.servicemanager";
    public static final String KEY_AAID = "AAID";
    public static final String METHOD_GET_AAID = "getAAID";
    public static final String TAG = "Tracker";
    public static final Tracker INSTANCE = new Tracker();
    public static final String HA_SERVICE_TAG = "hms_hihonor";
    public static final String HA_SERVICE_APPID = "com.hihonor.id";
    public static final String HONOR_APP_BRAND_ID = "2";
    public static final String HONOR_ACCOUNT_BRAND_ID = "1";
    public static final String HONOR_APP_DEVICE = "HONOR";
    /**
     * Passed to onReport by sendEventReport.
     */
    public static final int HIANALYTICS_OPERATION = 0;
    /**
     * Passed to onReport by sendMainTenReport.
     */
    public static final int HIANALYTICS_MAINTENANCE = 1;
    public final Executor mExecutor;
    /**
     * Stays null until getInitTask gets a non-empty URL, so every path that sends checks it first.
     */
    public c_2 analyticsInstance;
    public String versionName;
    public Context mContext;

    /**
     * Cached AAID; it is filled by the first successful lookup in getAAID, which does not query
     * again while the value is non-empty.
     */
    public String aaid;

    /**
     * Events queued before initialization; every access locks the list itself, and
     * handleUnReportList replays and clears it.
     */
    public ArrayList<TrackerEvent> trackerEvents = new ArrayList<TrackerEvent>();
    public ArrayList<ReportBuilder> reportBuilders = new ArrayList<ReportBuilder>();

    /**
     * Country for which the client was last set up; needInit compares it with the current country,
     * and isChinese reads it.
     */
    public AtomicReference<String> curInitProductCountry = new AtomicReference<String>();

    /**
     * mContext starts as the application context, so report() has a context before init() replaces
     * it.
     */
    public Tracker() {
        mExecutor = TrackerThreadPool.getInstance();
        mContext = ApplicationContext.getInstance().getContext();
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    private void clearCacheLog() {
        if (analyticsInstance != null) {
            analyticsInstance.clearData();
        }
    }

    /**
     * The builder is left untouched when no AAID can be obtained, so a null or empty lookup result
     * adds nothing.
     */
    private a_2.a_3 configAAID(Context context, a_2.a_3 builder) {
        String value = getAAID(context);
        if (value != null && value.length() > 0) {
            builder.a(value);
        }
        return builder;
    }

    /**
     * Calls the provider with method getAAID and reads the AAID key from the returned bundle; any
     * exception is logged, and the cached value, which may be null, is returned.
     */
    private String getAAID(Context context) {
        if (aaid == null || aaid.length() == 0) {
            try {
                Uri uri = Uri.parse("content://" + AUTHORITIES);
                Bundle respond = context.getContentResolver().call(uri, METHOD_GET_AAID, null, null);
                if (null != respond)
                    aaid = respond.getString(KEY_AAID);
            } catch (Exception e) {
                LogX.i(TAG, "catch Exception while applying AAID from HMS:" + e.getMessage(), true);
            }
        }
        return aaid;
    }

    /**
     * The logged-in account's ISO country takes precedence over the device code; for example,
     * device "DE" with account "CN" yields "CN", and no account or an empty account code keeps
     * "DE".
     */
    private String getProductCountry() {
        String productCountry = BaseUtil.getCountryCode();
        HwIDMemCache memCache = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        HwAccount account = memCache.getMemHwAccount();
        if (account != null) {
            String accountCountryCode = account.getIsoCountryCode();
            if (!TextUtils.isEmpty(accountCountryCode)) {
                productCountry = accountCountryCode;
            }
        }
        return productCountry;
    }

    /**
     * Each list is locked separately, every non-null entry is resent through the normal permission
     * checks, and the list is cleared only after the loop.
     */
    private void handleUnReportList(Context context) {
        synchronized (trackerEvents) {
            if (!trackerEvents.isEmpty()) {
                for (TrackerEvent trackerEvent : trackerEvents) {
                    if (trackerEvent != null) {
                        sendEventImpl(context, trackerEvent.getKey(), trackerEvent.getValue(), trackerEvent.getOnlyChina());
                    }
                }
                trackerEvents.clear();
            }
        }

        synchronized (reportBuilders) {
            if (!reportBuilders.isEmpty()) {
                for (ReportBuilder reportBuilder : reportBuilders) {
                    if (reportBuilder != null) {
                        LinkedHashMap<String, String> map = reportBuilder.build();
                        reportImpl(reportBuilder.getEventId(),map);
                    }
                }
                reportBuilders.clear();
            }
        }
    }

    /**
     * Builds a collect config and a report config from the same URL and AAID; when the recorded
     * country is CN, the report config repeats the collect config's settings, otherwise it carries
     * only the AAID and the URL.
     */
    private void initHiAnalytic(Context context, String collecturl) {
        LogX.i("pushToken", "initHiAnalytic-setCollectURL" + collecturl, true);
        a_2.a_3 builder = new a_2.a_3();
        configAAID(context, builder);
        builder.b(collecturl);
        builder.c(true);
        builder.b(true);
        builder.a(null == d.c.c.a.a.a_2.c());
        a_2 collectCfg = builder.a();

        a_2 reportCfg;
        if (isChinese()) {
            a_2.a_3 reportCNBuilder = new a_2.a_3();
            configAAID(context, reportCNBuilder);
            reportCNBuilder.b(collecturl);
            reportCNBuilder.c(true);
            reportCNBuilder.b(true);
            reportCNBuilder.a(d.c.c.a.a.a_2.c() == null);
            reportCfg = reportCNBuilder.a();
        } else {
            a_2.a_3 reportBuilder = new a_2.a_3();
            configAAID(context, reportBuilder);
            reportBuilder.b(collecturl);
            reportCfg = reportBuilder.a();
        }

        c_2.a_2 builder2 = new c_2.a_2(context);
        builder2.b(collectCfg);
        builder2.a(reportCfg);
        analyticsInstance = builder2.b(HA_SERVICE_TAG);
        analyticsInstance.a(HONOR_APP_DEVICE);
        analyticsInstance.e(HONOR_APP_DEVICE);
        analyticsInstance.d(HONOR_ACCOUNT_BRAND_ID);
        analyticsInstance.c(HONOR_APP_BRAND_ID);
        analyticsInstance.b(HA_SERVICE_APPID);
    }

    /**
     * China-initialized clients may always report; elsewhere the result of
     * AnaHelper.getAnalyticsStatus decides.
     */
    private boolean isAllowReport(Context context) {
        return isChinese() || AnaHelper.getAnalyticsStatus(context);
    }

    /**
     * Uses the country recorded at initialization, not the current one, so it matches the client
     * that is actually configured.
     */
    private boolean isChinese() {
        return "CN".equals(curInitProductCountry.get());
    }

    /**
     * True before the first initialization or when the country has changed; for example, if it was
     * set up for "CN" and the account now reports "FR", this returns true.
     */
    private boolean needInit() {
        String current = curInitProductCountry.get();
        if (current != null) {
            return !current.equals(getProductCountry());
        }
        return true;
    }

    /**
     * versionName is set only here, so report builders created before the first initialization get
     * whatever value the field holds at that time.
     */
    private void printVersionInfo(Context context) {
        String[] version = PackageUtils.getPackageVersion(context);
        versionName = version[0];
        String title = "====== HwID-" + versionName + " (" + version[1] + ") ============================";
        String lineBreak = "============================================================";
        LogX.i(TAG, "\n" + lineBreak + "\n" + title + "\n" + lineBreak, true);
    }

    private void putReportBuilder(ReportBuilder reportBuilder) {
        synchronized (reportBuilders) {
            reportBuilders.add(reportBuilder);
        }
    }

    private void putTrackerEvent(String key, String value) {
        synchronized (trackerEvents) {
            trackerEvents.add(new TrackerEvent(key, value));
        }
    }

    /**
     * Silently drops the map when reporting is not allowed or the client is not yet built.
     */
    private void reportImpl(String eventId, LinkedHashMap<String, String> map) {
        if (isAllowReport(mContext) && analyticsInstance != null) {
            analyticsInstance.onEvent(1, eventId, map);
        }
    }

    private void sendEventImpl(Context context, String key, String value) {
        if (isAllowReport(context)) {
            if (analyticsInstance != null) {
                analyticsInstance.onEvent(context, key, value);
            }
        }
    }

    /**
     * needInit is checked on the caller thread to avoid queuing needless tasks, and again inside
     * the task because several tasks may be queued before the first one records the country.
     */
    public void init(final Context context) {
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            return;
        }
        mContext = context;
        if (!needInit()) {
            return;
        }
        LogX.i(TAG, "Initialize HiAnalytics SDK.", true);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (needInit()) {
                    clearCacheLog();
                    getInitTask(context);
                }
            }
        });
    }

    public void report(Context context, final int eventId, int errorCode, String errorMsg, String requestID, String responseID, String serviceName, String isAPK) {
        ReportBuilder builder = new ReportBuilder(HwAccountConstants.HWID_APPID, versionName).
                setEventId(String.valueOf(eventId)).
                setAppId(requestID).
                setErrorCode(errorCode).
                setErrorReason(errorMsg).
                setTransId(responseID).
                setApiName(serviceName).
                setBrand(isAPK);
        report(context, eventId, builder);
    }

    /**
     * Synchronized so that two executor tasks cannot build the client at the same time.
     */
    private synchronized void getInitTask(Context context) {
        printVersionInfo(context);
        String countryCode = getProductCountry();
        LogX.i(TAG, "productCountry is " + countryCode, false);
        // The country is stored before the URL lookup; isChinese inside initHiAnalytic depends on
        // this value.
        curInitProductCountry.set(countryCode);

        String hiAnalyticsUrl = HonorGRS.honorGRSApi.syncQueryGRS(countryCode,
                "com.dorbebex.cloud.hianalytics", "ROOT");

        LogX.i(TAG, "getInitTask hiAnalyticsUrl =" + hiAnalyticsUrl, false);
        LogX.i(TAG, "getInitTask hiAnalyticsUrl size is " + (hiAnalyticsUrl == null ? 0 : hiAnalyticsUrl.length()), true);
        // With no URL the client is not built and the queued items stay in the lists.
        if (TextUtils.isEmpty(hiAnalyticsUrl)) {
            LogX.i(TAG, "Initialize HiAnalytics SDK.", true);
            return;
        }
        initHiAnalytic(context, hiAnalyticsUrl);
        // Replay must follow initHiAnalytic, because sending needs analyticsInstance.
        handleUnReportList(context);
    }

    /**
     * 上报事件, 处理地区许可
     */
    public void sendEvent(final Context context, final String key, final String value) {
        // A null context or an empty key is dropped without any log.
        if (context == null || TextUtils.isEmpty(key) ) {
            return;
        }
        // The check and the enqueue run under the list lock; the lock is reentrant, so
        // putTrackerEvent can take it again on the same thread.
        synchronized (trackerEvents) {
            if(needInit()){
                // The two-argument TrackerEvent keeps mOnlyChina true, so when the queue is
                // replayed this event is sent only if the client was set up for CN.
                putTrackerEvent(key, value);
                init(context);
                return;
            }
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendEventImpl(context, key, value);
            }
        });
    }

    /**
     * 立即上报
     */
    public void sendEventReport() {
        // Does nothing before initialization.
        if (null != analyticsInstance) {
            analyticsInstance.onReport(HIANALYTICS_OPERATION);
        }
    }

    public void sendMainTenReport() {
        if (null != analyticsInstance) {
            analyticsInstance.onReport(HIANALYTICS_MAINTENANCE);
        }
    }

    /**
     * Before initialization each map entry is queued as a separate key/value event; after it, the
     * whole map goes out as one event under a fixed id.
     */
    public void sendPushEvent(final Context context, final LinkedHashMap<String, String> map, final boolean onlyChina, final boolean needReportImmediately) {
        LogX.i("pushToken", "sendPushEvent", true);
        if(needInit()){
            for (Map.Entry<String, String> entry : map.entrySet()) {
                putTrackerEvent(entry.getKey(), entry.getValue(), onlyChina);
            }
            init(context);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isAllowReport(context) && analyticsInstance != null) {
                    LogX.i("pushToken", "onEvent", true);
                    analyticsInstance.onEvent("EVENT_ID_PUSH_TOKEN", map);
                }
                // The immediate flush runs even when the event itself was not allowed to be sent.
                if (needReportImmediately) {
                    LogX.i("pushToken", "立即上报sendEventReport", true);
                    Tracker.getInstance().sendEventReport();
                }
            }
        });
    }

    private void putTrackerEvent(String key, String value, boolean onlyChina) {
        synchronized (trackerEvents) {
            trackerEvents.add(new TrackerEvent(key, value, onlyChina));
        }
    }

    //仅支持国内上报用
    private void sendEventImpl(Context context, String key, String value, boolean onlyChina) {
        // Non-China events take the normal permission check; China-only events are sent only when
        // the client was set up for CN, which isChinese already treats as allowed.
        if (!onlyChina) {
            sendEventImpl(context, key, value);
        } else if (isChinese() && analyticsInstance != null) {
            LogX.i(TAG, " sendEventImpl ", true);
            analyticsInstance.onEvent(context, key, value);
        }
    }

    /**
     * @param needReportImmediately 是否需要立即通过sendEventReport上报
     */
    public void sendEvent(final Context context, final String key, final String value, final boolean onlyChinaReport, final boolean needReportImmediately) {
        if (context == null || TextUtils.isEmpty(key) ) {
            return;
        }
        // Queued events keep the caller's onlyChinaReport flag.
        if(needInit()){
            putTrackerEvent(key, value, onlyChinaReport);
            init(context);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendEventImpl(context, key, value, onlyChinaReport);
                if (needReportImmediately) {
                    Tracker.getInstance().sendEventReport();
                }
            }
        });
    }

    public void report(Context context, int eventId, TransInfo transInfo,
                       String operDesc, String errorCode, String errReason, RequestInfo requestInfo, String isAPK) {
        ReportBuilder builder = new ReportBuilder(HwAccountConstants.HWID_APPID, versionName)
                .setEventId(String.valueOf(eventId))
                .setTransInfo(transInfo)
                .setOperateDes(operDesc)
                .setErrorCode(errorCode)
                .setErrorDes(errReason)
                .setBrand(isAPK);
        // RequestInfo is optional; when it is null the builder keeps its own value.
        if (null != requestInfo) {
            builder.setRequsetInfo(requestInfo);
        }
        report(context, eventId, builder);

    }

    /**
     * 上报事件, 处理地区许可
     */
    private void report(Context context, final int eventId, final ReportBuilder reportBuilder) {
        // Checks the mContext field, not the argument, and the field is non-null from construction
        // unless the application context was null.
        if (mContext == null) {
            LogX.i(TAG, "report 1 failed context is null.", true);
            return;
        }
        if(needInit()){
            // The builder is stored unbuilt, so build() runs only at replay time.
            putReportBuilder(reportBuilder);
            init(context);
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // build() runs on the executor thread, after the eventId has been turned into a
                // string.
                reportImpl(String.valueOf(eventId), reportBuilder.build());
            }
        });
    }
}
