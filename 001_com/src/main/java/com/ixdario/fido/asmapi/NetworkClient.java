package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import retrofit2.Retrofit;

/**
 * A network-kit client: hands out the Retrofit it builds over its OkHttp client.
 */
public interface NetworkClient {
    @NonNull
    Retrofit getClient();
}
