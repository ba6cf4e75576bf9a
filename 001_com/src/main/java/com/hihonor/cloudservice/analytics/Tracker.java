/*
 * Collects analytics events and sends them through one lazily created analytics instance. The
 * public methods turn request headers, JSON headers or throwables into one of three builder kinds,
 * then pass them to record, report or reportApi. Each of those returns at once if statistics are
 * disabled. Before initialization the builder is queued in its own list and an init task is put on
 * the tracker executor; after it, the builder is sent from a task on that executor. initHiAnalytic
 * looks up the collection URL, builds the instance, sets the flag and then drains the queued
 * builders. Record builders are sent as operation events; the other two kinds are sent as
 * maintenance events.
 */
package com.hihonor.cloudservice.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.config.Server;
import com.hihonor.cloudservice.core.common.message.RequestHeaderForJson;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.cloudservice.grs.HonorGRS;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.hutils.RomPropertiesUtil;
import com.hihonor.cloudservice.support.logs.CloudServiceLogh;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixdario.fido.asmapi.DeviceIdentifiers;

/**
 * 功能、性能、容错 数据打点
 */
public final class Tracker {
    /**
     * CloudService_API_CALLED
     */
    public static final String CloudService_API_CALLED = "CloudService_API_CALLED";

    /**
     * CloudService_APK_CORE_CONNECT_CALLED
     */
    public static final String CloudService_APK_CORE_CONNECT_CALLED = "CloudService_APK_CORE_CONNECT_CALLED";

    /**
     * CloudService_APK_CORE_ACTIVITY_STARTED
     */
    public static final String CloudService_APK_CORE_ACTIVITY_STARTED = "CloudService_APK_CORE_ACTIVITY_STARTED";

    /**
     * CloudService_APK_CORE_AIDL_CALLED
     */
    public static final String CloudService_APK_CORE_AIDL_CALLED = "CloudService_APK_CORE_AIDL_CALLED";

    /**
     * CloudService_APK_CORE_START_KIT_ACTIVITY
     */
    public static final String CloudService_APK_CORE_START_KIT_ACTIVITY =
            "CloudService_APK_CORE_START_KIT_ACTIVITY";

    /**
     * KIT_INIT_EXCEPTION
     */
    public static final String KIT_INIT_EXCEPTION = "KIT_INIT_EXCEPTION";

    /**
     * 运营类事件
     */
    public static final int HIANALYTICS_OPERATION = 0;

    /**
     * 运维类事件
     */
    public static final int HIANALYTICS_MAINTENANCE = 1;

    private static final String TAG = "Tracker";

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final Tracker INSTANCE = new Tracker();

    /**
     * Passed to HiAnalyticsInstance.Builder.create as the tag of the instance built in
     * initHAInstance.
     */
    private static final String HA_SERVICE_TAG = "cloudservice_core";

    /**
     * URI set on every builder from buildReportBuilder, so these error reports can be told apart
     * from inner errors.
     */
    private static final String CORE_EXCEPTION = "core.exception";

    /**
     * URI set only by reportInnerError.
     */
    private static final String CORE_INNER_ERROR = "core.innererror";

    /**
     * Volatile because callers read it without a lock while initHiAnalytic writes it on the
     * executor thread. It is also set true when no collection URL is found, so after that events
     * are no longer queued.
     */
    private volatile boolean isInitialized = false;

    /**
     * All event sending and the deferred initialization run as tasks on this executor.
     */
    private final Executor mExecutor = ExecutorsUtil.getTrackerThreadExecutor();

    /**
     * Builders that arrive before initialization wait here; each of the three lists is its own
     * lock for both adding and draining.
     */
    private ArrayList<RecordBuilder> recordEvents = new ArrayList<>();

    private ArrayList<ReportBuilder> reportBuilders = new ArrayList<>();

    private ArrayList<ReportApiBuilder> reportApiBuilders = new ArrayList<>();

    /**
     * Stays null until initHiAnalytic finds a non-empty URL; the three *Impl methods do nothing
     * while it is null.
     */
    private HiAnalyticsInstance analyticsInstance;

    /**
     * Set by initVersionInfo during initialization, so report builders created before that receive
     * null.
     */
    private String versionName;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * Sends every queued builder and empties the lists, in the order record, report, then API
     * report. Each list is held locked for the whole pass, so a concurrent put waits and cannot be
     * lost between the loop and clear().
     */
    private void handleUnReportList() {
        // Checked again here because statistics may have been turned off after the builders were
        // queued.
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        synchronized (recordEvents) {
            if (!recordEvents.isEmpty()) {
                for (RecordBuilder recordBuilder : recordEvents) {
                    recordImpl(recordBuilder);
                }
                recordEvents.clear();
            }
        }
        synchronized (reportBuilders) {
            if (!reportBuilders.isEmpty()) {
                for (ReportBuilder reportBuilder : reportBuilders) {
                    reportImpl(reportBuilder);
                }
                reportBuilders.clear();
            }
        }
        synchronized (reportApiBuilders) {
            if (!reportApiBuilders.isEmpty()) {
                for (ReportApiBuilder apiBuilder : reportApiBuilders) {
                    reportApiImpl(apiBuilder);
                }
                reportApiBuilders.clear();
            }
        }
    }

    /**
     * Called by a producer right after it queues a builder while the flag is still false.
     */
    private void initHAInRunnable() {
        if (isInitialized) {
            // A builder queued while the flag was being set is sent by this extra pass.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleUnReportList();
                }
            });
            return;
        }

        // Several early events may each schedule this task; initHiAnalytic is synchronized and
        // rechecks the flag, so only the first task does the work.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initHiAnalytic();
            }
        });
    }

    /**
     * Builds two configs that share the AAID and the collection URL. Only the operation config
     * sets an auto report threshold of 20; the maintenance config leaves it unset. Both go into
     * one instance under HA_SERVICE_TAG.
     */
    private void initHAInstance(Context context, String collectURL) {
        String AAID = AAIDUtils.queryAAID(context);

        HiAnalyticsConfig operTraceConfig = new HiAnalyticsConfig.Builder()
                .setAAID(AAID)
                .setCollectURL(collectURL)
                .setEnableUDID(true)
                .setEnableSN(true)
                .setEnableImei(DeviceIdentifiers.getImei(context) == null)
                .setAutoReportThreshold(20)
                .build();

        HiAnalyticsConfig maintTraceConfig = new HiAnalyticsConfig.Builder()
                .setAAID(AAID)
                .setCollectURL(collectURL)
                .setEnableUDID(true)
                .setEnableSN(true)
                .setEnableImei(DeviceIdentifiers.getImei(context) == null)
                .build();

        analyticsInstance = new HiAnalyticsInstance.Builder(context)
                .setOperConf(operTraceConfig)
                .setMaintConf(maintTraceConfig)
                .create(HA_SERVICE_TAG);
    }

    /**
     * Runs on the executor or, through getAnalyticsInstance, on the caller's thread. The lock and
     * the flag check keep the work to one pass. The steps are: log the version, ask GRS for the
     * URL for the issue country, build the instance, set the flag, then drain the lists.
     */
    private synchronized void initHiAnalytic() {
        if (isInitialized) {
            return;
        }
        CloudServiceLogh.i(TAG, "initHiAnalytic..");
        Context context = ApplicationContext.getInstance().getContext();
        initVersionInfo(context);
        String countryCode = GrsApp.getInstance().getIssueCountryCode(context);
        String serviceName = "com.dorbebex.cloud.hianalytics";
        String serviceType = "ROOT";
        String url = HonorGRS.honorGRSApi.syncQueryGRS(countryCode, serviceName, serviceType);
        LogX.i(TAG, "hiAnalyticsUrl is:" + url, false);
        LogX.i(TAG, "hiAnalyticsUrl size is:" + (url == null ? 0 : url.length()), true);
        // With no URL the flag is still set and no instance is built, so later events reach the
        // *Impl methods and are dropped there.
        if (TextUtils.isEmpty(url)) {
            CloudServiceLogh.i(TAG, "GRS get AnalyticsUrl is null.");
            isInitialized = true;
            return;
        }
        initHAInstance(context, url);
        // The flag is set before draining, so new callers send directly. A caller that read false
        // just before this line still queues its builder, and the extra pass scheduled in
        // initHAInRunnable sends it.
        isInitialized = true;
        handleUnReportList();
    }

    /**
     * Takes the version name from the first element returned by getPackageVersion and shows the
     * second element in parentheses inside a banner written to the log.
     */
    private void initVersionInfo(Context context) {
        String sepStart = System.getProperty("line.separator");
        String sepEnd = System.getProperty("line.separator");
        String[] result = PackageUtils.getPackageVersion(context);
        versionName = result[0];
        String version = "====== CloudService-" + versionName + " (" + result[1] + ") ============================";
        CloudServiceLogh.i(TAG, sepStart + "============================================================" + sepEnd
                + version + System.getProperty("line.separator")
                + "============================================================");
    }

    /**
     * Only adds under the list's lock; the caller then schedules initialization.
     */
    private void putRecordBuilder(RecordBuilder recordBuilder) {
        synchronized (recordEvents) {
            recordEvents.add(recordBuilder);
        }
    }

    private void putReportApiBuilder(ReportApiBuilder apiBuilder) {
        synchronized (reportApiBuilders) {
            reportApiBuilders.add(apiBuilder);
        }
    }

    private void putReportBuilder(ReportBuilder reportBuilder) {
        synchronized (reportBuilders) {
            reportBuilders.add(reportBuilder);
        }
    }

    /**
     * Record builders are sent with event type HIANALYTICS_OPERATION (0).
     */
    private void recordImpl(RecordBuilder recordBuilder) {
        if (analyticsInstance != null) {
            LinkedHashMap<String, String> optionsMap = recordBuilder.build();
            String eventId = recordBuilder.getEventId();
            analyticsInstance.onEvent(HIANALYTICS_OPERATION, eventId, optionsMap);
        }
    }

    /**
     * API report builders are sent as maintenance events (1).
     */
    private void reportApiImpl(ReportApiBuilder apiBuilder) {
        if (analyticsInstance != null) {
            LinkedHashMap<String, String> optionsMap = apiBuilder.build();
            String eventId = apiBuilder.getEventId();
            analyticsInstance.onEvent(HIANALYTICS_MAINTENANCE, eventId, optionsMap);
        }
    }

    /**
     * Report builders are also sent as maintenance events (1).
     */
    private void reportImpl(ReportBuilder reportBuilder) {
        if (analyticsInstance != null) {
            LinkedHashMap<String, String> optionsMap = reportBuilder.build();
            String eventId = reportBuilder.getEventId();
            analyticsInstance.onEvent(HIANALYTICS_MAINTENANCE, eventId, optionsMap);
        }
    }

    /**
     * buildConnectCalledBuilder
     *
     * @param uri String
     * @param appID String
     * @param callTime String
     * @param transId String
     * @param isFirstReq boolean
     * @return ReportBuilder
     */
    public ReportBuilder buildConnectCalledBuilder(String uri, String appID, String callTime,
                                                   String transId, boolean isFirstReq) {
        // Builds a new builder on each call, using the versionName current at call time. The event
        // id is fixed to CloudService_APK_CORE_CONNECT_CALLED.
        return new CloudServiceReportBuilder(versionName).setURI(uri)
                .setAppID(appID)
                .setCallTime(callTime)
                .setTransId(transId)
                .setEventId(CloudService_APK_CORE_CONNECT_CALLED)
                .setIsFirstReq(isFirstReq);
    }

    /**
     * buildReportBuilder
     *
     * @param logType int
     * @param appId String
     * @param transId String
     * @param errorCode int
     * @param tag String
     * @param reason String
     * @return ReportBuilder
     */
    public ReportBuilder buildReportBuilder(int logType, String appId, String transId,
                                            int errorCode, String tag, String reason) {
        // The numeric log type becomes the event id as a decimal string; for example, logType 1
        // gives event id "1".
        return new CloudServiceReportBuilder(versionName).setEventId(String.valueOf(logType))
                .setAppID(appId)
                .setTransId(transId)
                .setErrorCode(errorCode)
                .setErrorReason(reason)
                .setTag(tag)
                .setURI(CORE_EXCEPTION);
    }

    /**
     * 获取 HiAnalyticsInstance
     *
     * @return HiAnalyticsInstance
     */
    public HiAnalyticsInstance getAnalyticsInstance() {
        // May initialize synchronously on the calling thread, which includes the GRS lookup. It
        // returns null if no URL was found.
        if (!isInitialized) {
            initHiAnalytic();
        }
        return analyticsInstance;
    }

    /**
     * 上报打点
     *
     * @param recordBuilder recordBuilder
     */
    public void record(final RecordBuilder recordBuilder) {
        // The statistics switch is checked first, so a disabled device drops even a null builder
        // without logging.
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        if (recordBuilder == null) {
            CloudServiceLogh.i(TAG, "record failed, recordBuilder is null.");
            return;
        }
        // Before initialization the builder is queued, and init or a drain pass is scheduled.
        if (!isInitialized) {
            putRecordBuilder(recordBuilder);
            initHAInRunnable();
        } else {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    recordImpl(recordBuilder);
                }
            });
        }
    }

    /**
     * 上报错误码
     *
     * @param logType int
     * @param appId String
     * @param transId String
     * @param errorCode int
     * @param tag String
     * @param reason String
     */
    public void report(int logType, String appId, String transId, int errorCode, String tag, String reason) {
        // Only builds the error builder; the switch and queueing are handled by
        // report(ReportBuilder).
        report(buildReportBuilder(logType, appId, transId, errorCode, tag, reason));
    }

    /**
     * reportApi
     *
     * @param requestHeader RequestHeader
     * @param apiUri String
     * @param transId String
     * @param direction String
     * @param status StatusInfo
     * @param eventId String
     */
    public void reportApi(RequestHeader requestHeader, String apiUri, String transId,
                          String direction, StatusInfo status, String eventId) {
        // requestHeader is dereferenced at once, so it must be non-null. Both SDK versions are
        // stored as decimal strings.
        ReportApiBuilder reportBuilder = new ReportApiBuilder()
            .setPkgName(requestHeader.getPackageName())
            .setAppID(requestHeader.getAppID())
            .setVersion(String.valueOf(requestHeader.getKitSdkVersion()))
            .setApiURI(apiUri)
            .setTransId(transId).setDirection(direction)
            .setBaseVersion(String.valueOf(requestHeader.getSdkVersion()));
        // Without a status the builder carries no response codes.
        if (status != null) {
            reportBuilder.setRspCode(status.getStatusCode(), status.getErrorCode());
        }
        reportBuilder.setEventId(eventId);
        reportApi(reportBuilder);
    }

    /**
     * reportApiJson
     *
     * @param requestHeaderForJson RequestHeaderForJson
     * @param eventId String
     * @param info StatusInfo
     * @param direction String
     */
    public void reportApiJson(RequestHeaderForJson requestHeaderForJson, String eventId, StatusInfo info, String direction) {
        // Every field except the direction and the status comes from the JSON-form header,
        // including the API name used as the URI and the transaction id.
        ReportApiBuilder reportBuilder = new ReportApiBuilder()
            .setPkgName(requestHeaderForJson.getPackageName())
            .setAppID(requestHeaderForJson.getAppID())
            .setVersion(String.valueOf(requestHeaderForJson.getKitSdkVersion()))
            .setApiURI(requestHeaderForJson.getOriginApiName())
            .setTransId(requestHeaderForJson.getTransactionId())
            .setDirection(direction)
            .setBaseVersion(String.valueOf(requestHeaderForJson.getSdkVersion()));
        if (info != null) {
            reportBuilder.setRspCode(info.getStatusCode(), info.getErrorCode());
        }
        reportBuilder.setEventId(eventId);
        reportApi(reportBuilder);
    }

    /**
     * reportForeBus
     *
     * @param headerJson String
     * @param cmd String
     * @param direction String
     */
    public void reportForeBus(String headerJson, String cmd, String direction) {
        // An empty or null header string sends nothing.
        if (TextUtils.isEmpty(headerJson)) {
            return;
        }
        StatusInfo statusInfo = null;
        RequestHeaderForJson request = new RequestHeaderForJson();
        // Keys are read in this order, and only when present. A bad value stops the parse but
        // keeps what was set: {"app_id":"a","sdk_version":"x"} sets the app id, then getInt throws
        // on "x", and the event is still reported. Unparseable JSON reports an empty header with
        // cmd as the event id.
        try {
            JSONObject jsonObject = new JSONObject(headerJson);
            if (jsonObject.has("transaction_id")) {
                String transId = jsonObject.getString("transaction_id");
                request.setTransactionId(transId);
            }
            if (jsonObject.has("app_id")) {
                String appId = jsonObject.getString("app_id");
                request.setAppID(appId);
            }
            if (jsonObject.has("pkg_name")) {
                String pkg = jsonObject.getString("pkg_name");
                request.setPackageName(pkg);
            }
            if (jsonObject.has("api_name")) {
                String apiName = jsonObject.getString("api_name");
                request.setOriginApiName(apiName);
            }
            if (jsonObject.has("sdk_version")) {
                int sdkVersion = jsonObject.getInt("sdk_version");
                request.setSdkVersion(sdkVersion);
            }
            if (jsonObject.has("kitSdkVersion")) {
                int kitVersion = jsonObject.getInt("kitSdkVersion");
                request.setKitSdkVersion(kitVersion);
            }
            // A StatusInfo exists only when status_code or error_code is present; otherwise null
            // is passed and no response codes are set.
            if (jsonObject.has("status_code")) {
                statusInfo = new StatusInfo();
                int statusCode = jsonObject.getInt("status_code");
                statusInfo.setStatusCode(statusCode);
            }
            if (jsonObject.has("error_code")) {
                if (statusInfo == null) {
                    statusInfo = new StatusInfo();
                }
                int errorCode = jsonObject.getInt("error_code");
                statusInfo.setErrorCode(errorCode);
            }
        } catch (JSONException e) {
            CloudServiceLogh.e(TAG, "parseHeadJson catch JSONException " + e.getMessage());
        }
        reportApiJson(request, cmd, statusInfo, direction);
    }

    /**
     * reportInnerError
     *
     * @param tag String
     * @param throwable Throwable
     */
    public void reportInnerError(String tag, Throwable throwable) {
        // The event id, app id, error code and URI are all fixed here. Only the tag and the full
        // stack trace text, used as the error reason, vary between calls.
        ReportBuilder reportBuilder = new CloudServiceReportBuilder(versionName)
                .setEventId(KIT_INIT_EXCEPTION)
                .setAppID(Server.CloudService_APPID)
                .setErrorCode(907135001)
                .setErrorReason(Log.getStackTraceString(throwable))
                .setTag(tag)
                .setURI(CORE_INNER_ERROR);
        report(reportBuilder);
    }

    /**
     * tracker
     *
     * @param requestHeader RequestHeader
     * @param uri String
     * @param transId String
     * @param status StatusInfo
     * @param eventId String
     */
    public void tracker(RequestHeader requestHeader, String uri, String transId, StatusInfo status, String eventId) {
        // Sent as an operation event. requestHeader must be non-null, and the package name is
        // stored as the app name.
        RecordBuilder recordBuilder = new RecordBuilder().setTransId(transId)
                .setSdkVersion(String.valueOf(requestHeader.getSdkVersion()))
                .setAppID(requestHeader.getAppID())
                .setAppName(requestHeader.getPackageName())
                .setURI(uri);
        if (status != null) {
            recordBuilder.setStatusInfo(status);
        }
        recordBuilder.setEventId(eventId);
        record(recordBuilder);
    }

    /**
     * trackerJson
     *
     * @param requestHeader RequestHeaderForJson
     * @param status StatusInfo
     * @param eventId String
     */
    public void trackerJson(RequestHeaderForJson requestHeader, StatusInfo status, String eventId) {
        // Same as tracker, but the URI and transaction id come from the JSON-form header.
        RecordBuilder recordBuilder = new RecordBuilder().setTransId(requestHeader.getTransactionId())
            .setSdkVersion(String.valueOf(requestHeader.getSdkVersion()))
            .setAppID(requestHeader.getAppID())
            .setAppName(requestHeader.getPackageName())
            .setURI(requestHeader.getOriginApiName());
        if (status != null) {
            recordBuilder.setStatusInfo(status);
        }
        recordBuilder.setEventId(eventId);
        record(recordBuilder);
    }

    /**
     * 上报
     *
     * @param reportBuilder reportBuilder
     */
    public void report(final ReportBuilder reportBuilder) {
        // Unlike record, this does not check for a null builder before queueing or sending it.
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        if (!isInitialized) {
            putReportBuilder(reportBuilder);
            initHAInRunnable();
        } else {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    reportImpl(reportBuilder);
                }
            });
        }
    }

    /**
     * Reached only through reportApi and reportApiJson; it follows the same switch, queue and send
     * steps as report.
     */
    private void reportApi(final ReportApiBuilder reportBuilder) {
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        if (!isInitialized) {
            putReportApiBuilder(reportBuilder);
            initHAInRunnable();
        } else {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    reportApiImpl(reportBuilder);
                }
            });
        }
    }
    public static class CloudServiceReportBuilder extends ReportBuilder {
        /**
         * Every report builder carries the same fixed package name along with the version name
         * passed in.
         */
        public CloudServiceReportBuilder(String versionName) {
            super("com.hihonor.cloudservicecore", versionName);
        }
    }
}
