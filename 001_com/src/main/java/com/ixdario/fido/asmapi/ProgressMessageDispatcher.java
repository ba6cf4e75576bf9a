/*
 * Moves app install and uninstall notices onto a dedicated background thread and forwards them to
 * AppEventManager there. The post methods wrap an AppProgressInfo in a Message with a type code.
 * ProgressHandler then builds an AppEventRequest carrying only the package name and calls the
 * matching AppEventManager method. The synchronized methods share the handler and thread: release
 * drops pending messages and stops the thread, after which posts are ignored until ensureStarted
 * runs again.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ProgressMessageDispatcher {
    public static class ProgressHandler extends Handler {
        public static final int MSG_INSTALLED = 1;

        public static final int MSG_UNINSTALLED = 2;

        public ProgressHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_INSTALLED) {
                if (msg.obj == null) {
                    return;
                }
                AppProgressInfo installMessage = (AppProgressInfo) msg.obj;
                AppEventManager.getInstance().onAppInstalled(buildRequest(installMessage), installMessage);
            } else if (msg.what == MSG_UNINSTALLED) {
                AppProgressInfo uninstallMessage = (AppProgressInfo) msg.obj;
                AppEventManager.getInstance().onAppUninstalled(buildRequest(uninstallMessage), uninstallMessage);
            }
        }

        private AppEventRequest buildRequest(AppProgressInfo andTransferState) {
            // A null or empty package name yields a null request, which is still passed on
            // together with the info.
            if (!TextUtils.isEmpty(andTransferState.getPackageName())) {
                AppEventRequest request = new AppEventRequest.Builder(null).build();
                request.setPackageName(andTransferState.getPackageName());
                return request;
            }
            return null;
        }
    }

    public HandlerThread handlerThread;

    public ProgressHandler handler;

    public ProgressMessageDispatcher() {
        ensureStarted();
    }

    public synchronized void release() {
        if (handler != null) {
            // Passing null removes every pending message, so notices queued before release are
            // never delivered.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    public synchronized void postInstalled(AppProgressInfo andTransferState) {
        // After release the handler is null, so the notice is dropped rather than queued.
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = andTransferState;
        msg.what = ProgressHandler.MSG_INSTALLED;
        handler.sendMessage(msg);
    }

    public synchronized void postUninstalled(AppProgressInfo andTransferState) {
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = andTransferState;
        msg.what = ProgressHandler.MSG_UNINSTALLED;
        handler.sendMessage(msg);
    }

    /**
     * Each step is guarded, so repeat calls do nothing, and a call after release creates and
     * starts a new thread and handler.
     */
    public synchronized void ensureStarted() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("progress msg hander thread");
        }
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        // getLooper blocks until a started thread has prepared its looper and returns null only
        // when the thread is not alive.
        if (handler == null && handlerThread.getLooper() != null) {
            handler = new ProgressHandler(handlerThread.getLooper());
        }
    }
}
