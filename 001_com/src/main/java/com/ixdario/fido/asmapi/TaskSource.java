package com.ixdario.fido.asmapi;

/**
 * A task source.
 *
 * @param <TResult> the parameter Type.
 */
public class TaskSource<TResult> {
    /**
     * task completion source.
     */
    public final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();

    /**
     * Return a Task.
     *
     * @return a Task
     */
    public Task3<TResult> getTask() {
        // Returns the completion source itself, typed as Task3. Because the field is final, every
        // call yields the same instance.
        return source;
    }

    /**
     * Set Exception for the source.
     *
     * @param e the exception source.
     */
    public void setException(Exception e) {
        source.setException(e);
    }

    /**
     * Set source Result.
     *
     * @param tResult the source result.
     */
    public void setResult(TResult tResult) {
        source.setResult(tResult);
    }
}
