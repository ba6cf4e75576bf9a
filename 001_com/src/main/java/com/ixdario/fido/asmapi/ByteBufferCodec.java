/*
 * Serializes a ByteBuffer as a JSON object holding its whole backing array, limit and position.
 * Deserializing parses that object into ByteBufferData and rebuilds the buffer from those three
 * values.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferCodec implements JsonDeserializer2, JsonResponseParser {

    /**
     * A shared stateless instance, so callers need not create their own.
     */
    public static final ByteBufferCodec INSTANCE = new ByteBufferCodec();

    @Override
    public int getVersion() {
        return 14;
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public <T> T parseResponse(JsonParser3 parser, Type wantedType, Object fieldName) {
        ByteBufferData bb = parser.parseObject(ByteBufferData.class);
        return (T) bb.toByteBuffer();
    }

    @Override
    public void serialize(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        ByteBuffer buf = (ByteBuffer) object;
        // array() throws for buffers without an accessible backing array, such as read-only or
        // direct buffers. The full array is written whatever the position and limit are.
        byte[] bb = buf.array();
        JsonWriter2 writer = serializer.writer;
        writer.write(123);
        writer.writeFieldName("array");
        writer.writeByteArray(bb);
        writer.writeFieldValue(',', "limit", buf.limit());
        writer.writeFieldValue(',', "position", buf.position());
        writer.write(125);

    }

    public static class ByteBufferData {
        public byte[] data;
        public byte[] array;
        public int limit;
        public int position;

        public ByteBuffer toByteBuffer() {
            // data is preferred when both byte fields are set. Limit is applied before position so
            // that the position is not reset by a smaller limit. A limit above capacity, or a
            // position above limit, makes Buffer throw IllegalArgumentException. The Buffer casts
            // bind these calls to Buffer's own methods.
            ByteBuffer buf = ByteBuffer.wrap(data != null ? data : array);
            ((Buffer) buf).limit(limit);
            ((Buffer) buf).position(position);
            return buf;
        }
    }

}
