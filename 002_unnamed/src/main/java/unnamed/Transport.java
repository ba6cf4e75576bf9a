/*
 * Contract for sending one HTTP exchange over a connection: writing the request headers and body,
 * flushing and finishing the request, and reading the response headers and body. cancel and
 * connection expose the connection underneath.
 */
package unnamed;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;
import okio.Sink;
import okio.Source;

public interface Transport {
    void cancel();

    Connection connection();

    void finishRequest();

    void flushRequest();

    long reportedLength(Response response);

    Source openResponseBody(Response response);

    Sink openRequestBody(Request request, long contentLength);

    Response.Builder readResponseHeaders(boolean expectContinue);

    void writeRequestHeaders(Request request);
}
