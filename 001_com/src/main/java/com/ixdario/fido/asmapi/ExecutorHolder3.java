/*
 * Singleton that takes an executor and an executor service from BackgroundExecutor2 once, when the
 * class is initialized, and exposes them as fields.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder3 {

    public static final ExecutorHolder3 INSTANCE = new ExecutorHolder3();

    public final Executor executor = BackgroundExecutor2.getExecutor();
    public final ExecutorService executorService = BackgroundExecutor2.getExecutorService();
}
