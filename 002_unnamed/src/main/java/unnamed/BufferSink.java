/*
 * Declares a byte sink that takes data from an okio Buffer and can be timed out, flushed and
 * closed.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {

    public Timeout timeout();


    public void write(Buffer buffer, long j);

    @Override
    public void close();

    @Override
    public void flush();
}
