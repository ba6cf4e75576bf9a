/*
 * Holds a failure callback and an exception, so that execute passes the exception to onFailure.
 * run hands the task to TaskRunner2.
 */
package com.ixdario.fido.asmapi;

public final class ErrorDispatchTask implements Task
{

    public ErrorDispatchTask(FailureCallback failurecallback, Exception exception)
    {
        callback = failurecallback;
        error = exception;
    }

    @Override
    public final void execute()
    {
        callback.onFailure(error);
    }

    @Override
    public void run()
    {
        TaskRunner2.run(this);
    }

    public final FailureCallback callback;
    public final Exception error;
}
