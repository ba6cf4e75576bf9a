/*
 * Keeps one shared handle on the "hwid_heartbeat_sp" preference store, with all reads and writes
 * left to the base class.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class HeartbeatSharedPreferences extends HwIdCeSharedPreferences {

    public static volatile HeartbeatSharedPreferences mInstance;

    public HeartbeatSharedPreferences(Context context) {
        super(context, "hwid_heartbeat_sp");
    }

    /**
     * HeartbeatSharedPreferences实例化
     *
     * @param context context
     * @return HeartbeatSharedPreferences
     */
    public static HeartbeatSharedPreferences getInstance(Context context) {
        // Double-checked locking means concurrent first callers build one instance; the first
        // context fixes the store, and later contexts are ignored.
        if (mInstance == null) {
            synchronized (HeartbeatSharedPreferences.class) {
                if (mInstance == null) {
                    mInstance = new HeartbeatSharedPreferences(context);
                }
            }
        }
        return mInstance;
    }


}
