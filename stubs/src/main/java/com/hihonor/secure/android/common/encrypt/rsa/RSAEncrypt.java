// Stand-in for the secure SDK's RSA helper (com.hihonor.secure.android.common, outside code that
// no registry serves). encrypt takes the X.509 public key as Base64 text and gives the
// RSA/ECB/OAEPWithSHA-256AndMGF1Padding ciphertext as Base64 (NO_WRAP); "" on empty input or failure.
package com.hihonor.secure.android.common.encrypt.rsa;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {

    private static final String TAG = "RSAEncrypt";

    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    public static String encrypt(String content, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(publicKey)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "encrypt: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
