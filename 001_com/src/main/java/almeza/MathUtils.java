package almeza;

public final class MathUtils {
    /**
     * Returns (first + second) * multiplier, for example (2 + 3) * 4 = 20. On overflow the int wraps.
     */
    public static int facade(int first, int second, int multiplier) {
        return (first + second) * multiplier;
    }
}
