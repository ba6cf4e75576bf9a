/*
 * Establishes a connection for the request's address through OkHttp's connection machinery and
 * reports success with a synthetic response instead of a server reply. execute builds an
 * interceptor chain and a stream allocation from the client's settings, asks the allocation for a
 * codec, hands that codec back to the allocation, and checks the volatile canceled flag between
 * these steps so that cancel() from another thread turns into an IOException. The returned
 * Response is always HTTP/2, code 200, with the plain-text body "connect success", whatever the
 * connection actually negotiated.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import com.huawei.hms.framework.common.Logger;

import okhttp3.Address;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.Http2Codec;

import okio.Timeout;

import java.io.IOException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class OnlyConnectCall implements Call {
    public static final String TAG = "OnlyConnectCall";

    public Request request;

    /**
     * Volatile so that a cancel() from another thread is seen by the checks inside execute().
     */
    public volatile boolean canceled;

    public OkHttpClient client;

    public OnlyConnectCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Request request() {
        return this.request;
    }

    @Override
    public Response execute() throws IOException {
        // The listener may be null; every use below is guarded.
        EventListener eventListener = client.k().create(this);
        if (eventListener != null) {
            eventListener.callStart(this);
        }
        try {
            // The chain starts at index 0 with no allocation, codec or connection and is never
            // proceeded; it only carries the request, this call, the listener and client values
            // into the stream allocation.
            RealInterceptorChain chain = new RealInterceptorChain(null, null, null, null, 0,
                request(), this, eventListener, client.d(), client.y(), client.C());

            StreamAllocation streamAllocation = new StreamAllocation(client.f(), createAddress(request().j()), this,
                chain.f(), null, client.e());
            // Any method other than GET sets the flag to true and GET sets it to false, e.g. POST
            // gives true; the flag is passed to the codec request below.
            boolean isSseStream;
            String method = chain.request().h();
            if (method.equals("GET")) {
                isSseStream = false;
            } else {
                isSseStream = true;
            }

            // Checked before connecting so that a call canceled in advance never starts a
            // connection attempt.
            if (canceled) {
                throw new IOException("Canceled");
            }

            HttpCodec realcodec = streamAllocation.a(client, chain, isSseStream);

            // A cancel that arrives during the connection attempt still ends in an IOException,
            // after the allocation's a() call.
            if (canceled) {
                streamAllocation.a();
                throw new IOException("Canceled");
            }
            // Only an HTTP/2 codec gets this extra call.
            if (realcodec instanceof Http2Codec) {
                realcodec.a();
            }
            streamAllocation.f();
            if (eventListener != null) {
                eventListener.responseBodyStart(this);
            }
            // Any exception here is only logged, so the call still returns the success response.
            try {
                streamAllocation.a(false, realcodec, 0, null);
            } catch (Exception e) {
                Logger.i(TAG, "PreConnect finished occur error, for okhttp 3.12, it will throw Exception in this scenario");
            }

            if (canceled) {
                streamAllocation.a();
                throw new IOException("Canceled");
            }
        } catch (RouteException e) {
            throw e.a();
        }

        // The response is assembled locally and contains no data from the server.
        Response.Builder builder = new Response.Builder();
        builder.a(request);
        builder.a(Protocol.HTTP_2);
        builder.a(200);
        builder.a(new Headers.Builder().a());
        builder.a("connect success");
        builder.a(ResponseBody.a(MediaType.a("text/plain; charset=UTF-8"), "connect success"));
        Response clientResponse = builder.a();

        return clientResponse;
    }

    @Override
    public void enqueue(Callback callback) {
    }

    @Override
    public void cancel() {
        this.canceled = true;
    }

    public synchronized boolean isExecuted() {
        return false;
    }

    @Override
    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * The clone shares client and request but starts with canceled false.
     */
    @Override
    public Call clone() {
        return new OnlyConnectCall(this.client, this.request);
    }

    @Override
    public Timeout timeout() {
        return null;
    }

    /**
     * The client's SSLSocketFactory, HostnameVerifier and CertificatePinner are used only when
     * url.h() is true; otherwise all three stay null in the Address.
     */
    private Address createAddress(HttpUrl url) {
        SSLSocketFactory sslSocketFactory = null;
        HostnameVerifier hostnameVerifier = null;
        CertificatePinner certificatePinner = null;
        if (url.h()) {
            sslSocketFactory = client.B();
            hostnameVerifier = client.o();
            certificatePinner = client.c();
        }

        return new Address(url.g(), url.j(), client.j(), client.A(), sslSocketFactory,
            hostnameVerifier, certificatePinner, client.w(), client.v(), client.u(),
            client.g(), client.x());
    }
}
