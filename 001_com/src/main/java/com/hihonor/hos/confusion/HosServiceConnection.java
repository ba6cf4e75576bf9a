package com.hihonor.hos.confusion;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdario.fido.asmapi.CoroutineLauncher;
import com.ixdario.fido.asmapi.CoroutineScopes;
import com.ixdario.fido.asmapi.RemoteCommand;
import com.ixdario.fido.asmapi.SdkCoroutineScope;
import com.hihonor.hosmananger.aidl.ISDKServiceInterface;

import org.jetbrains.annotations.Nullable;

public final class HosServiceConnection implements ServiceConnection {
    public final HosServiceClient owner;

    public HosServiceConnection(HosServiceClient hosServiceClient) {
        this.owner = hosServiceClient;
    }

    @Override // android.content.ServiceConnection
    public void onBindingDied(@Nullable ComponentName componentName) {
        ServiceConnection.super.onBindingDied(componentName);
        HosLogger.dispatcher.logWarning("log_hos_sdk->" + "onBindingDied", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        hosServiceClient.service = null;
        // Same state as after onServiceDisconnected, but no rebind is attempted here.
        hosServiceClient.bindState = 2;
    }

    @Override // android.content.ServiceConnection
    public void onNullBinding(@Nullable ComponentName componentName) {
        ServiceConnection.super.onNullBinding(componentName);
        HosLogger.dispatcher.logWarning("log_hos_sdk->" + "onNullBinding", new Object[0]);
        // The service returned no binder, so the binding is released rather than kept.
        this.owner.unbindService(ContextHolder.Companion.getInstance().getContext());
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(@Nullable ComponentName componentName, @Nullable IBinder iBinder) {
        HosLogger.dispatcher.logInfo("log_hos_sdk->" + "onServiceConnected", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        // Cancel the bind timeout first so it cannot act on a binding that succeeded.
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        this.owner.service = ISDKServiceInterface.Stub.asInterface(iBinder);
        HosServiceClient hosServiceClient2 = this.owner;
        hosServiceClient2.bindState = 1;
        // Commands queued while unbound are started on the background dispatcher against the new
        // service and then dropped from the queue.
        for (RemoteCommand command : hosServiceClient2.requestQueue) {
            ISDKServiceInterface iSDKServiceInterface = this.owner.service;
            CoroutineLauncher.launch(SdkCoroutineScope.INSTANCE, CoroutineScopes.backgroundDispatcher(), null, new RemoteCommandInvoker(iSDKServiceInterface, command, null), 2, null);
            this.owner.requestQueue.remove(command);
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(@Nullable ComponentName componentName) {
        HosLogger.dispatcher.logInfo("log_hos_sdk->" + "onServiceDisconnected", new Object[0]);
        HosServiceClient hosServiceClient = this.owner;
        hosServiceClient.mainHandler.removeCallbacks(hosServiceClient.bindTimeout);
        hosServiceClient.service = null;
        hosServiceClient.bindState = 2;
        // Unlike onBindingDied, a disconnect triggers an immediate rebind.
        this.owner.bindService();
    }

}
