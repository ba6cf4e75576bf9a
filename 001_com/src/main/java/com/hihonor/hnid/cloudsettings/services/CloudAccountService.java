/*
 * Bound service that hands each binding client the single CloudAccountStub created with the
 * service instance.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Intent;
import android.os.IBinder;

import com.ixdario.fido.asmapi.CloudAccountStub;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class CloudAccountService extends SafeService {
    public CloudAccountStub stub = new CloudAccountStub();

    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    @Override
    public void onCreate() {
        LogX.i("CloudAccountService", "onCreate", true);
        // The stub receives the application context in onCreate, which Android runs before onBind,
        // so it has a context before any client can call it.
        stub.setContext(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogX.i("CloudAccountService", "onDestory", true);
        super.onDestroy();
    }
}
