/*
 * Checked exception that only carries a message, which it passes unchanged to Exception.
 */
package unnamed;

public class AppException extends Exception {

    public AppException(String errorMessage) {
        super(errorMessage);
    }
}
