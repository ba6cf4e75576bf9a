/*
 * Android bound service that gives every binding client the same HonorInvokeStub binder. The stub
 * is initialised with the application context in onCreate, and Android runs onCreate before
 * onBind, so clients always receive an initialised stub.
 */
package com.hihonor.cloudservice.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.cloudservice.framework.message.HonorInvokeStub;

public class HonorInvokeService extends Service {
    private static final String TAG = "HonorInvokeService";

    private final HonorInvokeStub mHonorInvoke = new HonorInvokeStub();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "HonorServiceInvoke : Enter onBind.");
        return mHonorInvoke;
    }

    @Override
    public void onCreate() {
        mHonorInvoke.init(getApplicationContext());
        Log.i(TAG, "HonorServiceInvoke : Enter onCreate.");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "HonorServiceInvoke : onDestory");
        super.onDestroy();
    }
}
