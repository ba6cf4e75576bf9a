/*
 * Collects selected Android settings into a JSON object, using a list of settings read from
 * configuration. buildDeviceSettings asks AldabexHelper for the "deviceSettings" items and pulls
 * out their "settings" JSON array. fillSettings then checks each entry's name, scope and type, and
 * calls getSettingValue to read Settings.Global, Settings.System or Settings.Secure with a typed
 * default. Failures are swallowed rather than thrown: getSettingValue yields null and
 * buildDeviceSettings returns whatever it has gathered so far.
 */
package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceSettingsReader {

    /**
     * The scope picks the settings table and the type picks the getter. For "int", "float" and
     * "long", the platform getter returns the converted default when the key is absent or cannot
     * be parsed. An unknown scope or type returns null; for example, scope "global" with type
     * "bool" falls into the default branch and returns null.
     */
    @Nullable
    public static Object getSettingValue(
            @NonNull ContentResolver contentResolver, @NonNull String scope,
            @NonNull String key, @NonNull String type, @Nullable Object def) {
        try {
            if ("global".equals(scope)) {
                switch (type) {
                    case "str":
                        String strValue = Settings.Global.getString(contentResolver, key);
                        if (null != strValue) {
                            return strValue;
                        }
                        // A missing string setting comes back as null from getString, so the
                        // default is substituted here instead of returning null.
                        return SettingValueUtils.defaultString(def);
                    case "int":
                        return Settings.Global.getInt(contentResolver, key, SettingValueUtils.defaultInt(def));
                    case "float":
                        return Settings.Global.getFloat(contentResolver, key, SettingValueUtils.defaultFloat(def));
                    case "long":
                        return Settings.Global.getLong(contentResolver, key, SettingValueUtils.defaultLong(def));
                    default:
                        return null;
                }
            } else if ("system".equals(scope)) {
                switch (type) {
                    case "str":
                        String strValue = Settings.System.getString(contentResolver, key);
                        if (null != strValue) {
                            return strValue;
                        }
                        return SettingValueUtils.defaultString(def);
                    case "int":
                        return Settings.System.getInt(contentResolver, key, SettingValueUtils.defaultInt(def));
                    case "float":
                        return Settings.System.getFloat(contentResolver, key, SettingValueUtils.defaultFloat(def));
                    case "long":
                        return Settings.System.getLong(contentResolver, key, SettingValueUtils.defaultLong(def));
                    default:
                        return null;
                }
            } else if ("secure".equals(scope)) {
                switch (type) {
                    case "str":
                        String strValue = Settings.Secure.getString(contentResolver, key);
                        if (null != strValue) {
                            return strValue;
                        }
                        return SettingValueUtils.defaultString(def);
                    case "int":
                        return Settings.Secure.getInt(contentResolver, key, SettingValueUtils.defaultInt(def));
                    case "float":
                        return Settings.Secure.getFloat(contentResolver, key, SettingValueUtils.defaultFloat(def));
                    case "long":
                        return Settings.Secure.getLong(contentResolver, key, SettingValueUtils.defaultLong(def));
                    default:
                        return null;
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached for an unrecognised scope, or after any Throwable from a read, because the catch
        // discards it.
        return null;
    }

    /**
     * Has three outcomes: null when the config query returns null; an empty object when the
     * settings array is empty; otherwise the object as filled by fillSettings. If something throws
     * partway, the entries written so far are returned.
     */
    @Nullable
    public static JSONObject buildDeviceSettings
            (@NonNull Context context)
    {
        JSONObject result = new JSONObject();
        try {
            ConfigEntry[] items = AldabexHelper.queryAldabexItems("deviceSettings");
            if (null == items) {
                return null;
            }
            JSONArray array = ConfigEntryUtils.getJsonArray(items, "settings");
            // Returning an empty object here, rather than null, keeps "nothing to collect"
            // distinct from "no config found".
            if (ArrayUtils.isEmpty(array)) {
                return result;
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (null != contentResolver) {
                fillSettings(contentResolver, array, result);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Entries are processed in array order and skipped when they are not JSON objects, have an
     * empty name, or use an unsupported scope or type. SettingValueUtils.shouldCollect then
     * decides per entry whether the value is read and stored.
     */
    public static void fillSettings(
            @NonNull ContentResolver contentResolver,
            @NonNull JSONArray array,
            @NonNull JSONObject result)
    {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (null != jsonObject) {
                String key = jsonObject.optString("name");
                String scope = jsonObject.optString("scope");
                String type = jsonObject.optString("type");
                if (!TextUtils.isEmpty(key)) {
                    boolean validScope = "global".equals(scope)
                            || "system".equals(scope) || "secure".equals(scope);
                    if (!validScope) {
                        continue;
                    }
                    // The validScope variable is reused here to hold the type check.
                    validScope = "str".equals(type) || "int".equals(type)
                            || "float".equals(type) || "long".equals(type);
                    if (!validScope) {
                        continue;
                    }
                    if (SettingValueUtils.shouldCollect(jsonObject)) {
                        // The entry's "def" field, read according to the entry's type, becomes the
                        // fallback. For example, {"name":"k","scope":"system","type":"long"} reads
                        // Settings.System.getLong for key "k".
                        Object value = getSettingValue(contentResolver, scope, key, type, SettingValueUtils.readValue(jsonObject, "def", type));
                        SettingValueUtils.putValue(key, value, type, jsonObject, result);
                    }
                }
            }
        }
    }
}
