package unnamed;

import okhttp3.Request;

/**
 * A request ready to go out, built by HttpHandler from a CommonRequest.
 */
public final class NetRequest {
    public final Request request;

    public NetRequest(Request request) {
        this.request = request;
    }
}
