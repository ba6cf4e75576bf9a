package com.ixdario.fido.asmapi;

/**
 * Result of a cashier request: the parsed data, a failure that the server answered (its code,
 * message and error body), or an error that kept the request from being answered.
 */
public interface ResultCallback2<T, E> {
    void onSuccess(T data);

    void onFailure(String errorCode, String errorMsg, E errorBody);

    void onError(String errorMsg);
}
