package com.hihonor.hnid.common.network;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the streams of a request or a file once the work with them is done.
 */
public final class StreamUtil {
    private static final String TAG = "StreamUtil";

    private StreamUtil() {
    }

    /**
     * Closes the stream, which may be null; a failure to close is only logged.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            LogX.e(TAG, "closeStream IOException", true);
        }
    }
}
