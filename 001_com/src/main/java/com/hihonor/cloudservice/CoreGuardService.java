/*
 * Keeps a service that does no work of its own: onBind hands out a plain Binder with no interface,
 * and onStartCommand returns START_STICKY so the system recreates the service after killing it.
 * Each lifecycle callback only logs.
 */
package com.hihonor.cloudservice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class CoreGuardService extends SafeService {
    private static final String TAG = "CoreGuardService";

    public CoreGuardService() {
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        LogX.i("CoreGuardService", "onBind in core.", true);
        // A new Binder per bind call lets a client hold a connection, but it offers no methods to
        // call.
        return new Binder();
    }

    public void onCreate() {
        LogX.i("CoreGuardService", "onCreate in core.", true);
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
        LogX.i("CoreGuardService", "onDestroy in core.", true);
    }

    @Override
    public int onStartCommand(Intent paramIntent, int integer1, int integer2) {
        LogX.i("CoreGuardService", "onStartCommand in core.", true);
        return START_STICKY;
    }

}
