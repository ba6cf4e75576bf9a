/*
 * Bound service that returns one ChannelInfoServiceStub per service instance to each binding
 * client and logs every bind.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ChannelInfoServiceStub;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class PPSChannelInfoService extends SafeService {
    public ChannelInfoServiceStub stub = new ChannelInfoServiceStub();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The log only reports whether the stub field is null; the field is returned either way.
        LogX.i("PPSChannelInfoService", "onBind mBinder is null : " + (stub == null), true);
        return stub;
    }

    @Override
    public void onCreate() {
        LogX.i("PPSChannelInfoService", "onCreate", true);
        // Setting the application context before Android calls onBind means clients never receive
        // a stub without a context.
        stub.setContext(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogX.i("PPSChannelInfoService", "onDestory", true);
        super.onDestroy();
    }
}
