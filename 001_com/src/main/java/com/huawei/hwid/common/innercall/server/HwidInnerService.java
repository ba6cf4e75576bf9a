/*
 * Bindable service that hands every client the same invoke binder, which routes JSON requests to
 * their handlers. Start commands only log.
 */
package com.huawei.hwid.common.innercall.server;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.activity.SafeService;

public class HwidInnerService extends SafeService {
    public static final String TAG = "IHwidInnerService";

    /**
     * One binder per service instance, returned to every client that binds.
     */
    public IBinder innerBinder = new HwidInnerAIDLInvoke();

    @Override
    public IBinder onBind(Intent intent) {
        LogX.i(TAG, "Enter onBind.", true);
        return innerBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogX.i(TAG, "Enter onStartCommand.", true);
        // The system will not recreate the service after killing it just because it was started.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogX.i(TAG, "Enter onCreate.", true);
    }
}
