/*
 * Hands one stub instance to every client that binds. The stub gets the application context in
 * onCreate, before super.onCreate, so calls arriving later can resolve caller packages; a stub
 * with no context reports an empty caller name.
 */
package com.hihonor.cloudservice.services;

import android.content.Intent;
import android.os.IBinder;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

/**
 * HnOaIdService.
 * Bound service that exposes the OAID stub to clients.
 */
public class HnOaIdService extends SafeService {
    private static final String TAG = "HnOaIdService";

    HnOaIdStub mBinder = new HnOaIdStub();

    @Override
    public IBinder onBind(Intent intent) {
        LogX.i(TAG, "onBind", true);
        return mBinder;
    }

    @Override
    public void onCreate() {
        LogX.i(TAG, "onCreate", true);
        mBinder.init(getApplicationContext());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestory", true);
        super.onDestroy();
    }
}
