/*
 * Returns (text hash + index) × multiplier; int overflow wraps silently.
 */
package almeza;

public final class HashUtil {
    public static int combineHash(String text, int index, int multiplier) {
        return (text.hashCode() + index) * multiplier;
    }
}
