// Stand-in for the ROM's unified reused connection (URC) interceptor: on the device it hands the requests that its
// predicate picks to the system's shared network connection. No such system service here: every request, picked or
// not, goes on over the app's own OkHttp connection.
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.function.Predicate;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrcInterceptor implements Interceptor {
    private static final String TAG = "UrcInterceptor";

    private final Predicate<Request> mIsUrcRequest;

    public UrcInterceptor(Predicate<Request> isUrcRequest, Context context) {
        this.mIsUrcRequest = isUrcRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mIsUrcRequest != null && mIsUrcRequest.test(request)) {
            Log.i(TAG, "urc request goes over the app's connection");
        }
        return chain.proceed(request);
    }
}
