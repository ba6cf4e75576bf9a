/*
 * Builds and sends the signed HTTP calls for attribution tracking through a service that
 * RetrofitFactory creates lazily. report turns each cached track into a flat map of its parsed
 * EventBean fields plus config values, serializes the list to JSON, attaches freshly signed
 * headers and enqueues the call. dispatchResult maps the outcome onto ReportCallback and passes
 * back the same track list in every case. queryPackageNames uses the same header building but
 * hands the call to its caller without starting it.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.gamecenter.attributionsdk.attribution.bean.EventBean;
import com.hihonor.gamecenter.attributionsdk.net.BaseBean;
import com.hihonor.gamecenter.attributionsdk.net.api.ApiResult;
import com.hihonor.gamecenter.attributionsdk.recordreport.IAttributionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class TrackReporter {
    /**
     * Error code given to onReportFailed when enqueue itself throws, as opposed to codes that come
     * from the server or the transport.
     */
    private static final String LOCAL_ERROR_CODE = "-10000";

    private static final String TAG = "TrackReport";
    /**
     * Created on first use by ensureApiService and reused after that.
     */
    private static TrackReportApi apiService;

    /**
     * queryPackageNames
     *
     * @param config   IAttributionConfig
     * @param pkgNames List<String>
     * @return ApiCall<List < String>>
     */
    public static ApiCall<List<String>> queryPackageNames(IAttributionConfig config, List<String> pkgNames) {
        ensureApiService();
        HashMap<String, Object> headerMap = buildHeaders(config);
        HashMap<String, Object> argsMap = new HashMap<>();
        // A null list leaves the key out, so the body is serialized from an empty map.
        if (pkgNames != null) {
            argsMap.put("packageNameList", pkgNames);
        }
        return apiService.queryPackageNames(headerMap, GsonUtil2.toJson(argsMap));
    }

    private static List<Map<String, Object>> buildReportMaps(IAttributionConfig config, List<AttributeEvent> tracks) {
        List<Map<String, Object>> maps = new ArrayList<>();
        if (tracks != null) {
            // A track whose parsing throws is logged, sent to analytics and left out of the body
            // while the rest still go. The map list can therefore be shorter than tracks, although
            // the callback still receives every track.
            for (AttributeEvent track : tracks) {
                try {
                    String event = track.getEvent();
                    track.getExtra();
                    Map<String, Object> map = new HashMap<>();
                    // An empty event still produces a map, carrying only the config fields.
                    if (!TextUtils.isEmpty(event)) {
                        EventBean body = GsonUtil2.fromJson(event, EventBean.class);
                        if (body != null) {
                            // eventType is left out, not set to null, when the bean has no type.
                            if (body.getEventType() != null) {
                                map.put("eventType", body.getEventType().getType());
                            }
                            map.put("eventTimeStamp", body.getEventTimeStamp());
                            map.put("trackingPackageName", body.getTrackingPackageName());
                            map.put("trackingParameter", body.getTrackingParameter());
                            map.put("extraTrackingParameter", body.getExtraTrackingParameter());
                            map.put("secondTrackingParameter", body.getSecondTrackingParameter());
                            map.put("secondExtraTrackingParameter", body.getSecondExtraTrackingParameter());
                            map.put("installSource", body.getInstallSource());
                            map.put("orderNo", body.getOrderNo());
                        }
                    }
                    map.put("mediaType", config.getMediaType());
                    map.put("mediaVersion", config.getMediaVersion());
                    map.put("reportSdkVersion", ContextProvider.getInstance().getSdkVersion());
                    map.put("hType", config.gethType());
                    map.put("terminalType", config.getTerminalType());
                    // The report time is turned into a string by concatenation and read anew for
                    // each track.
                    map.put("reportTimeStamp", System.currentTimeMillis() + "");
                    map.put("engineVersion", config.getEngineVersion());
                    map.put("pName", config.getpName());
                    map.put("udid", config.getUdid());
                    map.put("oaidHw", config.getOaidHw());
                    map.put("oaidRy", config.getOaidRy());
                    map.put("openId", config.getOpenId());
                    map.put("uid", config.getUid());
                    map.put("isAdRecommend", config.isAdRecommend());
                    map.put("isPersonalRecommend", config.isPersonalRecommend());
                    map.put("hostPkg", config.getHostPkg());
                    map.put("hostVersion", config.getHostVersion());
                    // Each map gets a fresh nonceId, so two copies of one track are sent with
                    // different values.
                    map.put("nonceId", UUID.randomUUID().toString());
                    maps.add(map);
                } catch (Exception exception) {
                    Logger2.error(TAG, "extra parse error -> " + exception.getMessage());
                    LinkedHashMap<String, String> analyticsMap = new LinkedHashMap<>();
                    analyticsMap.put("message", exception.getMessage());
                    analyticsMap.put("data", "");
                    HiAnalyticsManager2.getInstance().reportEvent("886100000101",
                        analyticsMap, config.getpName());
                }
            }
        }
        return maps;
    }

    /**
     * Builds the request headers, signed over their sorted JSON form with the config secret.
     *
     * @param config IAttributionConfig
     * @return HashMap
     */
    @NonNull
    private static HashMap<String, Object> buildHeaders(IAttributionConfig config) {
        // x-report-timestamp uses this value, but x-nonce reads the clock again, so the two can
        // differ.
        long currTime = System.currentTimeMillis();
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("x-ra-traceid", UUID.randomUUID().toString());
        // Null or empty values become "" so the header never carries null.
        headerMap.put("x-media-type", TextUtils.isEmpty(config.getMediaType()) ? "" : config.getMediaType());
        headerMap.put("x-report-timestamp", currTime);
        headerMap.put("x-nonce", System.currentTimeMillis());
        headerMap.put("x-htype", TextUtils.isEmpty(config.gethType()) ? "" : config.gethType());
        headerMap.put("x-ad-recommend", config.isAdRecommend());
        headerMap.put("x-personal-recommend", config.isPersonalRecommend());
        headerMap.put("x-terminal-type", config.getTerminalType());
        headerMap.put("x-engine-version", TextUtils.isEmpty(config.getEngineVersion()) ? "" : config.getEngineVersion());
        headerMap.put("x-report-sdk-version", ContextProvider.getInstance().getSdkVersion());
        // The TreeMap sorts keys alphabetically, so the signed JSON has a fixed key order however
        // the HashMap iterates. x-sign-value is added afterwards and is not part of what is
        // signed.
        TreeMap<String, Object> treeMap = new TreeMap<>(headerMap);
        String signActual = SignatureUtils.sign(GsonUtil2.toJson(treeMap), config.getSecret());
        // A failed or empty signature is sent as an empty header rather than left out.
        headerMap.put("x-sign-value", !TextUtils.isEmpty(signActual) ? signActual : "");
        return headerMap;
    }

    private static void ensureApiService() {
        if (apiService == null) {
            apiService = RetrofitFactory.getInstance().createService(TrackReportApi.class);
        }
    }

    /**
     * Uploads the given tracks and reports the outcome to the callback.
     *
     * @param config   IAttributionConfig
     * @param tracks   List < AttributeEvent >
     * @param callback ReportCallback
     */
    public static void report(IAttributionConfig config, List<AttributeEvent> tracks, ReportCallback callback) {
        // If tracks is null this list is empty, and the serialized empty list is still sent.
        List<Map<String, Object>> maps = buildReportMaps(config, tracks);
        Logger2.info(TAG, "map=" + maps.size());
        ensureApiService();
        // Headers are rebuilt for each call, so every retry from TrackReportWorker carries a new
        // timestamp, nonce and signature.
        HashMap<String, Object> headerMap = buildHeaders(config);
        String data = GsonUtil2.toJson(maps);
        ApiCall<BaseBean> result = apiService.reportTracks(headerMap, data);
        dispatchResult(tracks, result, callback);
    }

    private static void dispatchResult(final List<AttributeEvent> tracks, ApiCall<BaseBean> result,
        final ReportCallback callback) {
        try {
            result.enqueue(new ApiCallback<BaseBean>() {
                @Override
                public void onSuccess(ApiResult<BaseBean> result) {
                    // A response that arrives but is not successful counts as a failure and
                    // carries the server's code and message.
                    if (result.isSuccess()) {
                        callback.onReportSuccess(tracks);
                    } else {
                        callback.onReportFailed(result.errorCode, result.errorMessage, tracks);
                    }
                }

                @Override
                public void onError(String errorCode, Throwable throwable) {
                    // This line expects the throwable to be non-null.
                    callback.onReportFailed(errorCode, throwable.getMessage(), tracks);
                }
            });
        } catch (Exception exception) {
            // Only a throw from enqueue lands here, and the callback then runs at once on the
            // caller's thread.
            Logger2.error(TAG, "reportTrackerUrl, start report track url error " + exception.getMessage());
            callback.onReportFailed(LOCAL_ERROR_CODE, exception.getMessage(), tracks);
        }
    }

    /**
     * Both methods receive the list given to report, not only the tracks that made it into the
     * request body.
     */
    public interface ReportCallback {
        /**
         * @param tracks List < AttributeEvent >
         */
        void onReportSuccess(List<AttributeEvent> tracks);

        /**
         * @param errorCode String
         * @param errorMsg  String
         * @param tracks    List < AttributeEvent >
         */
        void onReportFailed(String errorCode, String errorMsg, List<AttributeEvent> tracks);
    }
}
