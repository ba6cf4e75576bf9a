/*
 * Appends the exception message to the builder and returns the builder's full text.
 */
package almeza;

public final class ExceptionMessages {

    public static String appendMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }
}
