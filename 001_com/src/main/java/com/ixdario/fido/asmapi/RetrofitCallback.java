package com.ixdario.fido.asmapi;

/**
 * Both the response and failure handlers receive the call they relate to.
 */
public interface RetrofitCallback<T> {
    void onResponse(RetrofitCall<T> call, RetrofitResponse<T> response);
    void onFailure(RetrofitCall<T> call, Throwable t);
}
