package com.ixdario.fido.asmapi;

/**
 * Listener called when a {@link Task} completes.
 *
 * @param <TResult> The type of the result for the {@link Task} associated to this listener.
 */
public interface OnCompleteListener<TResult> {
    /**
     * Called when the {@link Task} this listener is associated with completes.
     *
     * @param task Task associated to this listener
     */
    void onComplete(Task task);
}
