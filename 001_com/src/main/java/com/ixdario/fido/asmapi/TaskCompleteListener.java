package com.ixdario.fido.asmapi;

/**
 * A listener for events that complete a task.
 *
 */
public interface TaskCompleteListener<TResult> {
    /**
     * Called when the task is completed.
     *
     */
    void onComplete(Message2 message2);
}
