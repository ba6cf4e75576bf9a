/*
 * Reads package data through the PackageManager of a context, either the one AppContextHolder2
 * holds or one passed in. Each failure (no context, empty name, unknown package) becomes null, ""
 * or false instead of an exception. The fingerprint methods and the version methods each come
 * under several names that call one implementation, and copyHeaders is the same as bundleToMap.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the purchase code: the app's meta-data, the signing certificate fingerprints that the
 * request headers carry, versions of other packages, and header bundles as maps.
 */
public final class IapUtils {
    private static final String TAG = "IapUtils";

    private IapUtils() {
    }

    /**
     * May return null. getMetaData and getSignatureHash check for that before using it.
     */
    private static Context context() {
        return AppContextHolder2.getInstance().getContext();
    }

    /**
     * A meta-data value of this app's manifest as a string, or null when it has none.
     */
    public static String getMetaData(String key) {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Values of any type come back as text, so an integer meta-data value 5 gives "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG, "getMetaData error: " + key);
            return null;
        }
    }

    /**
     * The SHA-256 fingerprint of a package's signing certificate as upper-case hex, or "" when the
     * package is unknown.
     */
    public static String getSignatureHash(String packageName) {
        Context context = context();
        // Besides an unknown package, "" also comes back for a missing context, an empty name, no
        // signatures or a missing SHA-256 provider.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate of the package is hashed.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each of the 32 digest bytes becomes two hex digits, 64 characters in all. A
                // negative byte such as -1 prints as "FF", since the formatter treats Byte values
                // as unsigned.
                builder.append(String.format(Locale.ROOT, "%02X", b));
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            IapLogUtils.printlnError(TAG, "getSignatureHash error: " + e.getMessage());
            return "";
        }
    }

    public static String getFingerprint(String packageName) {
        return getSignatureHash(packageName);
    }

    public static String getPackageFingerprint(String packageName) {
        return getSignatureHash(packageName);
    }

    public static String getCertFingerprint(String packageName) {
        return getSignatureHash(packageName);
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            // A package's versionName may be null, so null becomes "", as do a missing context, an
            // empty name and an unknown package.
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG, "getVersionName not found: " + packageName);
            return "";
        }
    }

    public static String getAppVersion(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The string entries of a header bundle as a map; entries whose value is null are left out.
     */
    public static Map<String, String> bundleToMap(Bundle bundle) {
        // A new mutable map is returned even for a null bundle, so callers always get a map they
        // can add to.
        Map<String, String> map = new HashMap<>();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                // Non-string values are kept as their String.valueOf text, so an Integer 3 becomes
                // "3". Only null values are dropped.
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }

    public static Map<String, String> copyHeaders(Bundle bundle) {
        return bundleToMap(bundle);
    }
}
