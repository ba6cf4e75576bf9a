/*
 * Provides a fresh random UUID per call and a persistent identifier. That identifier comes from
 * the in-memory cache, else from preferences under "KYE_UUID", else it is generated and saved
 * there.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class UuidUtils {
    /**
     * 缓存的UUID
     */
    public static volatile String cachedUuid;

    /**
     * 生成随机UUID
     *
     * @return 随机生成的UUID
     */
    public static String generateRandomUuid() {
        String randomId = UUID.randomUUID().toString();
        AmLog.info("UUIDUtils", "randomId=" + randomId);
        return randomId;
    }

    /**
     * 如果缓存的uuid不可用，则尝试从首选项中获取。如果仍然失败，只需生成并
     * 保存在偏好中
     *
     * @param context 上下文
     * @return 获取或生成UUID
     */
    public static synchronized String getOrCreateUuid(Context context) {
        // synchronized keeps concurrent first calls from creating and storing two different UUIDs.
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }

        cachedUuid = PreferenceStore4.getString(context, "KYE_UUID", null);
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }

        // Reached only when both the cache and preferences are empty.
        cachedUuid = UUID.randomUUID().toString();
        PreferenceStore4.putString(context, "KYE_UUID", cachedUuid);
        return cachedUuid;
    }
}
