package com.ixdario.fido.asmapi;

/**
 * A callback interface for listening to the completion or cancellation of a {@link Task3}.
 *
 * @param <TResult> the result type of the task
 */
public interface TaskCompletionListener<TResult>{

    /**
     * Receives the finished Task3 itself rather than just its result.
     */
    void onComplete(Task3<TResult> task);

    void cancel();
}
