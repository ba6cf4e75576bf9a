/*
 * Describes a cancellable HTTP call that yields Retrofit responses, either synchronously through
 * execute or asynchronously through enqueue.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import java.io.IOException;

import okhttp3.Request;

public interface HttpCall<T> extends Cloneable {
    void cancel();
    boolean isCanceled();
    Request request();
    boolean isExecuted();
    void enqueue(RetrofitCallback<T> callback);

    Response<T> execute() throws IOException;

    HttpCall<T> clone();
}
