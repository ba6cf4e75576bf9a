/*
 * Abstract base that stores an IHnIDCallback passed at construction in a public mutable field.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.cloudservice.IHnIDCallback;

/**
 * callback
 */
public abstract class CallbackHolder {
    public IHnIDCallback callback;

    public CallbackHolder(IHnIDCallback callback) {
        this.callback = callback;
    }
}
