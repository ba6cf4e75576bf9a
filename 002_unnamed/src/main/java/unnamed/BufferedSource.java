/*
 * Declares a buffered byte source that is also an NIO readable channel. It exposes its backing
 * Buffer and reads bytes, fixed-width integers, strings and lines, throwing EOFException when too
 * few bytes remain.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    ByteString readByteString(long byteCount) throws EOFException;

    String readString(long byteCount) throws EOFException;

    void require(long byteCount) throws EOFException;

    boolean exhausted();

    short readShort() throws EOFException;

    /**
     * Unlike require, which throws EOFException, request reports through its boolean result
     * whether the byte count could be met.
     */
    boolean request(long byteCount);

    long readLong() throws EOFException;

    InputStream inputStream();

    String readLine() throws EOFException;

    byte readByte() throws EOFException;

    void skip(long byteCount) throws EOFException;

    Buffer getBuffer();

    int readInt() throws EOFException;
}
