// Stand-in for the secure SDK's EncryptUtil (com.hihonor.secure.android.common, outside code that
// no registry serves): random bytes from java.security.SecureRandom.
package com.hihonor.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

public class EncryptUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generateSecureRandom(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static byte[] randomBytes(int size) {
        return generateSecureRandom(size);
    }
}
