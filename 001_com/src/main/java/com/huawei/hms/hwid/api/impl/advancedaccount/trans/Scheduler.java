/*
 * Runs Executor steps in the order next() queued them, skipping nulls and returning the same
 * Scheduler for chaining; start() then executes each in turn.
 */
package com.huawei.hms.hwid.api.impl.advancedaccount.trans;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行器
 *
 */
public class Scheduler {

    public List<Executor> executors = new ArrayList<>();

    /**
     * 调度任务
     *
     * @param executor
     */
    public Scheduler next(Executor executor) {
        if (executor != null) {
            executors.add(executor);
        }
        return this;
    }

    /**
     * 开始执行
     *
     * @throws CheckerException
     */
    public void start() throws CheckerException {
        // A CheckerException from any step leaves the loop at once, so later steps never run.
        for (Executor item : executors) {
            item.exec();
        }
    }
}
