// Stand-in for the older secure SDK's RSA helper (com.huawei.secure.android.common, outside code
// that no registry serves). encrypt gives the RSA/ECB/OAEPWithSHA-256AndMGF1Padding ciphertext of
// the UTF-8 text as Base64 (NO_WRAP); "" on empty input or failure.
package com.huawei.secure.android.common.encrypt.rsa;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSAEncrypt {

    private static final String TAG = "RSAEncrypt";

    public static String encrypt(String content, PublicKey publicKey) {
        if (TextUtils.isEmpty(content) || publicKey == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "encrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
