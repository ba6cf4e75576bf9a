/*
 * Shows toasts away from the caller's thread through one process-wide instance. getInstance lazily
 * builds it with double-checked locking on a volatile field. The constructor starts a dedicated
 * HandlerThread whose looper backs mHandler, so posted toasts run in call order on that thread.
 * Each ToastRunnable passes the application context to UIUtil.makeToast and logs any
 * RuntimeException instead of letting it end the thread.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hwid.common.util.log.LogX;

public class ToastManager {

    public static final String TAG = "ToastManager";
    public static volatile ToastManager instance;
    public final HandlerThread handlerThread;
    public Handler mHandler;

    /**
     * The thread is started before getLooper is called, since a looper exists only after its
     * thread runs.
     */
    public ToastManager() {
        handlerThread = new HandlerThread("ToastManager");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public static ToastManager getInstance() {
        if (null == instance) {
            synchronized (ToastManager.class) {
                if (null == instance) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public void showToast(final Context context, final String toastContent, final int time) {
        mHandler.post(new ToastRunnable(context, toastContent, time));

    }

    static class ToastRunnable implements Runnable {
        public String toastContent = null;
        public int toastTime;
        public Context context;

        public ToastRunnable(Context context, String toastContent, int toastTime) {
            super();
            this.toastContent = toastContent;
            this.toastTime = toastTime;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                UIUtil.makeToast(context.getApplicationContext(), toastContent, toastTime);
            } catch (RuntimeException e) {
                LogX.e(TAG, "showToast failed", true);
            }
        }
    }
}
