/*
 * Decodes a byte array into chars and returns how many were written, or -1 on failure. Bytes 0x00
 * to 0x7F are copied as single chars. Any other lead byte's low seven bits index decodeTable,
 * which yields starting code bits and a start state. Each continuation byte then adds six bits and
 * moves the state through continuationTable until the state goes negative. Results above 0xFFFF
 * are written as a surrogate pair.
 */
package com.ixdario.fido.asmapi;

public final class ByteCharDecoder {
  // bits mask and offset
  public static final short[] decodeTable = new short[128];
  // Next state per state plus high nibble of a continuation byte; -1 ends a sequence, -2 marks it invalid.
  public static final byte[] continuationTable = new byte[112];

  static {
    // Sorts each of the 128 low-seven-bit values into a category, which later picks its entry in
    // mask and offset.
    byte[] table = new byte[128];
    for (int i = 0x00; i <= 0x0F; i++) {
      table[i] = 0x01;
    }
    for (int i = 0x10; i <= 0x1F; i++) {
      table[i] = 0x02;
    }
    for (int i = 0x20; i <= 0x3F; i++) {
      table[i] = 0x03;
    }
    for (int i = 0x40; i <= 0x41; i++) {
      table[i] = 0x00;
    }
    for (int i = 0x42; i <= 0x5F; i++) {
      table[i] = 0x04;
    }
    table[0x60] = 0x05;
    for (int i = 0x61; i <= 0x6C; i++) {
      table[i] = 0x06;
    }
    table[0x6D] = 0x07;
    for (int i = 0x6E; i <= 0x6F; i++) {
      table[i] = 0x06;
    }
    table[0x70] = 0x08;
    for (int i = 0x71; i <= 0x73; i++) {
      table[i] = 0x09;
    }
    table[0x74] = 0x0A;
    for (int i = 0x75; i <= 0x7F; i++) {
      table[i] = 0x00;
    }
    for (int i = 0x00; i < continuationTable.length; i++) {
      continuationTable[i] = (byte) 0xFE;
    }
    for (int i = 0x08; i <= 0x0B; i++) {
      continuationTable[i] = (byte) 0xFF;
    }
    for (int i = 0x18; i <= 0x1B; i++) {
      continuationTable[i] = 0x00;
    }
    for (int i = 0x28; i <= 0x2B; i++) {
      continuationTable[i] = 0x10;
    }
    continuationTable[0x3A] = 0x00;
    continuationTable[0x3B] = 0x00;
    continuationTable[0x48] = 0x00;
    continuationTable[0x49] = 0x00;
    for (int i = 0x59; i <= 0x5B; i++) {
      continuationTable[i] = 0x10;
    }
    continuationTable[0x68] = 0x10;
    final byte[] mask = new byte[]{
        00, 00, 00, 00, 0x1F, 0x0F, 0x0F, 0x0F, 0x07, 0x07, 0x07,
    };
    final byte[] offset = new byte[]{
        (byte) 0xFE,
        (byte) 0xFE,
        (byte) 0xFE,
        (byte) 0xFE,
        0x00,
        0x30,
        0x10,
        0x40,
        0x50,
        0x20,
        0x60
    };
    for (int i = 0; i < decodeTable.length; i++) {
      byte val = table[i];
      // Packs the masked bits of i into the high byte and the state into the low byte. offset is
      // sign-extended, so a 0xFE category with mask 0 stores -2, and decode rejects that lead byte
      // without reading further.
      decodeTable[i] = (short) (((mask[val] & i) << 8) | offset[val]);
    }
  }

  public static int decode(final byte[] in, final char[] out) {
    int ipos = 0;
    int opos = 0;
    while (ipos < in.length) {
      int b = in[ipos++];
      if (b >= 0) {
        if (opos >= out.length) {
          return -1;
        }
        out[opos++] = (char) b;
        continue;
      }
      // b is negative here, so this keeps the lead byte's low seven bits; for 0xC3 it gives 0x43.
      int tmp = b & 0x7F;
      final int val = decodeTable[tmp];
      int code = val >>> 8;
      int proc = (byte) val;
      while (proc >= 0) {
        if (ipos >= in.length) {
          return -1;
        }
        b = in[ipos++];
        code = (code << 6) | (b & 0x3F);
        // The continuation byte's high nibble is added to the current state to select the next
        // state.
        tmp = (b & 0xFF) >>> 4;
        proc = continuationTable[proc + tmp];
      }
      // The loop ends on any negative state, and only -2 means an invalid sequence; -1 means the
      // sequence is complete.
      if (proc == (byte) 0xFE) {
        return -1;
      }
      if (code <= 0xFFFF) {
        if (opos >= out.length) {
          return -1;
        }
        out[opos++] = (char) code;
      } else {
        // A surrogate pair needs two free slots.
        if (opos >= out.length - 1) {
          return -1;
        }
        // For code 0x1F600, 0x7D + 0xD7C0 gives 0xD83D here, and 0x200 | 0xDC00 gives 0xDE00
        // below.
        out[opos++] = (char) ((code >>> 10) + 0xD7C0);
        out[opos++] = (char) ((code & 0x3FF) | 0xDC00);
      }
    }
    return opos;
  }
}
