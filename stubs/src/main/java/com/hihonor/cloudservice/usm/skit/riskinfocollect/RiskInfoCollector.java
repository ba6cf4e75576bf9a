// Stand-in for the security kit's risk-info collector: instead of the kit's signed device fingerprint it answers a
// JSON object with the device's plain build facts and the app fields it is handed.
package com.hihonor.cloudservice.usm.skit.riskinfocollect;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class RiskInfoCollector {
    private RiskInfoCollector() {
    }

    public static String getDeviceOrAppInfo(Context context) {
        return getDeviceOrAppInfo(context, "", "", "", context.getPackageName());
    }

    public static String getDeviceOrAppInfo(Context context, String versionCode, String versionName, String appName,
            String packageName) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("packageName", packageName);
            info.put("appName", appName);
            info.put("versionCode", versionCode);
            info.put("versionName", versionName);
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }
}
