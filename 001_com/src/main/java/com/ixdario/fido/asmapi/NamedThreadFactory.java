/*
 * Creates threads named from a fixed prefix and a counter that belongs to each factory instance.
 * Every thread gets the configured priority and the uncaught exception handler from BaseUtil.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.BaseUtil;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    /**
     * All newThread calls on this factory share this counter, which starts at 0; being atomic,
     * concurrent callers never get the same number.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    /**
     * New factory.
     *
     * @param namePrefix
     *            Name prefix.
     * @param priority
     *            Priority.
     */
    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The first thread is named "prefix-0" and the next "prefix-1".
        Thread thread = new Thread(r, namePrefix + "-" + threadCount.getAndIncrement());
        thread.setUncaughtExceptionHandler(BaseUtil.getUncaughtExceptionHandler());
        // Throws IllegalArgumentException if priority lies outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY.
        thread.setPriority(priority);
        return thread;
    }
}
