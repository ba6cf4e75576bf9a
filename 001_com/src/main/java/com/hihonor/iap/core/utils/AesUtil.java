/*
 * Encrypts and decrypts text with AES in GCM mode, using a lazily created singleton that holds one
 * random 256-bit key for the life of the process. The static aesEncrypt overloads take a string,
 * draw a fresh 12-byte nonce, encrypt with either the singleton key or a caller-supplied key
 * string, and return Base64 of the nonce followed by the ciphertext and tag. decryptWithPrefixIv
 * reverses that byte layout. getInvoiceKey hands the same singleton key to RsaUtil in
 * RSA-encrypted form, creating the key first if no call has done so yet.
 */
package com.hihonor.iap.core.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes utils
 *
 */
public class AesUtil {
    private static final String AES = "AES";

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    private static final String TAG = "Encrypt";

    /**
     * Applies only to keys made by getAesKey; the string-key overload uses as many key bits as the
     * key string has UTF-8 bytes.
     */
    private static final int AES_KEY_BIT = 256;

    private static final String ENCRYPT_ALGO = "AES/GCM/NoPadding";

    /**
     * Also the number of leading bytes that decryptWithPrefixIv splits off as the nonce.
     */
    public static final int IV_LENGTH_BYTE = 12;

    /**
     * A 16-byte tag is appended, so a 5-byte plaintext becomes 12 nonce + 5 + 16 = 33 bytes before
     * Base64.
     */
    private static final int TAG_LENGTH_BIT = 128;

    private static AesUtil aesUtil;

    /**
     * Generated once and then reused, so every value encrypted through the singleton shares this
     * key.
     */
    private SecretKey mSecretKey = null;

    /**
     * Cached after the first wrap so RsaUtil runs at most once while the value stays non-empty.
     */
    private String invoiceKey = null;

    private AesUtil() {
    }

    /**
     * get AES instance
     *
     * @return AesUtil
     */
    public static AesUtil getInstance() {
        // Creates the instance on the first call; later calls return that same object.
        if (aesUtil == null) {
            aesUtil = new AesUtil();
        }
        return aesUtil;
    }

    /**
     * AES Encryption with the instance key
     *
     * @param value
     * @return string
     */
    public static String aesEncrypt(String value) throws NoSuchAlgorithmException {
        // Null or empty input is returned unchanged, not encrypted.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return aesEncrypt(value, getInstance().getAesKey());
    }

    /**
     * AES Encryption, Base64 of IV followed by ciphertext
     *
     * @param value
     * @param secretKey
     * @return string
     */
    private static String aesEncrypt(String value, SecretKey secretKey) throws NoSuchAlgorithmException {
        AesUtil aesUtil = AesUtil.getInstance();
        // A new nonce for every call, because GCM must not reuse a nonce with the same key.
        byte[] nonce = aesUtil.getRandomNonce(IV_LENGTH_BYTE);
        byte[] ciphertext = aesUtil.encryptWithPrefixIv(value.getBytes(UTF_8), secretKey, nonce);
        // DEFAULT adds line breaks to long output, unlike the NO_WRAP encoding used for the
        // invoice key.
        return Base64.encodeToString(ciphertext, Base64.DEFAULT);
    }

    /**
     * static aes
     *
     * @param value
     * @param key
     * @return aes
     */
    public static String aesEncrypt(String value, String key) throws NoSuchAlgorithmException {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return value;
        }
        // The raw UTF-8 bytes become the AES key with no derivation step, so a 32-character ASCII
        // key gives AES-256.
        byte[] enKeyBytes = key.getBytes(UTF_8);
        SecretKey enKey = new SecretKeySpec(enKeyBytes, AES);
        // Only the key's hash code is logged, never its bytes.
        IapLogUtils.printlnDebug(TAG, "report Key: " + enKey.hashCode());
        return aesEncrypt(value, enKey);
    }

    /**
     * aesDecrypt
     *
     * @param data
     * @param secretKey
     * @param iv
     * @return String
     */
    public String decrypt(byte[] data, SecretKey secretKey, byte[] iv) {
        byte[] result;
        try {
            final Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            final GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH_BIT, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            // doFinal also checks the GCM tag, so a wrong key or altered data throws and ends up
            // as a null result.
            result = cipher.doFinal(data);
        } catch (InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException
            | NoSuchAlgorithmException | BadPaddingException | InvalidKeyException e) {
            IapLogUtils.printlnError(TAG, "decrypt: " + e.toString());
            result = null;
        }
        // Callers get null on any listed crypto failure and must check for it.
        return result == null ? null : new String(result, UTF_8);
    }

    /**
     * decrypt Aes
     *
     * @param cipherText
     * @param secretKey
     * @return String
     */
    public String decryptWithPrefixIv(byte[] cipherText, SecretKey secretKey) {
        String result = null;
        try {
            final ByteBuffer byteBuffer = ByteBuffer.wrap(cipherText);
            final byte[] nonce = new byte[IV_LENGTH_BYTE];
            // Takes the first 12 bytes as the nonce; the rest is ciphertext plus tag. Input
            // shorter than 12 bytes throws a BufferUnderflowException, which the catch below logs
            // before returning null.
            byteBuffer.get(nonce);
            final byte[] cipherMsg = new byte[byteBuffer.remaining()];
            byteBuffer.get(cipherMsg);
            result = decrypt(cipherMsg, secretKey, nonce);
        } catch (RuntimeException runtimeException) {
            IapLogUtils.printlnError(TAG, "RuntimeException ：" + runtimeException.getMessage());
        }
        return result;
    }

    /**
     * AesUtil encrypt
     *
     * @param plaintext
     * @param secretKey
     * @param iv
     * @return byte[]
     */
    public byte[] encrypt(byte[] plaintext, SecretKey secretKey, byte[] iv) {
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            GCMParameterSpec parameterSpec = new GCMParameterSpec(TAG_LENGTH_BIT, iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
            // The output is the ciphertext with the 16-byte tag appended.
            result = cipher.doFinal(plaintext);
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | InvalidKeyException
            | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            IapLogUtils.printlnError(TAG, e.toString());
            result = null;
        }
        return result;
    }

    /**
     * encryptWithPrefixIv
     *
     * @param plainText
     * @param secretKey
     * @param iv
     * @return byte[]
     */
    public byte[] encryptWithPrefixIv(byte[] plainText, SecretKey secretKey, byte[] iv) {
        byte[] cipherText = encrypt(plainText, secretKey, iv);

        // Produces the layout nonce, then ciphertext with tag, which is exactly what
        // decryptWithPrefixIv expects.
        return ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array();
    }

    /**
     * getAKey
     *
     * @return SecretKey
     */
    public SecretKey getAesKey() {
        if (mSecretKey != null) {
            IapLogUtils.printlnDebug(TAG, "getAKey: " + mSecretKey.hashCode());
            return mSecretKey;
        }
        KeyGenerator aesKeyGenerator = null;
        try {
            aesKeyGenerator = KeyGenerator.getInstance(AES);
            // API 26 and later seed the key generator from getInstanceStrong; older releases use a
            // default SecureRandom.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                aesKeyGenerator.init(AES_KEY_BIT, SecureRandom.getInstanceStrong());
                IapLogUtils.printlnDebug(TAG, "A key alg...: SR");
            } else {
                aesKeyGenerator.init(AES_KEY_BIT, new SecureRandom());
                IapLogUtils.printlnInfo(TAG, "A key alg...:  S1");
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.toString());
        }

        mSecretKey = aesKeyGenerator.generateKey();
        IapLogUtils.printlnDebug(TAG, "SKey: " + (mSecretKey == null ? "null" : mSecretKey.hashCode()));
        return mSecretKey;
    }

    /**
     * RSA-encrypted AES key, Base64 encoded
     *
     * @return String
     */
    public String getInvoiceKey() {
        if (!TextUtils.isEmpty(invoiceKey)) {
            return invoiceKey;
        }
        SecretKey aesKey = getAesKey();
        // RsaUtil receives the Base64 text of the raw key, not the key bytes themselves, and its
        // output is Base64-encoded again without line wraps.
        String encryptBase64Key = Base64.encodeToString(aesKey.getEncoded(), Base64.NO_WRAP);
        byte[] encrypt = RsaUtil.encryptByRsa(encryptBase64Key);
        invoiceKey = Base64.encodeToString(encrypt, Base64.NO_WRAP);

        return invoiceKey;
    }

    /**
     * randomNonce
     *
     * @param length
     * @return byte
     */
    public byte[] getRandomNonce(int length) throws NoSuchAlgorithmException {
        byte[] nonce = new byte[length];
        SecureRandom random;
        try {
            // The non-blocking native generator is tried first; if the provider lacks it, the
            // fallback follows the same API-level choice as key generation.
            random = SecureRandom.getInstance("NativePRNGNonBlocking");
        } catch (NoSuchAlgorithmException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                random = SecureRandom.getInstanceStrong();
            } else {
                random = new SecureRandom();
            }
            IapLogUtils.printlnError(TAG, e.toString());
        }
        random.nextBytes(nonce);
        return nonce;
    }
}
