package com.hihonor.cloudservice.hutils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams whose close errors don't matter to the caller.
 *
 */
public final class IOUtils {
    private IOUtils() {
    }

    /**
     * Null is ignored; a close failure is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do: the stream was only read
            }
        }
    }
}
