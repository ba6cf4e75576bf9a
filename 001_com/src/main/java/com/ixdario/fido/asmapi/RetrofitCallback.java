/*
 * Callback that receives either the response or the failure of an HttpCall.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;

public interface RetrofitCallback<T> {
    void onResponse(HttpCall<T> call, Response<T> response);
    void onFailure(HttpCall<T> call, Throwable t);
}
