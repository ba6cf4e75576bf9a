/*
 * Encrypts strings with an RSA public key using OAEP padding with SHA-256. encryptByRsa first
 * fills the cached static key string through getPublicKey, which picks the product or test key
 * from the environment service. It then decodes that key from Base64 and passes it to
 * encryptByPublicKey. getEncryptByBase64 takes the key from its caller instead and returns Base64
 * text. Failures are logged and replaced by fallback values rather than thrown.
 */
package com.hihonor.iap.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Rsa encryption class
 */
public class RsaUtil {
    public static final String RSA = "RSA";
    private static final String TAG = "Encrypt2";

    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private static String publicKeyString = "";

    /**
     * bArr is the plaintext and bArr2 is the X.509-encoded public key. The provider registered as
     * "BC" is removed and a new BouncyCastle instance is added on each call, before the cipher is
     * created.
     */
    public static byte[] encryptByPublicKey(byte[] bArr, byte[] bArr2) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bArr2);
        PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());
        Cipher instance = Cipher.getInstance(TRANSFORMATION);
        instance.init(Cipher.ENCRYPT_MODE, generatePublic);
        return instance.doFinal(bArr);
    }

    public static byte[] encryptByRsa(String body) {
        // On any failure the caller gets this one-byte zero array, not null.
        byte[] doFinal = new byte[1];
        try {
            getPublicKey();
            byte[] decode = Base64.decode(publicKeyString.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            doFinal = encryptByPublicKey(body.getBytes(StandardCharsets.UTF_8), decode);
            return doFinal;
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.toString());
            return doFinal;
        }
    }

    public static String getEncryptByBase64(String timestamp, String keyString) {
        try {
            byte[] decode = Base64.decode(keyString.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            // Android's DEFAULT Base64 flag wraps the encoded output with line breaks.
            return Base64.encodeToString(encryptByPublicKey(timestamp.getBytes(StandardCharsets.UTF_8), decode), Base64.DEFAULT);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.toString());
            // If encryption fails, an empty string is returned.
            return "";
        }
    }

    /**
     * Loads the key only while the cached string is empty. Once a non-empty key is stored, the
     * environment is not consulted again, and an empty key from config means the next call tries
     * again.
     */
    public static void getPublicKey() {
        if (TextUtils.isEmpty(publicKeyString)) {
            IAPEnv iseEnvHelper = ServiceLocator.getDefault().get(IAPEnv.class);
            if (iseEnvHelper.getCurrentEnv().equals("pro")) {
                publicKeyString = iseEnvHelper.getLocalConfig().getPublicKeyProduct();
            } else {
                publicKeyString = iseEnvHelper.getLocalConfig().getPublicKeyTest();
            }
        }
    }
}
