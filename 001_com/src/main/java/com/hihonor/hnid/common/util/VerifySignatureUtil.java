package com.hihonor.hnid.common.util;

import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudservice.hutils.HEX;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that an answer of the account server was signed by it: the salt sent with the request comes back inside
 * the signed text, and the signature (SHA256withRSA, Base64) must match the server's public key (X.509, Base64) that
 * the app keeps in its resources.
 */
public final class VerifySignatureUtil {
    /**
     * The account server's public key.
     */
    public static final String PUBLIC_KEY = BaseUtil.getString(R.string.up_as_public_key);

    private static final String TAG = "VerifySignatureUtil";

    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * The flag the request sends to name SIGNATURE_ALGORITHM as the one the answer is to be signed with.
     */
    private static final int ALGORITHM_FLAG_SHA256_RSA = 1;

    private static final int RANDOM_192_BYTES = 24;

    private VerifySignatureUtil() {
    }

    public static int getAlgorithmFlag() {
        return ALGORITHM_FLAG_SHA256_RSA;
    }

    /**
     * 192 random bits as hex text (a salt).
     */
    public static String generateRandom192() {
        byte[] bytes = new byte[RANDOM_192_BYTES];
        SecureRandomFactory.getSecureRandom().nextBytes(bytes);
        return HEX.encodeHexString(bytes, false);
    }

    /**
     * True only when sign is a valid signature of data by the holder of publicKey.
     */
    public static boolean verify(String data, String sign, String publicKey) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogX.e(TAG, "verify " + e.getClass().getSimpleName(), true);
            return false;
        }
    }
}
