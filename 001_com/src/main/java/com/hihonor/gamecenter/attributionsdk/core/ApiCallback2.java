package com.hihonor.gamecenter.attributionsdk.core;

import com.ixdario.fido.asmapi.fx;
import com.ixdario.fido.asmapi.ww;
import com.ixdario.fido.asmapi.zj4;

/**
 * The final overrides route onResponse to onSuccess and onFailure to onError, so subclasses
 * implement only those two.
 */
public abstract class ApiCallback2<T> implements fx<T> {

    @Override
    public final void onFailure(ww<T> call, Throwable t) {
        onError(call, t);
    }

    @Override
    public final void onResponse(ww<T> call, zj4<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(ww<T> call, zj4<T> response);

    public abstract void onError(ww<T> call, Throwable t);
}
