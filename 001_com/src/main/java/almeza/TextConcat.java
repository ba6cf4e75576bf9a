/*
 * Joins the three strings in argument order into a new StringBuilder; a null argument appends the
 * text "null".
 */
package almeza;

public final class TextConcat {
    public static StringBuilder concat(String absolutePath, String lastModified, String name) {
        return new StringBuilder().append(absolutePath).append(lastModified).append(name);
    }
}
