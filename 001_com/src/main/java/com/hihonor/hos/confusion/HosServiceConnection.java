/*
 * Receives binding callbacks for the owning HosServiceClient and writes its shared fields:
 * service, bindState and the pending bindTimeout on mainHandler. A successful connection cancels
 * the timeout, wraps the binder, sets bindState to 1 and drains requestQueue, running each queued
 * RequestCommand through RemoteCommandInvoker on an IO-dispatched coroutine. A disconnect or a
 * dead binding cancels the timeout, clears service and sets bindState to 2. A disconnect also asks
 * the owner to bind again, while a null binding makes it unbind.
 */
package com.hihonor.hos.confusion;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hihonor.hosmananger.aidl.ISDKServiceInterface;
import com.hihonor.hosmananger.aidl.model.RequestCommand;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.Nullable;

public final class HosServiceConnection implements ServiceConnection {
    public final HosServiceClient owner;

    public HosServiceConnection(HosServiceClient hosServiceClient) {
        this.owner = hosServiceClient;
    }

    @Override // android.content.ServiceConnection
    public void onBindingDied(@Nullable ComponentName componentName) {
        ServiceConnection.super.onBindingDied(componentName);
        HosLogger.logger.warn("log_hos_sdk->" + "onBindingDied", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        // Removing bindTimeout keeps the timeout from firing for a binding that has already
        // resolved.
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        hosServiceClient.service = null;
        hosServiceClient.bindState = 2;
    }

    @Override // android.content.ServiceConnection
    public void onNullBinding(@Nullable ComponentName componentName) {
        ServiceConnection.super.onNullBinding(componentName);
        HosLogger.logger.warn("log_hos_sdk->" + "onNullBinding", new Object[0]);
        // A null binder gives no interface to call, so the owner unbinds using the global context.
        this.owner.unbindService(ContextHolder.Companion.getHosGlobal().getContext());
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(@Nullable ComponentName componentName, @Nullable IBinder iBinder) {
        HosLogger.logger.i("log_hos_sdk->" + "onServiceConnected", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        this.owner.service = ISDKServiceInterface.Stub.asInterface(iBinder);
        HosServiceClient hosServiceClient2 = this.owner;
        hosServiceClient2.bindState = 1;
        for (RequestCommand command : hosServiceClient2.requestQueue) {
            // The service is read into a local for each command, so each coroutine keeps the
            // interface current at connection time even if owner.service is cleared later.
            ISDKServiceInterface iSDKServiceInterface = this.owner.service;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new RemoteCommandInvoker(iSDKServiceInterface, command).execute();
                        return Unit.INSTANCE;
                    });
            // Removing each command once it is launched keeps it from being sent again on a later
            // connection.
            this.owner.requestQueue.remove(command);
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(@Nullable ComponentName componentName) {
        HosLogger.logger.i("log_hos_sdk->" + "onServiceDisconnected", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        hosServiceClient.service = null;
        hosServiceClient.bindState = 2;
        // Unlike onBindingDied, a disconnect triggers an immediate rebind.
        this.owner.bindService();
    }

}
