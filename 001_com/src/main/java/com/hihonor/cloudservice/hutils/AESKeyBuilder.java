/*
 * Abstract base for classes that produce an AES SecretKey through buildKey. Subclasses can use
 * AES_KEY_SIZE (16 bytes) with getSecureRandom to create random key material.
 */
package com.hihonor.cloudservice.hutils;

import android.annotation.SuppressLint;

import com.hihonor.secure.android.common.encrypt.utils.EncryptUtil;

import javax.crypto.SecretKey;

public abstract class AESKeyBuilder {
    protected static final int AES_KEY_SIZE = 16;

    public abstract SecretKey buildKey();

    @SuppressLint({"TrulyRandom"})
    public static byte[] getSecureRandom(int size) {
        if (size >= 0) {
            return EncryptUtil.generateSecureRandom(size);
        }
        throw new IllegalArgumentException("size must not be less than zero.");
    }
}
