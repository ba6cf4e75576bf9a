package com.hihonor.hnid.common.core.encrypt;

import android.content.Context;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtils;

import java.security.SecureRandom;

/**
 * Hex text and the hex key parts of the account's ciphers: fixed parts kept in the resources, like the parts that
 * CommonUtils reads, and the random key of an account that AES128_CBC sets before it builds that account's key.
 */
public final class HEX {
    private static final int RANDOM_KEY_BYTES = 16;

    private static volatile String sRandomKey = "";

    private HEX() {
    }

    public static byte[] decode(String hex) {
        return CommonUtils.hexString2ByteArray(hex);
    }

    /**
     * A new random key as hex text (16 bytes).
     */
    public static String createRandomKey() {
        byte[] bytes = new byte[RANDOM_KEY_BYTES];
        new SecureRandom().nextBytes(bytes);
        return com.hihonor.cloudservice.hutils.HEX.encodeHexString(bytes, false);
    }

    /**
     * The random key that getCbcStringRam hands out next; "" clears it.
     */
    public static void setRandomKey(String randomKey) {
        sRandomKey = randomKey == null ? "" : randomKey;
    }

    public static String getCbcStringRam(Context context) {
        return sRandomKey;
    }

    public static String getCbcString(Context context) {
        return BaseUtil.getString(context, R.string.cbc_part_2);
    }

    public static String getPartCode(Context context) {
        return BaseUtil.getString(context, R.string.part_code);
    }

    public static String getPartCodeSec(Context context) {
        return BaseUtil.getString(context, R.string.part_code_sec);
    }
}
