/*
 * Watches network connectivity and publishes it as true or false on resultLiveData. initSdk must
 * run before any value arrives: it creates, binds and subscribes the monitor once. onCleared stops
 * the monitor and drops the reference.
 */
package com.hihonor.iap.core.ui.inside;

import android.content.Context;

import com.ixdario.fido.asmapi.ConnectivityCallback;
import com.ixdario.fido.asmapi.ConnectivityMonitor;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public class SdkAuthViewModel extends BaseViewModel {

    public ConnectivityMonitor sdkClient;

    public final OptionalMutableLiveData<Boolean> resultLiveData = new OptionalMutableLiveData<>();

    public final void initSdk(final Context context) {
        // Repeated calls keep the first monitor, so only the first context is ever bound.
        if (sdkClient == null) {
            sdkClient = ConnectivityMonitor.create();
            sdkClient.bind(context);
            sdkClient.listen(new ConnectivityCallback() {
                @Override
                public void onAvailable() {
                    // postValue hands the value to the main thread, so this works whichever thread
                    // calls back.
                    resultLiveData.postValue(true);
                }

                @Override
                public void onLost() {
                    resultLiveData.postValue(false);
                }
            });
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (sdkClient != null) {
            sdkClient.stop();
            sdkClient = null;
        }
    }
}
