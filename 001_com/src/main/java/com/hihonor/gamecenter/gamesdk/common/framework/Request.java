/*
 * Immutable holder for one incoming IPC call: the Message, the Callback that carries the result
 * back to the caller, the caller's uid and pid, and the Dispatcher that handles it. All fields are
 * set once in the constructor, which throws if the message, callback or dispatcher is null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message;
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatcher.Dispatcher;

import org.jetbrains.annotations.NotNull;

@Keep
public class Request {

    @NotNull
    private final Message message;

    @NotNull
    private final Callback callback;

    /**
     * Caller identity exactly as passed to the constructor; this class neither checks nor derives
     * it.
     */
    private final int callingUid;

    private final int callingPid;

    @NotNull
    private final Dispatcher dispatcher;

    /**
     * 构造一个Request实例。
     *
     * @param message 消息对象
     * @param callback 回调对象，用于将结果输出给调用方
     * @param callingUid 调用方uid
     * @param callingPid 调用方pid
     * @param dispatcher 消息分发器
     */
    public Request(@NotNull Message message, @NotNull Callback callback, int callingUid, int callingPid, @NotNull Dispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.message = message;
        this.callback = callback;
        this.callingUid = callingUid;
        this.callingPid = callingPid;
        this.dispatcher = dispatcher;
    }

    @NotNull
    public final Callback getCallback() {
        return this.callback;
    }

    public final int getCallingPid() {
        return this.callingPid;
    }

    public final int getCallingUid() {
        return this.callingUid;
    }

    @NotNull
    public final Dispatcher getDispatcher() {
        return this.dispatcher;
    }

    @NotNull
    public final Message getMessage() {
        return this.message;
    }

    @Override
    @NotNull
    public String toString() {
        // The dispatcher is left out of the text form.
        return "Request{message=" + this.message + ", callback=" + this.callback + ", callingUid=" + this.callingUid + ", callingPid=" + this.callingPid + "}";
    }
}
