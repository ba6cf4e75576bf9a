/*
 * Starts fetching authorization scopes for apps on the device that carry an app ID in their
 * manifest meta-data. Loads run on the shared scope executor. For each app ID that has no stored
 * scope file, as reported by ScopeManager's cache isHasScopeFromFile, OpenGWTask.invokeOpenGW is
 * called. The device-wide load through asynloadAppPermission is accepted at most once per ten
 * minutes, gated by lastTimeMillis under lock, while asynloadAppPermissionForApp handles one
 * package without that limit.
 */
package com.huawei.hms.auth.scope.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hms.auth.scope.action.OpenGWTask;
import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.config.Server;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.support.logs.HMSLogh;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ScopeUtil {

    /**
     * log label
     */
    public static final String TAG = "ScopeUtil";

    public static final Executor EXECUTOR = ExecutorsUtil.getScopeThreadExecutor();

    /**
     * Minimum gap between device-wide loads: 10 * 60 * 1000 = 600000 ms, ten minutes.
     */
    public static final int INTERNAL_TIMEMILLIS = 10 * 60 * 1000;

    /**
     * Guards the check-and-set of lastTimeMillis so two concurrent callers cannot both pass the
     * throttle.
     */
    public static Object lock = new Object();

    /**
     * Start time of the last accepted device-wide load; 0 means none yet.
     */
    public static long lastTimeMillis = 0;

    /**
     * Meta-data key whose value is split on "=" to get the app ID.
     */
    public static final String FIELD_GET_PERSSION_BEFORE = "com.huawei.hms.client.appid";

    public static final String SPLIT_EQUAL = "=";

    public static final String SPLIT_COLON= ":";

    public static void asynExecuteLoad(final Context context) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HMSLogh.i(TAG,"load all AppPermission.");
                loadAppPermisstion(context);
            }
        });
    }

    /**
     * The timestamp is set when the request is accepted, before the load runs, so a failed or slow
     * load still blocks further requests for ten minutes.
     */
    public static void asynloadAppPermission(Context context){
        synchronized (lock){
            if(!checkInternalTime()){
                HMSLogh.i(TAG,"not pass 10 min, can not request.");
                return;
            }
            lastTimeMillis = System.currentTimeMillis();
        }
        asynExecuteLoad(context);
    }

    /**
     * Loads one package's scope on the executor, skipping packages with no app ID or with a stored
     * scope file; no ten-minute throttle applies.
     */
    public static void asynloadAppPermissionForApp(final Context context, final String packageName){
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HMSLogh.i(TAG,"load AppPermission for app packageName = " + packageName);
                String appId = getAppIDByPackageName(context, packageName);
                if(appId != null){
                    if(!ScopeManager.getInstance().getScopeCache().isHasScopeFromFile(appId)){
                        OpenGWTask.invokeOpenGW(appId,true,true,false, TransactionIdCreater.getId(appId, "core.connect"), "core.asynloadapp", packageName);
                    } else{
                        HMSLogh.i(TAG,"not need to load again.appId = " + appId);
                    }
                }
            }
        });
    }

    /**
     * Called under lock by asynloadAppPermission. Passes when no load has happened yet, when the
     * clock moved backwards (negative duration), or once the interval has passed; e.g. last =
     * 1,000,000 and now = 1,300,000 gives 300,000 ms, below 600,000, so it fails.
     */
    public static boolean checkInternalTime() {
        if(0L == lastTimeMillis){
            return true;
        }
        long now = System.currentTimeMillis();
        long duration = now - lastTimeMillis;
        if(0 > duration){ // system time has changed.
            return true;
        }
        if(duration >= INTERNAL_TIMEMILLIS){
            return true;
        }
        return false;
    }


    /**
     * get the app ids of all applications of the device that have com.huawei.hms.client.appid
     *
     * @param context context
     */
    public static List<String> getAllAppIdList(Context context) {
        // Returns an empty, modifiable list when the package query yields nothing, because
        // loadAppPermisstion adds to the result.
        List<String> list = new ArrayList<String>();
        List<PackageInfo> packageInfos = getDeviceApp(context);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("match apps : ");
        if (packageInfos == null || packageInfos.isEmpty()) {
            HMSLogh.i(TAG, stringBuffer.toString());
            return list;
        }
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo == null) {
                continue;
            }
            String name = packageInfo.packageName;
            String appId = getAppIDByPackageName(context, name);
            if (appId != null) {
                stringBuffer.append("[packagename = ");
                stringBuffer.append(name);
                stringBuffer.append(" appid = ");
                stringBuffer.append(appId);
                stringBuffer.append("]");
                list.add(appId);
            }
        }
        HMSLogh.i(TAG, stringBuffer.toString());
        return list;
    }

    /**
     * Reads the app ID from the package's meta-data; a missing package or any other exception
     * yields null. String.valueOf turns a missing key into the text "null", which has no "=" and
     * so also yields null.
     */
    public static String getAppIDByPackageName(Context context, String packageName) {
        String appId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    String clientVlaue = String.valueOf(applicationInfo.metaData.get(FIELD_GET_PERSSION_BEFORE));
                    appId = getAppIdFromValue(clientVlaue);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            HMSLogh.d(TAG, "get appid failed, package is not exit.");
        } catch (Exception e) {
            HMSLogh.w(TAG, "getApplicationInfo failed, cannot get appId from meta-data, exception: " + e.getMessage());
        }
        return appId;
    }

    /**
     * Returns the part after the first colon, e.g. "a:b:c" gives "b"; null input or a value
     * without a colon gives null.
     */
    public static  String getPackageByPackageValue(String packageValue) {
        String packageName = null;

        if (packageValue == null) {
            return packageName;
        }

        String[] s = packageValue.split(SPLIT_COLON);

        if (s == null || s.length < 2) {
            return packageName;
        }
        packageName = s[1];

        return packageName;
    }

    /**
     * Returns the part after the first "=", e.g. "x=123" gives "123" and "x=1=2" gives "1". Null,
     * blank or "="-free values give null, and so does "x=", since split drops the trailing empty
     * part.
     */
    public static String getAppIdFromValue(String packageValue) {
        String appId = null;
        if (packageValue == null || "".equals(packageValue.trim())) {
            return appId;
        }
        String[] s = packageValue.split(SPLIT_EQUAL);
        if (s == null || s.length < 2) {
            return appId;
        }
        appId = s[1];
        return appId;
    }

    /**
     * If the package query throws, the error is logged and the empty list is returned.
     */
    public static List<PackageInfo> getDeviceApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
        try {
            packageInfos = packageManager.getInstalledPackages(16384);
        } catch (Exception e) {
            HMSLogh.e(TAG, "get device app failed " + e.getMessage());
        }
        return packageInfos;
    }

    /**
     * Server.HMS_APPID is always appended, so that ID is checked along with every matched app;
     * null entries are skipped, and only app IDs with no stored scope file trigger invokeOpenGW.
     */
    public static void loadAppPermisstion(Context context) {
        List<String> appidList = getAllAppIdList(context);
        // add appId for HMS Core
        appidList.add(Server.HMS_APPID);
        if (appidList.isEmpty()) {
            HMSLogh.i(TAG, "no app need to load permissiton.");
        } else {
            for (String appId : appidList) {
                if (appId == null) {
                    continue;
                }
                if (!ScopeManager.getInstance().getScopeCache().isHasScopeFromFile(appId)) {
                    OpenGWTask.invokeOpenGW(appId, true, true, false, TransactionIdCreater.getId(appId, "core.connect"), "core.loadApp", "");
                } else {
                    HMSLogh.i(TAG, "not need to load again.appId = " + appId);
                }
            }
        }
    }
}
