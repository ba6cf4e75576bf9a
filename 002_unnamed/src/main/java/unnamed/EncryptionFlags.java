package unnamed;

/**
 * Whether the analytics code encrypts with BouncyCastle.
 */
public final class EncryptionFlags {
    public static boolean bouncyCastleFlag;

    private EncryptionFlags() {
    }
}
