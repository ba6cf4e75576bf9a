package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import dalravex.cardrec.CaptureActivity;
import dalravex.cardrec.DecodeHandler;

import java.util.concurrent.CountDownLatch;

/**
 * The card scanner's decoding thread: a looper thread whose DecodeHandler takes the preview frames
 * that CaptureActivityHandler asks the camera for, so recognition runs off the UI thread. The
 * handler's quit message ends the thread.
 */
public final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        super("DecodeThread");
        this.activity = activity;
    }

    /** The thread's handler; waits until the thread has made it. */
    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerReady.countDown();
        Looper.loop();
    }
}
