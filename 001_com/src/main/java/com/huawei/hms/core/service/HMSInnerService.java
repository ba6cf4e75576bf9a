/*
 * Bound Android service that hands every binding client the same binder, created along with the
 * service instance, and otherwise only logs its lifecycle callbacks.
 */
package com.huawei.hms.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.hihonor.cloudservice.core.common.message.InnerAIDLInvoke;

public class HMSInnerService extends Service {

    public static final String TAG = "HMSInnerService";

    public IBinder innerBinder = new InnerAIDLInvoke();

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Enter onBind.");
        return innerBinder;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "Enter onCreate.");
    }

    // Method of executing operations when the service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Enter onStartCommand.");
        // START_NOT_STICKY means the system will not recreate the service after killing it unless
        // start intents are pending.
        return Service.START_NOT_STICKY;
    }
}
