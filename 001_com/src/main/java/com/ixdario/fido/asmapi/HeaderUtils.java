/*
 * Static Android helpers that read package data: turning a Bundle into a string map, hashing a
 * package's signing certificate, reading cached application meta-data and reading a version name.
 * getSignatureHash and getMetaData take their Context from the AppContextHolder2 singleton, so it
 * must be initialised before either is called. Failures are logged under the IAP_Utils tag and
 * returned as an empty string or null instead of being thrown.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class HeaderUtils {
    /**
     * Maps meta-data keys to their string values. A missing value is stored as null, and because
     * lookups treat null and empty as a miss, such keys are fetched again on every call.
     */
    public static final HashMap metaDataCache = new HashMap();

    /**
     * bundleToMap
     *
     * @param bundle bundle
     * @return Map
     */
    public static Map<String, String> bundleToMap(@Nullable Bundle bundle) {
        Map<String, String> result = new HashMap();
        if (bundle != null) {
            Iterator iterator = bundle.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                Object value = bundle.get(key);
                // Null values become empty strings, and other non-strings go through toString, so
                // an Integer 5 becomes "5". A null bundle yields an empty map.
                if (value == null) {
                    result.put(key, "");
                } else {
                    if (value instanceof String) {
                        result.put(key, (String)value);
                    } else {
                        result.put(key, value.toString());
                    }
                }
            }
        }

        return result;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHash(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            Log.i("IAP_Utils", "getCF packageName = null");
            return "";
        }
        Context context = AppContextHolder2.getInstance().getContext();
        try {
            byte[] digest;
            // From API 28 the certificates come from signingInfo, and older releases use the
            // signatures array. Either way, only the first signer is hashed.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES);
                digest = MessageDigest.getInstance("SHA256").digest(packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray());
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                digest = MessageDigest.getInstance("SHA256").digest(packageInfo.signatures[0].toByteArray());
            }


            StringBuilder mBuffer = new StringBuilder();
            for (int j = 0, len = digest.length; j < len; j++) {
                String value = Integer.toHexString(0xFF & digest[j]).toUpperCase(Locale.US);
                // toHexString drops leading zeros, so a byte 0x0A gives "A", which is padded to
                // "0A". Each of the 32 digest bytes thus yields two characters, 64 in all.
                if (value.length() == 1) {
                    mBuffer.append("0");
                }
                mBuffer.append(value);
            }
            Log.d("IAP_Utils", "hexString = " + mBuffer);
            return mBuffer.toString();
        } catch (Exception e) {
            Log.e("IAP_Utils", "getCF exception = " + e.getMessage());
            return "";
        }
    }

    /**
     * get metadata from cache
     *
     * @param key key
     * @return String
     */
    @Nullable
    public static String getMetaData(String key) {
        String fetchedMetaData = (String)metaDataCache.get(key);
        if (!TextUtils.isEmpty(fetchedMetaData)) {
            return fetchedMetaData;
        } else {
            Context context = AppContextHolder2.getInstance().getContext();
            try {
                ApplicationInfo applicationInfo = null;
                // When the holder's flag is set, meta-data is read from the RePlugin plugin
                // context's ApplicationInfo instead of this package's own entry.
                if (AppContextHolder2.getInstance().getFlag()) {
                    applicationInfo = RePlugin.getPluginContext().getApplicationInfo();
                } else {
                    applicationInfo =
                        context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                }

                Object result = applicationInfo.metaData != null ? applicationInfo.metaData.get(key) : null;
                fetchedMetaData = null;
                if (result != null) {
                    // Non-string values are stringified, so an integer entry 42 is returned as
                    // "42".
                    fetchedMetaData = String.valueOf(result);
                }

                metaDataCache.put(key, fetchedMetaData);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("IAP_Utils",
                    TextUtils.isEmpty(e.getMessage()) ? "getMetaData Error." : e.getMessage());
            }

            return fetchedMetaData;
        }
    }

    /**
     * getVersionName
     *
     * @param context Context
     * @param packageName packageName
     * @return String
     */
    public static String getVersionName(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        // Starts as "" so that a lookup failure or a missing version name still returns an empty
        // string, never null.
        String versionName = "";
        PackageManager packageClass = context.getPackageManager();

        try {
            PackageInfo pInfo = packageClass.getPackageInfo(packageName, 0);
            versionName = pInfo != null ? pInfo.versionName : "";

            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            Log.e("IAP_Utils", "NameNotFoundException");
        } catch (RuntimeException e) {
            Log.e("IAP_Utils", "RuntimeException");
        }

        return versionName;
    }
}
