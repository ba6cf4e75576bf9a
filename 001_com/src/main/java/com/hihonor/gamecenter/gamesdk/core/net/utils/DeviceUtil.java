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
        String str = "";
        if (TextUtils.isEmpty(sUUID)) {
            if (context == null) {
                String uuid = UUID.randomUUID().toString();
                sUUID = uuid;
                if (uuid != null) {
                    str = uuid;
                }
                return str;
            }
            PreferenceStore3 preferenceStore3 = new PreferenceStore3(context);
            sUUID = preferenceStore3.getString(KEY_UUID, null);
            if (TextUtils.isEmpty(sUUID)) {
                sUUID =  UUID.randomUUID().toString();
                preferenceStore3.putString(KEY_UUID, sUUID);
                String str2 = sUUID;
                if (str2 != null) {
                    str = str2;
                }
                return str;
            }
            String str3 = sUUID;
            if (str3 != null) {
                str = str3;
            }
            return str;
        }
        String str4 = sUUID;
        if (str4 != null) {
            str = str4;
        }
        return str;
    }
}
