/*
 * Contract for writing a byte range or a whole string to an output stream; each method returns an
 * int and may throw IOException.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {

    int writeBytes(byte[] bytes, int startIndex, int len, OutputStream output) throws IOException;

    int writeString(String string, OutputStream output) throws IOException;
}
