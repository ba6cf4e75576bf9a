package com.ixdario.fido.asmapi;

/**
 * 可以控制的任务接口
 *
 */
public interface ControllableTask {
    /**
     * Contract only; the listener is typed as AsyncTask2.
     */
    public void start();
    public void finish();
    public void recycle();
    public boolean isRunning();
    public void pause();
    public void setListener(AsyncTask2 listener);
}
