package com.ixdario.fido.asmapi;

import retrofit2.Retrofit;
/**
 * Takes a Retrofit.Builder and returns the Retrofit.Builder to use in its place.
 */
public interface ResultTransformer {
    Retrofit.Builder transform(Retrofit.Builder builder);
}
