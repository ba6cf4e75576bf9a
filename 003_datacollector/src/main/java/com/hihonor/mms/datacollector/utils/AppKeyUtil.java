/*
 * Recovers a plaintext app key in two stages. getEncryptKey takes two 24-byte slices of the input,
 * at offsets 0 and 1000, and XORs the resulting 48 bytes with a fixed mask. It splits the result
 * into a 32-byte password and a 16-byte salt, then stretches them with PBKDF2-HMAC-SHA256 into a
 * 256-bit AES key. decryptWithAAD then uses that key for AES-GCM on a buffer whose first 12 bytes
 * are the IV, checking the caller's AAD. hexStringToByteArray is also public so callers can turn
 * hex text into that buffer.
 */
package com.hihonor.mms.datacollector.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypt app key
 */
public class AppKeyUtil {
    /**
     * Salt length in bytes; the salt is bytes 32 to 47 of the XOR result, right after the 32-byte
     * password.
     */
    private static final int saltLen = 16;
    private static final int keyLen = 32;
    /**
     * A 128-bit tag means the last 16 bytes of the encrypted part of the seed are the GCM tag.
     */
    private static final int TAG_LENGTH_BIT = 128;
    private static final int iterationCount = 5000;
    private static final String algorithm = "PBKDF2WithHmacSHA256";
    /**
     * Hex mask parsed on each call to xorKey; only its first 48 bytes are read, so it must decode
     * to at least 48 bytes.
     */
    private static final String xorBytesArrayStr = "7777772e686967777772e6869686f6e6f722e6"
        + "36f6d20666f7220636c6f756420637573746f6d657220636c6f756486f6e6f722e636f6d";
    private static final int IV_LENGTH_BYTE = 12;
    private static final String ENCRYPT_ALGO = "AES/GCM/NoPadding";

    /**
     * decrypt App Key
     *
     * @param encryptedKey bytes the decryption key is derived from
     * @param seed IV followed by the encrypted App Key
     * @param aad GCM-AAD
     * @return decrypted App Key
     *
     */
    public static byte[] decryptAppKey(byte[] encryptedKey, byte[] seed, byte[] aad)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        // The AAD must equal the one used at encryption, otherwise doFinal fails tag verification
        // and throws a BadPaddingException subclass.
        return decryptWithAAD(seed, getEncryptKey(encryptedKey), aad);
    }

    private static byte[] decryptWithAAD(byte[] randomSeed, byte[] encryptKey, byte[] aad)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = new SecretKeySpec(encryptKey, "AES");
        // The IV is read in place from the first 12 bytes of the seed instead of being copied out.
        AlgorithmParameterSpec gcmParameterSpec = new GCMParameterSpec(TAG_LENGTH_BIT, randomSeed,
            0, IV_LENGTH_BYTE);
        // Asks for the AndroidOpenSSL provider by name, so this throws NoSuchProviderException on
        // a runtime without it.
        Cipher gcmDecipher = Cipher.getInstance(ENCRYPT_ALGO, "AndroidOpenSSL");
        gcmDecipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
        gcmDecipher.updateAAD(aad);
        // Decrypts everything after the IV. The seed needs at least 12 + 16 bytes; for example, a
        // 60-byte seed leaves 48 bytes, of which 16 are tag, giving a 32-byte key.
        return gcmDecipher.doFinal(randomSeed, IV_LENGTH_BYTE, randomSeed.length - IV_LENGTH_BYTE);
    }

    /**
     * PBEKeySpec wants a char[] password, so each byte is decoded as US-ASCII; bytes above 0x7F
     * are replaced by the decoder's replacement character instead of throwing.
     */
    private static char[] getChars(byte[] aByte) {
        Charset cs = StandardCharsets.US_ASCII;
        ByteBuffer bb = ByteBuffer.allocate(aByte.length);
        bb.put(aByte);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        return cb.array();
    }

    private static byte[] getEncryptKey(byte[] encryptedKey)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] xorBytes = new byte[48];
        // The second slice ends at offset 1024, so the input must be at least 1024 bytes long or
        // arraycopy throws an IndexOutOfBoundsException.
        System.arraycopy(encryptedKey, 0, xorBytes, 0, 24);
        System.arraycopy(encryptedKey, 100 * 10, xorBytes, 24, 24);
        byte[] mergeBytes = xorKey(xorBytes);
        byte[] key = new byte[keyLen];
        byte[] salt = new byte[saltLen];
        System.arraycopy(mergeBytes, 0, key, 0, keyLen);
        System.arraycopy(mergeBytes, keyLen, salt, 0, saltLen);
        // 8 * 32 = 256 bits of output, so the encoded secret is the 32-byte AES-256 key used by
        // decryptWithAAD.
        KeySpec keySpec = new PBEKeySpec(getChars(key), salt, iterationCount, 8 * keyLen);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(algorithm);
        SecretKey sc = secretKeyFactory.generateSecret(keySpec);
        return sc.getEncoded();
    }

    /**
     * hex String to hex byte array
     *
     * @param hexStr hex String
     * @return hex byte array
     */
    public static byte[] hexStringToByteArray(String hexStr) {
        // Expects an even-length string of hex digits; each pair becomes one byte, for example
        // "0aff" gives 0x0A, 0xFF.
        int len = hexStr.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4)
                + Character.digit(hexStr.charAt(i + 1), 16));
        }
        return data;
    }

    private static byte[] xorKey(byte[] xorBytes) {
        byte[] xorKeyBytes = hexStringToByteArray(xorBytesArrayStr);
        byte[] result = new byte[48];
        // Iterates over the input length (48 from getEncryptKey) and always returns a 48-byte
        // array.
        for (int i = 0; i < xorBytes.length; i++) {
            result[i] = (byte) (xorBytes[i] ^ xorKeyBytes[i]);
        }
        return result;
    }
}
