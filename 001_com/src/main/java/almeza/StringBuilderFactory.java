/*
 * Returns a new StringBuilder already holding the given text, as used to start the toString and
 * log messages built above.
 */
package almeza;

public final class StringBuilderFactory {
    public static StringBuilder create(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }
}
