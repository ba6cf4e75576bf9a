/*
 * FlatBuffers accessor over a table that holds two vectors of BufferTable sub-tables, read from
 * the backing ByteBuffer on demand. Each element getter either fills a caller-supplied BufferTable
 * or allocates a new one.
 */
package com.ixdario.fido.asmapi;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class ItemsTable extends Table {
  /**
   * Points this accessor at the table starting at position _i of _bb; this must happen before any
   * getter is used.
   */
  public ItemsTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public BufferTable item(int j) { return item(new BufferTable(), j); }
  /**
   * Vtable offset 8 is the table's third field, and 0 means the field is absent, which yields
   * null. Elements are 4-byte offsets, hence j * 4; j is not range-checked, so keep it below
   * itemLength().
   */
  public BufferTable item(BufferTable obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent vector reads as length 0.
   */
  public int itemLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public BufferTable extra(int j) { return extra(new BufferTable(), j); }
  /**
   * Same layout as item, but for the fourth field at vtable offset 10.
   */
  public BufferTable extra(BufferTable obj, int j) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int extraLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
}
