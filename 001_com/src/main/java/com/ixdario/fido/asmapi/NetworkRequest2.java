/*
 * Declares the callback contract for an asynchronous network request and a chainable header
 * builder; each callback receives the request plus a RequestInfo2, and failures arrive as a
 * CronetException.
 */
package com.ixdario.fido.asmapi;

import java.nio.ByteBuffer;

import org.chromium.net.CronetException;

public abstract class NetworkRequest2 {
    public abstract static class RequestCallback2 {
        public abstract void onRedirectReceived(
                NetworkRequest2 request, RequestInfo2 requestInfo, String newLocationUrl)
                throws Exception;

        public abstract void onResponseStarted(NetworkRequest2 request, RequestInfo2 requestInfo)
                throws Exception;

        public abstract void onReadCompleted(
                NetworkRequest2 request, RequestInfo2 requestInfo, ByteBuffer byteBuffer) throws Exception;

        public abstract void onSucceeded(NetworkRequest2 request, RequestInfo2 requestInfo);

        public abstract void onFailed(
                NetworkRequest2 request, RequestInfo2 requestInfo, CronetException e);

        /**
         * Does nothing by default, so a subclass overrides it only if it reacts to cancellation.
         */
        public void onCanceled(NetworkRequest2 request, RequestInfo2 requestInfo) {}
    }

    public abstract static class HeaderBuilder {

        /**
         * Returns the builder so that headers can be added in a chain.
         */
        public abstract HeaderBuilder addHeader(String headerName, String headerValue);
    }
}
