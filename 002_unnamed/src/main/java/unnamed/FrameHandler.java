package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

import java.io.IOException;
import java.util.List;

/**
 * Receives the frames of an HTTP/2 stream that the server pushes; a true answer cancels the push.
 */
public interface FrameHandler {
    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean last);

    void onRstStream(int streamId, ErrorCode errorCode);

    boolean onDataFrame(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException;
}
