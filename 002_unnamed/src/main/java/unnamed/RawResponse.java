package unnamed;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP response as parseResponse reads it: status code, message and body.
 */
public class RawResponse implements Closeable {
    public final int code;

    public final String message;

    public final ResponseBody body;

    public RawResponse(Response response) {
        this.code = response.code();
        this.message = response.message();
        this.body = response.body();
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }
}
