/*
 * Bundles an incoming message, its reply callback and the calling uid into one request object.
 * Callback is the only non-final field, so it can be assigned after construction.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.aidl.IapMessage;

public final class IapRequest {
    @NonNull
    public IapCallback callback;

    @NonNull
    public final IapMessage message;

    public final int callingUid;

    public IapRequest(@NonNull IapMessage iapMessage, @NonNull IapCallback iapCallback, int callingUid) {
        this.message = iapMessage;
        this.callback = iapCallback;
        this.callingUid = callingUid;
    }

    /**
     * This constructor leaves callback unassigned, so it is null until a caller sets it.
     */
    public IapRequest(@NonNull IapMessage iapMessage, int callingUid) {
        this.message = iapMessage;
        this.callingUid = callingUid;
    }

    @Override
    @NonNull
    public final String toString() {
        return "Request{iapMessage=" + this.message + ", iapCallback=" + this.callback + ", callingUid=" + this.callingUid + '}';
    }
}
