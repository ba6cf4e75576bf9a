/*
 * Base for a client IPC channel that holds ApiTask requests until a Caller can carry them.
 * sendTask either posts a task at once, moving it to the callback queue and calling the remote
 * side, or parks it in the wait queue and calls connect(), which asks the subclass to open the
 * link. setConnected posts all parked tasks, and setConnectionFailed answers every task in both
 * queues with the error. The private helpers run only from the synchronized public methods, so
 * they share the instance lock.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 表示IPC通道的连接信息。
 */
public abstract class Connection {

    /**
     * Must be set through setMCaller before a task is posted, because postMessage requires it to
     * be non-null; it is volatile so that reads outside the lock see the latest value.
     */
    @Nullable
    private volatile Caller mCaller;

    @NotNull
    private final String TAG;

    @NotNull
    private final ConnectionCallback connectionCallback;

    @NotNull
    private final ConnectionStatus connectionStatus;

    /**
     * Connect之前的队列。
     */
    @NotNull
    private final Queue<ApiTask<?>> mWaitCallQueue;

    /**
     * 发出RPC之后等待回调的队列。
     */
    @NotNull
    private final Queue<ApiTask<?>> mCallbackQueue;

    public Connection(@NotNull ConnectionCallback connectionCallback) {
        Intrinsics.checkNotNullParameter(connectionCallback, "connectionCallback");
        this.connectionCallback = connectionCallback;
        this.TAG = "Connection";
        this.connectionStatus = new ConnectionStatus(0);
        this.mWaitCallQueue = new LinkedList();
        this.mCallbackQueue = new LinkedList();
    }

    /**
     * The wait queue is copied and cleared, then each task is posted in arrival order, which moves
     * it to the callback queue.
     */
    private final void innerConnected() {
        List todoList = new ArrayList();
        List list = todoList;
        for (ApiTask<?> it : this.mWaitCallQueue) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            list.add(it);
        }
        this.mWaitCallQueue.clear();
        for (ApiTask task : (List<ApiTask>) todoList) {
            postMessage(task);
        }
    }

    /**
     * Every waiting and in-flight task gets the error with a placeholder Object as its result,
     * then the listener is told; each queue is emptied before its tasks are answered.
     */
    private final void innerConnectionFailed(ApiException apiException) {
        List waitTaskTodoList = new ArrayList();
        List list = waitTaskTodoList;
        for (ApiTask<?> it : this.mWaitCallQueue) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            list.add(it);
        }
        this.mWaitCallQueue.clear();
        for (ApiTask task : (List<ApiTask>) waitTaskTodoList) {
            task.onResponse(apiException, new Object());
        }

        List todoList = new ArrayList();
        List list1 = todoList;
        for (ApiTask<?> it2 : this.mCallbackQueue) {
            Intrinsics.checkNotNullExpressionValue(it2, "it");
            list1.add(it2);
        }
        this.mCallbackQueue.clear();
        for (ApiTask task2 : (List<ApiTask>) todoList) {
            task2.onResponse(apiException, new Object());
        }
        this.connectionCallback.onConnectionFailed(apiException);
    }

    /**
     * The task is tracked before the binder call so it is already queued when a reply comes. A
     * RemoteException is logged and marks the status disconnected, and the task stays queued until
     * resolveResult or a connection failure removes it.
     */
    private final void postMessage(ApiTask<?> task) {
        this.mCallbackQueue.add(task);
        try {
            Caller caller = this.mCaller;
            Intrinsics.checkNotNull(caller);
            caller.call(task.getMessage(), new CallbackImpl(task));
        } catch (RemoteException e) {
            IPCLog.INSTANCE.d(getTAG(), String.valueOf(e));
            this.connectionStatus.setDisconnected();
        }
    }

    private final void postMessageRequest(ApiTask<?> apiTask) {
        // A server_connect message may go out while the status waits for the two-way handshake;
        // every other message waits for a full connection. Example: a normal task sent while
        // connecting is queued, and connect() only logs.
        if (isConnected() || (Intrinsics.areEqual(apiTask.getMessage().getMessageType(), "server_connect") && isWaitingTwoWay())) {
            postMessage(apiTask);
        } else {
            this.mWaitCallQueue.add(apiTask);
            connect();
        }

    }

    /**
     * doConnect runs only when the status is neither connected nor connecting, so sends made
     * during setup start a single attempt.
     */
    public final synchronized void connect() {
        if (isConnected()) {
            IPCLog.INSTANCE.i(getTAG(), "client is connected");
        } else if (isConnecting()) {
            IPCLog.INSTANCE.i(getTAG(), "client is connecting");
        } else {
            doConnect();
        }
    }

    public abstract void doConnect();

    public abstract void doDisconnect();

    public abstract void disconnectBecauseTimeout();

    public final synchronized void disconnect() {
        if (connectionStatus.canLaunchDisconnect()) {
            doDisconnect();
        } else {
            IPCLog.INSTANCE.i(getTAG(), "cannot launch disconnect");
        }
    }

    /**
     * 返回连接状态
     */
    @NotNull
    public final ConnectionStatus getConnectionStatus() {
        return this.connectionStatus;
    }

    @NotNull
    public String getTAG() {
        return this.TAG;
    }

    public final boolean isConnected() {
        return this.connectionStatus.isConnected();
    }

    public final boolean isConnecting() {
        return this.connectionStatus.isConnecting();
    }

    public final boolean isWaitingTwoWay() {
        return this.connectionStatus.isWaitingTwoWay();
    }

    /**
     * Removing a task that is not in the queue has no effect.
     */
    public final synchronized void resolveResult(@NotNull ApiTask<?> apiCall) {
        Intrinsics.checkNotNullParameter(apiCall, "apiCall");
        IPCLog iPCLog = IPCLog.INSTANCE;
        iPCLog.d(getTAG(), "resolve " + apiCall.getMessage().getMessageType());
        this.mCallbackQueue.remove(apiCall);
    }

    public final synchronized <Result> void sendTask(@NotNull ApiTask<Result> apiCall) {
        Intrinsics.checkNotNullParameter(apiCall, "apiCall");
        apiCall.attachToConnection(this);
        postMessageRequest(apiCall);
    }

    /**
     * The status is set and the listener is told before the parked tasks are posted.
     */
    public final synchronized void setConnected() {
        this.connectionStatus.setConnected();
        this.connectionCallback.onConnected();
        innerConnected();
    }

    /**
     * The connection status is not changed here.
     */
    public final synchronized void setConnectionFailed(@NotNull ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "apiException");
        innerConnectionFailed(apiException);
    }

    @Nullable
    public final Caller getMCaller() {
        return this.mCaller;
    }

    public final void setMCaller(@Nullable Caller caller) {
        this.mCaller = caller;
    }

    /**
     * 返回当前队列数量。
     */
    public final synchronized int totalTaskSize() {
        // For example, 2 waiting tasks and 3 awaiting replies give 5.
        int size = this.mWaitCallQueue.size() + this.mCallbackQueue.size();
        IPCLog.INSTANCE.i(getTAG(), "wait task size:" + this.mWaitCallQueue.size() + ",callback task size:" + this.mCallbackQueue.size());
        return size;
    }
}
