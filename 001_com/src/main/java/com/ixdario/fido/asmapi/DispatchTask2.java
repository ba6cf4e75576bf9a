/*
 * Pairs a SuccessCallback with one argument: run hands the task to TaskRunner2.post instead of
 * calling it, and execute passes the argument to onSuccess.
 */
package com.ixdario.fido.asmapi;

public final class DispatchTask2 implements Task {
    public final SuccessCallback handler;
    public final Object argument;

    public DispatchTask2(SuccessCallback handler, Object argument) {
        this.handler = handler;
        this.argument = argument;
    }

    /**
     * Delivers the argument to the handler.
     */
    @Override public final void execute() {
        handler.onSuccess(argument);
    }

    @Override public void run() {
        TaskRunner2.post(this);
    }
}
