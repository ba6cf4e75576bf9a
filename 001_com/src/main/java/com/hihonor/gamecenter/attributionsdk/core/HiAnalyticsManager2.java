/*
 * Sets up and feeds an analytics reporting instance for the SDK. init asks the service-routing
 * client for the collection URL, keyed by country, and falls back to a bundled string resource
 * when the lookup returns empty. initWithUrl then builds the analytics config, registers the
 * instance in HiAnalyticsRegistry under the config's package name and sends one startup event.
 * reportEvent and reportEventImmediately look up an instance in that registry by package name, or
 * take the default when the name is empty, and add events to it.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;
import com.hihonor.gamecenter.attributionsdk.attribution.R;
import com.hihonor.gamecenter.attributionsdk.recordreport.IAttributionConfig;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.util.HiAnalyticTools;

import java.util.LinkedHashMap;

public class HiAnalyticsManager2 {

    /**
     * Set only after registration succeeds. After that, every further initWithUrl call on this
     * object returns early with a warning.
     */
    private boolean initialized = false;

    private final String logTag = "HiAnalyticsManage";

    private static volatile HiAnalyticsManager2 instance = null;

    private final String sdkVersionKey = "attribution_sdk_version";

    private final String appId = "com.hihonor.gamecenter.attributionsdk";

    /**
     * Stays at this default until initWithUrl replaces it with ContextProvider's value.
     * reportEvent adds it to every event.
     */
    private String sdkVersion = "1.0.0";

    private final int autoReportThreshold = 100;

    public static HiAnalyticsManager2 getInstance() {
        if (instance == null) {
            synchronized (HiAnalyticsManager2.class) {
                if (instance == null) {
                    instance = new HiAnalyticsManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so objects other than the singleton can exist, each with its own
     * initialized flag and sdkVersion.
     */
    public HiAnalyticsManager2() {

    }

    public void init(Context context, IAttributionConfig config){
        fetchHaUrlAndInit(context, config);
    }

    public void fetchHaUrlAndInit(Context context, IAttributionConfig config) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo(context);
        RegionProvider regionProvider = new RegionProvider();
        String country = regionProvider.getCountry();
        // An empty country from RegionProvider falls back to GrsBaseInfo's issue country.
        if (TextUtils.isEmpty(country)) {
            grsBaseInfo.setSerCountry(grsBaseInfo.getIssueCountry());
        } else {
            grsBaseInfo.setSerCountry(country);
        }
        GrsClient grsClient = new GrsClient(context, grsBaseInfo);
        // The lookup is asynchronous, so init returns before analytics is ready. Until
        // registration, reportEvent only logs a warning when the registry returns no instance.
        grsClient.ayncGetGrsUrl("com.hihonor.gamecenter.attributionsdk.hianalytics", "ROOT", new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String haUrl) {
                try {
                    if (TextUtils.isEmpty(haUrl)) {
                        initWithUrl(context, config, context.getResources().getString(R.string.attributionsdk_net_ha_url));
                    } else {
                        initWithUrl(context, config, haUrl);
                    }
                } catch (Throwable e) {
                    Logger2.logError(logTag, "getGrsHaUrl error" + e.getMessage());
                }
            }

            @Override
            public void onCallBackFail(int errorCode) {
                // On failure nothing is initialized, and nothing here retries.
                Logger2.logInfo(logTag, "getGrsHaUrl onCallBackFail -> " + errorCode);
            }
        });
    }

    public void initWithUrl(Context context, IAttributionConfig value, String haUrl) {
        if (initialized) {
            Logger2.logWarn(logTag, "current ha has init");
            return;
        }
        // Checked after initialized, so a repeat call warns about re-initialization even when
        // context is null.
        if (context == null) {
            initialized = false;
            Logger2.logWarn(logTag, "current context is null");
            return;
        }
        if (TextUtils.isEmpty(haUrl)) {
            initialized = false;
            Logger2.logWarn(logTag, "current haUrl is null");
            return;
        }

        // value is dereferenced from here on, so a null config throws.
        if (value.isDebug()) {
            HiAnalyticTools.enableLog(context, 3);
        }

        sdkVersion = ContextProvider.getInstance().getSdkVersion();

        // The same config serves as both the operation and the maintenance configuration of the
        // instance.
        HiAnalyticsConfig hiAnalyticsConfig = new HiAnalyticsConfig.Builder()
                .setCollectURL(haUrl)
                .setAutoReportThreshold(autoReportThreshold)
                .setChannel(sdkVersionKey)
                .setUdid(value.getUdid())
                .setOAID(value.getOaidHw())
                .setHonorOAID(value.getOaidRy())
                .build();

        HiAnalyticsInstance instance = new HiAnalyticsInstance.Builder(context)
                .setOperConf(hiAnalyticsConfig)
                .setMaintConf(hiAnalyticsConfig)
                .setAppId(appId)
                .create(sdkVersionKey);
        // Registration comes before the flag and the startup event, so the reportEvent call below
        // can find the instance by package name.
        HiAnalyticsRegistry.getInstance().register(value.getpName(), instance);
        initialized = true;
        // Sends a fixed event with no extra fields through the singleton, which adds its own
        // sdkVersion.
        HiAnalyticsManager2.getInstance().reportEvent("886100000301", null, value.getpName());
    }

    /**
     * A non-null map from the caller is changed in place, since sdkVersion is put into it. The
     * event is recorded with type 1, and onReport is then called for the same type.
     */
    public void reportEvent(String eventId, LinkedHashMap<String, String> map, String ps) {
        HiAnalyticsInstance haInstance;
        if (TextUtils.isEmpty(ps)) {
            haInstance = HiAnalyticsRegistry.getInstance().getDefault();
        } else {
            haInstance = HiAnalyticsRegistry.getInstance().get(ps);
        }

        if (haInstance != null) {
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            map.put("sdkVersion", sdkVersion);
            haInstance.onEvent(1, eventId, map);
            haInstance.onReport(1);
        } else {
            Logger2.logWarn(logTag, "current haInstance is not init");
        }
    }

    /**
     * Unlike reportEvent, this adds no sdkVersion. It sends the same map under types 1 and 0,
     * calling onReport after each one.
     */
    public void reportEventImmediately(String eventId, LinkedHashMap<String, String> map, String ps) {
        HiAnalyticsInstance haInstance;
        if (TextUtils.isEmpty(ps)) {
            haInstance = HiAnalyticsRegistry.getInstance().getDefault();
        } else {
            haInstance = HiAnalyticsRegistry.getInstance().get(ps);
        }

        if (haInstance == null) {
            Logger2.logError(logTag, "report object is null -> " + ps);
            return;
        }

        if (haInstance != null) {
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            haInstance.onEvent(1, eventId, map);
            haInstance.onReport(1);

            haInstance.onEvent(0, eventId, map);
            haInstance.onReport(0);
        } else {
            Logger2.logWarn(logTag, "current haInstance is not init");
        }
    }
}
