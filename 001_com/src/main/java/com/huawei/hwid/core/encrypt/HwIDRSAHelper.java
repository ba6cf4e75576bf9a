/*
 * Encrypts a string with an RSA public key obtained from HwIDPublicKeyUtils and returns the cipher
 * text as hex, through a single shared instance. getInstance keeps the first Context it receives.
 * rsaEncrpter uses that context to look up the hex-encoded X.509 key, getPublicKey turns the key
 * into a PublicKey, and the base64 text that RSAEncrypt returns is re-encoded as hex.
 */
package com.huawei.hwid.core.encrypt;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.util.HwIDPublicKeyUtils;
import com.huawei.secure.android.common.encrypt.rsa.RSAEncrypt;
import com.huawei.secure.android.common.util.SafeBase64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class HwIDRSAHelper {
    private static final String TAG = "HwIDRSAHelper";
    private static HwIDRSAHelper instance;
    private Context mContext;

    private HwIDRSAHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The null check and the assignment both run under the class lock, so concurrent first calls
     * build one instance; a context passed on any later call is ignored.
     */
    public static HwIDRSAHelper getInstance(Context context) {
        HwIDRSAHelper hwIDRSAHelper;
        synchronized (HwIDRSAHelper.class) {
            if (instance == null) {
                instance = new HwIDRSAHelper(context);
            }
            hwIDRSAHelper = instance;
        }
        return hwIDRSAHelper;
    }

    public PublicKey getPublicKey(String hexKey) throws Exception {
        byte[] keyBytes = HEX.decode(hexKey);
        KeyFactory instance = KeyFactory.getInstance("RSA");
        return instance.generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * Every failure returns "" instead of throwing: empty input, an empty stored key, an exception
     * from key lookup or encryption, empty cipher text, and a failed base64 decode. Callers must
     * therefore treat "" as failure.
     */
    public String rsaEncrpter(String plainText) {
        String empty = "";
        if (TextUtils.isEmpty(plainText)) {
            return empty;
        }
        String encrypted;
        try {
            String publicKey = HwIDPublicKeyUtils.getInstance(this.mContext).getPublicKey();
            if (TextUtils.isEmpty(publicKey)) {
                LogX.i(TAG, "public key is empty, don't encrypt the error param.", true);
                return empty;
            }
            encrypted = RSAEncrypt.encrypt(plainText, getPublicKey(publicKey));
        } catch (Exception e) {
            LogX.e(TAG, "rsaEncrpter Exception", true);
            return empty;
        }
        if (TextUtils.isEmpty(encrypted)) {
            return empty;
        }
        // Re-encode the base64 cipher text as hex
        byte[] decoded = SafeBase64.decode(encrypted, 0);
        if (decoded == null) {
            LogX.e(TAG, "base64 decode failed", true);
            return empty;
        }
        return HEX.encode(decoded);
    }
}
