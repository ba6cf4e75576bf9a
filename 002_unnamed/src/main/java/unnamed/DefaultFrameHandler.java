/*
 * FrameHandler that accepts every HTTP/2 frame without acting on it. Both header callbacks return
 * true, a stream reset is ignored, and data frames are discarded.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

import java.util.List;

public final class DefaultFrameHandler implements FrameHandler {
    @Override
    public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
        Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
        return true;
    }

    @Override
    public boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean last) {
        Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
        return true;
    }

    @Override
    public void onRstStream(int streamId, ErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }

    @Override
    public boolean onDataFrame(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // The payload is still consumed so that the source is positioned at the next frame;
        // skipping byteCount bytes does this without keeping them.
        source.skip((long) byteCount);
        return true;
    }
}
