/*
 * Appends an int and then a char to the given builder, changing it, and returns its full contents.
 */
package almeza;

public final class StringAppendUtils {
    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }
}
