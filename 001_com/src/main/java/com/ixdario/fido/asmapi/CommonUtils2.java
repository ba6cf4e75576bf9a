/*
 * Static Android helpers for unit and size formatting, RTL text wrapping, rounded clipping, quiet
 * closing, double-click detection and lenient JSONObject getters, plus checks on two fixed system
 * packages through their manifest meta-data, install state and enabled setting. The meta-data
 * getters back the version checks, isAppMarketInstalled gates tryOpenAppMarketDetail, and
 * isDuplicateClick owns the only shared state, the static last click id and time.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class CommonUtils2 {
    /**
     * Id passed to the most recent isDuplicateClick call; -1 before any click.
     */
    public static int lastClickType = -1;
    /**
     * Uses the application display metrics, so 8 dp on a density 2.0 screen gives 16.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getApplicationContext().getResources().getDisplayMetrics());
    }
    /**
     * A missing key gives 0.0f, and a missing package or meta-data bundle throws inside the try,
     * is logged and also gives 0.0f, so callers cannot tell an absent value from zero.
     */
    public static float getFloatMetaData(Context context, String packageName, String key) {
        float ret = 0.0f;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getFloat(key);
        } catch (Throwable e) {
            AmLog.errorWithThrowable("CommonUtils", "getFloatData error", e);
        }
        return ret;
    }

    /**
     * Same lookup for an int, with defVal returned both for a missing key and for any thrown
     * error.
     */
    public static int getIntMetaData(Context context, String packageName, String key, int defVal) {
        int ret = defVal;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getInt(key, defVal);
        } catch (Throwable e) {
            AmLog.errorWithThrowable("CommonUtils", "getIntData error", e);
        }
        return ret;
    }
    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context.getApplicationContext(), size);
    }

    /**
     * Wraps only when the first configured locale lays out right to left; otherwise, or on any
     * error reading the locale, the text comes back unchanged.
     */
    public static String unicodeWrapIfRtl(Context context, String text) {
        try {
            Context appContext = context.getApplicationContext();
            if (TextUtils.getLayoutDirectionFromLocale(appContext.getResources()
                    .getConfiguration().getLocales().get(0))
                    == View.LAYOUT_DIRECTION_RTL) {
                return BidiFormatter.getInstance(true).unicodeWrap(text);
            }
        } catch (Throwable e) {
            AmLog.error("CommonUtils", "unicodeWrap() error=" + e);
        }
        return text;
    }
    /**
     * Two decimals in the default locale, MB below 1024^3 bytes and GB above. Example: 5242880
     * gives 5.00 MB, 2147483648 gives 2.00 GB, and anything under 10240 is the fixed 0.01 MB.
     */
    public static String formatSizeMbGb(Long b) {
        String unit = "%s GB";
        if (b < 1073741824f) {
            unit = "%s MB";
        }
        String tmp = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.getDefault()));
        if (b < 10 * 1024f) {
            tmp = "0.01";
        } else if (b < 1073741824f) {
            tmp = decimalFormat.format(b / 1048576f);
        } else {
            tmp = decimalFormat.format(b / 1073741824f);
        }
        return String.format(Locale.getDefault(), unit, tmp);
    }
    /**
     * The outline is rebuilt from the view's current size whenever it is requested, so the
     * rounding follows later resizes.
     */
    public static void setRoundCorners(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),radius);
            }
        });
        view.setClipToOutline(true);
    }
    /**
     * Null is skipped, and an error from close is logged, not thrown.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable e) {
                AmLog.error("CommonUtils", "closeable close error");
            }
        }
    }

    public static boolean isFastClick(int buttonResId) {
        return isDuplicateClick(buttonResId, 1000L);
    }
    /**
     * Synchronized because it reads and writes the static click state. Every call records its own
     * id and time, so steady clicks under the interval keep reporting duplicates. Example with
     * interval 1000: id 5 at 2000 ms, id 5 at 2600 gives true, id 5 at 3700 gives false; a new id
     * or the first click ever gives false.
     */
    public static synchronized boolean isDuplicateClick(int buttonResId, long timeInterval) {
        long time = SystemClock.uptimeMillis();
        long last = lastClickTime;
        boolean ret = (lastClickType == buttonResId) && (last > 0) && (time - last < timeInterval);
        lastClickTime = time;
        lastClickType = buttonResId;
        return ret;
    }

    /**
     * Uptime in ms of the last recorded click; 0 means none yet.
     */
    public static long lastClickTime = 0;
    /**
     * True when the update_support_version float is at least 6; a missing value reads as 0 and
     * fails.
     */
    public static boolean isUpdaterSupported6(Context context) {
        return getFloatMetaData(context, "com.hihonor.systemappsupdater",
                "update_support_version") >= 6.0f;
    }
    /**
     * Returns false without trying when the market package is absent, and false if building or
     * starting the intent throws; a null source is inserted as "null".
     */
    public static boolean tryOpenAppMarketDetail(Context context, String packageName, String appName, String source) {
        if (!CommonUtils2.isAppMarketInstalled(context)) {
            return false;
        }
        boolean ret = false;
        try {
            Uri uri = Uri.parse(String.format(
                    "market://details?id=%1$s&appName=%2$s&caller=%3$s&"
                            + "channel=%4$s&sceneType=0401&launch_type=3&downloadType=3",
                    packageName, appName, context.getPackageName(),  "" + source));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector and fixing the package limits resolution to the
            // market app; the new-task flag allows a non-activity context.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage("com.hihonor.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ret = true;
        } catch (Throwable e) {
            AmLog.warn("CommonUtils", "trySkipAppMarketDetail() error" + e);
        }
        return ret;
    }
    public static boolean getBooleanMetaData(Context context, String packageName, String key, boolean defVal) {
        boolean ret = defVal;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getBoolean(key, defVal);
        } catch (Throwable e) {
            AmLog.errorWithThrowable("CommonUtils", "getBooleanData error", e);
        }
        return ret;
    }
    /**
     * Every throwable is swallowed, so a missing key, a non-int value or a null json all give 0.
     */
    public static int optIntSafe(JSONObject json, String key) {
        int ret = 0;
        try {
            ret = json.getInt(key);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Installed means package info came back; the version code is read only for logging, in long
     * form from API 28.
     */
    public static boolean isAppMarketInstalled(Context context) {
        PackageInfo packageInfo = AppUtils3.getPackageInfo2(context, "com.hihonor.appmarket");
        boolean ret = false;
        if (packageInfo != null) {
            ret = true;
            long version = packageInfo.versionCode;
            if (Build.VERSION.SDK_INT >= 28) {
                version = packageInfo.getLongVersionCode();
            }
            AmLog.info("CommonUtils", "market version:" + version);
        }
        return ret;
    }
    public static long optLongSafe(JSONObject json, String key) {
        long ret = 0L;
        try {
            ret = json.getLong(key);
        } catch (Throwable e) {
        }
        return ret;
    }
    /**
     * True only for the user-disabled state; other states, an unknown package or any error give
     * false.
     */
    public static boolean isUpdaterStoppedByUser(Context context) {
        boolean ret = false;
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.hihonor.systemappsupdater");
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == state) {
                ret = true;
            }
        } catch (Throwable e) {
            AmLog.error("CommonUtils", "isStoppedByUser() error " + e);
        }
        return ret;
    }
    /**
     * Gives null instead of throwing for a missing key, null json or other error.
     */
    public static String optStringSafe(JSONObject json, String key) {
        String ret = null;
        try {
            ret = json.getString(key);
        } catch (Throwable e) {
        }
        return ret;
    }
    public static boolean isUpdaterSupported4(Context context) {
        return getFloatMetaData(context, "com.hihonor.systemappsupdater",
                "update_support_version") >= 4.0f;
    }
    /**
     * Needs the market package's "update_sdk" int to be at least 1; absent reads as 0 and fails.
     */
    public static boolean isAppMarketSdkSupported(Context context) {
        final int markersdkversion = 1;
        return getIntMetaData(context, "com.hihonor.appmarket",
                "update_sdk", 0) >= markersdkversion;
    }
    public static boolean isUpdaterSupported2(Context context) {
        return getFloatMetaData(context, "com.hihonor.systemappsupdater",
                "update_support_version") >= 2.0f;
    }
}
