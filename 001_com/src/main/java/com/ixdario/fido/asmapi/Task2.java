/*
 * Abstract task contract: success and cancellation listeners can be added, each returning the task
 * for chaining, and the outcome is set either as a result, with a shouldNotify flag, or as an
 * exception.
 */
package com.ixdario.fido.asmapi;

public abstract class Task2<TResult> {
    public abstract Task2<TResult> addOnCanceledListener(FailureCallback failureCallback);

    public abstract Task2<TResult> addOnSuccessListener(SuccessCallback<TResult> successCallback);

    public abstract void setException(Exception ex);

    public abstract void setResult(TResult result, boolean shouldNotify);
}
