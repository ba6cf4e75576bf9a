package com.hihonor.hnid.core.encrypt;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.encrypt.hash.HMACSHA256;

import java.io.UnsupportedEncodingException;

public class HnIDHMACSHA256 {
    public static String getHmacSha256(String str, String str2) {
        String str3 = "";
        // An empty argument skips hashing and returns an empty string. Every failure also returns
        // an empty string, so callers cannot tell an error from empty input.
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str)) {
            return str3;
        }
        try {
            return HMACSHA256.hmacSHA256Encrypt(str, str2.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException unused) {
            LogX.e("HnIDHMACSHA256", "UnsupportedEncodingException", true);
            return str3;
        } catch (Exception unused2) {
            LogX.e("HnIDHMACSHA256", "Exception", true);
            return str3;
        }
    }
}
