/*
 * Static helpers that read device and app state: the system property "ro.build.version.magic" read
 * by reflection, the dialog theme to use, the app version kept as manifest meta-data, locale
 * language checks, dark mode, the debuggable flag and the cached site name. getDialogThemeId ties
 * several of them together. isHwROM uses getMagicVersion to decide whether to look up a named
 * system style through getAlertDialogThemeId. Otherwise getFallbackDialogThemeId, via isDarkTheme,
 * supplies a fixed id. No state is kept besides the log tag.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;

import java.lang.reflect.Method;

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    /**
     * Resolves the style by its full name with getIdentifier, which returns 0 when no such style
     * exists on this system; getDialogThemeId treats that 0 as the signal to fall back. The title
     * flag picks the Positive variant.
     */
    public static int getAlertDialogThemeId(Context context, boolean isDialogTitlePresent) {
        String resourceName = isDialogTitlePresent
                ? "androidhnext:style/Theme.Magic.Dialog.Alert.Positive"
                : "androidhnext:style/Theme.Magic.Dialog.Alert";
        Resources resources = context.getResources();
        return resources.getIdentifier(resourceName, null, null);
    }

    /**
     * Chooses between two fixed theme ids: 4 when isDarkTheme is true and 5 otherwise. A null
     * context counts as not dark, so it yields 5.
     */
    public static int getFallbackDialogThemeId(Context context) {
        int themeId;

        if (isDarkTheme(context)) {
            themeId = 4;
            LogWrapper.info(TAG, "getDialogThemeId, non honor rom , isDarkTheme");
        } else {
            themeId = 5;
            LogWrapper.info(TAG, "getDialogThemeId, non honor rom , is not DarkTheme");
        }
        return themeId;
    }

    /**
     * On API 33 and later the ApplicationInfoFlags overload is used, and earlier levels use the
     * int-flag overload; both request meta-data. A missing key gives an empty string, and a
     * NameNotFoundException is logged and also gives an empty string.
     */
    public static String getAppVersion(Context context) {
        try {
            ApplicationInfo info = Build.VERSION.SDK_INT >= 33
                    ? context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA))
                    : context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);

            Object versionObj = info.metaData.get("com.hihonor.it.ips.cashier.appVersion");
            return versionObj != null ? versionObj.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            LogWrapper.info(TAG, StringBuilderHelper.createStringBuilder("get app version failed：")
                    .append(e.getMessage()).toString());
            return "";
        }
    }

    /**
     * The ROM check runs before the null check. On a device without the magic version property, a
     * null context still reaches getFallbackDialogThemeId and gets 5; only on a device with the
     * property does a null context return 3. A named style lookup that yields 0 also falls back.
     */
    public static int getDialogThemeId(Context context, boolean isDialogTitlePresent) {
        if (!isHwROM()) {
            return getFallbackDialogThemeId(context);
        }

        if (context == null) {
            LogWrapper.error(TAG, "getDialogThemeId, context is null");
            return 3;
        }

        int dialogThemeId = getAlertDialogThemeId(context, isDialogTitlePresent);
        if (dialogThemeId == 0) {
            return getFallbackDialogThemeId(context);
        }
        return dialogThemeId;
    }


    /**
     * Calls the hidden SystemProperties.get(key, default) by reflection with an empty default. Any
     * failure, such as the class or method being absent, is logged by exception class name only
     * and leaves the result empty.
     */
    public static String getMagicVersion() {
        String result = "";
        try {
            @SuppressLint("PrivateApi")
            Method method = Class.forName("android.os.SystemProperties").getMethod(
                    "get", String.class, String.class);
            Object kernelVersion = method.invoke(null, "ro.build.version.magic", "");
            if (kernelVersion != null) {
                result = (String) kernelVersion;
            }
        } catch (Exception e) {
            LogWrapper.warn(TAG, e.getClass().getSimpleName());
        }
        return result;
    }

    /**
     * FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
     */
    public static void handleScreenShotPermission(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * True only for a non-empty context whose locale language, trimmed and compared without case,
     * is "bo".
     */
    public static boolean isBo(Context context) {
        if (!ValidationUtils.isEmpty(context)) {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            return !ValidationUtils.isEmpty(language) && language.trim().equalsIgnoreCase("bo");
        }
        return false;
    }

    /**
     * Relies on the theme_mode string resource resolving to "Night". A null context or null
     * resources counts as not dark.
     */
    public static boolean isDarkTheme(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        return "Night".equals(resources.getString(R.string.theme_mode));
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's own info. A null info or any exception, including
     * one from a null context, gives false.
     */
    public static boolean isDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null) {
                return false;
            }
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the site name from the DataCache singleton, so the result depends on what was stored
     * there before the call. Only an exact, case-sensitive "DEV" or "SIT" counts.
     */
    public static boolean isDevEnv() {
        String siteName = DataCache.getInstance().getSiteName();
        return "DEV".equals(siteName) || "SIT".equals(siteName);
    }

    /**
     * A device counts as Hw when the magic version property is non-empty. Each call repeats the
     * reflective lookup, because nothing is cached.
     */
    public static boolean isHwROM() {
        String magicVersion = getMagicVersion();
        final boolean isHw = !TextUtils.isEmpty(magicVersion);
        LogWrapper.debug(TAG, "isHw " + isHw);

        return isHw;
    }

    /**
     * Same test as isBo, but with the language "zh".
     */
    public static boolean isZh(Context context) {
        if (!ValidationUtils.isEmpty(context)) {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            return !ValidationUtils.isEmpty(language) && language.trim().equalsIgnoreCase("zh");
        }
        return false;
    }
}
