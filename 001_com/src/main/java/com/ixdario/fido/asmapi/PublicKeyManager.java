package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Encrypts a password for the account server with the server's public key (RSA-OAEP, Base64), the key that
 * PublicKeyUtils keeps. The screens fetch the key (PublicKeyUtils.getPublicKeyFromServer) before they encrypt.
 */
public final class PublicKeyManager {
    private static final String TAG = "PublicKeyManager";

    private static volatile PublicKeyManager instance;

    private final Context context;

    private PublicKeyManager(Context context) {
        this.context = context;
    }

    public static PublicKeyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PublicKeyManager.class) {
                if (instance == null) {
                    instance = new PublicKeyManager(context.getApplicationContext() == null
                        ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The password encrypted with the public key; "" when there is no password or no key, or it
     * cannot be encrypted.
     */
    public String encrypt(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        String publicKey = PublicKeyUtils.getInstance(context).getPublicKey();
        if (TextUtils.isEmpty(publicKey)) {
            LogX.e(TAG, "encrypt: no public key", true);
            return "";
        }
        try {
            return RsaUtils.encryptToBase64(password, publicKey);
        } catch (IllegalStateException e) {
            LogX.e(TAG, "encrypt: failed", true);
            return "";
        }
    }

    public String encryptPassword(String password) {
        return encrypt(password);
    }
}
