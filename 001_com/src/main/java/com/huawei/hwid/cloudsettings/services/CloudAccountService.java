/*
 * Android bound service that creates one CloudAccountBinder when the service object is built,
 * initializes it with the application context in onCreate, and hands that same binder to every
 * onBind call. Destruction only logs and defers to the superclass.
 */
package com.huawei.hwid.cloudsettings.services;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.activity.SafeService;

import impl.account.hwid.cloud.service.CloudAccountBinder;

public class CloudAccountService extends SafeService {

    public CloudAccountBinder binder = new CloudAccountBinder();

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        LogX.i("CloudAccountService", "onCreate", true);
        // The binder gets the application context rather than the service itself, and is
        // initialized before super.onCreate runs.
        this.binder.init(getApplicationContext());
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        LogX.i("CloudAccountService", "onDestory", true);
        super.onDestroy();
    }
}
