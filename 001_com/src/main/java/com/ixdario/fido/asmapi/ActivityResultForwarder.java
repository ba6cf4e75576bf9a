/*
 * Passes activity results on to an ActivityResultHandler, but only those whose result code is
 * Activity.RESULT_OK; canceled and other results are dropped.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultForwarder implements ActivityResultListener{
    public ActivityResultHandler mListener;

    public ActivityResultForwarder(ActivityResultHandler listener){
        mListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            mListener.dealRequestCodeBindPhoneStepOneResult(requestCode, resultCode, data);
        }
    }
}
