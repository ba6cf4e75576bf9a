package com.ixdario.fido.asmapi;

/**
 * Exactly one of onSuccess or onFailure reports the outcome.
 */
public interface ResultCallback3<T> {
    /**
     * success
     *
     * @param value result
     */
    void onSuccess(T value);

    /**
     * fail
     *
     * @param error error code
     * @param reason reason
     */
    void onFailure(int error, String reason);
}
