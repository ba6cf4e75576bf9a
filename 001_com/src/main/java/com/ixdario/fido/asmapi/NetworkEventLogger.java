/*
 * Logs each stage of an OkHttp call as it happens, tagging every line with a request number and
 * the URL path. The nested factory builds a new listener for every call. callStart takes the next
 * number from a static counter shared by all listeners, so one call's lines share a number and
 * calls are numbered 0, 1, 2 in start order. Each override lets the base EventListener run first
 * and then writes one debug line.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class NetworkEventLogger extends EventListener {
    /**
     * Null until callStart runs. Because the factory builds one listener per call, this id belongs
     * to a single call.
     */
    public String requestId;

    /**
     * Static and atomic, so calls starting on different threads get distinct numbers. It is never
     * reset, so ids keep growing for the life of the process.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(0);


    @Override
    public void callStart(@NotNull Call call) {
        super.callStart(call);
        // getAndIncrement returns the old value, so the first call is 0 and the second is 1.
        requestId = String.valueOf(requestCounter.getAndIncrement());
        // getPath keeps only the path and drops host and query, so calls to one endpoint with
        // different queries log the same text.
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-------callStart---requestId-----" + path);
    }

    @Override
    public void dnsStart(@NotNull Call call, @NotNull String domainName) {
        super.dnsStart(call, domainName);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-dnsStart-----------------" + path);
    }

    @Override
    public void dnsEnd(@NotNull Call call, @NotNull String domainName, @NotNull List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-dnsEnd-------------------" + path);
    }


    @Override
    public void connectStart(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId + "-connectStart-------------" + path);

    }

    @Override
    public void secureConnectStart(@NotNull Call call) {
        super.secureConnectStart(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId + "-secureConnectStart-------" + path);

    }

    @Override
    public void secureConnectEnd(@NotNull Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+  "-secureConnectEnd---------" + path);
    }

    @Override
    public void connectEnd(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-connectEnd---------------" + path);
    }

    @Override
    public void connectFailed(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy, @Nullable Protocol protocol, @NotNull IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-connectFailed------------" + path);
    }

    @Override
    public void requestHeadersStart(@NotNull Call call) {
        super.requestHeadersStart(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-requestHeadersStart------" + path);
    }

    @Override
    public void requestHeadersEnd(@NotNull Call call, @NotNull Request request) {
        super.requestHeadersEnd(call, request);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-requestHeadersEnd--------" + path);
    }

    @Override
    public void requestBodyStart(@NotNull Call call) {
        super.requestBodyStart(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-requestBodyStart---------" + path);
    }

    @Override
    public void requestBodyEnd(@NotNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-requestBodyEnd-----------" + path);
    }

    @Override
    public void responseHeadersStart(@NotNull Call call) {
        super.responseHeadersStart(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-responseHeadersStart-----" + path);
    }

    @Override
    public void responseHeadersEnd(@NotNull Call call, @NotNull Response response) {
        super.responseHeadersEnd(call, response);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-responseHeadersEnd-------" + path);
    }

    @Override
    public void responseBodyStart(@NotNull Call call) {
        super.responseBodyStart(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-responseBodyStart--------" + path);
    }

    @Override
    public void responseBodyEnd(@NotNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-responseBodyEnd----------" + path);
    }


    @Override
    public void callFailed(@NotNull Call call, @NotNull IOException ioe) {
        super.callFailed(call, ioe);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId + "-callFailed---------------" + path);
    }

    @Override
    public void callEnd(@NotNull Call call) {
        super.callEnd(call);
        String path = call.request().url().uri().getPath();
        IapLogUtils.printlnDebug("NetworkEventListener", requestId+ "-callEnd------------------" + path);
    }
    /**
     * Builds a new listener per call so each call holds its own requestId. onResult ignores its
     * flag.
     */
    final public static class NetworkEventLoggerFactory implements EventListenerHolder.ResultListener2 {
        @Override
        public void onResult(boolean enable) {

        }
        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            return new NetworkEventLogger();
        }
    }
}
