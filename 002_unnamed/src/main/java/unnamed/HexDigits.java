package unnamed;

/**
 * Upper-case hex digits, indexed by nibble value.
 */
public final class HexDigits {
    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexDigits() {
    }
}
