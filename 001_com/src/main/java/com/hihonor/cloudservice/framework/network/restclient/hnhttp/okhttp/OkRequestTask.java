/*
 * Runs one request through OkHttp. execute converts the library Request into an okhttp3.Request
 * and picks a client: the shared one, or a copy with per-request timeouts. It then runs a blocking
 * call, builds a connect-only RealCall, or hands off to an OkHttpWebSocketProxy. A task executes
 * once, and clone gives a fresh task on the same base client. cancel may arrive from another
 * thread before or during execute; call and canceled are volatile for that reason. Connection and
 * timing data are read back from the HttpEventListener the factory holds for the current call.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp;

import com.hihonor.cloudservice.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.Request;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.RequestBody;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.RequestTask;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.Response;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.model.ConnectionInfo;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.trans.OkRequestBody;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocket;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocketImpl;
import com.hihonor.framework.common.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.HttpMethod;

@NBSInstrumented
public class OkRequestTask implements RequestTask {

    private static final String TAG = "OkRequestTask";

    private Request request;

    private OkHttpClient okHttpClient;

    private volatile Call call;

    private volatile boolean canceled;

    private boolean executed;

    public OkRequestTask(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }


    /**
     * Returns the shared client unless the request changed its client settings. In that case
     * newBuilder copies the shared client, keeping its connection pool, and all four timeouts,
     * ping included, are replaced with the request's millisecond values.
     */
    private OkHttpClient getOkHttpClient(Request request) {
        OkHttpClient client = okHttpClient;
        if (request.isClientConfigurationModified()) {
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            OkHttpClient.Builder newBuilder = builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .pingInterval(request.getPingInterval(), TimeUnit.MILLISECONDS)
                    .writeTimeout(request.getWriteTimeout(), TimeUnit.MILLISECONDS);
            client = newBuilder instanceof OkHttpClient.Builder
                    ? NBSOkHttp3Instrumentation.builderInit(newBuilder)
                    : newBuilder.build();
        }

        return client;
    }

    /**
     * cancel
     */
    @Override
    public void cancel() {
        // The flag is set before the call is touched so that execute, if it has not yet created
        // its call, cancels the call right after creating it.
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * execute
     *
     * @param request is the param
     * @param websocket websocket to connect, or null for a plain request
     * @return the result
     * @throws IOException exception
     */
    @Override
    public Response execute(Request request,WebSocket websocket) throws IOException {
        synchronized (this) {
            // Checking and setting inside the lock means two threads racing into execute cannot
            // both pass; the second gets IllegalStateException.
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        this.request = request;

        okhttp3.Request.Builder okBuilder = new okhttp3.Request.Builder();
        String method = request.getMethod();
        RequestBody body = request.getBody();
        okhttp3.RequestBody okRequestBody = null;

        if (body != null) {
            // A GET with a body is sent as POST because OkHttp rejects a body on GET; other
            // methods that permit no body, such as HEAD, fail here with ProtocolException.
            if ("GET".equals(method)) {
                method = "POST";
            } else if (!HttpMethod.permitsRequestBody(method)) {
                throw new ProtocolException(method + " does not support writing");
            }
            Logger.v(TAG, "the length of body is " + request.getBody().body().length);
            // an empty byte body is wrapped so the original body writes itself
            if (request.getBody().body().length == 0) {
                okRequestBody = new OkRequestBody(request.getBody());
            } else {
                // A null contentType leaves the OkHttp body without a media type rather than
                // failing.
                okRequestBody = okhttp3.RequestBody.create(
                        request.getBody().contentType() == null
                                ? null
                                : MediaType.parse(request.getBody().contentType()),
                        request.getBody().body());
            }
        }
        int size = request.getHeaders().size();
        Headers.Builder builder = new Headers.Builder();
        // Headers are copied by index, so a repeated name keeps every value in its original order.
        for (int i = 0; i < size; i++) {
            builder.add(request.getHeaders().name(i), request.getHeaders().value(i));
        }
        okBuilder.url(request.getUrl().getUrl()).method(method, okRequestBody).headers(builder.build());
        final OkHttpClient client = getOkHttpClient(request);
        // A connect-only request still runs through call.execute below, but as a RealCall with
        // forWebSocket set to false.
        if (request.isOnlyConnect()) {
            call = new RealCall(client, okBuilder.build(), false);
        } else {
            if(websocket != null) {
                if (!(websocket instanceof WebSocketImpl)) {
                    throw new ClassCastException("websocket can not cast to WebSocketImpl");
                }
                // The proxy gets the filled-in builder and the possibly derived client, and is set
                // on the WebSocketImpl so the caller's WebSocket forwards its sends and close to
                // it.
                OkHttpWebSocketProxy webSocket = new OkHttpWebSocketProxy(okBuilder, request, websocket, client);
                if(websocket instanceof WebSocketImpl) {
                    WebSocketImpl webSocketImpl = (WebSocketImpl) websocket;
                    webSocketImpl.setProxy(webSocket);
                }
                webSocket.connect();
                // call stays null on this path, so a later cancel() only sets the flag and the
                // check below is never reached.
                return webSocket.getWebSocketListenerAdapter().getResponse();
            } else {
                call = client.newCall(okBuilder.build());
            }
        }
        // Covers a cancel() that ran before call was assigned; OkHttp's execute on a canceled call
        // then throws IOException.
        if (canceled) {
            call.cancel();
        }
        return new Response.Builder().okResponse(call.execute()).build();
    }

    /**
     * getConnectionInfo
     *
     * @return ConnectionInfo
     */
    @Override
    public ConnectionInfo getConnectionInfo() {
        // Looks up the listener for whichever call this task created; before execute, or after the
        // WebSocket path, call is still null.
        HttpEventListener httpEventListener = HttpEventListener.getFactory().getListener(call);
        return httpEventListener != null ? httpEventListener.getConnectionInfo() : null;
    }

    /**
     * Get RequestFinishedInfo which is used for analysis of request
     *
     * @return RequestFinishedInfo
     */
    @Override
    public synchronized RequestFinishedInfo getRequestFinishedInfo() {
        HttpEventListener httpEventListener = HttpEventListener.getFactory().getListener(call);
        return httpEventListener != null ? httpEventListener.getRequestFinishedInfo() : null;
    }

    /**
     * isCanceled
     *
     * @return whether the task is canceled
     */
    @Override
    public boolean isCanceled() {
        // Also true when the OkHttp call was canceled directly rather than through this task.
        return canceled || (call != null && call.isCanceled());
    }

    /**
     * isExecuted
     *
     * @return whether the task is executed
     */
    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    /**
     * request
     *
     * @return request
     */
    @Override
    public Request request() {
        return request;
    }

    /**
     * clone
     *
     * @return task clone
     */
    @Override
    public RequestTask clone() {
        // The copy shares only the base client; its request, call and flags start empty so it can
        // be executed again.
        return new OkRequestTask(okHttpClient);
    }
}
