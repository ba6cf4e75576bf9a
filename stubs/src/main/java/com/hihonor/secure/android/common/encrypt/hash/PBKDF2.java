// Stand-in for the secure SDK's PBKDF2 helper (com.hihonor.secure.android.common, outside code
// that no registry serves): PBKDF2WithHmacSHA256 from the JDK/Android provider; an empty array on
// failure.
package com.hihonor.secure.android.common.encrypt.hash;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2 {

    private static final String TAG = "PBKDF2";

    public static byte[] pbkdf2(char[] password, byte[] salt, int iterations, int keyLength) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return factory.generateSecret(new PBEKeySpec(password, salt, iterations, keyLength)).getEncoded();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "pbkdf2: " + e.getClass().getSimpleName());
            return new byte[0];
        }
    }
}
