/*
 * Encrypts and decrypts text with a key taken as its UTF-8 bytes, and hands the ciphertext around
 * as lowercase hex. The AES form puts a fresh random 16-byte IV before the ciphertext, so
 * decryption can read it back.
 */
package com.ixdario.fido.asmapi;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption of the HTTP DNS server's requests and answers (TencentDnsResolver): DES (ECB) or
 * AES (CBC, the random IV in front of the data) with the account's key, as hex text.
 */
public final class DnsCipher {
    private DnsCipher() {
    }

    public static String desEncrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
        return toHex(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String desDecrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
        return new String(cipher.doFinal(fromHex(data)), StandardCharsets.UTF_8);
    }

    public static String aesEncrypt(String data, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES takes the key's UTF-8 bytes as they are, so the key must encode to 16, 24 or 32
        // bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The output is the IV followed by the ciphertext: 5 bytes of text pad to one 16-byte
        // block, giving 32 bytes, which is 64 hex characters.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return toHex(out);
    }

    public static String aesDecrypt(String data, String key) throws Exception {
        byte[] bytes = fromHex(data);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(bytes, 0, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two lowercase digits, high half first; masking with 0xF keeps
            // negative bytes right, so (byte) 0xAB gives "ab".
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of digits is one byte, so "0aff" gives 0x0A and 0xFF; the cast keeps
            // values above 127 as negative bytes.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
