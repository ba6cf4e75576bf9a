/*
 * Binds to an inner service in a fixed package and forwards SecurityIntent operations (create,
 * wrap, check, fetch-and-remove) to it over AIDL. innerConnect starts a 3-second timeout on the
 * main looper, then calls bindService. onServiceConnected cancels the timeout and stores the
 * binder proxy, while the timeout handler marks the client BIND_TIMEOUT so a later connection
 * callback is ignored. Failures at each stage go to the OnBindFailedListener with a result code.
 * The four forwarding methods need a completed connection; until then mInnerService is null and
 * they return an error result.
 */
package com.huawei.hms.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.hms.core.aidl.IInnerAIDLInvoke;
import com.huawei.hms.core.api.InnerConnectResult;
import com.huawei.hms.core.common.message.InnerAIDLCallback;
import com.huawei.hms.core.common.message.InnerSecurityIntentService;
import com.huawei.hms.core.common.message.InnerServiceAvailability;
import com.huawei.hms.core.common.message.InnerServiceClient;
import com.huawei.hms.hutils.InnerUtil;

import support.common.core.base.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class SecurityIntentClientImpl extends InnerServiceClient implements
        InnerSecurityIntentService, ServiceConnection {

    public static final String TAG = "SecurityIntentClientImpl";

    public final Context mContext;

    /**
     * Written from the connection callback and read by whichever thread calls the forwarding
     * methods, hence volatile; null until a connection succeeds.
     */
    public volatile IInnerAIDLInvoke mInnerService;

    public static final int UNBINDED = 1;

    public static final int BINDED = 3;

    public static final int BIND_TIMEOUT = 2;

    /**
     * Holds UNBINDED (1), BIND_TIMEOUT (2) or BINDED (3); starts as UNBINDED.
     */
    public AtomicInteger mConnStatus = new AtomicInteger(UNBINDED);

    public ConnectionCallbacks mConnectionCallbacks;

    public OnBindFailedListener mBindFailedListener;

    /**
     * Static, so one lock guards the timeout handler of every instance.
     */
    public static final Object LOCK_BINDTIMEOUTHANDLER = new Object();

    public static final int MSG_BINDSERVICE_TIMEOUT = 2;

    /**
     * Created on first connect and reused by later connects.
     */
    public Handler mBindServiceTimeoutHandler = null;

    public SecurityIntentClientImpl(Context context) {
        mContext = context;
    }

    @Override
    public void innerConnect(ConnectionCallbacks connectionCallbacks) {
        this.mConnectionCallbacks = connectionCallbacks;
        int oldStatus = mConnStatus.get();
        postBindServiceDelayHandle();
        Logger.info(TAG, "Enter inner connect, bind status: " + oldStatus);
        boolean result = true;
        if (!bindInnerService()) {
            cancelConnDelayHandle(UNBINDED);
            setConnectStatus(UNBINDED);
            Logger.error(TAG, "In connect, bind inner service fail");
            result = false;
        }
        if (!result) {
            if (mBindFailedListener != null) {
                mBindFailedListener.onBindFailed(new InnerConnectResult(5));
            }
        }
    }

    @Override
    public void innerDisConnect() {
        Logger.info(TAG, "Enter unBind inner service");
        setConnectStatus(UNBINDED);
        unBindInnerService();
    }

    /**
     * Returns false both when bindService refuses and when it throws, so the caller treats both
     * the same way.
     */
    private boolean bindInnerService() {
        boolean isSuccess = false;
        Intent intent = new Intent("com.hihonor.id.core.innerservice");
        // Setting the package limits the action match to the service in that one package.
        intent.setPackage(InnerServiceAvailability.SERVICES_PACKAGE);
        try {
            isSuccess = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.error(TAG, "bindCopyService catch Exception " + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * Errors from unbindService, such as an IllegalArgumentException when the connection is not
     * registered, are logged instead of propagating.
     */
    private void unBindInnerService() {
        Intent intent = new Intent("com.hihonor.id.core.innerservice");
        intent.setPackage(InnerServiceAvailability.SERVICES_PACKAGE);
        try {
            mContext.unbindService(this);
        } catch (Exception e) {
            Logger.error(TAG, "unbindService catch Exception " + e.getMessage());
        }
    }

    private void unBindServiceCatchException() {
        Logger.info(TAG, "ounBindServiceCatchException");
        InnerUtil.unBindServiceCatchException(mContext, this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info(TAG, "Enter onServiceConnected.");
        if ((mConnStatus.get() == BIND_TIMEOUT)) {
            Logger.info(TAG, "Enter onServiceConnected, but timeout.");
            return;
        }
        cancelConnDelayHandle(BIND_TIMEOUT);
        mInnerService = IInnerAIDLInvoke.Stub.asInterface(service);
        if (null != mInnerService) {
            setConnectStatus(BINDED);
            Logger.info(TAG, "Inner Service binded, bind status: " + mConnStatus.get());
        } else {
            Logger.error(TAG, "In onServiceConnected, mInnerService must not be null.");
            unBindServiceCatchException();
            setConnectStatus(UNBINDED);
            if (mBindFailedListener != null) {
                mBindFailedListener.onBindFailed(new InnerConnectResult(5));
            }
        }
        mConnectionCallbacks.onConnected();
    }

    private void setConnectStatus(int newStatus) {
        mConnStatus.set(newStatus);
    }

    /**
     * Any earlier timeout message is removed, so at most one is pending per handler. The delay is
     * 3 × 1000 = 3000 ms, and it runs on the main looper, so the timeout callback always runs on
     * the main thread.
     */
    private void postBindServiceDelayHandle() {
        synchronized (LOCK_BINDTIMEOUTHANDLER) {
            if (mBindServiceTimeoutHandler != null) {
                mBindServiceTimeoutHandler.removeMessages(MSG_BINDSERVICE_TIMEOUT);
            } else {
                mBindServiceTimeoutHandler = new Handler(Looper.getMainLooper(),
                        new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (msg == null) {
                                    return false;
                                }
                                // On timeout the status becomes BIND_TIMEOUT and the listener gets
                                // result 10; returning true marks the message as handled.
                                if (msg.what == MSG_BINDSERVICE_TIMEOUT) {
                                    Logger.error(TAG, "In connect, bind core service time out");
                                    setConnectStatus(BIND_TIMEOUT);
                                    if (mBindFailedListener != null) {
                                        mBindFailedListener.onBindFailed(new InnerConnectResult(10));
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
            }
            Logger.debug(TAG, "sendEmptyMessageDelayed " + 3 + " seconds for onBindService. the result is : "
                    + mBindServiceTimeoutHandler.sendEmptyMessageDelayed(MSG_BINDSERVICE_TIMEOUT, 3 * 1000));
        }
    }

    /**
     * Removes the pending timeout message, if the handler exists, so it cannot fire after the bind
     * has been resolved.
     */
    private void cancelConnDelayHandle(int status) {
        synchronized (LOCK_BINDTIMEOUTHANDLER) {
            if (mBindServiceTimeoutHandler != null) {
                mBindServiceTimeoutHandler.removeMessages(MSG_BINDSERVICE_TIMEOUT);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info(TAG, "onServiceDisconnected ");
    }

    /**
     * Returns null until onServiceConnected has stored a non-null proxy.
     */
    public IInnerAIDLInvoke getmInnerService() {
        return mInnerService;
    }

    @Override
    public void setBindFailedListener(OnBindFailedListener onBindFailedListener) {
        mBindFailedListener = onBindFailedListener;
    }

    /**
     * Without a connection the callback gets code 907135001 and a null result synchronously.
     * Otherwise the call goes over AIDL with the callback wrapped in InnerAIDLCallback. On
     * RemoteException the error is only logged and the callback is not called.
     */
    @Override
    public void fromIntent(Intent intent, int validPeriod, SecurityIntentCallback callback) {
        Logger.info(TAG, "Enter fromIntent SecurityIntent.");
        try {
            if (mInnerService == null) {
                Logger.error(TAG, "mInnerService should not null, maybe attack ");
                callback.onResult(907135001, null);
                return;
            }
            mInnerService.fromIntent(intent, validPeriod, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            Logger.error(TAG, "AIDL asyncInvoke failed. ", e);
        }
    }

    /**
     * Returns false when there is no connection, when the remote side says no, and on
     * RemoteException, so false alone does not tell these apart.
     */
    @Override
    public boolean checkAndRemove(Intent intent) {
        Logger.info(TAG, "Enter checkAndRemove SecurityIntent.");
        try {
            if (mInnerService == null) {
                Logger.error(TAG, "mInnerService should not null, maybe attack ");
                return false;
            }
            boolean result = mInnerService.checkAndRemove(intent);
            return result;
        } catch (RemoteException e) {
            Logger.error(TAG, "AIDL asyncInvoke failed. ", e);
            return false;
        }
    }

    @Override
    public void getAndRemove(Intent intent, SecurityIntentCallback callback) {
        Logger.info(TAG, "Enter getAndRemove SecurityIntent.");
        try {
            if (mInnerService == null) {
                Logger.error(TAG, "mInnerService should not null, maybe attack ");
                callback.onResult(907135001, null);
                return;
            }
            mInnerService.getAndRemove(intent, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            Logger.error(TAG, "AIDL asyncInvoke failed. ", e);
        }
    }

    @Override
    public void newIntent(int validPeriod, SecurityIntentCallback callback) {
        Logger.info(TAG, "Enter newIntent SecurityIntent.");
        try {
            if (mInnerService == null) {
                Logger.error(TAG, "mInnerService should not null, maybe attack ");
                callback.onResult(907135001, null);
                return;
            }
            mInnerService.newIntent(validPeriod, new InnerAIDLCallback(callback));
        } catch (RemoteException e) {
            Logger.error(TAG, "AIDL asyncInvoke failed. ", e);
        }
    }
}
