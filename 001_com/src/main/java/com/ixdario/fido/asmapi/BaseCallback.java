/*
 * Passes the result of one service-country request to the presenter. The request code given at
 * construction picks which BundleStateCallback method gets the result bundle, with one method for
 * each code on success and another on failure. Codes other than 101 to 104 are only logged, and
 * the callback is then not called.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The answer to one of the service-country screen's requests, handed to its presenter (a BundleStateCallback) by
 * the request's code: 101 the user information, 102 the service country's update, 103 the service token's
 * authentication, 104 the update of a change that started at login.
 */
public class BaseCallback extends RequestCallback {
    private static final String TAG = "BaseCallback";

    private static final int GET_USER_INFO = 101;

    private static final int UPDATE_COUNTRY = 102;

    private static final int ST_AUTH = 103;

    private static final int UPDATE_COUNTRY_FROM_LOGIN = 104;

    private final int mRequestCode;

    private final BundleStateCallback mCallback;

    public BaseCallback(Context context, int requestCode, BundleStateCallback callback) {
        super(context);
        mRequestCode = requestCode;
        mCallback = callback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "onSuccess " + mRequestCode, true);
        // The callback method is chosen by request code, not by its name: 101 goes to onResume,
        // 102 to onDestroy, 103 to onRestart and 104 to onPause.
        switch (mRequestCode) {
            case GET_USER_INFO:
                mCallback.onResume(bundle);
                break;
            case UPDATE_COUNTRY:
                mCallback.onDestroy(bundle);
                break;
            case ST_AUTH:
                mCallback.onRestart(bundle);
                break;
            case UPDATE_COUNTRY_FROM_LOGIN:
                mCallback.onPause(bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i(TAG, "onFail " + mRequestCode, true);
        // Failures use methods separate from the success ones, so the presenter tells the outcome
        // by which method it gets: 101 onStop, 102 onStart, 103 onCreate, 104 onSaveState.
        switch (mRequestCode) {
            case GET_USER_INFO:
                mCallback.onStop(bundle);
                break;
            case UPDATE_COUNTRY:
                mCallback.onStart(bundle);
                break;
            case ST_AUTH:
                mCallback.onCreate(bundle);
                break;
            case UPDATE_COUNTRY_FROM_LOGIN:
                mCallback.onSaveState(bundle);
                break;
            default:
                break;
        }
    }
}
