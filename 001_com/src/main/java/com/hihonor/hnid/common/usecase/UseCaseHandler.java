/*
 * Runs use cases on the scheduler's executor and returns their results in one of two ways.
 * execute() wraps the caller's callback in UiCallbackWrapper, so that success, error and progress
 * go back through this handler to the scheduler, which delivers them on its own handler thread.
 * await() instead blocks the calling thread on a one-count latch while NonUiCallbackWrapper copies
 * the result into a shared bundle. In both paths the request values and callback are set on the
 * use case before a UseCaseRunnable is queued, so run() sees them.
 */
package com.hihonor.hnid.common.usecase;

import android.os.Bundle;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class UseCaseHandler {
    private static final String TAG = "UseCaseHandler";

    private final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    private void notifyError(Bundle result, final UseCase.UseCaseCallback useCaseCallback) {
        mUseCaseScheduler.onError(result, useCaseCallback);
    }

    private void notifyProcess(Bundle result, final UseCase.UseCaseCallback useCaseCallback) {
        mUseCaseScheduler.onProcess(result, useCaseCallback);
    }

    /**
     * Blocking variant: the use case must call onSuccess or onError once to release the latch. On
     * success the returned bundle holds isSuccess=true plus the use case's result keys; on error
     * it holds isSuccess=false.
     */
    public <T extends UseCase.RequestValues> Bundle await(final UseCase<T> useCase, T values) {
        final Bundle resultBundle = new Bundle();
        final CountDownLatch latch = new CountDownLatch(1);
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new NonUiCallbackWrapper(resultBundle, latch));
        mUseCaseScheduler.execute(new UseCaseRunnable(useCase));
        try {
            // Waits at most one second. The boolean is only logged, so a bundle returned after
            // that wait runs out has no isSuccess key unless the callback arrived in the meantime.
            boolean ret = latch.await(1, TimeUnit.SECONDS);
            LogX.i(TAG, "ret==" + ret, true);
        } catch (InterruptedException e) {
            // KEY_IS_TIMOUT is set only when the waiting thread is interrupted, not when the
            // one-second wait simply runs out.
            synchronized (resultBundle) {
                resultBundle.putBoolean("KEY_IS_TIMOUT", true);
            }
        }
        // The callback may still be writing on the worker thread, so the copy is taken under the
        // same lock. Returning a copy keeps later callback writes out of what the caller already
        // holds.
        synchronized (resultBundle) {
            return new Bundle(resultBundle);
        }
    }

    public <T extends UseCase.RequestValues> void execute(final UseCase<T> useCase, T values,
            UseCase.UseCaseCallback useCaseCallback) {
        useCase.setRequestValues(values);
        // The caller's callback is not invoked directly; UiCallbackWrapper sends each result
        // through this handler to the scheduler's handler thread.
        useCase.setUseCaseCallback(new UiCallbackWrapper(useCaseCallback, this));
        mUseCaseScheduler.execute(new UseCaseRunnable(useCase));
    }

    public void notifyResponse(Bundle result, final UseCase.UseCaseCallback useCaseCallback) {
        mUseCaseScheduler.notifyResponse(result, useCaseCallback);
    }

    /**
     * Collects a use case result into the bundle that await() returns, then releases the latch
     * that await() is waiting on.
     */
    public static final class NonUiCallbackWrapper implements UseCase.UseCaseCallback {
        Bundle mResultBundle;

        CountDownLatch mCountDownLatch;

        public NonUiCallbackWrapper(Bundle result, CountDownLatch countDownLatch) {
            mResultBundle = result;
            mCountDownLatch = countDownLatch;
        }

        @Override
        public void onError(Bundle result) {
            // Locks the shared bundle because await() may copy it from another thread at the same
            // moment. Null results still record isSuccess=false.
            synchronized (mResultBundle) {
                mResultBundle.putBoolean("isSuccess", false);
                if (result != null) {
                    mResultBundle.putAll(result);
                }
            }
            // countDown happens after the lock is released, so the waiting thread can take the
            // lock at once to copy the bundle.
            mCountDownLatch.countDown();
        }

        @Override
        public void onProcess(Bundle result) {
            // Delegates to the interface's default handling
            UseCase.UseCaseCallback.super.onProcess(result);
        }

        @Override
        public void onSuccess(Bundle result) {
            synchronized (mResultBundle) {
                mResultBundle.putBoolean("isSuccess", true);
                if (result != null) {
                    mResultBundle.putAll(result);
                }
            }
            mCountDownLatch.countDown();
        }
    }

    /**
     * Routes onError, onProcess and onSuccess to the matching scheduler method through the
     * handler, keeping the user callback off the worker thread.
     */
    public static final class UiCallbackWrapper implements UseCase.UseCaseCallback {
        private final UseCase.UseCaseCallback mCallback;

        private final UseCaseHandler mUseCaseHandler;

        public UiCallbackWrapper(UseCase.UseCaseCallback callback, UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onError(Bundle result) {
            mUseCaseHandler.notifyError(result, mCallback);
        }

        @Override
        public void onProcess(Bundle result) {
            mUseCaseHandler.notifyProcess(result, mCallback);
        }

        @Override
        public void onSuccess(Bundle result) {
            mUseCaseHandler.notifyResponse(result, mCallback);
        }
    }

    @NBSInstrumented
    public static final class UseCaseRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        UseCase mUseCase;

        private String useCaseTransID = "";

        public UseCaseRunnable(UseCase useCase) {
            mUseCase = useCase;
        }

        /**
         * Instrumentation hooks bracket the use case run, and its begin and end are logged with
         * the use case class name.
         */
        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            LogX.i(TAG, mUseCase.getClass().getSimpleName() + " begin | TransID:" + useCaseTransID, true);
            mUseCase.run();
            LogX.i(TAG, mUseCase.getClass().getSimpleName() + " end | TransID:" + useCaseTransID, true);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
