/*
 * A decorator that moves init and println of a wrapped LogNode onto the shared log-thread
 * executor, so callers return at once.
 */
package com.huawei.hms.support.logs.nodeimpl;

import android.content.Context;

import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.support.logs.LogNode;

import java.util.concurrent.Executor;

public class LogExecutor extends LogNode {
    private final LogNode mLogNode;
    private final Executor mExecutor = ExecutorsUtil.getLogThreadExecutor();

    public LogExecutor(LogNode logNode) {
        this.mLogNode = logNode;
    }

    @Override
    public LogNode init(final Context context, final String name) {
        // init is only queued here, so the wrapped node may not be set up yet when this method
        // returns.
        this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogExecutor.this.mLogNode.init(context, name);
            }
        });
        // Returns the wrapper rather than the wrapped node, so later println calls keep going
        // through the executor.
        return this;
    }

    @Override
    public void println(final String line, final int priority, final String tag, final String msg) {
        this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogExecutor.this.mLogNode.println(line, priority, tag, msg);
            }
        });
    }

    @Override
    public String toString() {
        if (this.mLogNode == null) {
            return super.toString();
        }
        // Appends the wrapped node's class name and hex identity hash, for example
        // "...,com...FeedbackNode@1a2b3c".
        return super.toString() + "," + this.mLogNode.getClass().getName() + "@" + Integer.toHexString(this.mLogNode.hashCode());
    }
}
