/*
 * Moves LogNode init and println work onto the executor from ExecutorsUtil.getLogThreadExecutor,
 * so callers return at once. Subclasses do the real work in asyncInit and asyncPrintln, which run
 * on that executor's thread with the arguments captured at call time.
 */
package com.hihonor.cloudservice.support.logs.nodeimpl;

import android.content.Context;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.support.logs.LogNode;

import java.util.concurrent.Executor;

/**
 * 异步的Log输出线程
 *
 */
public abstract class LogExecutor extends LogNode {
    private final Executor mExecutor;

    protected LogExecutor() {
        mExecutor = ExecutorsUtil.getLogThreadExecutor();
    }

    @Override
    public void init(final Context context, final String config) {
        mExecutor.execute(() -> asyncInit(context, config));
    }

    @Override
    public void println(final String msg, final int priority,
                        final String tag, final String exceptionStack) {
        mExecutor.execute(() -> asyncPrintln(msg, priority, tag, exceptionStack));
    }

    public abstract void asyncInit(Context context, String config);

    public abstract void asyncPrintln(String msg, int priority,
                                      String tag, String exceptionStack);
}
