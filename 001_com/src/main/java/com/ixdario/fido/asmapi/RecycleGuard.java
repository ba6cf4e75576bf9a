/*
 * Recycles resources, either directly or by posting them to a main-looper handler. A resource is
 * posted when the caller passes z or when a recycle is already running on this guard.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RecycleGuard {
    public boolean recycling;

    /**
     * Only messages with what == 1 are handled. Other messages return false, so the Handler falls
     * back to its own handleMessage.
     */
    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 1) {
                return false;
            }
            ((Resource2) message.obj).recycle();
            return true;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());

    /**
     * synchronized is reentrant. If resource2.recycle() calls back into this method on the same
     * thread, recycling is already true, so the nested resource is posted instead of recursing.
     */
    public synchronized void recycleResource(Resource2<?> resource2, boolean z) {
        if (this.recycling || z) {
            this.handler.obtainMessage(1, resource2).sendToTarget();
        } else {
            this.recycling = true;
            resource2.recycle();
            this.recycling = false;
        }
    }
}
