package almeza;

public final class MathUtils {
    /**
     * Returns (i + i2) * i3, for example (2 + 3) * 4 = 20. On overflow the int wraps.
     */
    public static int facade(int i, int i2, int i3) {
        return (i + i2) * i3;
    }
}
