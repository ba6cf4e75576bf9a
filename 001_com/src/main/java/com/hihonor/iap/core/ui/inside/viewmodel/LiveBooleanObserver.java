/*
 * Turns a CommonObserver result into a MutableLiveData value: success publishes the result as a
 * Boolean, and any failure publishes false.
 */
package com.hihonor.iap.core.ui.inside.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.iap.core.observer.CommonObserver;

public final class LiveBooleanObserver extends CommonObserver {

    private final MutableLiveData liveData;

    /**
     * 构造
     *
     * @param liveData liveData
     */
    public LiveBooleanObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object data) {
        // setValue is LiveData's main-thread setter, so both callbacks must arrive on the main
        // thread.
        liveData.setValue((Boolean) data);
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        liveData.setValue(false);
    }
}
