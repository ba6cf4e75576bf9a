/*
 * Appends text then separator to the given builder and returns its entire content.
 */
package almeza;

public final class StringAppender {
    public static String appendWithChar(StringBuilder mStringBuilder, String text, char separator) {
        mStringBuilder.append(text);
        mStringBuilder.append(separator);
        return mStringBuilder.toString();
    }
}
