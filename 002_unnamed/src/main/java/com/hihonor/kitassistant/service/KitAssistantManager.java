package com.hihonor.kitassistant.service;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.ExecutorHolder;

public class KitAssistantManager {
    /**
     * Runs the sdk init task on the shared executor.
     *
     * @param context context handed to the init task
     */
    public static void init(Context context) {
        ExecutorService executorService = ExecutorHolder.executor;
        ExecutorHolder holder = ExecutorHolder.InstanceHolder.instance;
        KitAssistantSdkInitTask task = new KitAssistantSdkInitTask(context);
        Objects.requireNonNull(holder);
        ExecutorHolder.executor.execute(task);
    }
}
