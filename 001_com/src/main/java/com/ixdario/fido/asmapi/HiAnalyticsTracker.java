/*
 * Lazily creates the single HiAnalytics instance used for IAP event reporting. getAnalytics
 * chooses the collection URL from the environment and the server country and logs a masked form of
 * it. It builds the instance once, under a double-checked lock on the volatile initialized flag.
 * If no URL is found, initialization is still marked done, and analytics stays null for every
 * later call.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.util.HiAnalyticTools;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.regex.Pattern;

public final class HiAnalyticsTracker {
    public static final HiAnalyticsTracker INSTANCE = new HiAnalyticsTracker();
    public HiAnalyticsInstance analytics;
    /**
     * Set to true after the first attempt, whether or not an instance was built; because it is
     * volatile, threads see it without taking the lock.
     */
    public volatile boolean initialized = false;

    public final HiAnalyticsInstance getAnalytics() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
                    IapLogUtils.printlnInfo("Tracker", "initHiAnalytic..");
                    Context context = AppContextHolder2.getInstance().getContext();
                    String country = ServiceLocator.getDefault().get(IAPEnv.class).getSerCountry();
                    String env = iapEnv.getEnvConfig().currentEnv;
                    String analyticsUrl;
                    // Only the "pro" environment asks UrlProvider for a country-specific URL and
                    // falls back to the local CN URL when that is empty; every other environment
                    // uses the local test URL.
                    if (TextUtils.equals(env, "pro")) {
                        String countrySpecificUrl = ServiceLocator.getDefault()
                                .get(UrlProvider.class).getGrsUrl(country, "com.dorbebex.cloud.hianalytics", "ROOT");
                        if (TextUtils.isEmpty(countrySpecificUrl)) {
                            analyticsUrl = iapEnv.getLocalConfig().getHaUrlCn();
                        } else {
                            analyticsUrl = countrySpecificUrl;
                        }
                    } else {
                        analyticsUrl = iapEnv.getLocalConfig().getHaUrlTest();
                    }
                    String xxxxAnayticUrl = analyticsUrl;
                    StringBuilder builder = new StringBuilder();
                    if (TextUtils.isEmpty(xxxxAnayticUrl)) {
                        builder.append("empty");
                    } else {
                        // Masks the URL for logging: "a.metrics.b" becomes "***.b", because
                        // .*metrics swallows everything up to the last "metrics". When nothing
                        // matches, "NO find Matcher" is logged in place of the raw URL.
                        Pattern pattern = Pattern.compile("(.*metrics)|(dt\\..*)");
                        String temp = pattern.matcher(xxxxAnayticUrl).replaceAll("***");
                        if (!xxxxAnayticUrl.equals(temp)) {
                            builder.append(temp);
                        } else {
                            builder.append("NO find Matcher");
                        }
                    }
                    analyticsUrl = "HiAnalyticsSDK productCountry:" + country + ", env:" + env + ", HiUrl: " + builder.toString();
                    IapLogUtils.printlnInfo("Tracker", analyticsUrl);
                    // An empty URL ends setup without an instance, and since initialized is set,
                    // setup is never retried.
                    if (TextUtils.isEmpty(xxxxAnayticUrl)) {
                        IapLogUtils.printlnError("Tracker", "IAP GRS get AnalyticsUrl is null.");
                        initialized = true;
                    } else {
                        // The operation config also sets an auto-report threshold of 20; the
                        // maintenance config uses the same URL with default settings.
                        HiAnalyticsConfig hiOperationConfig = new HiAnalyticsConfig
                                .Builder().setCollectURL(xxxxAnayticUrl).setAutoReportThreshold(20).build();
                        HiAnalyticsConfig hiMaintConfig = new HiAnalyticsConfig.Builder()
                                .setCollectURL(xxxxAnayticUrl).build();
                        analytics = new HiAnalyticsInstance.Builder(context)
                                .setOperConf(hiOperationConfig).setMaintConf(hiMaintConfig)
                                .create("cloudservice_core_iap");
                        analytics.setAppid("com.hihonor.iap");
                        HiAnalyticTools.enableLog(context, 3);
                        initialized = true;
                    }
                }
            }
        }
        return analytics;
    }

}
