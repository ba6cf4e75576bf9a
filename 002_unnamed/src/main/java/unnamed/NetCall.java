package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP call: run on the caller's thread with execute, or queued on the client's dispatcher as
 * an AsyncCall.
 */
public final class NetCall {
    public final HttpHandler.Client client;

    public final NetRequest request;

    public final boolean forWebSocket;

    public final AtomicBoolean executed = new AtomicBoolean(false);

    public NetCall(HttpHandler.Client client, NetRequest request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    public RawResponse execute() throws IOException {
        if (!executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        callStart();
        return new RawResponse(client.okHttpClient.newCall(request.request).execute());
    }

    /**
     * Marks the start of the call in the log.
     */
    public void callStart() {
        HiLog.info("NetCall", "call start: " + request.request.url().host());
    }

    /**
     * The queued form of this call. Calls to one host share the callsPerHost counter.
     */
    public final class AsyncCall implements Runnable {
        public final TrackedCallback callback;

        public AtomicInteger callsPerHost = new AtomicInteger(0);

        public AsyncCall(TrackedCallback callback) {
            this.callback = callback;
        }

        public String host() {
            return request.request.url().host();
        }

        @Override
        public void run() {
            try {
                callback.onResponse(new RawResponse(client.okHttpClient.newCall(request.request).execute()));
            } catch (IOException e) {
                callback.onFailure(e);
            } finally {
                client.dispatcher.finished(this);
            }
        }
    }
}
