/*
 * Reads a string pool chunk from a ByteBuffer: readStringPool reads per-string offsets, finds the
 * string data from fields of the header object, and decodes each string with readString.
 * readString takes a UTF-8 path or a 16-bit path and gets lengths from readVarInt or
 * readEncodedLength. In the header object, getEndTime() serves as the string count, getStartTime()
 * as the flags and getElapsedTime() as the start of the string data.
 */
package com.ixdario.fido.asmapi;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class StringPoolReader {
  public static Charset UTF8 = Charset.forName("UTF-8");

  public static int readVarInt(ByteBuffer buffer) {
    int value = 0;
    int i = BufferReader.readUByte(buffer);
    // With the high bit set, the low seven bits are shifted left by 7 and the next byte is added,
    // so 0x81 0x05 gives 128 + 5 = 133.
    if ((i & 0x80) != 0) {
      value = i & 0x7f;
      value <<= 7;
      value += BufferReader.readUByte(buffer);
    } else {
      value = i;
    }
    return value;
  }

  public static ResourceValue readEntryHeader(ByteBuffer buffer, StringPool stringPool) {
    // size
    BufferReader.readUShort(buffer);
    // res0
    BufferReader.readUByte(buffer);
    short type = BufferReader.readUByte(buffer);
    return ResourceValue.create(buffer.getInt(), type);
  }
  public static StringPool readStringPool(ByteBuffer buffer, TimingStats chunkHeader) {
    long offset = buffer.position();
    long[] stringOffsets = new long[(int) chunkHeader.getEndTime()];
    if (chunkHeader.getEndTime() > 0) {
      for (int i = 0; i < chunkHeader.getEndTime(); ++i) {
        stringOffsets[i] = BufferReader.readUInt(buffer);
      }
    }
    chunkHeader.getStartTime();
    int flag = (int) chunkHeader.getStartTime();
    boolean isUTF8 = (flag & 0x100) != 0;
    /** 字符串的起始位置 */
    long stringPoolOffset = chunkHeader.getElapsedTime() + offset - chunkHeader.getHeaderSize();
    buffer.position((int) stringPoolOffset);
    StringEntry[] stringInfoArray = new StringEntry[stringOffsets.length];
    for (int i = 0; i < stringInfoArray.length; ++i) {
      stringInfoArray[i] = new StringEntry(i, stringOffsets[i] + stringPoolOffset);
    }
    String str = null;
    long lastPos = -1;
    StringPool stringPool = new StringPool((int) chunkHeader.getEndTime());

    for (int i = 0; i < stringInfoArray.length; i++) {
      StringEntry si = stringInfoArray[i];
      // Only a run of consecutive entries with the same offset reuses the last string; equal
      // offsets elsewhere are read again.
      if (si.getOffset() == lastPos) {
        stringPool.put(si.getIndex(), str);
      } else {
        buffer.position((int) si.getOffset());
        lastPos = si.getOffset();
        str = readString(buffer, isUTF8);
        stringPool.put(si.getIndex(), str);
      }
    }
    chunkHeader.getPauseTime();
    buffer.position((int) (offset + chunkHeader.getChunkSize()));

    return stringPool;
  }

  public static void checkChunkType(int expectedType, int type) {
    if (expectedType != type) {
      throw new com.qihoo360.replugin.i.a.c.a_2("Expect chunk type:"
          + Integer.toHexString(expectedType)
          + ", but got:"
          + Integer.toHexString(type));
    }
  }


  public static String readString(ByteBuffer buffer, boolean isUTF8) {
    String str;
    if (isUTF8) {
      // The first varint is read and dropped; the second is the byte count used for decoding.
      readVarInt(buffer);
      int count2 = readVarInt(buffer);
      byte values[] = BufferReader.readBytes(buffer, count2);
      str = new String(values, UTF8);

      // 跳过结束符
      BufferReader.readUByte(buffer);
    } else {
      int length = readEncodedLength(buffer);
      str = BufferReader.readChars(buffer, length);
      // 跳过结束符
      BufferReader.readUShort(buffer);
    }
    return str;
  }

    /**
   * 读取以16位编码的字符串长度。
   *
   * @param buffer ByteBuffer
   * @return 字符串长度
   */
  public static int readEncodedLength(ByteBuffer buffer) {
    int size = (int) BufferReader.readUShort(buffer);
    // A 16-bit integer whose highest bit is a flag.
    // If the flag is set, the value continues in the next 16-bit integer:
    // (encodedValue & 0x7FFF) << 15, plus the next value
    if ((size & 0x8000) != 0) {
      // For example, 0x8001 followed by 0x0002 gives (1 << 15) + 2 = 32770.
      size = (size & 0x7FFF) << 15;
      size += BufferReader.readUShort(buffer);
    }
    return size;
  }
}
