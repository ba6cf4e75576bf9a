/*
 * Runs a one-shot timeout. start creates a latch and starts a background thread that waits on it.
 * If the wait times out or is interrupted while the timer is not yet finished, the timer sends
 * message 1 to a main-looper TimerHandler, which hands resultBundle to the callback. cancel marks
 * the timer finished before interrupting, so the interrupted wait sends nothing and no callback
 * fires.
 */
package com.hihonor.hnid20.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceStartTimer {
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public ServiceStartCallback callback;
    public Bundle resultBundle;
    public final int timeoutMillis;
    public CountDownLatch serviceStartLatch;
    public Thread waitThread;
    public Handler timerHandler;

    public ServiceStartTimer(int timeout, Bundle resultBundle, ServiceStartCallback callback) {
        // 初始化 CountDownLatch
        serviceStartLatch = null;
        this.timeoutMillis = timeout;
        // 设置回调
        this.callback = callback;
        this.resultBundle = resultBundle;

        // 等待线程：超时或被中断时发送超时消息
        waitThread = new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    // serviceStartLatch is null until start assigns it, so the thread is begun
                    // only from start; a true result means the latch was released within
                    // timeoutMillis and no message is sent.
                    boolean bool = serviceStartLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
                    LogX.i("HnidTimer", "startService await", true);
                    if (!bool) {
                        sendTimeoutMessage();
                    }
                } catch (InterruptedException e) {
                    LogX.i("HnidTimer", "serviceStartDownLatch InterruptedException", true);
                    sendTimeoutMessage();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        timerHandler = new TimerHandler(this, Looper.getMainLooper());
    }

    // 获取是否完成的状态
    public boolean isFinished() {
        return finished.get();
    }

    // 发送超时消息的方法
    public final void sendTimeoutMessage() {
        // Skips the message once finished is set, whether by an earlier timeout or by cancel.
        if (!finished.get()) {
            finished.set(true);
            // 超时，通知主线程回调
            timerHandler.sendEmptyMessage(1);
        }
    }

    // 开始计时
    public void start() {
        // A Thread can be started only once, so each instance times a single wait; a second start
        // throws IllegalThreadStateException.
        finished.set(false);
        serviceStartLatch = new CountDownLatch(1);
        waitThread.start();
    }

    // 提前结束计时
    public void cancel() {
        finished.set(true);
        waitThread.interrupt();
    }

    // 定义回调接口
    public interface ServiceStartCallback {
        void onResult(Bundle result);
    }
}
