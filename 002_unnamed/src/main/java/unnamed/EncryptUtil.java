package unnamed;

import java.security.SecureRandom;

/**
 * Random key material for the analytics code.
 */
public final class EncryptUtil {
    private EncryptUtil() {
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
