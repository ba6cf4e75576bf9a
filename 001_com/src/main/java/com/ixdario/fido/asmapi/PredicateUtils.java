package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * Helper methods for combining and negating {@link Predicate}s.
 */
public final class PredicateUtils<T> {
    /**
     * Returns a predicate that is the logical AND of the two predicates.
     *
     * @param lhs the first predicate
     * @param rhs the second predicate
     * @return a new predicate that is true only if both predicates are true
     **/
    @SuppressLint("MissingNullability")
    public static Predicate and(Predicate lhs, @SuppressLint("MissingNullability") Predicate rhs) {
        // Only rhs is checked when the predicate is built. A null lhs throws NullPointerException
        // on the first test instead.
        Objects.requireNonNull(rhs);
        return (t) -> {
            // && short-circuits, so rhs never runs on a value that lhs rejects.
            return lhs.test(t) && rhs.test(t);
        };
    }

    /**
     * Returns a predicate that negates the given predicate.
     *
     * @param lhs the predicate to negate
     * @return a new predicate that is true when the given predicate is false
     */
    @SuppressLint("MissingNullability")
    public static Predicate nonNullOf(Predicate lhs) {
        // lhs is not checked here. It is only tested when the returned predicate runs.
        return (t) -> testNegate(lhs, t);
    }

    /**
     * Returns a predicate that is the logical OR of the two predicates.
     *
     * @param lhs the first predicate
     * @param rhs the second predicate
     * @return a new predicate that is true if either predicate is true
     **/
    @SuppressLint("MissingNullability")
    public static Predicate or(Predicate lhs, @SuppressLint("MissingNullability") Predicate rhs) {
        Objects.requireNonNull(rhs);
        // As in and, rhs is checked when built. || skips rhs whenever lhs already accepts the
        // value.
        return (t) -> testOr(lhs, rhs, t);
    }

    /**
     * Evaluates both predicates on the value and returns true only if both are true.
     *
     * @param lhs the first predicate
     * @param rhs the second predicate
     * @param t the value to test
     * @return true if both predicates accept the value
     */
    public static boolean testAnd(Predicate lhs, Predicate rhs, Object t) {
        return lhs.test(t) && rhs.test(t);
    }

    /**
     * Evaluates the predicate on the value and returns the negated result.
     *
     * @param predicate the predicate to evaluate
     * @param o the value to test
     * @return true if the predicate rejects the value
     */
    public static boolean testNegate(Predicate predicate, Object o) {
        return !predicate.test(o);
    }

    /**
     * Evaluates both predicates on the value and returns true if either is true.
     *
     * @param lhs the first predicate
     * @param rhs the second predicate
     * @param t the value to test
     * @return true if at least one predicate accepts the value
     */
    public static boolean testOr(Predicate lhs, Predicate rhs, Object t) {
        return lhs.test(t) || rhs.test(t);
    }

    /**
     * Returns a predicate that tests whether a value equals the given object.
     *
     * @param lhs the object to compare with
     */
    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> isEqualTo(@SuppressLint("MissingNullability") Object lhs) {
        // A null target gives a null-check predicate, so equals is never called on null. For
        // example, isEqualTo(null).test(null) is true, and isEqualTo("a").test(null) is
        // "a".equals(null), which is false.
        return lhs == null ? (rhs) -> isNull(rhs) : (rhs) -> areEqual(lhs, rhs);
    }

    public static boolean isNull(Object rhs) {
        return Objects.isNull(rhs);
    }

    public static boolean areEqual(Object lhs, Object rhs) {
        // lhs must be non-null. isEqualTo sends null targets to isNull, so they never reach this
        // method.
        return lhs.equals(rhs);
    }

    /**
     * Returns a predicate that represents the negation of the given predicate.
     *
     * @param lhs the predicate to negate
     */
    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> negate(@SuppressLint("MissingNullability") Predicate<? super T> lhs) {
        Objects.requireNonNull(lhs);
        // A predicate over a supertype of T accepts every T, so it can test each value directly.
        return (t) -> !lhs.test(t);
    }
}
