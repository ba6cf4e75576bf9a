/*
 * Unchecked exception that always carries the message "Illegal result" and no cause.
 */
package almeza;

public final class IllegalResultException extends IllegalArgumentException {
    public IllegalResultException() {
        super("Illegal result");
    }
}
