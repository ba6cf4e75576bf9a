/*
 * Runs a one-shot timeout: a background thread waits on a latch for the given number of
 * milliseconds and then posts a message to the main looper, which hands the stored bundle to the
 * TimeoutCallBack. start() arms the timer and cancel() stops it. The shared cancelled flag
 * suppresses the timeout message once cancel() has run before it.
 */
package com.huawei.hwid20.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HwidTimer {
    private static final String TAG = "HwidTimer";

    private static final int TIMEOUT_WHAT_VALUE = 1;

    private final int mTimeoutMilliseconds;

    /**
     * Shared by the caller and the waiting thread; set by cancel() and by the first timeout.
     */
    private final AtomicBoolean serviceStartCancelled = new AtomicBoolean(false);

    private Thread mThread;

    private Bundle mBundle;

    private CountDownLatch serviceStartDownLatch = null;

    private TimeoutCallBack mTimeoutCallBack;

    private Handler mHandler;

    public interface TimeoutCallBack {
        void onTimeoutCallBack(Bundle bundle);
    }

    public HwidTimer(int timeoutMilliseconds, Bundle bundle, TimeoutCallBack timeoutCallBack) {
        mTimeoutMilliseconds = timeoutMilliseconds;
        mTimeoutCallBack = timeoutCallBack;
        mBundle = bundle;

        mThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // A false result means the whole timeout elapsed with the latch still closed,
                    // which triggers onTimeOut.
                    boolean isAcquire = serviceStartDownLatch.await(mTimeoutMilliseconds, TimeUnit.MILLISECONDS);
                    LogX.i(TAG, "startService await", true);
                    if (!isAcquire) {
                        onTimeOut();
                    }
                } catch (InterruptedException e) {
                    LogX.i(TAG, "serviceStartDownLatch InterruptedException", true);
                    onTimeOut();
                }
            }
        });
        // Bound to the main looper, so the callback runs on the UI thread whichever thread timed
        // out.
        mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == TIMEOUT_WHAT_VALUE) {
                    if (mTimeoutCallBack != null) {
                        mTimeoutCallBack.onTimeoutCallBack(mBundle);
                    }
                }
            }
        };
    }

    /**
     * Resets the flag and creates a fresh latch before starting the thread, because run() reads
     * the latch. A Thread can be started only once, so a second start() throws
     * IllegalThreadStateException.
     */
    public void start() {
        serviceStartCancelled.set(false);
        serviceStartDownLatch = new CountDownLatch(1);
        mThread.start();
    }

    private void onTimeOut() {
        if (!serviceStartCancelled.get()) {
            serviceStartCancelled.set(true);
            mHandler.sendEmptyMessage(TIMEOUT_WHAT_VALUE);
        }
    }

    public void cancel() {
        serviceStartCancelled.set(true);
        mThread.interrupt();
    }

    public boolean getServiceStartCancelled() {
        return serviceStartCancelled.get();
    }
}
