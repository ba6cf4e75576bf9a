/*
 * Appends a list's text and then a suffix char to a builder.
 */
package almeza;

import java.util.List;

public final class ListJoiner {
    public static String appendListAndChar(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        // Returns all of the builder's content, so "a" plus [1, 2] plus ')' gives "a[1, 2])".
        return builder.toString();
    }
}
