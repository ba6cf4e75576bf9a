/*
 * Declares an empty public class with no fields or methods.
 */
package almeza;

public class BaseHolder {
}
