/*
 * Stream factory that casts each message to Task4, attaches an empty completion listener, and
 * returns null rather than a stream; mode is fixed at 1.
 */
package com.ixdario.fido.asmapi;

public class ObjectDispatcher implements StreamFactory2 {

    public final int mode;

    public ObjectDispatcher() {
        this.mode = 1;
    }

    @Override
    public ServiceStream<? extends ServiceWrapper> createStream(Object message, MessageSender outgoingSender) {
        Task4 task = (Task4) message;
        TaskListener<Object> listener = new TaskListener<Object>() {
        };
        task.addOnCompleteListener(listener);
        return null;
    }
}
