/*
 * Holds one process-wide set of three executors, built by ExecutorFactory when the class
 * initializes. Static getters read the shared INSTANCE and expose the common and serial executors.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder2 {

    public final Executor commonExecutor;

    public final Executor uiExecutor;

    public final ExecutorService serialExecutor;

    /**
     * Created eagerly during class initialization, so the static getters never see a null
     * instance.
     */
    public static final ExecutorHolder2 INSTANCE = new ExecutorHolder2();

    public ExecutorHolder2() {
        commonExecutor = ExecutorFactory.createCommonExecutor();
        uiExecutor = ExecutorFactory.createUiExecutor();
        serialExecutor = ExecutorFactory.createSerialExecutor();
    }

    /**
     * 返回通用线程池
     *
     * @return Executor
     */
    public static Executor getCommonExecutor() {
        return INSTANCE.commonExecutor;
    }

    /**
     * 返回串行线程池
     *
     * @return ExecutorService
     */
    public static ExecutorService getSerialExecutor() {
        return INSTANCE.serialExecutor;
    }
}
