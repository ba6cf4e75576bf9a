/*
 * Declares a sink whose write methods return the sink itself so calls can be chained; it exposes
 * its okio Buffer and also acts as an NIO WritableByteChannel.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends BufferSink, WritableByteChannel {
    Buffer buffer();

    BufferedSink writeUtf8(String string);

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    @Override
    void flush();

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeShort(int s);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long v);
}
