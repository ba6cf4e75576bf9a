/*
 * Static helpers that the floating buoy code queries for device and app state: connectivity,
 * secure settings for buoy startup and position, foreground and visibility checks for a package,
 * notch and side-area modes, and system properties. Most vendor-specific lookups go through
 * reflection or extension classes and catch their exceptions, then log and return a fixed default
 * (false, 0 or APP_FOLLOW_SYSTEM), so callers still get a value on devices without those APIs.
 * isAppUseNotchArea consults getAppUseNotchMode before the app's manifest metadata, and
 * needShowBuoyGuide chains several checks with stored guide state. No mutable state is kept; the
 * only cached value is EMUI_SDK_INT in the nested VERSION class, read once on first access.
 */
package com.huawei.appmarket.component.buoycircle.impl.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import c.c.c.a.a.d_2;

import com.huawei.android.app.ActivityManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.appmarket.component.buoycircle.impl.manager.RemoteApiBridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 浮标工具类
 */
public class BuoySupporter {
    public static final String TAG = "BuoySupporter";

    /**
     * Mode value for no explicit per-app choice; getAppUseNotchMode returns it on any caught
     * reflective failure, and isAppUseNotchArea then falls through to the manifest check.
     */
    public static final int APP_FOLLOW_SYSTEM = 0;

    /**
     * isAppUserSideArea compares against this value, and setLayoutInDisplaySideMode passes it to
     * setDisplaySideMode.
     */
    public static final int APP_USE_SIDE_MODE_EXPANDED = 1;

    public static final int FULL_FINGER_CLOSE = 0;

    /**
     * Only this property value makes isFullFingerOpen return true; any other value, including the
     * unset default 0, reads as closed.
     */
    public static final int FULL_FINGER_OPEN = 1;

    /**
     * Per-app notch modes from getAppUseNotchMode; in isAppUseNotchArea either one overrides the
     * manifest metadata.
     */
    public static final int APP_SHOW_NOTCH = 1;

    public static final int APP_HIDE_NOTCH = 2;

    /**
     * isAppUseNotchModeNewWay treats only this result of getTopActivityAdaptNotchState as adapted.
     */
    public static final int ADAPT_NOTCH_STATE_TRUE = 2;

    /**
     * Added before the int cast in dp2Px so positive values round to nearest instead of down.
     */
    public static final float PX_EXTENSION = 0.5f;

    /**
     * 判断当前网络是否可用
     *
     * @param context 上下文
     * @return 网络是否可用或者已连接
     */
    public static boolean hasActiveNetwork(Context context) {
        // A null context reports no network instead of throwing.
        if (context == null) {
            return false;
        }
        NetworkInfo info = null;
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            info = connMgr.getActiveNetworkInfo();
        }
        // No active network gives false, and so does a network that exists but is not yet
        // connected.
        return (info != null) && info.isConnected();
    }

    /**
     * 是否开启游戏浮标自动启动
     *
     * @param context 上下文
     * @return 是否开启游戏浮标自动启动
     */
    public static boolean isStartShowBuoy(Context context) {
        // With no context the setting can't be read, so this assumes enabled, matching the default
        // 1 passed to getInt below.
        if (context == null) {
            return true;
        } else {
            // A missing setting reads as 1, so only an explicitly stored value other than 1
            // disables startup.
            return Settings.Secure.getInt(context.getContentResolver(), "game_buoy_startup", 1) == 1;
        }
    }

    /**
     * 获取游戏浮标显示位置
     *
     * @param context 上下文
     * @return 游戏浮标显示位置
     */
    public static int getBuoyShowOrientation(Context context) {
        // 1 is both the null-context fallback and the default for an absent setting, so both cases
        // yield the same position.
        int buoyShowOrientation = 1;
        if (context == null) {
            return buoyShowOrientation;
        }
        buoyShowOrientation = Settings.Secure.getInt(context.getContentResolver(), "game_buoy_position", 1);
        return buoyShowOrientation;
    }

    /**
     * 判断是否处于后台
     *
     * @param packageName 包名
     * @return 是否处于后台
     */
    public static boolean isBackground(String packageName) {
        // An empty package name counts as background, while the exception path below returns
        // false, i.e. foreground.
        if (TextUtils.isEmpty(packageName)) {
            return true;
        }
        try {
            // If this call throws, including a NullPointerException from a null activity, the
            // catch logs it and the method falls through to return false.
            String foregroundPackageName = ActivityManagerEx.getLastResumedActivity().packageName;
            BuoyLogger.i(TAG, "check packageName:" + packageName);
            BuoyLogger.i(TAG, "getForegroundApp ActivityInfo packageName:" + foregroundPackageName);
            return !packageName.equals(foregroundPackageName);
        } catch (Exception e) {
            BuoyLogger.w(TAG, "isBackground ActivityManagerEx.getLastResumedActivity meet exception");
        }
        return false;
    }

    /**
     * 获取手机屏幕高度
     *
     * @param context 上下文
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight = 0;
        // The context must be non-null; 0 is returned only when no window manager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    /**
     * 判断应用是否使用了刘海区域
     *
     * @param context 上下文
     */
    public static boolean isAppUseNotchArea(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        // An explicit per-app setting wins: APP_SHOW_NOTCH gives true and APP_HIDE_NOTCH false.
        // Any other value, including APP_FOLLOW_SYSTEM from a failed lookup, falls through to the
        // manifest check.
        int setValue = getAppUseNotchMode(packageName);
        if (setValue == APP_SHOW_NOTCH) {
            BuoyLogger.w(TAG, "set app:" + packageName + " show notch area by setting");
            return true;
        } else if (setValue == APP_HIDE_NOTCH) {
            BuoyLogger.w(TAG, "set app:" + packageName + " hide notch area by setting");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads the android.notch_support meta-data flag. Missing metadata, a missing key
            // (getBoolean defaults to false), an unknown package or any other exception all end in
            // false.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle extendBundle = appInfo.metaData;
            if (null != extendBundle) {
                return extendBundle.getBoolean("android.notch_support");
            }
        } catch (PackageManager.NameNotFoundException e1) {
            BuoyLogger.w(TAG, "isAppUseNotchArea PackageManager.NameNotFoundException");
        } catch (Exception e) {
            BuoyLogger.w(TAG, "isAppUseNotchArea PackageManager.Exception");
        }
        return false;
    }

    /**
     * 根据系统属性ro.config.gameassist.full-finger判断是否开启
     */
    public static boolean isFullFingerOpen() {
        try {
            // The property defaults to 0 (FULL_FINGER_CLOSE) when unset; an exception from the
            // lookup is logged and treated as closed.
            int fullFinger = SystemPropertiesEx.getInt("ro.config.gameassist.full-finger", 0);
            return fullFinger == FULL_FINGER_OPEN ? true : false;
        } catch (Exception e) {
            BuoyLogger.i(TAG, "isFullFingerOpen meet exception");
        }
        return false;
    }

    /**
     * 通过反射设置WindowManager.LayoutParams.layoutInDisplayCutoutMode
     *
     * @param layoutParams 窗口布局参数
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams) {
        try {
            // getDeclaredField searches only the runtime class of layoutParams, so if the field
            // isn't found there the NoSuchFieldException is only logged and the params stay
            // unchanged. layoutParams must be non-null, since a NullPointerException is not
            // caught. The value 1 written below is the platform's short-edges cutout mode.
            Field layoutInDisplayCutoutMode = layoutParams.getClass().getDeclaredField("layoutInDisplayCutoutMode");
            layoutInDisplayCutoutMode.setInt(layoutParams, 1);
        } catch (NoSuchFieldException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplayCutoutMode NoSuchFieldException");
        } catch (IllegalAccessException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplayCutoutMode IllegalAccessException");
        }
    }

    /**
     * 通过反射调用WindowManagerEx.LayoutParamsEx.setDisplaySideMode
     *
     * @param layoutParams 窗口布局参数
     */
    public static void setLayoutInDisplaySideMode(WindowManager.LayoutParams layoutParams) {
        try {
            final String layoutParamsEx = "com.huawei.android.view.WindowManagerEx$LayoutParamsEx";
            final String setDisplaySideModeMethod = "setDisplaySideMode";

            // The wrapper class is loaded by name at run time. If it is missing, or any reflective
            // step fails, the error is logged and nothing else happens.
            Class<?> exClass = Class.forName(layoutParamsEx);
            Constructor<?> constructor = exClass.getDeclaredConstructor(WindowManager.LayoutParams.class);

            // The wrapper is built around the given params, and setDisplaySideMode is invoked on
            // it with APP_USE_SIDE_MODE_EXPANDED. The wrapper object is not kept after this call.
            Object objEx = constructor.newInstance(layoutParams);
            Method setDisplaySideMode = exClass.getDeclaredMethod(setDisplaySideModeMethod, int.class);
            setDisplaySideMode.invoke(objEx, APP_USE_SIDE_MODE_EXPANDED);
        } catch (InstantiationException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplaySideMode InstantiationException");
        } catch (InvocationTargetException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplaySideMode InvocationTargetException");
        } catch (NoSuchMethodException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplaySideMode NoSuchMethodException");
        } catch (IllegalAccessException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplaySideMode IllegalAccessException");
        } catch (ClassNotFoundException e) {
            BuoyLogger.e(TAG, "setLayoutInDisplaySideMode ClassNotFoundException");
        }
    }

    /**
     * 判断是否使用了侧边区域
     */
    public static boolean isAppUserSideArea(String packageName) {
        try {
            final String exMethod = "getAppUseSideMode";
            int sideTemp = APP_FOLLOW_SYSTEM;

            Class<?> exClass = Class.forName("com.huawei.android.app.PackageManagerEx");
            Method helpMethod = exClass.getDeclaredMethod(exMethod, String.class);
            sideTemp = (Integer) helpMethod.invoke(exClass, packageName);
            // Only a returned mode equal to APP_USE_SIDE_MODE_EXPANDED counts as using the side
            // area. Each caught reflective failure is logged and gives false.
            return APP_USE_SIDE_MODE_EXPANDED == sideTemp;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet InvocationTargetException");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet ClassNotFoundException");
        }
        return false;
    }

    /**
     * 判断顶部Activity是否适配了刘海区域
     */
    public static boolean isAppUseNotchModeNewWay(String packageName) {
        try {
            // The catch takes Throwable, so any failure gives false, and so does a result that is
            // not an Integer. Only exactly ADAPT_NOTCH_STATE_TRUE (2) returns true.
            Method method = WindowManagerEx.class.getDeclaredMethod("getTopActivityAdaptNotchState", String.class);
            Object object = method.invoke(WindowManagerEx.class, packageName);
            if (object instanceof Integer) {
                Integer ret = (Integer) object;
                return ret.intValue() == ADAPT_NOTCH_STATE_TRUE;
            }
        } catch (Throwable th) {
            BuoyLogger.i(TAG, "isAppUseNotchModeNewWay fail");
        }
        return false;
    }

    /**
     * Reads the per-app notch mode by reflection from PackageManagerEx.getAppUseNotchMode. Callers
     * compare the result with APP_SHOW_NOTCH and APP_HIDE_NOTCH. Each caught reflective failure
     * yields APP_FOLLOW_SYSTEM, so the caller falls back to its own detection.
     */
    public static int getAppUseNotchMode(String packageName) {
        try {
            Class<?> packageManagerEx = Class.forName("com.huawei.android.app.PackageManagerEx");
            Method helpMethod = packageManagerEx.getDeclaredMethod("getAppUseNotchMode", String.class);
            Object[] parameters = new Object[] {packageName};
            return (int) helpMethod.invoke(packageManagerEx, parameters);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet InvocationTargetException");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, " PackageManagerEx.getAppUseNotchMode meet ClassNotFoundException");
        }
        return APP_FOLLOW_SYSTEM;
    }

    /**
     * 判断是否需要显示游戏浮标开启引导弹窗
     *
     * @param context 上下文
     * @return true：需要显示，false：不需要显示
     */
    public static boolean needShowBuoyGuide(Context context) {
        // 应用市场版本低于要求时不显示
        if (getPackageVersionCode(context, "com.huawei.appmarket") < 90200000) {
            // getPackageVersionCode returns 0 for a null context or an uninstalled package, so
            // those cases also suppress the guide here.
            return false;
        }
        // Each check runs only after the earlier ones pass. The guide is suppressed when buoy
        // startup is disabled, a remote view is already showing, or the full-finger property is
        // closed.
        if (!isStartShowBuoy(context)) {
            return false;
        }
        if (RemoteApiBridge.get().isRemoteViewShow()) {
            return false;
        }
        if (!isFullFingerOpen()) {
            return false;
        }

        // 已显示过引导则不再显示
        BuoyStorage buoyStorage = new BuoyStorage(context);
        // A fresh BuoyStorage is built from the context on each call, and the guide shows only if
        // storage reports it has not been shown.
        return !buoyStorage.isShowBuoyGuide();
    }

    /**
     * 获取指定包名的版本号
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        // A null context or empty name yields 0, and so does an unknown package or any exception
        // in the lookup. Callers can't tell these cases apart from a real version 0.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pgi = pm.getPackageInfo(packageName, PackageManager.GET_INSTRUMENTATION);
            if (pgi != null) {
                // Only versionCode is read from the returned package info.
                return pgi.versionCode;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 判断指定应用是否不可见
     *
     * @param context       上下文
     * @param packageName   包名
     * @return 应用是否不可见
     */
    public static boolean isInVisible(Context context, String packageName) {
        // A null context, a missing activity service or a null process list all report visible
        // (false).
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the first package of each process is compared. A match whose importance is
            // below IMPORTANCE_VISIBLE means visible, since lower numbers are more important:
            // foreground 100 is below visible 200 and returns false. If nothing matches, or every
            // match is at or above visible, the method reports invisible.
            if (appProcess.pkgList[0].equals(packageName)) {
                BuoyLogger.e(TAG, "appProcess.importance:" + appProcess.importance);
                if (appProcess.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取手机版本信息
     *
     * @return 版本信息
     */
    public static String getBuildVersion() {
        // If the first lookup gives an empty or null string, Build.DISPLAY is used. String.valueOf
        // would turn a null Build.DISPLAY into the text "null" rather than returning null.
        String buildVersion = d_2.a("ro.huawei.build.display.id", "");
        if (TextUtils.isEmpty(buildVersion)) {
            buildVersion = String.valueOf(Build.DISPLAY);
        }
        return buildVersion;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Calls android.os.SystemProperties.getInt by reflection for the API-level property below,
     * defaulting to 0 when it is unset. Each caught reflective or cast failure is logged and also
     * gives 0, so 0 means unknown.
     */
    public static int getSystemPropertiesInt() {
        try {
            Class sysPropsCls = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropsCls.getDeclaredMethod("getInt", String.class, int.class);
            Object result = getMethod.invoke(sysPropsCls, "ro.build.hw_emui_api_level", 0);
            return (Integer) result;
        } catch (ClassNotFoundException e) {
            BuoyLogger.e(TAG, "ClassNotFoundException occurred while reading: " + "EMUI_SDK_INT");
        } catch (NoSuchMethodException e) {
            BuoyLogger.e(TAG, "NoSuchMethodException occurred while reading: " + "EMUI_SDK_INT");
        } catch (IllegalAccessException e) {
            BuoyLogger.e(TAG, "IllegalAccessException occurred while reading: " + "EMUI_SDK_INT");
        } catch (IllegalArgumentException e) {
            BuoyLogger.e(TAG, "IllegalArgumentException occurred while reading: " + "EMUI_SDK_INT");
        } catch (InvocationTargetException e) {
            BuoyLogger.e(TAG, "InvocationTargetException occurred while reading: " + "EMUI_SDK_INT");
        } catch (ClassCastException e) {
            BuoyLogger.e(TAG, "ClassCastException occurred while reading: " + "EMUI_SDK_INT");
        }
        return 0;
    }

    /**
     * <p>EMUI版本号</p>
     */
    public static class VERSION {
        /**
         * Set once when VERSION is first accessed, so the property is read a single time per
         * process, and later changes are not seen.
         */
        public static final int EMUI_SDK_INT = getSystemPropertiesInt();
    }

    /**
     * <p>EMUI版本Code</p>
     */
    public static class VersionCode {
        /**
         * Meant for comparison with VERSION.EMUI_SDK_INT. A failed read gives 0, which is below
         * this code, so such devices compare as older.
         */
        public static final int EMUI_8_0 = 14;
    }

    /**
     * 将dp转换为px的方法
     */
    public static int dp2Px(Context context, float dpValue) {
        // The context must be non-null. Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast
        // to 5. At density 2.75, 16 dp gives 44.0 + 0.5 = 44.5, cast to 44.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + PX_EXTENSION);
    }
}
