/*
 * Wraps AES-GCM with a 128-bit tag to encrypt strings into lowercase hex and decrypt them back,
 * plus key derivation by PBKDF2 and IV derivation from a SHA-256 string. The six-argument encrypt
 * hashes three strings into a 32-byte AAD and outputs hex of AAD, IV and ciphertext in that order,
 * which decrypt(String, byte[]) splits back apart. The three-argument encrypt and decrypt pair
 * carries neither AAD nor IV in its output, so the caller must keep the same key and IV for both.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.encrypt.hash.PBKDF2;
import com.hihonor.secure.android.common.encrypt.hash.SHA;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES工具类
 */
public class AesManger {
    /**
     * IV length in bytes. It is also the width decrypt skips after the AAD prefix, so the salt
     * given to the six-argument encrypt must be this long to be read back.
     */
    public static final int GCM_IV_LENGTH = 12;
    /**
     * Matches the SHA-256 digest length used as AAD, so decrypt can take exactly the first 32
     * bytes as AAD.
     */
    private static final int GCM_AAD_LENGTH = 32;
    private static final String TAG = "AesManger";
    private static AesManger mInstance = null;

    private AesManger() {
    }

    /**
     * getInstance
     *
     * @return AesManger
     */
    public static AesManger getInstance() {
        if (mInstance == null) {
            mInstance = new AesManger();
        }
        return mInstance;
    }

    /**
     * byteArrayToHexString
     *
     * @param data byte[]
     * @return String
     */
    public String byteArrayToHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // Masking with 0xff turns a negative byte into 0..255, and a single hex digit gets a
            // leading zero, e.g. 0x0A gives "0a" and -1 gives "ff".
            int buf = data[i] & 0xff;
            String hex = Integer.toHexString(buf);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 秘钥解密
     *
     * @param secret String
     * @param keyStr byte[]
     * @return String
     * @throws Exception Exception
     */
    public String decrypt(String secret, byte[] keyStr) throws Exception {
        SecretKey key;
        // An empty array, as getAesKey returns on missing input, makes the SecretKeySpec
        // constructor throw IllegalArgumentException.
        key = new SecretKeySpec(keyStr, "AES");
        return decrypt(secret, key);
    }

    /**
     * decrypt
     *
     * @param hexStr String
     * @param key byte[]
     * @param iv byte[]
     * @return String
     * @throws Exception Exception
     */
    public String decrypt(String hexStr, byte[] key, byte[] iv) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, "AES");
        byte[] input = hexStringToByteArray(hexStr);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // No AAD is supplied, so only output of the three-argument encrypt with the same key and
        // IV passes the tag check; anything else makes doFinal throw AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        byte[] cleartext = cipher.doFinal(input);
        return new String(cleartext, StandardCharsets.UTF_8);
    }

    /**
     * 构建AES明文，加密
     *
     * @param plainText String
     * @param uniqueId String
     * @param aCurrent String
     * @param aPrevious String
     * @param password byte[]
     * @param salt byte[]
     * @return String
     * @throws Exception Exception
     */
    public String encrypt(String plainText, String uniqueId, String aCurrent, String aPrevious, byte[] password,
        byte[] salt) throws Exception {
        SecretKey secretKey = new SecretKeySpec(password, "AES");
        // The three strings are joined with no separator before hashing; the 32-byte digest
        // becomes the AAD, and salt is used as the IV.
        String aadSource = uniqueId + aCurrent + aPrevious;
        byte[] messageDigest = MessageDigest.getInstance("SHA-256").digest(aadSource.getBytes(StandardCharsets.UTF_8));
        return encrypt(plainText, secretKey, messageDigest, salt);
    }

    /**
     * encrypt
     *
     * @param plainText String
     * @param key byte[]
     * @param iv byte[]
     * @return String
     * @throws Exception Exception
     */
    public String encrypt(String plainText, byte[] key, byte[] iv) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // With the 128-bit tag, output is 16 bytes longer than the UTF-8 plaintext; e.g. "abc"
        // gives 19 bytes, that is 38 hex characters.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

        byte[] input = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = cipher.doFinal(input);

        return byteArrayToHexString(encrypted);
    }

    /**
     * 获取AES 256 KEY
     *
     * @param macStr String
     * @param vAddStr String
     * @return byte[]
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public byte[] getAesKey(String macStr, String vAddStr) throws UnsupportedEncodingException {
        byte[] password = new byte[0];
        // Null or empty inputs return an empty array instead of throwing.
        if (macStr == null || vAddStr == null || "".equals(macStr) || "".equals(vAddStr)) {
            LogX.i(TAG, "getAesKey params is nul", true);
            return password;
        }
        char[] macdata = macStr.toCharArray();
        byte[] vAdd = vAddStr.getBytes(StandardCharsets.UTF_8);
        // vAddStr's UTF-8 bytes serve as the salt, with 10000 iterations and a requested length of
        // 256.
        int iterations = 10000;
        int keyLength = 256;
        return PBKDF2.pbkdf2(macdata, vAdd, iterations, keyLength);
    }

    /**
     * getAesIv
     *
     * @param mac String
     * @param iccId String
     * @return byte[]
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public byte[] getAesIv(String mac, String iccId) throws UnsupportedEncodingException {
        String returnVal;
        byte[] result = new byte[0];
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(iccId)) {
            LogX.i(TAG, "getAesIv params is nul", true);
            return result;
        }

        String ivSource = mac + iccId;

        returnVal = SHA.sha256Encrypt(ivSource);
        byte[] retStr = returnVal.getBytes(StandardCharsets.UTF_8);
        // Keeps the first 12 bytes of the UTF-8 encoding of the returned string, not of raw digest
        // bytes; a shorter string would be padded with zeros by copyOf.
        result = Arrays.copyOf(retStr, GCM_IV_LENGTH);
        return result;
    }

    /**
     * hexStringToByteArray
     *
     * @param hex String
     * @return byte[]
     */
    public byte[] hexStringToByteArray(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        int len = hex.length();
        // Two characters make one byte; with an odd length, charAt(i + 1) throws
        // StringIndexOutOfBoundsException on the last pair.
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i = i + 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(
                hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * 解密以AAD和IV为前缀的密文
     *
     * @param secret String
     * @param key SecretKey
     * @return String
     * @throws Exception Exception
     */
    private String decrypt(String secret, SecretKey key) throws Exception {
        byte[] encrypted = hexStringToByteArray(secret);

        Cipher cJcipher = Cipher.getInstance("AES/GCM/NoPadding");

        // Layout read here: bytes 0-31 AAD, 32-43 IV, the rest ciphertext plus tag; e.g. a 65-byte
        // input leaves 21 bytes, i.e. 5 bytes of plaintext. Input too short for both prefixes and
        // the tag fails instead of decrypting.
        byte[] aad = Arrays.copyOfRange(encrypted, 0, GCM_AAD_LENGTH);

        cJcipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, encrypted,
            GCM_AAD_LENGTH, GCM_IV_LENGTH));

        if (aad != null) {
            cJcipher.updateAAD(aad);
        }

        byte[] cleartext = cJcipher.doFinal(encrypted, GCM_AAD_LENGTH + GCM_IV_LENGTH,
            encrypted.length - GCM_IV_LENGTH - GCM_AAD_LENGTH);

        return new String(cleartext, StandardCharsets.UTF_8);
    }

    private String encrypt(String plainText, SecretKey key, byte[] aad, byte[] iv) throws Exception {
        Cipher cJcipher = Cipher.getInstance("AES/GCM/NoPadding");

        cJcipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));

        if (aad != null) {
            cJcipher.updateAAD(aad);
        }

        byte[] encrypted = cJcipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // aad and iv must be non-null here because their lengths size the buffer; they are written
        // before the ciphertext in the order decrypt expects.
        ByteBuffer byteBuffer = ByteBuffer.allocate(aad.length + iv.length + encrypted.length);
        byteBuffer.put(aad);
        byteBuffer.put(iv);
        byteBuffer.put(encrypted);
        byte[] byteCipherText = byteBuffer.array();
        return byteArrayToHexString(byteCipherText);
    }
}
