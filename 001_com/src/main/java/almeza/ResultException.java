/*
 * Checked exception that carries only a message string, with no cause.
 */
package almeza;

public final class ResultException extends Exception {
    public ResultException(String message) {
        super(message);
    }
}
