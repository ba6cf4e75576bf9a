/*
 * Turns Retrofit's Callback into an onSuccess and onError pair. The Retrofit methods are final, so
 * subclasses can only implement the pair. Every HTTP response, including error status codes,
 * arrives in onSuccess.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback2<T> implements Callback<T> {

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onError(call, t);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onError(Call<T> call, Throwable t);
}
