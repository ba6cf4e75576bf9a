package com.ixdario.fido.asmapi;

import java.util.concurrent.CountDownLatch;

/**
 * 倒数实现类
 *
 */
public final class CountDownRunnable implements Task {
    /**
     * 任务
     */
    public final Task task;

    /**
     * 倒数门闩
     */
    public final CountDownLatch latch;

    /**
     * 初始化方法
     *
     * @param task  任务
     * @param latch 倒数门闩
     */
    public CountDownRunnable(Task task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void execute() {
        // The latch travels with the task, so waiters depend on TaskExecutors counting it
        // down.
        TaskExecutors.runAndCountDown(task, latch);
    }

    /**
     * 运行任务
     */
    @Override
    public void run() {
        // run goes through TaskRunner2 rather than calling execute directly.
        TaskRunner2.runTask(this);
    }
}
