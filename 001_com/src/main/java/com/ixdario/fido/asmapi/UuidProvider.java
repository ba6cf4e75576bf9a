/*
 * Returns a UUID string. It checks a static cache first, then the value saved in preferences, and
 * otherwise generates a random UUID, saves it and caches it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * UUID
 *  获取UUID规则：
 * 1.先从缓存获取
 * 2.从本地存储中获取
 * 3.生成新的UUID并保存
 */
public class UuidProvider {
    public static String cachedUuid;

    public static String getUuid(Context context) {
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }

        String uuid = PrefsCache.getString(context, "KYE_UUID", "");
        // A saved value is returned without being copied into cachedUuid, so later calls read
        // preferences again.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        uuid = UUID.randomUUID().toString();
        PrefsCache.putString(context, "KYE_UUID", uuid);
        cachedUuid =uuid;
        return uuid;
    }

}
