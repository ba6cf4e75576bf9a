/*
 * Holds an Executor, a CompletionListener and a lock object, and answers each onComplete by
 * calling dispatch on the received Message2.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;

public final class CompletionDispatcher<TResult>
    implements TaskCompleteListener<TResult> {

    public CompletionListener listener;
    public Executor executor;
    public final Object lock = new Object();


    public CompletionDispatcher(Executor executor, CompletionListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Message2 message) {
        message.dispatch();
    }
}
