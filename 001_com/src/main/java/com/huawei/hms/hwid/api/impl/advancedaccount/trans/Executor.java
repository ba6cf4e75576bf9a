package com.huawei.hms.hwid.api.impl.advancedaccount.trans;

/**
 * 需要执行的流程操作
 *
 */
public interface Executor {

    /**
     * exec
     *
     * @throws CheckerException
     */
    public abstract void exec() throws CheckerException;
}
