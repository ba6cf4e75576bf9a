package com.hihonor.android.support.logservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.hihonor.android.os.SystemPropertiesEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and app facts that go with a log upload or an issue, and the files of a log upload.
 */
public final class AppLogUtils {
    private static final String TAG = "AppLogUtils";

    private AppLogUtils() {
    }

    public static String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemRomVer() {
        return Build.DISPLAY;
    }

    /**
     * The MagicUI version the ROM names, "" on another ROM.
     */
    public static String getMagicUIVer() {
        return SystemPropertiesEx.get("ro.build.version.magic", "");
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The version name of the app, "" when it cannot be read.
     */
    public static String appVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String appVersionWithPkgName(Context context) {
        return context.getPackageName() + "_" + appVersion(context);
    }

    /**
     * Base name of a log archive: package, model and time, e.g. com.example_ABC-L09_20260101120000.
     */
    public static String generatorLogFileName(Context context) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
        return (context.getPackageName() + "_" + getModel() + "_" + time).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * A file path for a picked content: a file URI's own path, else a copy of the content in the
     * app's cache folder ("" when it cannot be read).
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment() == null ? "attach" : uri.getLastPathSegment();
        File copy = new File(context.getCacheDir(), "support_attach_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "getRealPath fail: " + e.getMessage());
            return "";
        }
    }
}
