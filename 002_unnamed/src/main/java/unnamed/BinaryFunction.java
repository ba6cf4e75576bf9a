/*
 * A generic two-argument function that returns a single result.
 */
package unnamed;

public interface BinaryFunction<T1, T2, TResult1> {
    TResult1 apply(T1 t1, T2 t2);
}
