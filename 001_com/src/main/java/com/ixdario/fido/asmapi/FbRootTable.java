/*
 * Reads a FlatBuffers root table from a little-endian buffer and exposes a vector of ItemsTable
 * entries and an optional string. getRootAs must position the view first. The accessors then
 * resolve fields through the vtable and return 0 or null for fields the buffer omits.
 */
package com.ixdario.fido.asmapi;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FbRootTable extends Table {
    public static FbRootTable getRootAs(ByteBuffer byteBuffer) {
        return getRootAs(byteBuffer, new FbRootTable());
    }

    public FbRootTable __assign(int i, ByteBuffer byteBuffer) {
        __init(i, byteBuffer);
        return this;
    }

    public ItemsTable getItem(int i) {
        return getItem(new ItemsTable(), i);
    }

    public static FbRootTable getRootAs(ByteBuffer byteBuffer, FbRootTable fbModel) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the current position is the root table's offset from that position, so a
        // stored 16 at position 4 places the table at 20.
        return fbModel.__assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static boolean hasIdentifier(ByteBuffer byteBuffer) {
        return Table.__has_identifier(byteBuffer, "M001");
    }

    public int getItemLength() {
        int __offset = __offset(10);
        return __offset != 0 ? __vector_len(__offset) : 0;
    }

    public String getText() {
        int __offset = __offset(18);
        return __offset != 0 ? __string(__offset + this.bb_pos) : null;
    }

    public void __init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public ItemsTable getItem(ItemsTable itemsTable, int i) {
        int __offset = __offset(10);
        return __offset != 0 ? itemsTable.__assign(__indirect(__vector(__offset) + (i * 4)), this.bb) : null;
    }
}
