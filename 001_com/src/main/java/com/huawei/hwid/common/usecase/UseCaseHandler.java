/*
 * Runs use cases on a scheduler and routes their results either back to a caller's callback or
 * into a bundle that a blocked thread waits on. execute wraps the caller's callback so that
 * success and error go through the scheduler's notifyResponse and onError, letting the scheduler
 * choose the thread that delivers them. await instead installs a wrapper holding a latch and a
 * result bundle, submits the job and waits; the wrapper fills the bundle and releases the latch
 * from whatever thread the use case calls back on. Every submitted job runs inside
 * UseCaseRunnable, which logs its start and end under a random transaction id.
 */
package com.huawei.hwid.common.usecase;

import android.os.Bundle;

import com.huawei.hwid.common.usecase.UseCase.RequestValues;
import com.huawei.hwid.common.usecase.UseCase.UseCaseCallback;
import com.huawei.hwid.common.util.log.LogX;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class UseCaseHandler {
    public static final String TAG = "UseCaseHandler";
    public final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        this.mUseCaseScheduler = useCaseScheduler;
    }

    private void notifyError(Bundle result, UseCaseCallback cb) {
        this.mUseCaseScheduler.onError(result, cb);
    }

    /**
     * Blocks the calling thread for up to one second, then returns a copy of the shared bundle.
     * "isSuccess" is present only if a callback arrived in time. KEY_IS_TIMOUT is set only when
     * the wait is interrupted.
     */
    public <T extends RequestValues> Bundle await(UseCase<T> useCase, T values) {
        // Shared between this thread and the callback thread; every read and write of it here and
        // in NonUiCallbackWrapper locks on this bundle itself.
        Bundle result = new Bundle();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new NonUiCallbackWrapper(result, countDownLatch));
        this.mUseCaseScheduler.execute(new UseCaseRunnable(useCase));
        try {
            // Logs true if a callback counted the latch down within the second and false if the
            // wait timed out; a late callback still writes into this bundle, but only after the
            // copy below has been returned.
            LogX.i(TAG, "ret==" + countDownLatch.await(1, TimeUnit.SECONDS), true);
        } catch (InterruptedException e) {
            synchronized (result) {
                result.putBoolean(UseCase.KEY_IS_TIMOUT, true);
            }
        }
        synchronized (result) {
            // Copies under the lock so a callback arriving now cannot change the bundle mid-copy,
            // and so later writes never reach the caller.
            return new Bundle(result);
        }
    }

    public <T extends RequestValues> void execute(UseCase<T> useCase, T values, UseCaseCallback callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper(callback, this));
        this.mUseCaseScheduler.execute(new UseCaseRunnable(useCase));
    }

    public void notifyResponse(Bundle result, UseCaseCallback callback) {
        this.mUseCaseScheduler.notifyResponse(result, callback);
    }

    private static final class UiCallbackWrapper implements UseCaseCallback {
        public final UseCaseCallback mCallback;
        public final UseCaseHandler mUseCaseHandler;

        public UiCallbackWrapper(UseCaseCallback callback, UseCaseHandler useCaseHandler) {
            this.mCallback = callback;
            this.mUseCaseHandler = useCaseHandler;
        }

        public void onError(Bundle result) {
            this.mUseCaseHandler.notifyError(result, this.mCallback);
        }

        public void onSuccess(Bundle result) {
            this.mUseCaseHandler.notifyResponse(result, this.mCallback);
        }
    }

    private static final class NonUiCallbackWrapper implements UseCaseCallback {
        public CountDownLatch mCountDownLatch;
        public Bundle mResultBundle;

        public NonUiCallbackWrapper(Bundle result, CountDownLatch countDownLatch) {
            this.mResultBundle = result;
            this.mCountDownLatch = countDownLatch;
        }

        public void onError(Bundle result) {
            // The flag is written before the callback's entries, so an "isSuccess" key inside
            // result overwrites it.
            synchronized (this.mResultBundle) {
                this.mResultBundle.putBoolean("isSuccess", false);
                if (result != null) {
                    this.mResultBundle.putAll(result);
                }
            }
            // Counts down only after the bundle is complete and the lock released, so the waiting
            // thread never copies a partial result.
            this.mCountDownLatch.countDown();
        }

        public void onSuccess(Bundle result) {
            synchronized (this.mResultBundle) {
                this.mResultBundle.putBoolean("isSuccess", true);
                if (result != null) {
                    this.mResultBundle.putAll(result);
                }
            }
            this.mCountDownLatch.countDown();
        }
    }

    static final class UseCaseRunnable implements Runnable {
        /**
         * A new random id per runnable, used only to pair the begin and end log lines of one run.
         */
        public String useCaseTransID = UUID.randomUUID().toString();
        public UseCase mUseCase;

        public UseCaseRunnable(UseCase useCase) {
            this.mUseCase = useCase;
        }

        public void run() {
            LogX.i(UseCaseHandler.TAG, this.mUseCase.getClass().getSimpleName() + " begin | TransID:" + this.useCaseTransID, true);
            this.mUseCase.run();
            LogX.i(UseCaseHandler.TAG, this.mUseCase.getClass().getSimpleName() + " end | TransID:" + this.useCaseTransID, true);
        }
    }
}
