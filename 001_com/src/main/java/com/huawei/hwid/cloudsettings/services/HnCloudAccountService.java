/*
 * Android bound service that creates one HnCloudAccountBinder per service object, initializes it
 * with the application context in onCreate, and returns that single binder from every onBind call.
 * Its lifecycle logs go through Logger2 under the "CloudAccountService" tag.
 */
package com.huawei.hwid.cloudsettings.services;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.secure.android.common.activity.SafeService;

import impl.account.hwid.cloud.service.HnCloudAccountBinder;
import impl.account.support.log.Logger2;

public class HnCloudAccountService extends SafeService {

    public HnCloudAccountBinder binder = new HnCloudAccountBinder();

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        Logger2.info("CloudAccountService", "onCreate", true);
        // Initialization happens before super.onCreate, and the binder receives the application
        // context, not the service.
        this.binder.init(getApplicationContext());
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        Logger2.info("CloudAccountService", "onDestory", true);
        super.onDestroy();
    }
}
