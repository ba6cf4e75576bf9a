/*
 * Shows Android toasts either on the calling thread or by posting them to a dedicated background
 * HandlerThread, and keeps at most one visible toast by cancelling the previous one. Both paths
 * end in the synchronized makeToast, which reads and replaces the static soft reference to the
 * last toast shown. The singleton owns the HandlerThread and starts it in its constructor, so the
 * posting methods need an instance from getInstance().
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.SoftReference;

public class ToastManager {
    private static final String TAG = "ToastManager";
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ToastManager instance;
    private static SoftReference<Toast> mToast;
    /**
     * Started in the constructor and never quit, so its Looper runs every posted ToastRunnable.
     */
    private final HandlerThread handlerThread = new HandlerThread("ToastManager");
    private Handler mHandler;

    @NBSInstrumented
    public static class ToastRunnable implements Runnable {
        private Context context;
        int toastTime;
        View layoutView = null;
        private String toastContent = "";
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public ToastRunnable(Context context, String content, int duration, View view) {
            this.toastContent = content;
            this.toastTime = duration;
            this.context = context;
            this.layoutView = view;
        }

        @Override // java.lang.Runnable
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                ToastManager.makeToast(this.context, this.toastContent, this.toastTime, this.layoutView);
            } catch (Exception unused) {
                LogX.e(ToastManager.TAG, "showToast failed", true);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    private ToastManager() {
        this.handlerThread.start();
        // getLooper waits until the started thread has prepared its Looper, so start() must come
        // first.
        this.mHandler = new Handler(this.handlerThread.getLooper());
    }

    private static boolean checkNull(SoftReference softReference) {
        // A reference that was never set and one whose toast has been collected both count as
        // empty.
        return softReference == null || softReference.get() == null;
    }

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the last toast is kept, so showing a new one cancels it first. The reference is soft,
     * so if it has been collected the old toast is not cancelled. This is synchronized, so
     * static calls and posted runnables do not race on mToast.
     */
    private static synchronized void makeToast(Context context, String message, int duration, View view) {
        if (!checkNull(mToast)) {
            mToast.get().cancel();
        }
        Toast toast;
        if (BaseUtil.isSupportMagicFourTheme()) {
            toast = Toast.makeText(context, message, duration);
        } else {
            // On the other branch the context's own theme is replaced by the one from UIUtil
            // before the toast is built; a theme ID of 0 leaves the context unchanged.
            int themeID = UIUtil.getThemeID(context);
            if (themeID != 0) {
                context.setTheme(themeID);
            }
            toast = Toast.makeText(context, message, duration);
        }
        // Taken from the makeText toast before it may be swapped for a custom-view toast.
        View defaultView = toast.getView();
        if (view != null) {
            // A caller-supplied view replaces the text toast entirely; message is then not shown.
            toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(81, 0, 0);
        } else if (defaultView != null) {
            // Writes the message again into the default view's text child when it is found; if the
            // view or id is missing, makeText's text stays as it is.
            TextView textView = (TextView) defaultView.findViewById(16908299);
            if (textView != null) {
                textView.setText(message);
            }
        }
        toast.show();
        // Saved only after show(), so the next call can cancel this toast.
        mToast = new SoftReference<>(toast);
    }

    public static void showLongToast(Context context, String message) {
        showLongToast(context, message, null);
    }

    public static void showShortToast(Context context, String message) {
        showShortToast(context, message, null);
    }

    public void showPostLongToast(Context context, String message) {
        showPostLongToast(context, message, null);
    }

    public void showPostShortToast(Context context, String message) {
        showPostShortToast(context, message, null);
    }

    /**
     * Runs makeToast on the caller's thread; any Exception from building or showing the toast is
     * logged and dropped, so callers never see the failure.
     */
    public static void showLongToast(Context context, String message, View view) {
        if (context == null) {
            LogX.e(TAG, "null == context", true);
            return;
        }
        try {
            makeToast(context, message, Toast.LENGTH_LONG, view);
        } catch (Exception unused) {
            LogX.e(TAG, "showToast failed", true);
        }
    }

    public static void showShortToast(Context context, String message, View view) {
        if (context == null) {
            LogX.e(TAG, "null == context", true);
            return;
        }
        try {
            makeToast(context, message, Toast.LENGTH_SHORT, view);
        } catch (Exception unused) {
            LogX.e(TAG, "showToast failed", true);
        }
    }

    /**
     * Returns at once, because the toast is built later on the handler thread; a null context is
     * rejected here and never posted.
     */
    public void showPostLongToast(Context context, String message, View view) {
        if (context == null) {
            LogX.e(TAG, "showPostLongToast null == context", true);
        } else {
            this.mHandler.post(new ToastRunnable(context, message, Toast.LENGTH_LONG, view));
        }
    }

    /**
     * Same as the long variant, but with Toast.LENGTH_SHORT as the duration.
     */
    public void showPostShortToast(Context context, String message, View view) {
        if (context == null) {
            LogX.e(TAG, "showPostShortToast null == context", true);
        } else {
            this.mHandler.post(new ToastRunnable(context, message, Toast.LENGTH_SHORT, view));
        }
    }
}
