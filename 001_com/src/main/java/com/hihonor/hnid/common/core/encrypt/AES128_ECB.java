package com.hihonor.hnid.common.core.encrypt;

import android.content.Context;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in ECB mode for the older stored texts, and the key parts of the composed keys kept in the resources.
 */
public class AES128_ECB {
    private static final String ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM_ECB = "AES/ECB/PKCS5Padding";

    private static final int KEY_LENGTH = 16;

    /**
     * Decrypts data with the 16 key bytes that start at keyOffset of key (the flags of the caller's text encoding
     * are not needed here: data is already raw bytes).
     */
    public static byte[] decode(byte[] data, int keyOffset, byte[] key, int flags)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        if (data == null || key == null || key.length < keyOffset + KEY_LENGTH) {
            return null;
        }
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOfRange(key, keyOffset, keyOffset + KEY_LENGTH),
            ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_ECB);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }

    public static String getpart2(Context context) {
        return BaseUtil.getString(context, R.string.part_code_key);
    }

    public static String getPartCodeKeySec(Context context) {
        return BaseUtil.getString(context, R.string.part_code_key_sec);
    }
}
