/*
 * Methods a task exposes to TaskMachine: running, pausing and exit status.
 */
package com.huawei.hwid20.uitask;

interface ITask {
    String getName();

    void process();

    boolean isPause();

    int getExitCode();

    void setExitStatus(int status);
}
