package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * A request callback of a screen: a success closes the screen's progress dialog, a failure shows the
 * screen's request-failed dialog. A context that is no such screen (BaseView) only logs.
 */
public class BaseRequestCallback extends RequestCallback {
    private static final String TAG = "BaseRequestCallback";

    public BaseRequestCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "onSuccess", true);
        if (mContext instanceof BaseView) {
            ((BaseView) mContext).dismissProgressDialog();
        }
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i(TAG, "onFail", true);
        if (mContext instanceof BaseView) {
            ((BaseView) mContext).dismissProgressDialog();
            ((BaseView) mContext).showRequestFailedDialog(bundle);
        }
    }
}
