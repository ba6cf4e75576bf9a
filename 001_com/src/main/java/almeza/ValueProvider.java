/*
 * A generic source that offers a primary value and a separate fallback value of the same type.
 */
package almeza;

public interface ValueProvider<T> {
    T getPrimary();

    T getFallback();
}
