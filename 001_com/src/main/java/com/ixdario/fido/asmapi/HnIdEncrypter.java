package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.hnid.common.core.encrypt.AES128_CBC;
import com.hihonor.hnid.common.core.encrypt.AES128_ECB;
import com.hihonor.hnid.common.core.encrypt.HEX;
import com.hihonor.hnid.common.util.CommonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypter util class
 */
public class HnIdEncrypter {

    /**
     * decrypt a text with the default key
     *
     * @param context ctx
     * @param text text
     * @return decrypt text
     */
    public static String decryptDefault(Context context, String text) {
        // Passes an empty key string; decryptWithKey differs only in passing the caller's key.
        return AES128_CBC.decrypter(context, text, "");
    }

    /**
     * encrypt a text with the default key
     *
     * @param context ctx
     * @param text text
     * @return encode text
     */
    public static String encryptDefault(Context context, String text) {
        // Passes false with an empty key; encryptWithKey differs only in passing true and the
        // caller's key.
        return AES128_CBC.encrypter(context, text, false, "");
    }

    /**
     * decrypt a text with a custom randomKey
     *
     * @param context ctx
     * @param text text
     * @param randomKey random key
     * @return decrypt text
     */
    public static String decryptWithKey(Context context, String text, String randomKey) {
        return AES128_CBC.decrypter(context, text, randomKey);
    }

    /**
     * encrypt a text with a custom randomKey
     *
     * @param context ctx
     * @param text text
     * @param randomKey random key
     * @return encode text
     */
    public static String encryptWithKey(Context context, String text, String randomKey) {
        // Text encrypted here must be decrypted with decryptWithKey and the same randomKey.
        return AES128_CBC.encrypter(context, text, true, randomKey);
    }

    /**
     * Create random key
     *
     * @return string
     */
    public static String createRandomKey() {
        return HEX.createRandomKey();
    }

    /**
     * decrypt a text with the composed fixed key, falling back to the default decryption
     *
     * @param context ctx
     * @param text text
     * @return decrypt text
     */
    public static String decryptWithFallback(Context context, String text) {
        // The key is these four parts joined in this order; changing any part or the order makes
        // existing ciphertext unreadable with this key.
        String key = CommonUtils.getEncodeStr(context)
            + AES128_ECB.getpart2(context)
            + HEX.getPartCode(context)
            + CommonUtils.decodeSecretKey("562.");

        // Stays empty unless decryption succeeds; an empty value, including an empty decrypted
        // text, sends the method to decryptDefault.
        String decypt = "";
        try {
            // The key string is turned into UTF-8 bytes before use.
            byte[] decryptPwd = CryptoUtil.decrypt(text, CommonUtils.getUTF8Bytes(key),
                Base64.DEFAULT);
            // A null result also falls through to decryptDefault.
            if (decryptPwd != null) {
                decypt = new String(decryptPwd, "UTF-8");
                // Clears the byte copy of the plaintext; the String built from it is a separate
                // copy.
                Arrays.fill(decryptPwd, (byte) 0);
                return decypt;
            }
        } catch (InvalidKeyException invalidKeyException) {
            // Only the exception class name is logged, never the text or the key.
            LogX.e("HnIDEncrypter",
                "InvalidKeyException  " + invalidKeyException.getClass().getSimpleName(), true);
        } catch (BadPaddingException badPaddingException) {
            LogX.e("HnIDEncrypter",
                "BadPaddingException  " + badPaddingException.getClass().getSimpleName(), true);
        } catch (IllegalBlockSizeException illegalBlockSizeException) {
            LogX.e("HnIDEncrypter",
                "IllegalBlockSizeException " + illegalBlockSizeException.getClass().getSimpleName(),
                true);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            LogX.e("HnIDEncrypter",
                "NoSuchAlgorithmException " + noSuchAlgorithmException.getClass()
                    .getSimpleName(), true);
        } catch (NoSuchPaddingException noSuchPaddingException) {
            LogX.e("HnIDEncrypter",
                "NoSuchPaddingException " + noSuchPaddingException.getClass().getSimpleName(), true);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            LogX.e("HnIDEncrypter",
                "UnsupportedEncodingException " + unsupportedEncodingException.getClass()
                    .getSimpleName(), true);
        }

        // fall back to the default decryption
        return TextUtils.isEmpty(decypt) ? decryptDefault(context, text) : decypt;
    }

    /**
     * just keep text
     *
     * @param text alpha
     * @return alpha
     */
    public static String keepRaw(String text) {
        // Returns its input unchanged, including null.
        return text;
    }

    /**
     * just keep plain text
     *
     * @param text alpha
     * @return alpha
     */
    public static String keepPlain(String text) {
        // Returns its input unchanged, including null.
        return text;
    }
}
