// Stand-in for the network kit download module's file helper.
package com.hihonor.cloudservice.framework.network.download.internal.utils;

import java.io.Closeable;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do: the stream is being dropped
        }
    }
}
