/*
 * Lets modules register an HnIDCallback under an integer type and later be called with a Bundle
 * for that type. Registrations are stored in a static SparseArray of lists and are never removed
 * here. callbackByType submits each registered callback to CoreThreadPool as its own task, so
 * callbacks run off the caller's thread and in no fixed order. Both methods synchronize on the
 * singleton, so registering and dispatching do not interleave.
 */
package com.hihonor.hnid.common.account;

import android.os.Bundle;
import android.util.SparseArray;

import com.hihonor.cloudservice.hnid.inner.HnIDCallback;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class HnIDCallbackManager {
    private static final HnIDCallbackManager SINGLETON = new HnIDCallbackManager();
    private static final String TAG = "HnIDCallbackManager";
    /**
     * Public and static, so code outside these methods can read or change the registrations
     * without holding the lock.
     */
    public static final SparseArray<List<HnIDCallback>> sparseArray = new SparseArray<>(2);

    @NBSInstrumented
    public static final class CallbackTask implements Runnable {
        Bundle bundle;
        HnIDCallback callback;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public CallbackTask(HnIDCallback hnIDCallback, Bundle bundle) {
            this.callback = hnIDCallback;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            this.callback.callback(this.bundle);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    private HnIDCallbackManager() {
    }

    public static HnIDCallbackManager getInstance() {
        return SINGLETON;
    }

    /**
     * All tasks receive the same Bundle instance. If the pool rejects one submission, that is
     * logged and the loop goes on with the rest. An unregistered type or an empty list does
     * nothing.
     */
    public synchronized void callbackByType(int type, Bundle bundle) {
        List<HnIDCallback> list = sparseArray.get(type);
        if (list != null && !list.isEmpty()) {
            for (HnIDCallback hnIDCallback : list) {
                try {
                    CoreThreadPool.getInstance().submit(new CallbackTask(hnIDCallback, bundle));
                } catch (RejectedExecutionException e) {
                    LogX.e(TAG, "Execute submit task failed!", true);
                }
            }
        }
    }

    /**
     * Creates the list for a type on first use. Duplicates are not checked, so registering the
     * same callback twice means it is called twice per dispatch.
     */
    public synchronized void registerCallback(int type, HnIDCallback hnIDCallback) {
        List<HnIDCallback> list = sparseArray.get(type);
        if (list == null) {
            list = new ArrayList<>();
            sparseArray.append(type, list);
        }
        list.add(hnIDCallback);
    }
}
