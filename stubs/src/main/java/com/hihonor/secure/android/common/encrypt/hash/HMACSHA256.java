// Stand-in for the secure SDK's HMAC helper (com.hihonor.secure.android.common, outside code that
// no registry serves): HMAC-SHA256 of the UTF-8 text under the key, as lower-case hex; "" on
// empty input or failure.
package com.hihonor.secure.android.common.encrypt.hash;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA256 {

    private static final String TAG = "HMACSHA256";

    private static final String ALGORITHM = "HmacSHA256";

    public static String hmacSHA256Encrypt(String content, byte[] key) {
        if (TextUtils.isEmpty(content) || key == null || key.length == 0) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            return HexUtil.byteArray2HexStr(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "hmacSHA256Encrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
