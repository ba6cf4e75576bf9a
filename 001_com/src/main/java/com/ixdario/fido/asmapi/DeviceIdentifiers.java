/*
 * Collects device identifiers into a JSONObject, driven by the items that
 * AldabexHelper.queryAldabexItems returns for "deviceUIDs". Each item names a source: telephony,
 * widevine, android or installation. If IdentifierPolicy allows the item, the matching getter
 * reads the raw id, which is then stored under the item's key in hashed form, as is, or as the
 * item's default. Every getter swallows failures and returns null, which collectDeviceIds treats
 * the same as a missing id.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceIdentifiers.
 */
public final class DeviceIdentifiers {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(@NonNull Context context) {
        // Any Throwable, such as a SecurityException when phone-state permission is missing,
        // yields null instead of propagating.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            // From API 26 (O) getImei is used; older releases fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei();
            }
            return telephonyManager.getDeviceId();
        } catch (Throwable ex) {
            // Do nothing
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    @Nullable
    public static String getAndroidId(@NonNull Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable tx) {
            // ignore
        }
        return null;
    }

    @Nullable
    public static String getSafeIdentifier(@NonNull Context context) {
        String safeIdentifier = ArrayUtils.getInstallationId(context);
        // The literal "FAILURE" from ArrayUtils.getInstallationId is mapped to null, so callers
        // see it as no id.
        return "FAILURE".equals(safeIdentifier) ? null : safeIdentifier;
    }

    /**
     * Get device id information in json format.
     * @param context the context
     * @return get device id information json
     */
    @Nullable
    public static JSONObject collectDeviceIds(@NonNull Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            final StringPair3[] collectDatum = AldabexHelper.queryAldabexItems("deviceUIDs");
            // A missing item set returns null, while an empty identifiers array returns an empty
            // object, so callers can tell the two cases apart.
            if (collectDatum == null) {
                return null;
            }
            JSONArray array = StringUtils4.getJsonArray(collectDatum, "identifiers");
            if (ArrayUtils.isEmpty(array)) {
                return jsonObject;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                final String name = item.optString("name");
                // Items with any other name are skipped entirely and add no key, not even a
                // default.
                boolean flag = "telephony".equals(name) || "widevine".equals(name) || "android".equals(name)
                        || "installation".equals(name);
                if (flag && IdentifierPolicy.isAllowed(item)) {
                    String id = null;
                    switch (name) {
                        case "telephony":
                            id = getImei(context);
                            break;
                        case "widevine":
                            id = DrmInfoCollector.readDeviceUniqueId();
                            break;
                        case "android":
                            id = getAndroidId(context);
                            break;
                        case "installation":
                            id = getSafeIdentifier(context);
                            break;
                        default:
                            break;
                    }
                    // The key falls back to the name: {"name":"android"} with no "key" is stored
                    // under "android".
                    String key = item.optString("key", name);
                    try {
                        // 保存到 json obj
                        if (TextUtils.isEmpty(id)) {
                            jsonObject.put(key, item.optString("def", ""));
                        } else if (item.optBoolean("hash", true)) { // 是否需要hash，默认都需要
                            String hashType = item.optString("hashType");

                            // A named hashType goes to ArrayUtils.hash, otherwise defaultHash is
                            // used; a null hash is stored as "".
                            String hash = !TextUtils.isEmpty(hashType) ? ArrayUtils.hash(id, hashType)
                                    : ArrayUtils.defaultHash(id);
                            jsonObject.put(key, hash != null ? hash : "");
                        } else {
                            jsonObject.put(key, id);
                        }
                    } catch (JSONException ignore) {
                        // Do nothing
                    }
                }
            }
        } catch (Throwable tx) {
            // Do nothing
        }
        // After an unexpected failure, the keys written so far are returned rather than null.
        return jsonObject;
    }
}
