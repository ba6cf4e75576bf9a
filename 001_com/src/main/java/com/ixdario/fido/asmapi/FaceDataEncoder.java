/*
 * Reads exactly count bytes from a stream, passes them with the key's bytes to
 * FaceGarraDor.EncData, and writes the returned bytes to the output. encryptStream only delegates
 * to transferEncrypted. Failures inside the read, encrypt or write steps are printed and
 * swallowed, so the output is either complete or untouched and the caller gets no signal.
 */
package com.ixdario.fido.asmapi;

import com.dravelin.FaceSDK.FaceGarraDor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 人脸数据加密器
 */
public class FaceDataEncoder {
    /**
     * 加密流
     */
    public static void encryptStream(InputStream input, OutputStream output, int count, String key) {
        transferEncrypted(input, output, count, key);
    }

    public static void transferEncrypted(InputStream input, OutputStream output, int count, String key) {
        // Allocated before the try, so a negative count throws NegativeArraySizeException to the
        // caller instead of being swallowed.
        byte[] rawData = new byte[count];
        // Sized count + 976 bytes; EncData writes into it and returns how many bytes it used.
        byte[] encryptedData = new byte[rawData.length + 256 + 720];
        try {
            int readLen = 0;
            int n;
            // read returns -1 at stream end, which ends the loop; a zero-byte read also ends it.
            while (readLen < count && (n = input.read(rawData, readLen, count - readLen)) > 0) {
                readLen += n;
            }
            // Reads until count bytes have arrived or the stream ends. If the stream ends first,
            // nothing is written.
            if (readLen == count) {
                // key.getBytes() uses the platform default charset; a null key throws here and is
                // caught below.
                int encryptedLen = FaceGarraDor.EncData(rawData, rawData.length, key.getBytes(), encryptedData);
                // A zero or negative result from EncData means nothing is written.
                if (encryptedLen > 0) {
                    output.write(encryptedData, 0, encryptedLen);
                    output.flush();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
