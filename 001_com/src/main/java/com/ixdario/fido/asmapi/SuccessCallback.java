package com.ixdario.fido.asmapi;

/**
 * Define the interface class called on success.
 */
public interface SuccessCallback<TResult> {

    /**
     * Called when the task is successful.
     *
     * @param result result value of current task
     */
    void onSuccess(TResult result);
}
