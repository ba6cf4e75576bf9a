/*
 * Static helpers for byte and int buffers and input streams: copying within one array,
 * zero-filling from shared 1024-element zero arrays, and reading or closing a stream with
 * IOException on reads rethrown unchecked.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.android.brotli.dec.BrotliRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class BrotliUtils {
  public static final int[] ZEROS_INT = new int[1024];

  public static final byte[] ZEROS = new byte[1024];

  public static void copyBytes(byte[] dst, int target, int start, int end) {
    System.arraycopy(dst, start, dst, target, end - start);
  }

  public static void fillWithZeros(byte[] dst, int start, int end) {
    for (int cursor = start; cursor < end;) {
      // Each pass copies at most 1024 zeros, the length of ZEROS; for example start 0 and end 2500
      // give steps of 1024, 1024 and 452, and start >= end writes nothing.
      int step = Math.min(cursor + 1024, end) - cursor;
      System.arraycopy(ZEROS, 0, dst, cursor, step);
      cursor += step;
    }
  }

  public static void fillWithZerosInt(int[] dst, int start, int end) {
    for (int cursor = start; cursor < end;) {
      int step = Math.min(cursor + 1024, end) - cursor;
      System.arraycopy(ZEROS_INT, 0, dst, cursor, step);
      cursor += step;
    }
  }

  public static int readInput(InputStream src, byte[] dst, int offset, int length) {
    try {
      return src.read(dst, offset, length);
    } catch (IOException e) {
      throw new BrotliRuntimeException("Failed to read input", e);
    }
  }

  public static void closeInput(InputStream src) throws IOException {
    src.close();
  }
}
