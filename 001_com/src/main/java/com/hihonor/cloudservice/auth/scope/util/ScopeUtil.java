/*
 * Maps a package name to an app id read from its manifest meta-data. On the scope executor, it
 * asks the gateway for that app's scopes when no cached scope file exists yet.
 * getAppIDByPackageName reads the meta-data value, and getAppIdFromValue keeps the text after "=";
 * getPackageByPackageValue picks the text after ":".
 */
package com.hihonor.cloudservice.auth.scope.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.hihonor.cloudservice.auth.scope.action.OpenGWTask;
import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Executor;

/**
 * 用于加载某个 App 的权限信息
 */
public class ScopeUtil {

    private static final String TAG = "ScopeUtil";

    private static final String SPLIT_COLON = ":";

    private static final String SPLIT_EQUAL = "=";

    /**
     * All asynchronous loads are queued on the executor from getScopeThreadExecutor, off the
     * caller's thread.
     */
    private static final Executor EXECUTOR = ExecutorsUtil.getScopeThreadExecutor();

    private static Object lock = new Object();

    /**
     * 上次加载时间，默认从未加载过
     */
    private static long lastTimeMillis = 0L;

    /**
     * 同一包名两次加载的最小间隔（毫秒）
     */
    private static final int INTERNAL_TIMEMILLIS = 600000;

    private static final String FIELD_GET_PERSSION_BEFORE = "com.hihonor.cloudservice.client.appid";

    /**
     * 异步加载某个 packagename 的权限
     *
     * @param context context
     * @param packageName packageName
     */
    public static void asynloadAppPermissionForApp(final Context context,
        final String packageName) {

        // Returns at once; the lookup and the gateway call run later on the executor. The NBS pre
        // and suf calls bracket the body for the instrumentation agent.
        EXECUTOR.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                LogX.i(TAG, "load AppPermission for app packageName = "
                    + packageName, true);

                String appId = getAppIDByPackageName(context, packageName);
                if (appId != null) {
                    // The gateway call is made only when ScopeManager reports no cached scope file
                    // for the app; a null app id ends the task without logging.
                    if (!ScopeManager.getInstance().isHasScopeFromFile(appId)) {
                        OpenGWTask.invokeOpenGW(appId, true, true, false,
                            TransactionIdCreater.getId(appId, "core.connect"),
                            "core.asynloadapp", packageName);

                    } else {
                        LogX.i(TAG, "not need to load again."
                            + "appId = " + appId, true);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 保证同一packagename在间隔时间（十分钟）之内只能加载一次
     *
     * @return 如果超出间隔时间, 可以拉, 返回true, 否则返回false
     */
    private static boolean checkInternalTime() {
        if (0L == lastTimeMillis) {
            return true;
        }

        long currentTime = System.currentTimeMillis();

        // 防止手机时间被修改
        if (0L > currentTime - lastTimeMillis) {
            return true;
        }

        // 距离上次加载,早于 上次时间 + 间隔时间
        if (currentTime - lastTimeMillis >= INTERNAL_TIMEMILLIS) {
            return true;
        }

        return false;
    }

    /**
     * 通过packageName获取appID
     *
     * @param context context
     * @param packageName packageName
     * @return appId
     */
    public static String getAppIDByPackageName(Context context, String packageName) {
        String appId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null == packageManager) {
                return appId;
            }
            // For a package that is not installed, the NameNotFoundException is caught below and
            // the result is null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return appId;
            }
            BaseBundle metaData = applicationInfo.metaData;
            // A missing key gives null, which String.valueOf turns into "null"; having no "=", it
            // parses to null. Values not of the form key=id, such as a bare number, also yield
            // null.
            Object value = metaData.get(FIELD_GET_PERSSION_BEFORE);
            appId = getAppIdFromValue(String.valueOf(value));

        } catch (PackageManager.NameNotFoundException ex) {
            LogX.d(TAG, "get appid failed, package is not exit.", true);
        } catch (Exception ex) {
            LogX.w(TAG, "getApplicationInfo failed, cannot get appId from meta-data, "
                + "exception: " + ex.getMessage(), true);
        }

        return appId;
    }

    /**
     * value 格式 com.hihonor.cloudservice.client.appid=100900
     *
     * @param value value
     * @return 解析 value 中的 appId
     */
    private static String getAppIdFromValue(String value) {
        if (value == null || "".equals(value.trim())) {
            return null;
        }

        // E.g. "com.hihonor.cloudservice.client.appid=100900" splits into two pieces and returns
        // "100900"; with more "=" signs only the second piece is returned.
        String[] array = value.split(SPLIT_EQUAL);
        if (array == null || array.length < 2) {
            return null;
        }

        return array[1];
    }

    /**
     * 取冒号后的包名，找不到返回null
     *
     * @param content content
     * @return 解析 value 中的packagename
     */
    public static String getPackageByPackageValue(String content) {
        if (content == null) {
            return null;
        }

        // E.g. "x:com.example" gives "com.example", "a:b:c" gives "b", and input with no colon
        // gives null.
        String[] packageValues = content.split(SPLIT_COLON);
        if (packageValues == null || packageValues.length < 2) {
            return null;
        }

        return packageValues[1];
    }
}
