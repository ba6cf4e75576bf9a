/*
 * Encrypts a string with an RSA public key given as Base64 X.509 data and returns the ciphertext
 * as Base64, or "" when any step fails.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import java.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class RSAUtil {
    private static final String KEY_ALGORITHM = "RSA";

    public static String encrypt(String content, String publicKeyBase64) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // OAEP uses SHA-256 for the message digest but SHA-1 inside MGF1, with the default
            // empty label; the decrypting side must use the same three settings.
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey,
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1,
                            PSource.PSpecified.DEFAULT));
            // The plaintext is UTF-8 encoded. OAEP with SHA-256 limits it to the key size in bytes
            // minus 66, so for a 2048-bit key anything over 190 bytes throws and the method
            // returns "".
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            return "";
        }
    }
}
