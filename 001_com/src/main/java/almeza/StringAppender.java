package almeza;

public final class StringAppender {
    /**
     * This mutates the caller's builder, and the returned string includes its earlier contents.
     */
    public static String appendWithChar(StringBuilder mStringBuilder, String str, char c) {
        mStringBuilder.append(str);
        mStringBuilder.append(c);
        return mStringBuilder.toString();
    }
}
