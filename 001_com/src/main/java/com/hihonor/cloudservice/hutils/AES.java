/*
 * Abstract AES-CBC helper whose subclasses supply keys by version number. Instance encrypt
 * produces [version byte][16-byte IV][ciphertext] using the key for the configured version.
 * Instance decrypt reads the version from the first byte to pick the key, then hands off to the
 * static decrypt, which parses the IV and the ciphertext. Failures return an empty array rather
 * than throwing, except for null arguments passed to the static methods.
 */
package com.hihonor.cloudservice.hutils;

import android.annotation.SuppressLint;

import com.hihonor.hnid.common.util.log.LogX;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class AES {
    private static final int AES_IV_SIZE = 16;
    private static final String TAG = "AES";
    private final int keyVersion;

    /**
     * A null result means no key exists for that version, and both instance methods treat it as
     * failure.
     */
    public abstract SecretKey generateKey(int version);

    public AES(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public byte[] decrypt(byte[] data) {
        if (data == null || data.length < 1) {
            return new byte[0];
        }
        // The first byte carries the key version
        SecretKey secretKey = generateKey(data[0]);
        return secretKey == null ? new byte[0] : decrypt(secretKey, data);
    }

    public byte[] encrypt(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        SecretKey secretKey = generateKey(this.keyVersion);
        if (secretKey == null) {
            return new byte[0];
        }
        byte[] encrypted = encrypt(secretKey, data);
        if (encrypted.length == 0) {
            return encrypted;
        }
        // Fills index 0, which the static encrypt leaves as zero.
        encrypted[0] = (byte) this.keyVersion;
        return encrypted;
    }

    @SuppressLint({"TrulyRandom"})
    public static byte[] decrypt(SecretKey secretKey, byte[] data) {
        if (secretKey == null || data == null) {
            throw new NullPointerException("key or ciphertext must not be null.");
        }
        // Layout: [version byte][16-byte IV][ciphertext]
        if (data.length < AES_IV_SIZE + 1) {
            return new byte[0];
        }
        // Takes bytes 1 through 16 inclusive.
        byte[] iv = Arrays.copyOfRange(data, 1, 17);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey, new IvParameterSpec(iv));
            // The ciphertext starts at offset 17 and runs for the total length minus 17; a 49-byte
            // input, for example, decrypts its last 32 bytes.
            return cipher.doFinal(data, iv.length + 1, (data.length - iv.length) - 1);
        } catch (GeneralSecurityException e) {
            LogX.e(TAG, "An error occurred while decrypting with AES.", true);
            return new byte[0];
        }
    }

    @SuppressLint({"TrulyRandom"})
    public static byte[] encrypt(SecretKey secretKey, byte[] data) {
        if (secretKey == null || data == null) {
            throw new NullPointerException("key or text must not be null.");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider generates a random
            // one, which is read back through getIV.
            cipher.init(1, secretKey);
            byte[] cipherText = cipher.doFinal(data);
            byte[] iv = cipher.getIV();
            if (iv == null) {
                return new byte[0];
            }
            // Index 0 is left zero for the caller to fill with the key version. For example, a
            // 16-byte IV and 32 bytes of ciphertext make a 49-byte result.
            byte[] result = new byte[(iv.length + 1 + cipherText.length)];
            System.arraycopy(iv, 0, result, 1, iv.length);
            System.arraycopy(cipherText, 0, result, iv.length + 1, cipherText.length);
            return result;
        } catch (GeneralSecurityException e) {
            LogX.e(TAG, "An error occurred while encrypting with AES.", true);
            return new byte[0];
        }
    }
}
