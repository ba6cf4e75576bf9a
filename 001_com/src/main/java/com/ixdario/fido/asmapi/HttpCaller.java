package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One blocking call. It returns a non-null Response or throws IOException.
 */
public interface HttpCaller {

    /**
     * Perform a http request
     *
     * @param request the request
     * @return response
     * @throws IOException if error
     */
    @NonNull
    Response execute(@NonNull Request request) throws IOException;
}
