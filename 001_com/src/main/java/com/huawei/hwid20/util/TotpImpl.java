/*
 * Computes a numeric one-time code with HMAC-SHA256 from a hex key and a hex counter. The counter
 * is padded, both strings become bytes, getBinary picks a 31-bit number from the MAC, and that
 * number is cut to the requested count of decimal digits. Errors inside the try block are logged
 * and yield an empty string.
 */
package com.huawei.hwid20.util;

import com.hihonor.hnid.common.util.log.LogX;

import java.math.BigInteger;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class TotpImpl {

    private static final int[] DIGITS_ARRAY = { 1, 10, 100, 1000, 10000, 100000, 1000000,
                    10000000, 100000000 };

    private static final String CRYPTO_STR = "HmacSHA256";

    private static final String TAG = "TotpImpl";

    public static String createTOTP256(String key, String counter, String checkCode) {
        return createTOTP(key, counter, checkCode, CRYPTO_STR);
    }

    private static String createTOTP(String key, String counter, String codeLen, String crypto) {
        String code = "";
        // This runs outside the try, so a length that cannot be parsed throws to the caller
        // instead of giving an empty code.
        int intCodeLen = Integer.decode(codeLen);
        try {

            while (counter.length() < 16) {
                counter = "0" + counter;
            }

            int binary = getBinary(crypto, hexStr2Bytes(key), hexStr2Bytes(counter));

            // Lengths 0 to 8 keep that many low decimal digits; for example, 6 gives binary %
            // 1000000. Any other length gives 0, and the loop below zero-pads.
            int otpValue = intCodeLen >= DIGITS_ARRAY.length || intCodeLen < 0 ? 0 : binary % DIGITS_ARRAY[intCodeLen];
            code = Integer.toString(otpValue);

            while (code.length() < intCodeLen) {
                code = "0" + code;
            }
        } catch (Throwable e) {
            LogX.i(TAG, "createTOTP error " + e.getClass().getSimpleName(), true);
        }
        return code;
    }

    private static int getBinary(String crypto, byte[] key, byte[] in) {
        byte[] hash = engineDoFinal(crypto, key, in);
        // The offset is 0 to 15, so offset + 3 stays inside a 32-byte SHA-256 MAC. The top bit is
        // masked so the int is never negative.
        int offset = hash[hash.length - 1] & 0x0f;
        return ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                        | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
    }

    /**
     * The "10" prefix keeps leading zero bytes: "0a" becomes 0x100a, whose bytes are 10 0a, and
     * dropping the first byte leaves 0a.
     */
    private static byte[] hexStr2Bytes(String hex) {
        byte[] bArray = getHexBytes(hex);
        byte[] ret = new byte[bArray.length - 1];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = bArray[i + 1];
        }
        return ret;
    }

    private static byte[] getHexBytes(String hex) {
        return new BigInteger("10" + hex, 16).toByteArray();
    }

    private static byte[] engineDoFinal(String crypto, byte[] keyStr, byte[] digestStr) {
        byte[] digestRes = {};
        try {
            Mac mac = Mac.getInstance(crypto);
            Key key = new SecretKeySpec(keyStr, "RAW");
            mac.init(key);
            digestRes = mac.doFinal(digestStr);
        } catch (Throwable e) {
            LogX.i(TAG, "engineDoFinal " + e.getClass().getSimpleName(), true);
        }
        return digestRes;
    }
}
