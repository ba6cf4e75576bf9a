/*
 * Bound service that hands every client the same HnidInnerAIDLInvoke binder, created once per
 * service instance. Starting it by intent does nothing beyond logging.
 */
package com.hihonor.hnid.common.innercall.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

/**
 * 内部调用入口服务
*/
public class HnidInnerService extends SafeService {
    private static final String TAG = "IHnidInnerService";

    private IBinder innerBinder = new HnidInnerAIDLInvoke();

    @Override
    public IBinder onBind(Intent intent) {
        LogX.i(TAG, "Enter onBind.", true);
        return innerBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogX.i(TAG, "Enter onCreate.", true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogX.i(TAG, "Enter onStartCommand.", true);
        // The system does not restart it after killing it while started, since start commands
        // carry no work.
        return Service.START_NOT_STICKY;
    }
}
