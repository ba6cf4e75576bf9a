package com.hihonor.iap.infra;

/**
 * A value made by init() on the first get() and kept; concurrent first callers get the same value.
 *
 * @param <T> the value's type
 */
public abstract class Lazy<T> {
    private volatile T value;

    public abstract T init();

    public final T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = init();
                    value = result;
                }
            }
        }
        return result;
    }
}
