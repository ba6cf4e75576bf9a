/*
 * Lazily creates and holds the process-wide HiAnalyticsInstance that TrackerHandler relies on.
 * init, locked on the class, runs main the first time and again on any later call while the
 * instance is still null. main resolves the application context, logs a version banner and picks a
 * collect URL from a debug resource or a GRS lookup. initHAInstance then builds the operation and
 * maintenance configs and the named instance. Helper getters expose the instance, a cached version
 * name and the product country.
 */
package com.hihonor.cloudservice.tracker;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DeviceBuildInfo;
import com.hihonor.cloudservice.grs.HonorGRS;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;
import com.hihonor.hianalytics.util.HiAnalyticTools;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracker 初始化
 *
 */
public final class TrackerStarter {
    private static final String TAG = "TrackerStarter";

    /**
     * Filled by the first getsVersionName call that has a context, then returned unchanged.
     */
    private static String mVersionName;

    /**
     * Null until initHAInstance succeeds; volatile so getAnalyticsInstance callers outside the
     * lock see the assigned instance.
     */
    private static volatile HiAnalyticsInstance sAnalyticsInstance;

    private TrackerStarter() {
    }

    /**
     * enable or disable report
     *
     * @param enable enable
     */
    public static void enableReport(boolean enable) {
        HiAnalyticTools.enableReport(enable);
    }

    /**
     * get analyticsInstance
     *
     * @return HiAnalyticsInstance
     */
    public static HiAnalyticsInstance getAnalyticsInstance() {
        return sAnalyticsInstance;
    }

    /**
     * get product country
     *
     * @return productCountry
     */
    public static String getProductCountry() {
        // BaseUtil's country code is the fallback; a non-empty ISO code on the cached account
        // overrides it. For example, device "CN" with account "DE" gives "DE", while an account
        // with an empty code keeps "CN".
        String productCountry = BaseUtil.getCountryCode();
        HnAccount hnAccount = HnIDMemCache
                .getInstance(ApplicationContext.getInstance().getContext())
                .getMemHnAccount();
        if (hnAccount != null) {
            String isoCountryCode = hnAccount.getIsoCountryCode();
            if (!TextUtils.isEmpty(isoCountryCode)) {
                productCountry = isoCountryCode;
            }
        }
        return productCountry;
    }

    /**
     * Method get version name.
     *
     * @return mVersionName version name.
     */
    public static String getsVersionName() {
        if (!TextUtils.isEmpty(mVersionName)) {
            return mVersionName;
        }
        Context context = ApplicationContext.getInstance().getContext();
        // The empty string returned here is not cached, so a later call that has a context still
        // fills the cache.
        if (context == null) {
            LogX.i(TAG, "getsVersionName context is null", true);
            return "";
        }
        // Caches entry 0 of the array from PackageUtils.getPackageVersion.
        mVersionName = PackageUtils.getPackageVersion(context)[0];
        return mVersionName;
    }

    /**
     * init
     *
     * @return boolean
     */
    public static boolean init() {
        // Checking and creating under one lock means concurrent pool tasks build at most one
        // instance. A failed build leaves the field null, and the next call tries again.
        synchronized (TrackerStarter.class) {
            if (!isInitialize()) {
                main();
                if (getAnalyticsInstance() == null) {
                    LogX.i(TAG, "init error", true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * init
     *
     * @param appContext appContext
     * @param collectUrl collectUrl
     */
    private static void initHAInstance(Context appContext, String collectUrl) {
        HiAnalyticsConfig operConf;
        HiAnalyticsConfig maintConf;
        Map<String, String> commonProp = new HashMap<>();
        // Android uids are grouped per user in ranges of 100000, so this division gives the user
        // id. For example, uid 1010123 gives 10, stored under uidValue as the string "10".
        int iuid = android.os.Process.myUid() / 100000;
        String uidValue = "" + iuid;
        commonProp.put("uidValue", uidValue);
        // Operation config; it differs from the maintenance config below only by the auto-report
        // threshold of 20.
        operConf = new HiAnalyticsConfig.Builder()
                .setAAID("")
                .setCollectURL(collectUrl)
                .setEnableUDID(true)
                .setEnableSN(true)
                .setEnableImei(DeviceBuildInfo.getUdid() == null)
                .setAutoReportThreshold(20)
                .setCommonProp(commonProp)
                .build();
        maintConf = new HiAnalyticsConfig.Builder()
                .setAAID("")
                .setCollectURL(collectUrl)
                .setEnableUDID(true)
                .setEnableSN(true)
                .setEnableImei(DeviceBuildInfo.getUdid() == null)
                .setCommonProp(commonProp)
                .build();
        // 打点离线持久化存储
        HiAnalyticsManager.setCacheSize(8);
        sAnalyticsInstance = new HiAnalyticsInstance.Builder(appContext)
                .setOperConf(operConf)
                .setMaintConf(maintConf)
                .create("cloudservice_core");

        // Logs true when creation produced null.
        LogX.i(TAG, "======sAnalyticsInstance=======" + (sAnalyticsInstance == null), true);
    }

    private static void initHiAnalytic() {
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.e(TAG, "initHiAnalytic context is null", true);
            return;
        }
        initVersionInfo(context);
        String serverCountryCode = GrsApp.getInstance().getIssueCountryCode(context);
        String strUrl;
        // isDebug is checked first, so the environment value is only parsed on debug builds; a
        // non-numeric value makes parseInt throw out of init.
        if (BaseUtil.isDebug(context) && Integer.parseInt(EnvDataBase.getEnv(context)) != 0) {
            strUrl = context.getString(R.string.hi_analytics_url);
        } else {
            strUrl = HonorGRS.honorGRSApi.syncQueryGRS(serverCountryCode, "com.dorbebex.cloud.hianalytics", "ROOT");
        }

        // An empty URL from either source stops setup, leaving the instance null so init returns
        // false.
        if (TextUtils.isEmpty(strUrl)) {
            LogX.i(TAG, "init tracker-SDK error", true);
            return;
        }
        initHAInstance(context, strUrl);
    }

    /**
     * init version info
     *
     * @param mContext context
     */
    private static void initVersionInfo(Context mContext) {
        StringBuilder stringBuilder = new StringBuilder();
        String processName = "";
        // Application.getProcessName exists only from API 28; on older devices the banner shows an
        // empty process name.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        stringBuilder.append(System.getProperty("line.separator"))
                .append("============================================================")
                .append(System.getProperty("line.separator"));

        // Entries 0 and 1 of this array appear in the banner.
        String[] versionInfo = PackageUtils.getPackageVersion(mContext);
        stringBuilder
                .append("====== CloudService-"
                        + versionInfo[0] + " (" + versionInfo[1]
                        + ") ============================")
                .append(System.getProperty("line.separator") + "===process==" + processName)
                .append("============================================================");
        LogX.i(TAG, stringBuilder.toString(), true);
    }

    /**
     * 判断tracker是否初始化
     *
     * @return true已经初始化,false未初始化
     */
    private static boolean isInitialize() {
        return sAnalyticsInstance != null;
    }

    private static void main() {
        LogX.i(TAG, "main init start", true);
        initHiAnalytic();
    }
}
