/*
 * Decodes Base64 text into a String in the default charset; null or empty input returns null.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.text.TextUtils;
import android.util.Base64;

public class EncryptUtils {
    public static String base64Decode(String encodeStr) {
        return TextUtils.isEmpty(encodeStr) ? null : new String(Base64.decode(encodeStr, Base64.DEFAULT));
    }
}
