/*
 * Routes Messages to two process-wide Handlers, one registered for IAP and one for IPS, each held
 * in a static SoftReference. Senders call the static sendMessageTo methods. These return false
 * when no handler has been set or the garbage collector has cleared it, and otherwise return what
 * Handler.sendMessage or sendMessageDelayed reports. HookHandler in turn holds its Callback softly
 * and forwards each delivered message to it while the callback is still reachable.
 */
package com.hihonor.it.ips.cashier.api;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.SoftReference;

/**
 * 向IAP和IPS注册的Handler转发消息
 */
@Keep
public class Hook {
    private static SoftReference<HookHandler> iapHandlerRef;

    private static SoftReference<HookHandler> ipsHandlerRef;

    /**
     * Shared by both targets. A missing registration and a collected handler both yield false, so
     * callers cannot tell them apart from a rejected send.
     */
    private static boolean sendMessage(SoftReference<HookHandler> handlerRef, Message msg) {
        if (handlerRef == null) {
            return false;
        }
        HookHandler handler = handlerRef.get();
        if (handler != null) {
            return handler.sendMessage(msg);
        }
        return false;
    }

    /**
     * delayTime is in milliseconds, as Handler.sendMessageDelayed expects; only the IAP target has
     * a delayed variant.
     */
    private static boolean sendMessageDelayed(SoftReference<HookHandler> handlerRef, Message msg, int delayTime) {
        if (handlerRef == null) {
            return false;
        }
        HookHandler handler = handlerRef.get();
        if (handler != null) {
            return handler.sendMessageDelayed(msg, delayTime);
        }
        return false;
    }

    /**
     * 发送消息给IAP
     *
     * @param msg IAP需要的msg
     * @return boolean
     */
    public static boolean sendMessageToIap(Message msg) {
        return sendMessage(iapHandlerRef, msg);
    }

    /**
     * 延时发送消息给IAP
     *
     * @param msg       IAP需要的msg
     * @param delayTime 延时时间
     * @return boolean
     */
    public static boolean sendMessageToIapDelayed(Message msg, int delayTime) {
        return sendMessageDelayed(iapHandlerRef, msg, delayTime);
    }

    /**
     * 发送消息给IPS
     *
     * @param msg IPS需要的msg
     * @return boolean
     */
    public static boolean sendMessageToIps(Message msg) {
        return sendMessage(ipsHandlerRef, msg);
    }

    /**
     * Each call replaces any earlier registration. Because the reference is soft, the caller must
     * keep its own strong reference for delivery to keep working.
     */
    public static void setIapHandler(HookHandler handler) {
        iapHandlerRef = new SoftReference<>(handler);
    }

    public static void setIpsHandler(HookHandler handler) {
        ipsHandlerRef = new SoftReference<HookHandler>(handler);
    }

    /**
     * 定制Handler
     */
    @NBSInstrumented
    @Keep
    public static class HookHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private final SoftReference<Callback> ref;

        /**
         * 定制化Handler构造方法
         *
         * @param callback 回调
         */
        public HookHandler(Callback callback) {
            // Uses the no-argument Handler constructor, so the handler is bound to the looper of
            // the thread that creates it.
            super();
            ref = new SoftReference<>(callback);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The base implementation does nothing; the real work is forwarding to the callback,
            // which is skipped silently once the callback has been collected.
            super.handleMessage(msg);
            Callback callback = ref.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
