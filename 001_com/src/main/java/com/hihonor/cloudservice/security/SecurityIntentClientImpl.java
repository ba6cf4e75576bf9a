/*
 * Client that binds to an inner service by action name and a fixed package, then forwards the
 * security-intent operations to it over AIDL. innerConnect must run first. It arms a three-second
 * timeout on the main looper and starts the bind. onServiceConnected then either stores the binder
 * interface and calls onConnected, or reports a failure. A status value moves between UNBINDED,
 * BIND_TIMEOUT and BINDED, and once the timeout has fired a late connection is ignored. Each
 * forwarding call returns false or reports an error code when no interface is held.
 */
package com.hihonor.cloudservice.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.hihonor.cloudservice.core.InnerConnectResult;
import com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke;
import com.hihonor.cloudservice.core.common.message.InnerAIDLCallback;
import com.hihonor.cloudservice.core.common.message.InnerSecurityIntentService;
import com.hihonor.cloudservice.core.common.message.InnerServiceClient;
import com.hihonor.cloudservice.hutils.InnerUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.atomic.AtomicInteger;

public class SecurityIntentClientImpl extends InnerServiceClient
        implements InnerSecurityIntentService, ServiceConnection {

    /**
     * Message code for the bind timeout, posted and removed by both timeout helpers.
     */
    private static final int MSG_BINDSERVICE_TIMEOUT = 2;

    /**
     * Guards creation of the timeout handler and every posting or removal of its message.
     */
    private static final Object LOCK_BINDTIMEOUTHANDLER = new Object();

    /**
     * Connection states kept in mConnStatus; BIND_TIMEOUT makes onServiceConnected discard a late
     * binder.
     */
    private static final int UNBINDED = 1;

    private static final int BIND_TIMEOUT = 2;

    private static final int BINDED = 3;

    private static final String TAG = "SecurityIntentClientImpl";

    /**
     * Volatile because the connection callbacks write it and the forwarding methods read it,
     * possibly on other threads; null means not connected.
     */
    private volatile IInnerAIDLInvoke mInnerService = null;

    private Handler mBindServiceTimeoutHandler = null;

    private ConnectionCallbacks mConnectionCallbacks;

    private OnBindFailedListener mBindFailedListener;

    private AtomicInteger mConnStatus = new AtomicInteger(UNBINDED);

    private final Context mContext;

    public SecurityIntentClientImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Binds by action plus explicit package, and BIND_AUTO_CREATE starts the service if needed. A
     * false return or an exception both mean the bind did not start.
     */
    private boolean bindInnerService() {
        Intent bindIntent = new Intent("com.hihonor.id.core.innerservice");
        bindIntent.setPackage("com.hihonor.id");
        try {
            return mContext.bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogX.e(TAG, "bindCopyService catch Exception " + e.getMessage(), true);
            return false;
        }
    }

    /**
     * Removes any pending timeout message; does nothing before the handler exists.
     */
    private void cancelConnDelayHandle(int msg) {
        synchronized (LOCK_BINDTIMEOUTHANDLER) {
            if (mBindServiceTimeoutHandler != null) {
                mBindServiceTimeoutHandler.removeMessages(MSG_BINDSERVICE_TIMEOUT);
            }
        }
    }

    /**
     * Creates the handler once on the main looper. Later calls first remove a pending message, so
     * only one timeout is ever pending. For example, two innerConnect calls one second apart leave
     * a single timer that fires three seconds after the second call.
     */
    private void postBindServiceDelayHandle() {
        synchronized (LOCK_BINDTIMEOUTHANDLER) {
            if (mBindServiceTimeoutHandler != null) {
                mBindServiceTimeoutHandler.removeMessages(MSG_BINDSERVICE_TIMEOUT);
            } else {
                mBindServiceTimeoutHandler =
                        new Handler(
                                Looper.getMainLooper(),
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        // When the timeout fires, the status becomes BIND_TIMEOUT
                                        // so a later onServiceConnected is dropped, and the
                                        // listener, if set, receives result code 10.
                                        if (msg != null && msg.what == MSG_BINDSERVICE_TIMEOUT) {
                                            LogX.e(TAG,
                                                    "In connect, bind core service time out", true);
                                            setConnectStatus(BIND_TIMEOUT);
                                            if (mBindFailedListener != null) {
                                                // 绑定超时回调
                                                mBindFailedListener.onBindFailed(
                                                        new InnerConnectResult(10));
                                            }
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });
            }
            // 3000 ms delay; the boolean only tells whether the message was queued and is just
            // logged.
            boolean value =
                    mBindServiceTimeoutHandler.sendEmptyMessageDelayed(
                            MSG_BINDSERVICE_TIMEOUT, 3000);
            LogX.d(TAG, "sendEmptyMessageDelayed 3 seconds for onBindService. the result is : "
                    + value, true);
        }
    }

    private void setConnectStatus(int status) {
        mConnStatus.set(status);
    }

    /**
     * Exceptions from unbindService, such as when nothing is bound, are logged and swallowed.
     */
    private void unBindInnerService() {
        Intent bindIntent = new Intent("com.hihonor.id.core.innerservice");
        bindIntent.setPackage("com.hihonor.id");
        try {
            mContext.unbindService(this);
        } catch (Exception e) {
            LogX.e(TAG, "unbindService catch Exception " + e.getMessage(), true);
        }
    }

    /**
     * 解绑服务并捕获异常.<br>
     */
    private void unBindServiceCatchException() {
        LogX.i(TAG, "ounBindServiceCatchException", true);
        InnerUtil.unBindServiceCatchException(mContext, this);
    }

    /**
     * A false result can mean the token was not found remotely, there was no connection, or the
     * remote call failed; callers cannot tell these apart.
     */
    @Override
    public boolean checkAndRemove(Intent intent) {
        LogX.i(TAG, "Enter checkAndRemove SecurityIntent.", true);
        try {
            if (mInnerService == null) {
                LogX.e(TAG, "mInnerService should not null, maybe attack ", true);
                return false;
            }
            return mInnerService.checkAndRemove(intent);
        } catch (RemoteException e) {
            LogX.e(TAG, "AIDL asyncInvoke failed. " + e.getMessage(), true);
            return false;
        }
    }

    @Override
    public void fromIntent(Intent intent, int validPeriod, SecurityIntentCallback callback) {
        LogX.i(TAG, "Enter fromIntent SecurityIntent.", true);
        try {
            // With no service, the callback gets an error code and a null intent. A
            // RemoteException is logged and the callback gets the same error code.
            if (mInnerService == null) {
                LogX.e(TAG, "mInnerService should not null, maybe attack ", true);
                callback.onResult(907135001, null);
                return;
            }
            // The callback goes over wrapped in InnerAIDLCallback, and the result comes back
            // through it from the remote side rather than from this method.
            mInnerService.fromIntent(intent, validPeriod, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            LogX.e(TAG, "AIDL asyncInvoke failed. " + e.getMessage(), true);
            callback.onResult(907135001, null);
        }
    }

    @Override
    public void getAndRemove(Intent intent, SecurityIntentCallback callback) {
        LogX.i(TAG, "Enter getAndRemove SecurityIntent.", true);
        // Same error handling as fromIntent: a missing interface or a RemoteException yields the
        // error code with a null intent.
        try {
            if (mInnerService == null) {
                LogX.e(TAG, "mInnerService should not null, maybe attack ", true);
                callback.onResult(907135001, null);
                return;
            }
            mInnerService.getAndRemove(intent, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            LogX.e(TAG, "AIDL asyncInvoke failed. " + e.getMessage(), true);
            callback.onResult(907135001, null);
        }
    }

    /**
     * Returns the current interface, which is null before a connection or after
     * onServiceDisconnected.
     */
    public IInnerAIDLInvoke getmInnerService() {
        return mInnerService;
    }

    @Override
    public void innerConnect(ConnectionCallbacks connectionCallbacks) {
        // Stored before binding because onServiceConnected calls onConnected on it; the status
        // read here is only logged.
        mConnectionCallbacks = connectionCallbacks;
        int status = mConnStatus.get();
        // 启动bind超时
        postBindServiceDelayHandle();

        LogX.i(TAG, "Enter inner connect, bind status: " + status, true);
        // The timeout is armed before bindService so that a quick connection can cancel it. If
        // bindService fails at once, the timeout is cancelled, the status is reset and the
        // listener receives code 5. Otherwise the result arrives later through onServiceConnected
        // or the timeout.
        if (!bindInnerService()) {
            cancelConnDelayHandle(MSG_BINDSERVICE_TIMEOUT);
            setConnectStatus(UNBINDED);
            LogX.e(TAG, "In connect, bind inner service fail", true);
            // 绑定失败回调
            if (mBindFailedListener != null) {
                mBindFailedListener.onBindFailed(
                        new InnerConnectResult(5));
            }
        }
    }

    @Override
    public void innerDisConnect() {
        LogX.i(TAG, "Enter unBind inner service", true);
        // Marks the client unbound, then unbinds; unbinding failures are only logged.
        setConnectStatus(UNBINDED);
        unBindInnerService();
    }

    @Override
    public void newIntent(int validPeriod, SecurityIntentCallback callback) {
        LogX.i(TAG, "Enter newIntent SecurityIntent.", true);
        try {
            if (mInnerService == null) {
                LogX.e(TAG, "mInnerService should not null, maybe attack ", true);
                callback.onResult(907135001, null);
                return;
            }
            mInnerService.newIntent(validPeriod, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            LogX.e(TAG, "AIDL asyncInvoke failed. " + e.getMessage(), true);
            callback.onResult(907135001, null);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogX.i(TAG, "Enter onServiceConnected.", true);
        // 已绑定超时则忽略
        if (mConnStatus.get() == BIND_TIMEOUT) {
            LogX.i(TAG, "Enter onServiceConnected, but timeout.", true);
            return;
        }
        // 绑定成功取消超时任务
        cancelConnDelayHandle(MSG_BINDSERVICE_TIMEOUT);

        // asInterface returns null for a null binder. In that case the client unbinds, resets to
        // UNBINDED and reports code 5 instead of calling onConnected.
        mInnerService = IInnerAIDLInvoke.Stub.asInterface(iBinder);
        if (mInnerService != null) {
            setConnectStatus(BINDED);
            LogX.i(TAG, "Inner Service binded, bind status: " + mConnStatus.get(), true);

        } else {
            LogX.e(TAG, "In onServiceConnected, mInnerService must not be null.", true);
            unBindServiceCatchException();
            setConnectStatus(UNBINDED);
            // 绑定失败回调
            if (mBindFailedListener != null) {
                mBindFailedListener.onBindFailed(
                        new InnerConnectResult(5));
            }
            return;
        }
        // This runs only when a non-null interface was obtained.
        mConnectionCallbacks.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The status and mInnerService are reset when the service goes away.
        LogX.i(TAG, "onServiceDisconnected ", true);
        mInnerService = null;
        setConnectStatus(UNBINDED);
    }

    /**
     * Set before innerConnect to receive immediate bind failures and timeouts; with no listener
     * these are only logged.
     */
    @Override
    public void setBindFailedListener(OnBindFailedListener listener) {
        this.mBindFailedListener = listener;
    }
}
