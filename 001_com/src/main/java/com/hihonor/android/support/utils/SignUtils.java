package com.hihonor.android.support.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Authorization header of an app's requests to the support server: the app code, the time
 * and their HMAC-SHA256 signature with the app key.
 */
public final class SignUtils {
    private SignUtils() {
    }

    /**
     * "HMAC-SHA256 appCode=..., timestamp=..., signature=...". Empty when no signature can be made.
     */
    public static String authHeader(String appCode, String appKey) {
        if (appCode == null || appKey == null) {
            return "";
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] signature = mac.doFinal((appCode + timestamp).getBytes(StandardCharsets.UTF_8));
            return "HMAC-SHA256 appCode=" + appCode + ", timestamp=" + timestamp + ", signature="
                    + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
