/*
 * Lets a running job ask whether its Future has been cancelled.
 */
package com.huawei.hwid.cloudsettings.thread;

public abstract interface JobContext
{
    public abstract boolean isCancelled();
}
