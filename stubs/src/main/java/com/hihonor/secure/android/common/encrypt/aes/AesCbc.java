// Stand-in for the secure SDK's AES-CBC helper (com.hihonor.secure.android.common, outside code
// that no registry serves). encrypt gives hex(IV) followed by hex(ciphertext) under
// AES/CBC/PKCS5Padding with a fresh 16-byte IV; decrypt reads that form back. Empty input or a
// failure gives "".
package com.hihonor.secure.android.common.encrypt.aes;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.secure.android.common.encrypt.utils.EncryptUtil;
import com.hihonor.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbc {

    private static final String TAG = "AesCbc";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    public static String encrypt(String content, byte[] key) {
        if (TextUtils.isEmpty(content) || key == null) {
            return "";
        }
        try {
            byte[] iv = EncryptUtil.generateSecureRandom(IV_LENGTH);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return HexUtil.byteArray2HexStr(iv) + HexUtil.byteArray2HexStr(encrypted);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "encrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }

    public static String decrypt(String content, byte[] key) {
        if (TextUtils.isEmpty(content) || key == null || content.length() <= IV_LENGTH * 2) {
            return "";
        }
        try {
            byte[] iv = HexUtil.hexStr2ByteArray(content.substring(0, IV_LENGTH * 2));
            byte[] encrypted = HexUtil.hexStr2ByteArray(content.substring(IV_LENGTH * 2));
            if (iv.length != IV_LENGTH || encrypted.length == 0) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "decrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
