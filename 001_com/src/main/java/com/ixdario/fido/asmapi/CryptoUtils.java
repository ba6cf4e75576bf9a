package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for the H5 container's page storage (CacheMethods): a random key kept by the caller,
 * and values stored as Base64 of the IV followed by the cipher text.
 */
public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /**
     * A new 256-bit AES key, Base64-encoded.
     */
    public static String generateKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, RANDOM);
            return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    public static String encrypt(String plainText, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + cipherText.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * An empty value (nothing stored) decrypts to an empty one; a value that was not encrypted
     * with this key throws.
     */
    public static String decrypt(String cipherText, String key) throws GeneralSecurityException {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) {
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
