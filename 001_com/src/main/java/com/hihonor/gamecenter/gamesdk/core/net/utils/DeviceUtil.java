/*
 * Supplies a random identifier, generated once with UUID.randomUUID and kept in a static field for
 * the life of the process. When a Context is given, the value is loaded from PreferenceStore3
 * under KEY_UUID, or written there on first use, so it survives restarts.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.PreferenceStore3;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceUtil {

    @NotNull
    public static final DeviceUtil INSTANCE = new DeviceUtil();

    @NotNull
    private static final String KEY_UUID = "KYE_UUID";
    @Nullable
    private static String sUUID;

    private DeviceUtil() {
    }

    @NotNull
    public final String getUUID(@Nullable Context context) {
        String result = "";
        if (TextUtils.isEmpty(sUUID)) {
            // Without a context the new identifier lives only in memory; because sUUID is then
            // non-empty, later calls that do pass a context return it without reading or writing
            // preferences.
            if (context == null) {
                String uuid = UUID.randomUUID().toString();
                sUUID = uuid;
                if (uuid != null) {
                    result = uuid;
                }
                return result;
            }
            PreferenceStore3 preferences = new PreferenceStore3(context);
            // The null default makes a missing entry fall into the generate-and-save branch below.
            sUUID = preferences.getString(KEY_UUID, null);
            if (TextUtils.isEmpty(sUUID)) {
                sUUID =  UUID.randomUUID().toString();
                // Saved before returning so that the next process start reads back the same value.
                preferences.putString(KEY_UUID, sUUID);
                String cachedUuid = sUUID;
                if (cachedUuid != null) {
                    result = cachedUuid;
                }
                return result;
            }
            String cachedUuid = sUUID;
            if (cachedUuid != null) {
                result = cachedUuid;
            }
            return result;
        }
        String cachedUuid = sUUID;
        if (cachedUuid != null) {
            result = cachedUuid;
        }
        return result;
    }
}
