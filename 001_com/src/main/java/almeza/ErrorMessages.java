/*
 * Joins a prefix with the exception's string form, with no separator.
 */
package almeza;

public final class ErrorMessages {
    public static String buildErrorMessage(String prefix, Exception exc) {
        return prefix + exc;
    }
}
