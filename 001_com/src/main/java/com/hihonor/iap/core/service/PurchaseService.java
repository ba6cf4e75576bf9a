/*
 * A bound service that gives every client the same IapCallBinder instance. A start request does
 * nothing beyond asking to be restarted.
 */
package com.hihonor.iap.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.IapCallBinder;

public final class PurchaseService extends Service {

    public final IapCallBinder binder = new IapCallBinder();

    @NonNull
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
