package com.ixdario.fido.asmapi;

/**
 * Maps a request to the one that is used instead.
 */
public interface RequestInterceptor2 {

    /**
     * @param request original request
     * @return request to use
     */
    com.aldabex.mobile.fortersdk.as intercept(com.aldabex.mobile.fortersdk.as request);
}
