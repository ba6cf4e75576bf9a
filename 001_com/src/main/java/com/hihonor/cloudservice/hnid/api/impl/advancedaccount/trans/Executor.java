package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans;

/**
 * One step run by Scheduler. Throwing CheckerException stops the steps queued after it.
 */
public interface Executor {
    /**
     * 执行
     * @throws CheckerException 执行出错时
     */
    public void exec() throws CheckerException;

}
