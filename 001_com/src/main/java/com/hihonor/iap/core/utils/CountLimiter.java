/*
 * A rate limiter that grants at most one permit per window of 1000 / qps milliseconds. tryAcquire
 * is synchronized, so the window start and the counter always change together.
 */
package com.hihonor.iap.core.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class CountLimiter {
    private long lastTime;

    public AtomicInteger atomicInteger = new AtomicInteger(0);

    private int maxCount;

    private long interval;

    private Double qps;

    public CountLimiter(Double qps) {
        this.qps = qps;
        this.maxCount = 1;
        // A qps of 2.0 gives a 500 ms window, and the cast truncates, so a qps of 3.0 gives 333
        // ms.
        this.interval = (long) (1000 / qps);
    }

    public Double getQps() {
        return qps;
    }

    public void setQps(Double qps) {
        this.qps = qps;
        this.maxCount = 1;
        this.interval = (long) (1000 / qps);
    }

    /**
     * @return 是否获取到执行该方法的许可
     */
    public synchronized boolean tryAcquire() {
        long curTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first call opens a window, and Math.abs also reopens one if
        // the clock moves back. With a 500 ms window, calls at 1000, 1200 and 1501 are granted,
        // refused and granted.
        if (Math.abs(curTime - lastTime) > interval) {
            lastTime = curTime;
            atomicInteger.set(0);
        }
        return atomicInteger.incrementAndGet() <= maxCount;
    }
}
