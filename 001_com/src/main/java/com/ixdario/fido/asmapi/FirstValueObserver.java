/*
 * Keeps only the first value emitted: it stores it, disposes the upstream and counts down the
 * latch. An error is recorded only if no value arrived first, but it always counts down.
 */
package com.ixdario.fido.asmapi;

public final class FirstValueObserver<T> extends BlockingFutureObserver<T>
{

    public FirstValueObserver()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        if (value == null)
        {
            error = throwable;
        }
        countDown();
    }

    @Override
    public void onNext(T obj)
    {
        if (value == null)
        {
            value = obj;
            upstream.dispose();
            countDown();
        }
    }
}
