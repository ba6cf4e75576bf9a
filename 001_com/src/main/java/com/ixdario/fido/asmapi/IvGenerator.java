/*
 * Makes a random IV sized to the cipher's block size, filled by SecureRandom after the UTF-8 bytes
 * of any non-empty seed are mixed in.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {
    public static byte[] generateIv(Cipher cipher, String seed) {
        SecureRandom secureRandom = new SecureRandom();
        // For AES this is 16, giving a 16-byte IV.
        int blockSize = cipher.getBlockSize();
        if (!TextUtils.isEmpty(seed)) {
            secureRandom.setSeed(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        byte[] iv = new byte[blockSize];
        secureRandom.nextBytes(iv);
        return iv;
    }
}
