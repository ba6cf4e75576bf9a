/*
 * Describes the calling app and the device for a permission request, and turns them into JSON
 * through toString. The custom EntityTypeAdapter fixes the key order and writes nulls explicitly,
 * so every field appears in the output even when it is unset. The device model comes from
 * Build.MODEL, and the OS version is read once per class load from a system property by
 * reflection.
 */
package com.hihonor.kitassistant.service.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.KitAssistantHelper;

@NBSInstrumented
public class PermissionRequestEntity {
    /**
     * SDK版本号
     */
    private final String sdkVersion = "1.2.4";

    /**
     * 包名
     */
    private final String packageName;

    private final String appId;

    /**
     * 证书指纹
     */
    private final List<String> fingerprint;

    /**
     * 设备型号
     */
    private final String model = Build.MODEL;

    /**
     * 设备ROM版本
     */
    private final String osVersion = PHONE_OS_VERSION;

    /**
     * Computed once when the class loads, and each instance's osVersion field takes this value.
     */
    private static final String PHONE_OS_VERSION = getPhoneOSVersion();

    public static class EntityTypeAdapter extends TypeAdapter<PermissionRequestEntity> {
        @Override
        public void write(JsonWriter jsonWriter, PermissionRequestEntity permissionRequestEntity) throws IOException {
            // Serializing nulls makes a null appId, model, osVersion or packageName appear as JSON
            // null instead of being dropped.
            jsonWriter.setSerializeNulls(true);
            jsonWriter.beginObject();

            jsonWriter.name("appId").value(permissionRequestEntity.appId);
            jsonWriter.name("fingerprint");
            // A fingerprint list that KitAssistantHelper.isEmpty accepts is written as null rather
            // than as an array. Otherwise each entry becomes one string in the array.
            if (KitAssistantHelper.isEmpty(permissionRequestEntity.fingerprint)) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginArray();
                for (String str : permissionRequestEntity.fingerprint) {
                    jsonWriter.value(str);
                }
                jsonWriter.endArray();
            }
            jsonWriter.name("model").value(permissionRequestEntity.model);
            jsonWriter.name("osVersion").value(permissionRequestEntity.osVersion);
            jsonWriter.name("packageName").value(permissionRequestEntity.packageName);
            jsonWriter.name("sdkVersion").value("1.2.4");

            jsonWriter.endObject();
        }

        @Override
        public PermissionRequestEntity read(JsonReader jsonReader) {
            return null;
        }
    }

    public PermissionRequestEntity(String packageName, String appId, List<String> fingerprint) {
        this.packageName = packageName;
        this.appId = appId;
        this.fingerprint = fingerprint;
    }

    @Override
    @NonNull
    public String toString() {
        // A new Gson with the adapter registered is built on each call, so the output follows the
        // adapter's field order.
        Gson myGson = new GsonBuilder().registerTypeAdapter(PermissionRequestEntity.class, new EntityTypeAdapter()).create();
        return !(myGson instanceof Gson) ? myGson.toJson(this) : NBSGsonInstrumentation.toJson(myGson, this);
    }
    private static String getPhoneOSVersion() {
        String key = "ro.build.version.magic";
        String ret = "";
        if (!TextUtils.isEmpty(key)) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getDeclaredMethod("get", String.class);
                // SystemProperties.get is static, so the receiver passed to invoke is ignored. Any
                // reflection failure is logged and the empty default is returned.
                ret = (String) get.invoke(clazz, key);
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_1.2.4", "getSystemProp error:" + key +" "+e.getMessage());
            }
            LogUtil.debug("KitAssistantService_1.2.4","key:" + key + " result:" + ret);
        }
        return ret;
    }

}
