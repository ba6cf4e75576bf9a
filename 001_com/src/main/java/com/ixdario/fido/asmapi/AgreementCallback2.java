/*
 * Routes one request's answer to a listener method chosen by the request type fixed at
 * construction. The upgrade flag, if set before the answer arrives, is passed on only with a type
 * 1 success. An answer of any type other than 1, 2 or 3 is logged and then dropped.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the answer of one of AgreementPresenterImpl's requests to the presenter: request 1 the
 * newest versions (with the upgrade flag set here), 2 the user's signed agreements, 3 the signing.
 */
public class AgreementCallback2 extends RequestCallback {
    private static final String TAG = "AgreementCallback2";

    private final int requestType;

    private final FragmentLifecycleCallback listener;

    /**
     * Starts false, so a type 1 success without an earlier setUpgrade call hands false to the
     * listener.
     */
    private boolean upgrade;

    public AgreementCallback2(Context context, int requestType, FragmentLifecycleCallback listener) {
        super(context);
        this.requestType = requestType;
        this.listener = listener;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "onSuccess type:" + requestType, true);
        // Success goes to onVisibilityChanged (type 1), onCreate (type 2) or onActivityCreated
        // (type 3), each receiving the response bundle.
        if (requestType == 1) {
            listener.onVisibilityChanged(bundle, upgrade);
        } else if (requestType == 2) {
            listener.onCreate(bundle);
        } else if (requestType == 3) {
            listener.onActivityCreated(bundle);
        }
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i(TAG, "onFail type:" + requestType, true);
        // Failure maps each type to its own method: onStart, onSaveInstanceState or onDestroy,
        // each receiving the error bundle.
        if (requestType == 1) {
            listener.onStart(bundle);
        } else if (requestType == 2) {
            listener.onSaveInstanceState(bundle);
        } else if (requestType == 3) {
            listener.onDestroy(bundle);
        }
    }
}
