package com.hihonor.kitassistant.service.api;

import android.os.Build;
import android.text.TextUtils;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

import unnamed.ExactTypeAdapterFactory;
import unnamed.InstanceCreator;
import unnamed.JsonDeserializer;
import unnamed.JsonEncoderBuilder;
import unnamed.JsonReader;
import unnamed.JsonSerializer;
import unnamed.JsonWriter;
import unnamed.KitAssistantUtils;
import unnamed.TreeTypeAdapter;
import unnamed.TypeAdapter;
import unnamed.TypeAdapterFactory;
import unnamed.TypeAdapters;
import unnamed.TypeToken;

/**
 * Request body for a permission query. toString returns its JSON form, not debug text.
 */
public class PermissionRequestEntity {

    private static final String LOG_TAG = "KitAssistantService_7.0.3.300";

    private static final String LOG_TAG_BASE = "KitAssistantService:ERROR_7.0.3.300";

    private static final String PHONE_OS_VERSION;

    static {
        // The OS version is read once at class load through reflection on
        // android.os.SystemProperties.get. If the lookup fails, it stays "".
        String result = "";
        String key = "ro.build.version.magic";
        boolean notEmpty = !TextUtils.isEmpty(key);
        if (notEmpty) {
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                result = (String) getMethod.invoke(systemPropertiesClass, key);
            } catch (Exception e) {
                LogUtil.b(LOG_TAG_BASE, "getSystemProp error:" + key + " " + e.getMessage());
            }
            LogUtil.a(LOG_TAG, "key:" + key + " result:" + result);
        }
        PHONE_OS_VERSION = result;
    }

    private final String appId;

    private final List<String> fingerprint;

    /**
     * Model and OS version are captured when the entity is constructed, not when it is serialized.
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
        // Serializes this entity to JSON through the custom adapter below.
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        PermissionRequestEntityJsonAdapter adapter = new PermissionRequestEntityJsonAdapter();
        boolean isSerializer = adapter instanceof JsonSerializer;
        if (!isSerializer && !(adapter instanceof JsonDeserializer)) {
            boolean isInstanceCreator = adapter instanceof InstanceCreator;
        }
        KitAssistantUtils.checkArgument(true);
        if (adapter instanceof InstanceCreator) {
            builder.instanceCreators.put(PermissionRequestEntity.class, (InstanceCreator) adapter);
        }
        if (isSerializer || adapter instanceof JsonDeserializer) {
            TypeToken typeToken = new TypeToken<>(PermissionRequestEntity.class);
            List<TypeAdapterFactory> factories = builder.factories;
            boolean matchRawType = typeToken.type == typeToken.rawType;
            factories.add(new TreeTypeAdapter.SingleTypeFactory(adapter, typeToken, matchRawType, null));
        }
        List<TypeAdapterFactory> factories = builder.factories;
        TypeToken exactTypeToken = new TypeToken<>(PermissionRequestEntity.class);
        TypeAdapter<Class> classAdapter = TypeAdapters.CLASS;
        // The adapter is registered for exactly this type, so the write method below controls the
        // output.
        factories.add(new ExactTypeAdapterFactory(exactTypeToken, adapter));
        return builder.create().toJson(this);
    }

    public static class PermissionRequestEntityJsonAdapter extends TypeAdapter {
        private PermissionRequestEntityJsonAdapter() {
        }

        @Override
        public void write(JsonWriter writer, Object value) {
            PermissionRequestEntity entity = (PermissionRequestEntity) value;
            // Null fields are written as JSON null rather than dropped, so every key is always
            // present.
            writer.serializeNulls = true;
            // Keys are always written in this fixed order: appId, fingerprint, model, osVersion,
            // packageName, sdkVersion.
            writer.beginObject();
            writer.name("appId").value(entity.appId);
            writer.name("fingerprint");
            // When KitAssistantUtils.isEmpty reports the list empty, fingerprint is written as
            // null, not as an empty array.
            if (KitAssistantUtils.isEmpty(entity.fingerprint)) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (String item : entity.fingerprint) {
                    writer.value(item);
                }
                writer.endArray();
            }
            writer.name("model").value(entity.model);
            writer.name("osVersion").value(entity.osVersion);
            writer.name("packageName").value(entity.packageName);
            writer.name("sdkVersion").value(entity.sdkVersion);
            writer.endObject();
        }

        @Override
        public Object read(JsonReader reader) {
            // Reading always returns null, so this adapter only serializes.
            return null;
        }
    }
}
