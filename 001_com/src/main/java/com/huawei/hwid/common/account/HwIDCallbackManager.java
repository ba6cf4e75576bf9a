/*
 * Keeps a process-wide registry of callbacks grouped by integer request code and fans a result
 * Bundle out to them. registerCallback adds a callback to the list for its code, creating the list
 * on first use, and callbackByType later submits one CallbackTask per registered callback to the
 * core thread pool. Both methods are synchronized on the manager, so registering and dispatching
 * never interleave.
 */
package com.huawei.hwid.common.account;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.log.LogX;

import dependency.base.external.group.bridge.HwIdCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class HwIDCallbackManager {

    public static final String TAG = "HwIDCallbackManager";
    public static final SparseArray<List<HwIdCallback>> sparseArray = new SparseArray<List<HwIdCallback>>(2);
    public static final HwIDCallbackManager SINGLETON = new HwIDCallbackManager();

    public static HwIDCallbackManager getInstance() {
        return SINGLETON;
    }

    /**
     * Each callback runs later on a pool thread, not on the caller's, and every task from one call
     * gets the same Bundle. A code with no list does nothing. A rejected submission is logged and
     * the loop goes on with the remaining callbacks.
     */
    public synchronized void callbackByType(int requestCode, Bundle bundle) {
        List<HwIdCallback> callbackList = sparseArray.get(requestCode);
        if (null != callbackList && !callbackList.isEmpty()) {
            for (HwIdCallback callback : callbackList) {
                try {
                    CoreThreadPool.getInstance().submit(new CallbackTask(callback, bundle));
                } catch (RejectedExecutionException e) {
                    LogX.e(TAG, "Execute submit task failed!", true);
                }
            }
        }
    }

    /**
     * Duplicates are kept: registering one callback twice under a code makes it receive each
     * result twice.
     */
    public synchronized void registerCallback(int requestCode, HwIdCallback callback) {
        List<HwIdCallback> callbackList = sparseArray.get(requestCode);
        if (null == callbackList) {
            callbackList = new ArrayList<HwIdCallback>();
            sparseArray.append(requestCode, callbackList);
        }
        callbackList.add(callback);
    }

    static final class CallbackTask implements Runnable {

        public HwIdCallback callback;

        public Bundle bundle;

        public CallbackTask(HwIdCallback callback, Bundle bundle) {
            this.callback = callback;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            this.callback.onResult(bundle);
        }
    }
}
