/*
 * Forwards account-module analytics to a HiAnalytics instance that is built lazily for the current
 * product country. Public send and report calls first ask needInit, which compares the country
 * used at the last initialization with the current one. When they differ, the data is cached in
 * trackerEvents or reportBuilders, and init queues a task on the tracker executor. That task
 * resolves the collection URL through the GRS lookup, builds the instance and replays the caches.
 * Otherwise the data goes straight to the executor, where sending is skipped unless isAllowReport
 * passes and the instance exists.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.grs.HonorGRS;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.threadpool.auxiliary.TrackerThreadPool;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import com.ixdario.fido.asmapi.DeviceIdentifiers;

public final class Tracker {

    /**
     * Event-type values passed to onEvent and onReport: 0 selects the operation channel and 1 the
     * maintenance channel configured in initHiAnalytic.
     */
    private static final int HIANALYTICS_OPERATION = 0; // 运营数据
    private static final int HIANALYTICS_MAINTENANCE = 1; // 运维数据
    private static final String HA_SERVICE_APPID = "com.hihonor.id";
    private static final String HA_SERVICE_TAG = "cloudservice_hihonor";
    private static final String KEY_AAID = "AAID";
    private static final String METHOD_GET_AAID = "getAAID";
    private static final String AUTHORITIES = "com.hihonor.cloudservice.servicemanager";
    private static final String TAG = "Tracker";
    private static final String HONOR_APP_DEVICE = "HONOR";
    private static final String HONOR_ACCOUNT_BRAND_ID = "1";
    private static final String HONOR_APP_BRAND_ID = "2";
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static final Tracker INSTANCE = new Tracker();
    private final Executor mExecutor = TrackerThreadPool.getInstance();
    private HiAnalyticsInstance analyticsInstance;
    private String versionName;
    /**
     * Starts as the global application context and is replaced on each non-null init call;
     * reportImpl checks reporting permission against it rather than against a caller's context.
     */
    private Context mContext = ApplicationContext.getInstance().getContext();

    /**
     * Caches filled while initialization is pending; each list also serves as its own lock, both
     * for adding entries and for replaying them.
     */
    private ArrayList<TrackerEvent> trackerEvents = new ArrayList<>();
    private ArrayList<ReportBuilder> reportBuilders = new ArrayList<>();
    /**
     * Country used by the most recent init task, null until the first one runs; needInit and
     * isChinese both read it.
     */
    private AtomicReference<String> curInitProductCountry = new AtomicReference<>();
    private String aaid; //应用标识

    private Tracker() {
    }

    private void clearCacheLog() {
        if (analyticsInstance != null) {
            analyticsInstance.clearData();
        }
    }

    /**
     * Sets the AAID on the builder only when getAAID yields a non-empty value; otherwise the
     * builder is returned unchanged.
     */
    private HiAnalyticsConfig.Builder configAAID(Context context, HiAnalyticsConfig.Builder configBuilder) {
        String aaid = getAAID(context);
        if (aaid != null && aaid.length() > 0) {
            return configBuilder.setAAID(aaid);
        }

        return configBuilder;
    }

    /**
     * Starts from the device country code and replaces it with the signed-in account's ISO country
     * when the in-memory account exists and has a non-empty one. For example, device "CN" with
     * account "DE" gives "DE".
     */
    public String getProductCountry() {
        String productCountry = BaseUtil.getCountryCode();
        HnAccount hnAccount = HnIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getMemHnAccount();
        if (hnAccount != null) {
            String countryCode = hnAccount.getIsoCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                productCountry = countryCode;
            }
        }
        return productCountry;
    }

    /**
     * Synchronized on the tracker, so two init tasks cannot build the instance at the same time.
     * The country is stored before the URL lookup, so needInit turns false even when the lookup
     * returns nothing; in that case no instance is built and the caches are left as they are.
     */
    private synchronized void getInitTask(Context context) {
        printVersionInfo(context);
        String productCountry = getProductCountry();
        LogX.i(TAG, "productCountry is " + productCountry, false);
        curInitProductCountry.set(productCountry); // 设置当前国家码

        // Blocking query for this country's collection URL; it runs on the executor thread, not on
        // the caller's thread.
        String hiAnalyticsUrl = HonorGRS.honorGRSApi.syncQueryGRS(productCountry, "com.dorbebex.cloud.hianalytics", "ROOT");

        LogX.i(TAG, "getInitTask hiAnalyticsUrl =" + hiAnalyticsUrl, false);
        LogX.i(TAG, "getInitTask hiAnalyticsUrl size is " + (hiAnalyticsUrl == null ? 0 : hiAnalyticsUrl.length()), true);
        if (TextUtils.isEmpty(hiAnalyticsUrl)) {
            LogX.i(TAG, "Initialize HiAnalytics SDK.", true);
        } else {
            // The instance must exist before the caches are replayed, because the send helpers
            // skip everything while it is null.
            initHiAnalytic(context, hiAnalyticsUrl);
            handleUnReportList(context);
        }
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * 上报未获取gsr结果时缓存上报事件
     *
     * @param context 上下文
     */
    private void handleUnReportList(Context context) {
        // Each cached event goes through the four-argument sendEventImpl, so its own onlyChina
        // flag still decides whether it is sent. Null entries are skipped, and the list is emptied
        // afterwards.
        synchronized (trackerEvents) {
            if (!trackerEvents.isEmpty()) {
                for (TrackerEvent event : trackerEvents) {
                    if (event != null) {
                        sendEventImpl(context, event.getKey(), event.getValue(), event.getOnlyChina());
                    }
                }
                trackerEvents.clear();
            }
        }

        synchronized (reportBuilders) {
            if (!reportBuilders.isEmpty()) {
                for (ReportBuilder reportBuilder : reportBuilders) {
                    if (reportBuilder != null) {
                        LinkedHashMap<String, String> data = reportBuilder.build();
                        // The event id stored on the builder by setEventId is used here, since the
                        // cache keeps only the builder.
                        reportImpl(reportBuilder.getEventId(), data);
                    }
                }
                reportBuilders.clear();
            }
        }
    }

    /**
     * 初始化HiAnalytics实例
     *
     * @param context   上下文
     * @param serverUrl 采集地址
     */
    private void initHiAnalytic(Context context, String serverUrl) {
        // 初始化配置
        LogX.i("pushToken", "initHiAnalytic-setCollectURL" + serverUrl, BaseUtil.isDebug(context));
        // The operation config always enables UDID and SN collection, and enables IMEI collection
        // when DeviceIdentifiers.getImei returns null.
        HiAnalyticsConfig defaultConfig = configAAID(context, new HiAnalyticsConfig.Builder()).setCollectURL(serverUrl).
                setEnableUDID(true).setEnableSN(true).setEnableImei(DeviceIdentifiers.getImei(context) == null).build();
        HiAnalyticsConfig maintenanceConf;
        // For the CN country the maintenance config gets the same identifier switches; elsewhere
        // it carries only the collection URL and, when present, the AAID.
        if (isChinese()) {
            maintenanceConf = configAAID(context, new HiAnalyticsConfig.Builder()).setCollectURL(serverUrl).
                    setEnableUDID(true).setEnableSN(true).setEnableImei(DeviceIdentifiers.getImei(context) == null).build();
        } else {
            maintenanceConf = configAAID(context, new HiAnalyticsConfig.Builder()).setCollectURL(serverUrl).build();
        }
        // Each run of initialization replaces any earlier instance with one built via refresh
        // under HA_SERVICE_TAG, then stamps the fixed brand, manufacturer and app id values on it.
        analyticsInstance = new HiAnalyticsInstance.Builder(context).setOperConf(defaultConfig).setMaintConf(maintenanceConf).
                refresh(HA_SERVICE_TAG);
        analyticsInstance.setHansetBrandId(HONOR_APP_DEVICE);
        analyticsInstance.setHandsetManufacturer(HONOR_APP_DEVICE);
        analyticsInstance.setAccountBrandId(HONOR_ACCOUNT_BRAND_ID);
        analyticsInstance.setAppBrandId(HONOR_APP_BRAND_ID);
        analyticsInstance.setAppid(HA_SERVICE_APPID); //设置appId
    }

    /**
     * 当前环境和上次初始化环境不同或者还未初始化则需要初始化
     * true -> 需要初始化
     *
     * @return 是否需要初始化
     */
    private boolean needInit() {
        // Example: before any init the stored value is null, which gives true. After an init with
        // "CN", a current country of "CN" gives false, and a switch to "DE" gives true again.
        String productCountry = curInitProductCountry.get();
        return (productCountry == null || !productCountry.equals(getProductCountry()));
    }

    /**
     * 是否允许上报 true:国内上报； false:埋点开关开启可上报
     *
     * @param context 上下文
     * @return true 可以上报数据
     */
    private boolean isAllowReport(@NonNull Context context) {
        // Because it reads isChinese, this depends on the country stored at initialization, not on
        // the current one.
        return isChinese() || AnaHelper.getAnalyticsStatus(context);
    }

    /**
     * 国内站点返回true,海外站点返回false
     *
     * @return 是否国内
     */
    private boolean isChinese() {
        return "CN".equals(curInitProductCountry.get());
    }

    private void printVersionInfo(Context context) {
        String[] versions = PackageUtils.getPackageVersion(context);
        // The version name is kept for the ReportBuilder of later reports; until this runs it is
        // null, so builders made earlier carry a null versionname.
        versionName = versions[0];

        String info = "====== HnID-" + versionName + " (" + versions[1] + ") ============================";
        LogX.i(TAG, "\n============================================================\n" + info + "\n============================================================", true);
    }

    /**
     * 未取到gsr结果时 将ReportBuilder缓存
     *
     * @param reportBuilder 需要上报的ReportBuilder
     */
    private void putReportBuilder(ReportBuilder reportBuilder) {
        synchronized (reportBuilders) {
            reportBuilders.add(reportBuilder);
        }
    }

    /**
     * 未取到gsr结果时 将TrackerEvent缓存
     *
     * @param key   上报事件key
     * @param value 上报事件value
     */
    private void putTrackerEvent(String key, String value) {
        synchronized (trackerEvents) {
            trackerEvents.add(new TrackerEvent(key, value));
        }
    }

    /**
     * 上报数据到采集平台
     *
     * @param eventId 事件id
     * @param param   HashMap的键值对
     */
    private void reportImpl(String eventId, LinkedHashMap<String, String> param) {
        // Always sends on the maintenance channel, and checks permission with mContext.
        if (!isAllowReport(mContext) || analyticsInstance == null) { // 海外埋点开关关闭
            return;
        }
        analyticsInstance.onEvent(HIANALYTICS_MAINTENANCE, eventId, param);
    }

    /**
     * 上报事件
     *
     * @param context 上下文
     * @param key     key
     * @param value   value
     */
    private void sendEventImpl(Context context, String key, String value) {
        // Sends without a channel number, through the context-based onEvent overload.
        if (!isAllowReport(context) || analyticsInstance == null) { // 海外埋点开关关闭
            return;
        }
        analyticsInstance.onEvent(context, key, value);
    }

    public void init(Context context) {
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            return;
        }

        // Stored before the needInit check, so a later context replaces the earlier one even when
        // no initialization follows.
        mContext = context;

        // 不需要初始化时直接返回
        if (!needInit()) {
            return;
        }

        LogX.i(TAG, "Initialize HiAnalytics SDK.", true);
        // 提交初始化任务到子线程中
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //有可能需要init了，但是排到阻塞队列后前面传入的环境已经没有必要做init了。
                if (needInit()) {
                    clearCacheLog();
                    getInitTask(context);
                }
            }
        });
    }

    public void report(Context context, int reportEventId, int errorCode, String errorReason, String appId,
            String transId, String apiName, String brand, String cid, String wi,
            String sdkVersion) {

        // Wraps the arguments into a ReportBuilder tagged with the numeric id as text, and passes
        // it to the private report.
        report(context, reportEventId,
                new ReportBuilder(HnAccountConstants.HNID_APPID, versionName)
                        .setEventId(String.valueOf(reportEventId))
                        .setAppId(appId)
                        .setErrorCode(errorCode)
                        .setErrorReason(errorReason)
                        .setTransId(transId).setApiName(apiName)
                        .setBrand(brand).setCid(cid)
                        .setWi(wi)
                        .setSdkVer(sdkVersion));
    }

    /**
     * 上报数据到采集平台
     *
     * @param context      上下文
     * @param eventId      事件id
     * @param reportBuild 上报的数据构建器
     */
    private void report(Context context, int eventId, ReportBuilder reportBuild) {
        // mContext starts from the application context, so this guards only against that being
        // null. The context argument is not checked here; it is handed to init, which rejects
        // null.
        if (mContext == null) {
            LogX.i(TAG, "report 1 failed context is null.", true);
            return;
        }

        // 需要初始化时先缓存，待初始化完成后再上报
        if (needInit()) {
            // The builder is cached before init is queued, so the init task's replay includes it.
            putReportBuilder(reportBuild);
            init(context);
        } else {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    reportImpl(String.valueOf(eventId), reportBuild.build());
                }
            });
        }
    }

    /**
     * 上报事件
     *
     * @param context 上下文
     * @param key     上报事件key
     * @param value   上报事件value
     */
    public void sendEvent(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        // 需要初始化时先缓存事件
        synchronized (trackerEvents) {
            // Holding the event lock makes the needInit check and the caching a single step
            // relative to handleUnReportList, which replays under the same lock; the nested lock
            // in putTrackerEvent is reentrant.
            if (needInit()) {
                // The two-argument TrackerEvent keeps onlyChina true, so on replay this event is
                // sent only while the stored country is CN.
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
     * Flushes events on the operation channel; it does nothing before an instance exists.
     */
    public void sendEventReport() {
        if (analyticsInstance != null) {
            analyticsInstance.onReport(HIANALYTICS_OPERATION);
        }
    }

    /**
     * Flushes events on the maintenance channel, which reportImpl writes to; it does nothing
     * before an instance exists.
     */
    public void sendMainTenReport() {
        if (analyticsInstance != null) {
            analyticsInstance.onReport(HIANALYTICS_MAINTENANCE);
        }
    }

    public void sendPushEvent(Context context, LinkedHashMap<String, String> map,
            boolean onlyChina, boolean needReportImmediately) {
        LogX.i("pushToken", "sendPushEvent", true);
        // While initialization is pending, each map entry is cached as its own key/value event
        // with the given onlyChina flag. The replay therefore sends them one by one through
        // sendEventImpl rather than as a single push-token event, and no immediate flush follows.
        if (needInit()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                putTrackerEvent(entry.getKey(), entry.getValue(), onlyChina);
            }
            init(context);
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // onlyChina is not consulted on this path; sending depends on isAllowReport alone,
                // and the flush below runs even when the event was not sent.
                if (isAllowReport(context) && analyticsInstance != null) {
                    LogX.i("pushToken", "onEvent", true);
                    analyticsInstance.onEvent("EVENT_ID_PUSH_TOKEN", map);
                }
                if (needReportImmediately) {
                    LogX.i("pushToken", "立即上报sendEventReport", true);
                    Tracker.getInstance().sendEventReport();
                }
            }
        });
    }

    /**
     * Same flow as the three-argument sendEvent, except that the cached event keeps the given
     * onlyChina flag and the check-then-cache step runs without holding the event lock.
     */
    public void sendEvent(Context context, String key, String value, boolean onlyChinaReport,
            boolean needReportImmediately) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // 需要初始化时先缓存事件
        if (needInit()) {
            putTrackerEvent(key, value, onlyChinaReport);
            init(context);
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendEventImpl(context, key, value, onlyChinaReport);
                // sendEventReport flushes only the operation channel.
                if (needReportImmediately) {
                    Tracker.getInstance().sendEventReport();
                }
            }
        });
    }

    /**
     * 未取到gsr结果时 将TrackerEvent缓存
     *
     * @param key       上报事件key
     * @param value     上报事件value
     * @param onlyChina 是否只上报到国内
     */
    private void putTrackerEvent(String key, String value, boolean onlyChina) {
        synchronized (trackerEvents) {
            trackerEvents.add(new TrackerEvent(key, value, onlyChina));
        }
    }

    /**
     * 上报事件
     *
     * @param context 上下文
     * @param key     key
     * @param value   value
     * @param onlyChina 是否只上报到国内
     */
    private void sendEventImpl(Context context, String key, String value, boolean onlyChina) {
        // An event that is not China-only falls back to the permission-checked send. A China-only
        // event is sent only when the stored country is CN and the instance exists; isAllowReport
        // would pass in that case anyway.
        if (!onlyChina) {
            sendEventImpl(context, key, value);
        } else if (isChinese() && analyticsInstance != null) {
            LogX.i(TAG, " sendEventImpl ", true);
            analyticsInstance.onEvent(context, key, value);
        }
    }

    public void report(Context context, int eventId, TransInfo transInfo, String operateDes, String errorCode,
            String errorDes, RequestInfo requestInfo, String brand, String cid,
            String wi, String sdkVersion) {

        // The setters leave out empty operateDes, errorCode, errorDes, cid, wi and sdkVersion.
        ReportBuilder reportBuilder = new ReportBuilder(HnAccountConstants.HNID_APPID, versionName)
                .setEventId(String.valueOf(eventId))
                .setTransInfo(transInfo)
                .setOperateDes(operateDes)
                .setErrorCode(errorCode)
                .setErrorDes(errorDes)
                .setBrand(brand)
                .setCid(cid)
                .setWi(wi)
                .setSdkVer(sdkVersion);
        // setRequsetInfo already ignores null, so this check only skips the call.
        if (requestInfo != null) {
            reportBuilder.setRequsetInfo(requestInfo);
        }

        report(context, eventId, reportBuilder);
    }

    private String getAAID(Context context) {
        return "";
    }
}
