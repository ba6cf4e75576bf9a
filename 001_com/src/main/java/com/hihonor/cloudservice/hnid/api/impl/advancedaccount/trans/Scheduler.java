/*
 * Collects Executor steps in insertion order through chained next calls and runs them one after
 * another in start. The first step that throws CheckerException stops the run, later steps are
 * skipped, and the exception reaches the caller.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {

    private List<Executor> executors;

    public Scheduler() {
        super();
        executors = new ArrayList<>();
    }

    /**
     * 直接加next
     *
     * @param executor 为null时忽略
     * @return 当前调度器
     */
    public Scheduler next(Executor executor) {
        if (executor != null) {
            executors.add(executor);
        }
        return this;
    }

    /**
     * 开始调度
     *
     * @throws CheckerException 任一执行出错时
     */
    public void start() throws CheckerException {

        for (Executor executor : executors) {
            executor.exec();
        }

    }

}
