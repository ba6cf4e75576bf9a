/*
 * Static helpers that read app and device facts through the package manager, the default locale,
 * resources and permission checks, and that shape strings for display or for URLs. The methods
 * share no state and each can be called on its own. When a package lookup fails, each returns a
 * different fallback: null, -1, 0 or an empty string. getAppName passes the label through
 * escapeUnicode, so its result holds only printable ASCII.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Commonly used utils for this app.
 */
public class AppUtils2 {


    public static boolean hasPermissions(Context context, @NonNull String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true because
        // the loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps printable ASCII characters and replaces all others with unicode escape sequences.
     */
    public static String escapeUnicode(String string) {
        StringBuffer stringBuffer = new StringBuffer();
        int strLen = string.length();
        for (int i = 0; i < strLen; i++) {
            char c = string.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        return stringBuffer.toString();
    }

    /**
     *  @return APP's name
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The label is looked up from this package's own ApplicationInfo; any failure is
            // printed and the method falls through to return null.
            String appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
            return escapeUnicode(appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCountry2() {
        Locale aDefault = Locale.getDefault();
        return aDefault.getCountry();
    }


    public static int getTextSizeDp(Context context) {
        // A new TextView reports the default text size in pixels. Dividing by screen density and
        // truncating gives dp, so 42 px at density 2.625 gives 16.
        TextView textView = new TextView(context);
        float textSizePx = textView.getTextSize();
        float density = context.getResources().getDisplayMetrics().density;
        int textSizeDp = (int) (textSizePx / density);
        return textSizeDp;
    }

    public static String getLanguage3() {
        Locale aDefault = Locale.getDefault();
        return aDefault.getLanguage();
    }


    public static long getVersionCodeByPackage(Context context, String packageName) {
        if (packageName == null) {
            return -1L;
        }

        long result = -1;
        try {
            // Below API 28 the lookup is skipped and -1 is returned, the same value as for a null
            // name or a failed lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
            }
        } catch (Exception e) {
            JsLogger.error("AppUtils", e.getMessage());
        }
        return result;
    }


    /**
     *  Get app version code
     */
    public static Long getAppVersionCode(Context context) {
        long appVersionCode = 0L;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read; older versions widen the int versionCode
            // field. A missing package yields 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return Long.valueOf(packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appVersionCode;
        }
    }

    /**
     * Get app version name
     */
    public static String getVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Stays the empty string if the package lookup throws.
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static boolean isDebuggable(Context context) {
        boolean isDebug = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Reads the debuggable bit from the application flags; any exception leaves the result
            // false.
            isDebug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
        }

        return isDebug;
    }


    public static String appendThemeParam(Context context, String url) {
        // Null or empty URLs are returned untouched, with no theme added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String theme = DisplayUtils.isDarkMode(context) ? "dark" :
                "light";
        // Appends theme=dark or theme=light after any existing query parameters, so a query of a=1
        // becomes a=1&theme=dark.
        return Uri.parse(url).buildUpon().appendQueryParameter("theme", theme).toString();
    }
}
