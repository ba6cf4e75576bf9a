/*
 * Generic supplier: each getValue call returns a value of type T.
 */
package unnamed;

public interface ValueSource<T> {
   T getValue();
}
