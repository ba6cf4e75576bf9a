/*
 * Exposes one public mutable static string, null until some code assigns it.
 */
package almeza;

public final class SharedTags {
    public static String sharedTag;
}
