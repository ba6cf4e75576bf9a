/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase hex, logging
 * through a service-located logger when the algorithm is unavailable.
 */
package com.hihonor.iap.core.utils;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class Sha256 {
    private static final String TAG = "Sha256";
    private static final Logger mLog = ServiceLocator.getDefault()
            .get(Logger.class);

    private static String byte2Hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xff maps negative bytes into 0 to 255, so -1 gives "ff" rather than
            // "ffffffff".
            String byteHex = Integer.toHexString(aByte & 0xff);
            // Pads one-digit values so every byte takes two characters, e.g. 10 gives "a" then
            // "0a"; a 32-byte digest yields 64 characters.
            if (byteHex.length() == 1) {
                hex.append("0");
            }
            hex.append(byteHex);
        }
        return hex.toString();
    }

    // 获取sha256
    public static String getSHA256(String text) {
        // Stays empty only when SHA-256 is unavailable; text must be non-null.
        String digestHex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] digestByte = digest.digest();
            digestHex = byte2Hex(digestByte);
        } catch (NoSuchAlgorithmException e) {
            mLog.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        return digestHex;
    }
}
