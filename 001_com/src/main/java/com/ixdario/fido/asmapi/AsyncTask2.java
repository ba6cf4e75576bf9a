/*
 * Lets one thread block in awaitResume until another calls resume with a result code. The latch
 * opens once and stays open, and an interrupt ends the wait early.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.CountDownLatch;

public abstract class AsyncTask2 extends BaseResult{
    public CountDownLatch latch = new CountDownLatch(1);

    public AsyncTask2(String name) {
        super(name);
    }

    public void awaitResume() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            LogX.w("PauseableTask", "onPause", true);
        }
    }

    public void resume(int code) {
        LogX.i("PauseableTask", "onResume", true);
        // Set before the countdown, so a released waiter reads the new code.
        this.setCode(code);
        latch.countDown();
    }
}
