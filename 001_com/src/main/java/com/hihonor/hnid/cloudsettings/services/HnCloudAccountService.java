/*
 * Bound service exposing its own CloudAccountStub exactly as CloudAccountService does; its log
 * lines also use the CloudAccountService tag.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Intent;
import android.os.IBinder;

import com.ixdario.fido.asmapi.CloudAccountStub;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class HnCloudAccountService extends SafeService {
    public CloudAccountStub stub = new CloudAccountStub();

    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    @Override
    public void onCreate() {
        LogX.i("CloudAccountService", "onCreate", true);
        // The context is set here, ahead of any onBind, so the stub handed to clients already has
        // it.
        stub.setContext(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogX.i("CloudAccountService", "onDestory", true);
        super.onDestroy();
    }
}
