/*
 * Static helpers for reading an InputStream. copyStream pumps bytes into an OutputStream until
 * read returns a negative count. readToByteArray collects a whole stream through copyStream.
 * readFully and readFullyRange loop until a requested count is filled or the stream ends. No
 * method closes the streams it is given.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils2 {
    /**
     * Public and mutable; each copyStream call reads it once, so a change affects later calls
     * everywhere.
     */
    public static int bufferSize = 4096;

    public static byte[] readToByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    public static int readFully(InputStream in, byte[] array) throws IOException {
        return readFullyRange(in, array, 0, array.length);
    }

    public static int readFullyRange(InputStream in, byte[] array, int offset, int length) throws IOException {
        int bytesRead;
        int read;

        // Stops at end of stream without counting the -1 result
        for (bytesRead = 0; bytesRead < length; bytesRead += read) {
            read = in.read(array, offset + bytesRead, length - bytesRead);
            if (read < 0) {
                break;
            }
        }

        // Example: asking for 10 bytes when 6 remain returns 6, so callers must compare the result
        // with length.
        return bytesRead;
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        int size = bufferSize;
        byte[] buffer = new byte[size];
        while (true) {
            int n = in.read(buffer, 0, size);
            // Only a negative count ends the copy; a zero count writes nothing and reads again.
            if (n < 0) {
                return;
            }
            out.write(buffer, 0, n);
        }
    }
}
