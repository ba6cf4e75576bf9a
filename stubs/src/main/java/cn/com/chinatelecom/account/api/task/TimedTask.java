// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
// Runs onResultReady; if it has not finished within the time limit, onTimeoutResult runs instead.
package cn.com.chinatelecom.account.api.task;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimedTask implements Runnable {
    private final long timeoutMs;
    private volatile boolean finished;
    private Timer timer;

    public TimedTask(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeoutResult();
            }
        }, Math.max(timeoutMs, 0L));
        onResultReady();
    }

    public abstract void onResultReady();

    public void onTimeoutResult() {
        cancelTimer();
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
