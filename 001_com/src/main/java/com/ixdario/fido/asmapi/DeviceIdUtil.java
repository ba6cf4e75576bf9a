/*
 * Returns the device id from DeviceIdProvider, or a fixed fallback string when none is available.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class DeviceIdUtil {

    /**
     * 获取设备ID
     *
     * @return 设备ID，获取不到时返回默认值
     */
    public static String getDeviceId(Context ctx) {
        DeviceIdInfo id = DeviceIdProvider.getDeviceIdInfo(ctx);
        // A null info object and an empty id string both lead to the same fallback constant, so
        // callers never get null.
        if (id == null || StringUtils2.isEmpty(id.getId())) {
            return "ffffffffffffffffffffffff";
        }
        return id.getId();
    }

    /**
     * 获取设备ID
     *
     * @param context context
     * @return 设备ID，获取不到时返回默认值
     */
    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        // Kept for older callers; identical to getDeviceId.
        return getDeviceId(context);
    }
}
