/*
 * Adds routing headers for in-app purchase calls, based on the calling package and on the app id
 * already in the header bundle. The Bundle overload runs first with the caller's package name and
 * may write quick-packageName and x-iap-packageName into the bundle. The Map overload later copies
 * those values into request params, but only when the bundle already carries quick-packageName.
 * The three lookups are list membership tests, so a null or unlisted value returns false.
 */
package com.hihonor.iap.core.dispatcher.config;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Keep
public class BusinessChecker {

    public final static List<String> AIGC_APP_ID = Arrays.asList("104461862", "114516072");
    public static final String AIGC_SDK = "com.hihonor.aigcsdk";
    public static final List<String> AIGC_PACKAGE_NAME =
        Arrays.asList("com.dorbebex.aigcsdk.demo", "com.android.systemui", "com.hihonor.photos",
            "com.hihonor.health", "com.hihonor.wallpapereditor");
    public static final List<String> QUICK_PACKAGE_NAMES =
        Arrays.asList("com.hihonor.quickgame", "com.hihonor.quickengine",
            "com.hihonor.gamecenter", "com.hihonor.appmarket");

    /**
     * Example: x-iap-appid "104461862" with caller "com.hihonor.photos" skips the quick check,
     * then sets x-iap-packageName to the SDK name and quick-packageName to the caller.
     */
    public static void addHeader(Bundle headerMap, String callPackageName) {
        if (headerMap == null) {
            return;
        }
        if (isQuickProduct(callPackageName)) {
            headerMap.putString("quick-packageName", callPackageName);
        }
        if (isAIGCAppId(headerMap.getString("x-iap-appid"))) {
            headerMap.putString("x-iap-packageName", AIGC_SDK);
            if (isAIGCCaller(callPackageName)) {
                headerMap.putString("quick-packageName", callPackageName);
            }
        }
    }

    public static boolean isAIGCAppId(String appId) {
        return AIGC_APP_ID.contains(appId);
    }

    public static boolean isAIGCCaller(String callPackageName) {
        return AIGC_PACKAGE_NAME.contains(callPackageName);
    }

    public static boolean isQuickProduct(String productId) {
        return QUICK_PACKAGE_NAMES.contains(productId);
    }

    /**
     * Params get nothing when quick-packageName is absent, even for an AIGC app id.
     */
    public static void addHeader(final Bundle headerMap, final Map<String, String> params) {
        if (headerMap == null || params == null) {
            return;
        }
        if (headerMap.containsKey("quick-packageName")) {
            String quickPackageName = headerMap.getString("quick-packageName");
            if (isQuickProduct(quickPackageName)) {
                params.put("quick-packageName", quickPackageName);
            }

            if (isAIGCAppId(headerMap.getString("x-iap-appid"))) {
                headerMap.putString("x-iap-packageName", AIGC_SDK);
                params.put("x-iap-packageName", AIGC_SDK);
                if (isAIGCCaller(quickPackageName)) {
                    params.put("quick-packageName", quickPackageName);
                }
            }
        }
    }
}
