/*
 * Android service whose only job is to hand the InnerAIDLInvoke binder to clients that bind to it.
 * Starting it does no work beyond logging.
 */
package com.hihonor.cloudservice.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.hihonor.cloudservice.core.common.message.InnerAIDLInvoke;

public class CloudServiceInnerService extends Service {
    /**
     * LOG TAG
     */
    private static final String TAG = "CloudServiceInnerService";

    /**
     * InnerAIDLInvoke
     */
    private IBinder innerBinder = new InnerAIDLInvoke();

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Enter onBind.");
        return innerBinder;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "Enter onCreate.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Enter onStartCommand.");
        // The system does not recreate this service after killing it unless start intents are
        // still pending.
        return START_NOT_STICKY;
    }
}
