/*
 * Receives AIDL Caller calls and forwards each Message with its Callback to the shared
 * BusinessDispatcher, between NBS instrumentation begin and end hooks.
 */
package com.hihonor.gamecenter.gamesdk.core.service;

import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message;
import com.hihonor.gamecenter.gamesdk.core.dispatcher.BusinessDispatcher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class GameServiceBinder extends Caller.Stub {

    @Override
    public void call(@NotNull Message message, @NotNull Callback callBack) throws RemoteException {
        NBSRunnableInstrumentation.preRunMethod(this);
        // This method never invokes callBack itself; it only passes it on with the message.
        BusinessDispatcher.Companion.getINSTANCE().dispatch(message, callBack);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
