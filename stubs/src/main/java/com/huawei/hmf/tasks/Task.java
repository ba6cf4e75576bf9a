// Stand-in for the outside task result type of the other vendor's service kits: the outcome of one
// asynchronous call, either a result or the exception that ended it.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;

    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
