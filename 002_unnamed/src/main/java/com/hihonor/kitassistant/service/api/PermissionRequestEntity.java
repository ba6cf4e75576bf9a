/*
 * Models a permission request for one package. It holds the app ID and a fingerprint list, and
 * adds the device model, an OS version string and a fixed SDK version. The OS version is read
 * once, through reflection, from a system property when the class loads. toString builds its JSON
 * with a hand-written Gson adapter, which fixes the key order and keeps null values as explicit
 * JSON nulls.
 */
package com.hihonor.kitassistant.service.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.KitAssistantUtils;

public class PermissionRequestEntity {

    private static final String LOG_TAG = "KitAssistantService_7.0.3.300";

    private static final String LOG_TAG_BASE = "KitAssistantService:ERROR_7.0.3.300";

    private static final String PHONE_OS_VERSION;

    static {
        String result = "";
        String key = "ro.build.version.magic";
        boolean notEmpty = !TextUtils.isEmpty(key);
        if (notEmpty) {
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                // get is static, so the receiver passed to invoke is ignored; the class object
                // serves only as a placeholder argument.
                result = (String) getMethod.invoke(systemPropertiesClass, key);
            } catch (Exception e) {
                LogUtil.error(LOG_TAG_BASE, "getSystemProp error:" + key + " " + e.getMessage());
            }
            LogUtil.debug(LOG_TAG, "key:" + key + " result:" + result);
        }
        PHONE_OS_VERSION = result;
    }

    private final String appId;

    private final List<String> fingerprint;

    /**
     * Model and osVersion are copied into each instance when it is constructed, not read at
     * serialization time.
     */
    private final String model = Build.MODEL;

    private final String osVersion = PHONE_OS_VERSION;

    private final String packageName;

    private final String sdkVersion = "7.0.3.300";

    public PermissionRequestEntity(String packageName, String appId, List<String> fingerprint) {
        this.packageName = packageName;
        this.appId = appId;
        this.fingerprint = fingerprint;
    }

    @Override
    public String toString() {
        // Serializes this entity to JSON through the custom adapter below. The adapter is
        // registered for exactly this type, so its write method controls the output.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(PermissionRequestEntity.class, new PermissionRequestEntityJsonAdapter());
        return builder.create().toJson(this);
    }

    /**
     * Raw TypeAdapter that writes fields directly from the entity; the private constructor is
     * still reachable from the enclosing toString.
     */
    public static class PermissionRequestEntityJsonAdapter extends TypeAdapter {
        private PermissionRequestEntityJsonAdapter() {
        }

        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            PermissionRequestEntity entity = (PermissionRequestEntity) value;
            // Without this flag, JsonWriter drops a key whose value is null; with it, a null
            // appId, model or packageName appears as "key": null.
            writer.setSerializeNulls(true);
            writer.beginObject();
            writer.name("appId").value(entity.appId);
            writer.name("fingerprint");
            // When KitAssistantUtils.isNullOrEmpty reports the list empty, fingerprint is written as
            // null, not as an empty array.
            if (KitAssistantUtils.isNullOrEmpty(entity.fingerprint)) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (String item : entity.fingerprint) {
                    writer.value(item);
                }
                writer.endArray();
            }
            // Keys are written in this fixed order: appId, fingerprint, model, osVersion,
            // packageName, sdkVersion.
            writer.name("model").value(entity.model);
            writer.name("osVersion").value(entity.osVersion);
            writer.name("packageName").value(entity.packageName);
            writer.name("sdkVersion").value(entity.sdkVersion);
            writer.endObject();
        }

        @Override
        public Object read(JsonReader reader) {
            return null;
        }
    }
}
