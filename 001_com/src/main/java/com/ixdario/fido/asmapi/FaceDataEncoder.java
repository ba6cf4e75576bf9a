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
        // This array is allocated outside the try, so a negative count throws to the caller
        // instead of being swallowed.
        byte[] rawData = new byte[count];
        byte[] encryptedData = new byte[rawData.length + 256 + 720];
        try {
            int readLen = input.read(rawData);
            // Only a single read is made. If it returns fewer bytes than count, nothing is written
            // and the caller gets no signal.
            if (readLen == count) {
                int encryptedLen = FaceGarraDor.EncData(rawData, rawData.length, key.getBytes(), encryptedData);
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
