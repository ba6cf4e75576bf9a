/*
 * Closeable, flushable adapter that forwards close() and flush() to its JSON writer field, which
 * must be set beforehand.
 */
package com.ixdario.fido.asmapi;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public class StreamWrapper implements Closeable, Flushable {

    public JsonWriter2 writer;

    @Override
    public void close() throws IOException {
        writer.close();
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }
}
