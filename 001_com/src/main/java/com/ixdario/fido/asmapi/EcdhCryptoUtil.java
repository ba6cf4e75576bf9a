/*
 * Elliptic-curve Diffie-Hellman helpers. They generate a secp256k1 key pair, rebuild a peer public
 * key from Base64-encoded X.509 bytes, and combine a private key with a peer key into a shared
 * secret wrapped as an AES key. A static block registers Bouncy Castle under the name "BC" when
 * the class loads. This lets the explicit "BC" request in deriveSharedSecret find that provider.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * ECDH Utility Class
 */
public class EcdhCryptoUtil {

    // Регистрация Bouncy Castle Provider
    static {
        // Добавление BC provider
        Security.removeProvider("BC");
        // Removing any existing "BC" provider first means this instance replaces it. addProvider
        // appends the provider at the lowest priority.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * generate secp256k1 Key pair
     */
    public static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("ECDH");
        // The secp256k1 parameters come from Bouncy Castle's named-curve table, so the chosen
        // generator must accept a Bouncy Castle curve spec.
        keyGen.initialize(ECNamedCurveTable.getParameterSpec("secp256k1"));
        return keyGen.generateKeyPair();
    }

    /**
     * parse Base64 Public key
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static PublicKey parsePublicKey(String base64PublicKey) throws Exception {
        byte[] decodedKey = decodeBase64(base64PublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("ECDH");
        // Expects X.509 SubjectPublicKeyInfo bytes; another encoding makes generatePublic throw
        // InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
        return keyFactory.generatePublic(keySpec);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static SecretKey deriveSharedSecret(PublicKey peerPublicKey, PrivateKey privateKey)
        throws Exception {
        KeyAgreement keyAgreement;
        // On API 28 and above the default provider list is searched; below that, Bouncy Castle is
        // named explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+
            keyAgreement = KeyAgreement.getInstance("ECDH");
        } else {
            // Other android use BC
            keyAgreement = KeyAgreement.getInstance("ECDH", "BC");
        }
        keyAgreement.init(privateKey);
        // true marks this as the last phase, since two-party ECDH has only one.
        keyAgreement.doPhase(peerPublicKey, true);
        return keyAgreement.generateSecret("AES");
    }

    /**
     * Base64 deserialize
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static byte[] decodeBase64(String data) {
        // Uses the basic Base64 alphabet from java.util.Base64, which exists from API 26. URL-safe
        // or MIME input with line breaks throws IllegalArgumentException.
        return Base64.getDecoder().decode(data);
    }

}
