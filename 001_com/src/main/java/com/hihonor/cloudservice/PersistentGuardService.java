/*
 * Keeps a bound and started service alive with no real work: it logs each lifecycle step, hands
 * binders a plain Binder, and asks the system to restart it after a kill.
 */
package com.hihonor.cloudservice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class PersistentGuardService extends SafeService {
    private static final String TAG = "PersistentGuardService";

    public PersistentGuardService() {
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        LogX.i("PersistentGuardService", "onBind in persistent.", true);
        // A plain Binder that implements no interface, so a client can connect but has nothing to
        // call on it.
        return new Binder();
    }

    public void onCreate() {
        LogX.i("PersistentGuardService", "onCreate in persistent.", true);
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
        LogX.i("PersistentGuardService", "onDestroy in persistent.", true);
    }

    @Override
    public int onStartCommand(Intent paramIntent, int integer1, int integer2) {
        LogX.i("PersistentGuardService", "onStartCommand in persistent.", true);
        // START_STICKY: if the process is killed after this start, the system recreates the
        // service and calls onStartCommand again with a null intent.
        return START_STICKY;
    }

}
