/*
 * Computes an HMAC-SHA256 of a string with a UTF-8 encoded key through the secure library's
 * HMACSHA256 helper, and returns an empty string when either input is empty.
 */
package com.hihonor.hnid.core.encrypt;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.encrypt.hash.HMACSHA256;

import java.io.UnsupportedEncodingException;

public class HnIDHMACSHA256 {
    public static String getHmacSha256(String content, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            return HMACSHA256.hmacSHA256Encrypt(content, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException unused) {
            LogX.e("HnIDHMACSHA256", "UnsupportedEncodingException", true);
            return "";
        } catch (Exception unused) {
            LogX.e("HnIDHMACSHA256", "Exception", true);
            return "";
        }
    }
}
