/*
 * Encrypts and decrypts strings with AES in CBC mode, using keys rebuilt at run time by XOR-ing
 * and bit-shifting byte arrays read through CommonUtils and HEX. Encryption goes straight to
 * AesCbc.encrypt with either the fixed key from getAesCbcKey or the random-derived key from
 * getAesCbcRandomKey. Decryption runs a chain of up to three attempts: AesCbc.decrypt, then
 * decrpterCore with the fixed key, then decrpterCore with the key from getaescbckeyOld. Each
 * attempt runs only when the one before throws. An empty string is the result both for empty input
 * and when every attempt fails.
 */
package com.hihonor.hnid.common.core.encrypt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.encrypt.aes.AesCbc;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES128_CBC {
    /**
     * Key algorithm name for SecretKeySpec; the full transformation in CIPHER_ALGORITHM_CBC is
     * used only by decrpterCore.
     */
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    private static final String TAG = "AES128_CBC";
    public static final String PRAGUARD_PART = "562.";

    /**
     * XORs two equal-length arrays into a new array. It returns null when either array is null or
     * the lengths differ, and that null passes through displacementBytes unchanged into the
     * resulting key.
     */
    private static byte[] bytesXor(byte[] param1ArrayOfByte1, byte[] param1ArrayOfByte2) {
        byte[] arrayOfByte = null;
        if (param1ArrayOfByte1 != null && param1ArrayOfByte2 != null) {
            if (param1ArrayOfByte1.length != param1ArrayOfByte2.length)
                return null;
            int i = param1ArrayOfByte1.length;
            arrayOfByte = new byte[i];
            for (int b = 0; b < i; ++b)
                arrayOfByte[b] = (byte) (param1ArrayOfByte1[b] ^ param1ArrayOfByte2[b]);
        }
        return arrayOfByte;
    }

    /**
     * Shifts every byte right by 2 in place and returns the same array; the byte is widened with
     * its sign, so 0x80 (-128) becomes -32, that is 0xE0.
     */
    private static byte[] displacementBytes(byte[] param1ArrayOfByte) {
        if (param1ArrayOfByte == null)
            return param1ArrayOfByte;
        for (int b = 0; b < param1ArrayOfByte.length; b++)
            param1ArrayOfByte[b] = (byte) (param1ArrayOfByte[b] >> 2);
        return param1ArrayOfByte;
    }

    /**
     * Collects the ciphertext hex from the parts getIv skips: characters 0-5, 12-15, 26-31 and
     * everything from 48 on. Input shorter than 48 characters makes substring throw, which is
     * logged and turned into "", so decrpterCore returns "" without decrypting.
     */
    private static String getEncryptWord(String encryptString) {
        if (TextUtils.isEmpty(encryptString))
            return "";
        try {
            return (new StringBuffer()).append(encryptString.substring(0, 6)).append(encryptString.substring(12, 16)).append(encryptString.substring(26, 32)).append(encryptString.substring(48)).toString();
        } catch (Exception e) {
            LogX.e(TAG, "getEncryptWord Exception", true);
            return "";
        }
    }

    /**
     * Joins characters 6-11, 16-25 and 32-47 into 32 hex characters, which is 16 bytes, the AES
     * block size the IV must match. For an 80-character input the other 48 characters form the
     * ciphertext.
     */
    private static String getIv(String encryptString) {
        if (TextUtils.isEmpty(encryptString))
            return "";
        try {
            return (new StringBuffer()).append(encryptString.substring(6, 12)).append(encryptString.substring(16, 26)).append(encryptString.substring(32, 48)).toString();
        } catch (Exception e) {
            LogX.e(TAG, "getIv Exception", true);
            return "";
        }
    }

    /**
     * Shifts each byte in place. A negative param1Int shifts left by its magnitude and keeps only
     * the low 8 bits, so with -4 the byte 0x5A becomes 0xA0. A non-negative value shifts right
     * with sign extension, so with 6 the byte 0xA0 (-96) becomes -2, that is 0xFE.
     */
    private static byte[] displacementBytes(byte[] param1ArrayOfByte, int param1Int) {
        if (param1ArrayOfByte == null)
            return param1ArrayOfByte;
        for (int b = 0; b < param1ArrayOfByte.length; b++) {
            if (param1Int < 0) {
                param1ArrayOfByte[b] = (byte) (param1ArrayOfByte[b] << -param1Int);
                continue;
            }
            param1ArrayOfByte[b] = (byte) (param1ArrayOfByte[b] >> param1Int);
        }
        return param1ArrayOfByte;
    }

    /**
     * Key for the oldest scheme: the XOR of the three arrays, then every byte shifted right by 2.
     * A null input or a length mismatch leaves null, new SecretKeySpec then throws, and
     * decrypterOldkey catches that.
     */
    private static byte[] getaescbckeyOld(Context context) {
        byte[] pwdByte = CommonUtils.hexString2ByteArray(CommonUtils.getCbcPwd1(context));
        byte[] part2Byte = CommonUtils.hexString2ByteArray(CommonUtils.getCbcSecretPart2(context));
        byte[] blankCodeByte = CommonUtils.hexString2ByteArray(HEX.getCbcString(context));
        return displacementBytes(bytesXor(bytesXor(pwdByte, part2Byte), blankCodeByte));
    }

    /**
     * Decrypts the interleaved IV and ciphertext layout with the given raw key and reads the
     * plaintext as UTF-8. A wrong key usually surfaces as BadPaddingException, which the callers
     * catch to move on to the next key.
     */
    private static String decrpterCore(Context context, String encryptString, byte[] keyByte)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        SecretKeySpec key = new SecretKeySpec(keyByte, ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
        String ivStr = getIv(encryptString);
        String encryptWord = getEncryptWord(encryptString);
        if (TextUtils.isEmpty(ivStr) || TextUtils.isEmpty(encryptWord))
            return "";
        IvParameterSpec zeroIv = new IvParameterSpec(CommonUtils.hexString2ByteArray(ivStr));
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte[] decryptedData = cipher.doFinal(CommonUtils.hexString2ByteArray(encryptWord));
        return new String(decryptedData, "UTF-8");
    }

    /**
     * 解密方法
     */
    public static String decrypter(Context context, String encryptString, String randomKey) {
        // randomKey is passed on as reqBody. When it is non-empty the first attempt uses
        // getAesCbcRandomKey, otherwise it uses the fixed key.
        if (TextUtils.isEmpty(encryptString))
            return "";
        return decrypterHelper(context, encryptString, randomKey);
    }

    /*
     * 新加解密接口，解密失败时用decrypterOldkey250重新解密
     */
    private static String decrypterHelper(Context context, String encryptString, String reqBody) {
        String result;
        try {
            // Only an exception triggers the fallback; a value AesCbc.decrypt returns without
            // throwing is passed back as it is. A random-key message that fails here is retried
            // with the fixed and old keys, never with the random key again.
            result = AesCbc.decrypt(encryptString, TextUtils.isEmpty(reqBody) ?
                    getAesCbcKey(context) : getAesCbcRandomKey(context, reqBody));
        } catch (Exception ex) {
            result = decrypterOldkey250(context, encryptString);
        }
        return result;
    }

    /*
     * 用250版本的密钥解密，失败时用旧密钥重新解密
     */
    private static String decrypterOldkey250(Context context, String encryptString) {
        String resultDecrypter;
        if (TextUtils.isEmpty(encryptString))
            return "";
        try {
            // Same fixed key as the first attempt, but decrypted through decrpterCore rather than
            // AesCbc.
            resultDecrypter = decrpterCore(context, encryptString, getAesCbcKey(context));
        } catch (Exception e) {
            resultDecrypter = decrypterOldkey(context, encryptString);
        }
        return resultDecrypter;
    }

    /*
     * 用旧的加解密秘钥解密
     */
    private static String decrypterOldkey(Context context, String encryptString) {
        String reDecrypter;
        if (TextUtils.isEmpty(encryptString))
            return "";
        try {
            reDecrypter = decrpterCore(context, encryptString, getaescbckeyOld(context));
        } catch (Exception e) {
            // Last step of the chain: the failure is only logged, and "" goes back up through
            // every caller.
            LogX.e(TAG, "decrypterOldkey Exception", true);
            reDecrypter = "";
        }
        return reDecrypter;
    }

    /**
     * 加密方法
     */
    @SuppressLint("TrulyRandom")
    public static String encrypter(Context context, String encryptString, boolean randomInvalid, String random) {
        if (TextUtils.isEmpty(encryptString))
            return "";
        // randomInvalid set to true selects the random-derived key. To decrypt that output,
        // decrypter must be given the same random as a non-empty randomKey, or an empty one when
        // the fixed key was used.
        return AesCbc.encrypt(encryptString,
                randomInvalid ? getAesCbcRandomKey(context, random) : getAesCbcKey(context));
    }

    /**
     * Shifts each byte of the first array left by 4, XORs it with the second, shifts it right by 6
     * and XORs it with the HEX array. For example, bytes 0x5A, 0x00 and 0x01 give 0xA0, then 0xFE,
     * then 0xFF. The shifts work in place, so key also ends up holding the shifted bytes.
     */
    public static byte[] getAesCbcKey(Context context) {
        byte[] key = CommonUtils.hexString2ByteArray(CommonUtils.getCbcPwd1(context));
        byte[] part1Byte = CommonUtils.hexString2ByteArray(CommonUtils.getCbcSecretPart2(context));
        byte[] strByte = CommonUtils.hexString2ByteArray(HEX.getCbcString(context));
        byte[] result1 = bytesXor(displacementBytes(key, -4), part1Byte);
        byte[] result2 = bytesXor(displacementBytes(result1, 6), strByte);
        return result2;
    }

    /**
     * 根据随机值生成密钥
     */
    public static byte[] getAesCbcRandomKey(Context context, String random) {
        byte[] key = CommonUtils.hexString2ByteArray(CommonUtils.getCbcPwd251(context));
        byte[] part1Byte = CommonUtils.hexString2ByteArray(CommonUtils.getCbcSecretPart251(context));
        // Same derivation as getAesCbcKey, but from the 251 arrays, with the third array read only
        // after random has been handed to HEX.setRandomKey.
        HEX.setRandomKey(random);
        byte[] strByte = CommonUtils.hexString2ByteArray(HEX.getCbcStringRam(context));
        byte[] result1 = bytesXor(displacementBytes(key, -4), part1Byte);
        byte[] result2 = bytesXor(displacementBytes(result1, 6), strByte);
        return result2;
    }

    /**
     * Reads the praguard_part_sec string resource through BaseUtil.getString.
     */
    public static String getPraguardPartSec(Context context) {
        return BaseUtil.getString(context, R.string.praguard_part_sec);
    }
}
