/*
 * Runs on the looper it is given. It turns the wrapper's timeout message into a dismissLoading
 * call and ignores every other message code.
 */
package com.hihonor.iap.core.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Dismisses the loading dialog when its timeout message arrives.
 */
public class LoadingTimeoutHandler extends Handler {
    
    private final RequestLoadingDialogWrapper dialogWrapper;
    
    public LoadingTimeoutHandler(RequestLoadingDialogWrapper wrapper, Looper looper) {
        super(looper);
        this.dialogWrapper = wrapper;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // The timeout's message code is LOADING_DLG_TIME_OUT (10000), which the wrapper sends with
        // a 10000 ms delay.
        switch (msg.what) {
            case RequestLoadingDialogWrapper.LOADING_DLG_TIME_OUT: {
                dialogWrapper.dismissLoading();
                break;
            }
            default:
                break;
        }
    }
}
