package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the children's user info to the listener: the answer (onUpdate), no answer (onNoData) or the
 * failure (onResult).
 */
public class ChildrenDeleteCallback extends RequestCallback {
    public ResourceListener listener;

    public ChildrenDeleteCallback(Context context, ResourceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i("ChildrenDeleteCallback", "onSuccess", true);
        if (bundle == null) {
            listener.onNoData();
            return;
        }
        listener.onUpdate(bundle);
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i("ChildrenDeleteCallback", "onFail", true);
        listener.onResult(bundle);
    }
}
