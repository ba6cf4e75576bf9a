/*
 * Encrypts and decrypts byte arrays with an AES key held in the Android Keystore under a
 * per-instance alias. getInstance keeps one instance per alias in a static map. getSecretKey loads
 * that key, or generates it when absent. encrypt and decrypt each fetch the key before running
 * AES/GCM without padding. encrypt writes a 4-byte IV length, the IV and the cipher output into
 * one array, and decrypt splits that layout apart, so the two must stay in step. Checked keystore
 * and crypto failures are logged and yield null.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * @Description KeyStore Cipher加密管理类
 */
public class KeystoreCipher {
    public String alias;

    public KeystoreCipher(String alias) {
        this.alias = alias;
    }

    @SuppressWarnings("UnsynchronizedStaticFieldAccess")
    public static ConcurrentHashMap<String, KeystoreCipher> instances = new ConcurrentHashMap<>();

    /**
     * 按别名获取实例
     *
     * @param alias 区分key值
     * @return KeystoreCipher
     */
    public static KeystoreCipher getInstance(String alias) {
        // The map is checked again inside the class lock so two threads asking for a new alias at
        // once still create just one instance.
        if (!instances.containsKey(alias)) {
            synchronized (KeystoreCipher.class) {
                if (!instances.containsKey(alias)) {
                    KeystoreCipher utils = new KeystoreCipher(alias);
                    instances.put(alias, utils);
                }
            }
        }
        return instances.get(alias);
    }

    /**
     * 默认密钥
     *
     * @return 默认密钥
     */
    public static KeystoreCipher getDefault() {
        return getInstance("appAlis");
    }

    /**
     * 从keyStore获取密钥，不存在时重新生成
     *
     * @return SecretKey 返回密钥
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final SecretKey getSecretKey() {
        try {
            // The keystore is opened and loaded on every call; load(null) is the required step
            // before entries can be read.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
            // An existing entry is reused only when it has a key that is not destroyed; otherwise
            // a fresh key is generated under the same alias.
            if (secretKeyEntry != null && secretKeyEntry.getSecretKey() != null && !secretKeyEntry.getSecretKey().isDestroyed()) {
                return secretKeyEntry.getSecretKey();
            } else {
                LogUtil.d("getAesKeyFromKeystore", "re gen key..");
                KeyGenerator keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The key is restricted to GCM mode with no padding for both encrypt and decrypt,
                // matching the transformation string used in encrypt and decrypt.
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)//NoPadding
                        .build();
                keyGenerator.init(keyGenParameterSpec);
                // A key generated by the AndroidKeyStore provider is stored under the alias, so
                // later calls find it through getEntry.
                SecretKey secretKey = keyGenerator.generateKey();
                return secretKey;
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
                | UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
            Log.e("getAesKeyFromKeystore", "keystore access or key generation failed", e);
        }
        return null;
    }

    /**
     * @param bytes 需要加密的明文数组
     * @return 返回ivLength(4byte)+iv+密文拼接的字节数组
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public byte[] encrypt(byte[] bytes) {
        try {
            SecretKey key = getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is supplied on init, so the cipher chooses one; it is read back afterwards
            // because decrypt needs it.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] cipherText = cipher.doFinal(bytes);
            //ivLength(4byte)--iv--cipherText
            byte[] result = new byte[4 + iv.length + cipherText.length];
            // The IV length goes into the first 4 bytes; an IV of 12 bytes and 20 bytes of cipher
            // output give a result of 4 + 12 + 20 = 36 bytes.
            System.arraycopy(HexUtil4.intToBytes(iv.length, 4), 0, result, 0, 4);   //将iv的长度int转为4个byte
            System.arraycopy(iv, 0, result, 4, iv.length);                  //将iv的数值copy到结果数组
            System.arraycopy(cipherText, 0, result, 4 + iv.length, cipherText.length); //将iv和密文拼接到一起
            return result;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException ex) {
            Log.e("encryptByAes", "encryption failed", ex);
        }
        return null;
    }

    /**
     * 解密
     *
     * @param bytes 需要解密的密文
     * @return 返回明文
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public byte[] decrypt(byte[] bytes) {
        try {
            //切割前4位并转换成int
            byte[] byte4 = new byte[4];
            System.arraycopy(bytes, 0, byte4, 0, 4);
            // The prefix must be read with bytesToInt so it matches what intToBytes wrote in
            // encrypt. Input shorter than 4 bytes, or a length that runs past the array, throws an
            // unchecked exception that the catch does not cover.
            int ivLen = HexUtil4.bytesToInt(byte4);
            //切割iv
            byte[] iv = new byte[ivLen];
            System.arraycopy(bytes, 4, iv, 0, ivLen);
            //切割密文text
            byte[] text = new byte[bytes.length - 4 - ivLen];
            // Everything after the length and the IV is cipher output, including the GCM
            // authentication tag.
            System.arraycopy(bytes, 4 + ivLen, text, 0, bytes.length - 4 - ivLen);
            LogUtil.d("decryptByAes", "text:" + HexUtil4.bytesToHex(text));
            //解密
            SecretKey key = getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length must match the tag length used when the data was encrypted,
            // or doFinal fails authentication and the method returns null.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
            //解密text
            byte[] plainTextArray = cipher.doFinal(text);
            return plainTextArray;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            Log.e("decryptByAes", "decryption failed", e);
        }
        return null;
    }
}
