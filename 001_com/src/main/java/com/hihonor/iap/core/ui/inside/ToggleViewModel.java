/*
 * Publishes 1 on start and 0 on stop through statusLiveData, which observers watch for the toggled
 * state.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.Startable;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class ToggleViewModel extends BaseViewModel implements Startable {
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

    @Override
    public final void start() {
        // setValue must run on the main thread, so start and stop must be called there.
        statusLiveData.setValue(Integer.valueOf(1));
    }

    @Override
    public final void stop() {
        statusLiveData.setValue(Integer.valueOf(0));
    }
}
