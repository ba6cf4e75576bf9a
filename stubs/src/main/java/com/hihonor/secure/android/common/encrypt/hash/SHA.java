// Stand-in for the secure SDK's SHA helper (com.hihonor.secure.android.common, outside code that
// no registry serves): the SHA-256 of the UTF-8 text, as lower-case hex; "" for empty input.
package com.hihonor.secure.android.common.encrypt.hash;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

    private static final String TAG = "SHA";

    public static String sha256Encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexUtil.byteArray2HexStr(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "sha256Encrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
