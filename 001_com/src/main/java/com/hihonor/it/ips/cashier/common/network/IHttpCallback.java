/*
 * Receives one of three outcomes per request; CallbackHandler passes the traceId header as
 * responseHeader on success.
 */
package com.hihonor.it.ips.cashier.common.network;

/**
 * IHttpCallback
 *
 */
public interface IHttpCallback<T> {
    void onSuccess(int code, String responseHeader, T data);

    void onFailure(int code, String message, String errorCode, String errorDesc);

    void onApiError(int code, T data, String message, String responseCode, String responseDesc);
}
