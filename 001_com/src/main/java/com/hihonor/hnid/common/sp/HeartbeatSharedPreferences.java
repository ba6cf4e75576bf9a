/*
 * Lazily creates one process-wide preferences store named "hwid_heartbeat_sp" using double-checked
 * locking.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class HeartbeatSharedPreferences extends HnIdCeSharedPreferences {

    private static volatile HeartbeatSharedPreferences mInstance;

    private HeartbeatSharedPreferences(Context context)
    {
        super(context, "hwid_heartbeat_sp");
    }

    /**
     * Only the first call's context is used; volatile keeps other threads from seeing a partly
     * built instance.
     */
    public static HeartbeatSharedPreferences getInstance(Context context)
    {
        if (mInstance == null) {
            synchronized (HeartbeatSharedPreferences.class) {
                if (mInstance == null){
                    mInstance = new HeartbeatSharedPreferences(context);
                }
            }
        }
        return mInstance;
    }

}
