/*
 * Binds to the inner service by intent action and package, turns the binder into an
 * IHnidInnerAIDLInvoke and forwards JSON requests to it. innerConnect starts the bind and arms a
 * 3-second timeout on the main looper; onServiceConnected cancels that timeout, stores the
 * interface and then calls the stored ConnectionCallbacks. A failed bind, a null interface and the
 * timeout are each reported through the optional OnBindFailedListener with a
 * HnidInnerConnectResult code. Callers invoke only after onConnected and call innerDisConnect when
 * done, as HnidInnerRequests does.
 */
package com.hihonor.hnid.common.innercall.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.innercall.server.HnidInnerAIDLCallback;
import com.hihonor.hnid.common.innercall.server.HnidInnerServiceCallback;
import com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLInvoke;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.atomic.AtomicInteger;

public class HnidInnerServiceClientImpl extends HnidInnerServiceClient
    implements IHnidInnerService, ServiceConnection {
    public static final String HNID_INNERSERVICE = "com.hihonor.id.id.innerservice";
    private static final String TAG = "HnidInnerServiceClientImpl";
    /**
     * Connection states kept in mConnStatus; BINDED is set only once a non-null interface has been
     * obtained.
     */
    private static final int UNBIND = 1;
    private static final int BINDED = 3;
    private static final int MSG_BINDSERVICE_TIMEOUT = 2;
    /**
     * Timeout length in milliseconds for the delayed MSG_BINDSERVICE_TIMEOUT message.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Static, so every instance serializes creating, rescheduling and cancelling its own timeout
     * handler on the same lock.
     */
    private static final Object LOCK_BINDTIMEOUTHANDLER = new Object();
    private final Context mContext;
    /**
     * Created lazily on the main looper by postBindServiceDelayHandle and set back to null when
     * the timeout is cancelled.
     */
    private Handler mBindServiceTimeoutHandler = null;
    private OnBindFailedListener mBindFailedListener;
    private ConnectionCallbacks mConnectionCallbacks;
    private AtomicInteger mConnStatus = new AtomicInteger(UNBIND);

    /**
     * Volatile so the interface written in onServiceConnected is visible to invoke and
     * getmInnerService on any thread.
     */
    private volatile IHnidInnerAIDLInvoke mInnerService;

    public HnidInnerServiceClientImpl(Context context) {
        this.mContext = context;
    }

    private boolean bindInnerService() {
        LogX.i(TAG, "Enter bindInnerService", true);
        Intent intent = new Intent("com.hihonor.id.id.innerservice");

        // Restricting the intent to one package makes it explicit, which bindService requires on
        // current Android versions.
        intent.setPackage(HnAccountConstants.HONOR_ACCOUNT_TYPE);

        // The application context is used for both bind and unbind, since unbindService must be
        // called on the same context that bound.
        Context appContext = mContext.getApplicationContext();
        return appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void cancelConnDelayHandle(int msg) {
        // Only the timeout message code is acted on; any other value is ignored.
        if (msg == MSG_BINDSERVICE_TIMEOUT) {
            synchronized (LOCK_BINDTIMEOUTHANDLER) {
                if (this.mBindServiceTimeoutHandler != null) {
                    this.mBindServiceTimeoutHandler.removeMessages(msg);
                    // Dropping the handler means the next postBindServiceDelayHandle builds a new
                    // one.
                    this.mBindServiceTimeoutHandler = null;
                }
            }
        }
    }

    private void postBindServiceDelayHandle() {
        LogX.i(TAG, "Enter postBindServiceDelayHandle", true);
        synchronized (LOCK_BINDTIMEOUTHANDLER) {
            // A reused handler first drops its pending timeout, so a repeated connect restarts the
            // 3-second window instead of queuing two timeout messages.
            if (this.mBindServiceTimeoutHandler != null) {
                this.mBindServiceTimeoutHandler.removeMessages(MSG_BINDSERVICE_TIMEOUT);
            } else {
                this.mBindServiceTimeoutHandler = new Handler(Looper.getMainLooper(),
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg != null && msg.what == MSG_BINDSERVICE_TIMEOUT) {
                                LogX.e(TAG, "In connect, bind core service time out", true);

                                // On timeout the status returns to UNBIND and the listener, if
                                // set, receives TIMEOUT (10).
                                setConnectStatus(UNBIND);
                                if (HnidInnerServiceClientImpl.this.mBindFailedListener
                                    != null) {
                                    HnidInnerServiceClientImpl.this.mBindFailedListener
                                        .onBindFailed(new HnidInnerConnectResult(
                                            HnidInnerConnectResult.TIMEOUT));
                                }
                                return true;
                            }
                            // Returning false leaves any other message to the Handler's default
                            // handling.
                            return false;
                        }
                    });
            }
            boolean postResult = this.mBindServiceTimeoutHandler.sendEmptyMessageDelayed(
                MSG_BINDSERVICE_TIMEOUT, DELAY_TIME);
            LogX.i(TAG,
                "sendEmptyMessageDelayed 3 seconds for onBindService. the result is : " + postResult,
                true);
        }
    }

    private void setConnectStatus(int status) {
        mConnStatus.set(status);
    }

    private void unBindInnerService() {
        LogX.i(TAG, "Enter unBindInnerService", true);
        Intent intent = new Intent("com.hihonor.id.id.innerservice");
        intent.setPackage(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound, and this call lets that exception reach the caller of innerDisConnect.
        this.mContext.getApplicationContext().unbindService(this);
    }

    private void unBindServiceCatchException() {
        LogX.i(TAG, "Enter unBindServiceCatchException", true);
        try {
            // Used when the binder yields no interface; the exception is swallowed so the failure
            // path still reaches the listener and onConnected.
            this.mContext.getApplicationContext().unbindService(this);
        } catch (Exception exception) {
            LogX.e(TAG, "On unBindServiceException:", true);
        }
    }

    /**
     * Null until onServiceConnected stores a non-null interface; callers check it inside
     * onConnected before invoking.
     */
    public IHnidInnerAIDLInvoke getmInnerService() {
        return this.mInnerService;
    }

    @Override
    public void innerConnect(ConnectionCallbacks callback) {
        // Stored before binding so onServiceConnected finds the callback when the connection
        // arrives.
        this.mConnectionCallbacks = callback;
        LogX.i(TAG, "Enter innerConnect, bind status: " + this.mConnStatus.get(), true);
        // When bindService returns false no timeout is armed and onConnected is never called; only
        // the listener hears of it, with INTERNAL_ERROR (5).
        if (!bindInnerService()) {
            setConnectStatus(UNBIND);
            LogX.e(TAG, "In connect, bind inner service fail", true);
            if (this.mBindFailedListener != null) {
                this.mBindFailedListener
                    .onBindFailed(new HnidInnerConnectResult(HnidInnerConnectResult.INTERNAL_ERROR));
            }
        } else {
            postBindServiceDelayHandle();
        }
    }

    @Override
    public void innerDisConnect() {
        LogX.i(TAG, "Enter innerDisConnect", true);
        unBindInnerService();
    }

    @Override
    public void invoke(String hnidInnerInvokeJson, final HnidInnerServiceCallback callback) {
        LogX.i(TAG, "Enter invoke", true);
        try {
            // With no interface, or when the remote call throws RemoteException, the callback
            // still gets a reply built by ParseJson.buildRespJsonStr from code 5002, so callers
            // see a result on these failure paths too.
            if (this.mInnerService != null) {
                // The caller's callback is wrapped in HnidInnerAIDLCallback so the remote side can
                // answer through the binder.
                this.mInnerService.innerInvoke(hnidInnerInvokeJson,
                    new HnidInnerAIDLCallback(callback));
            } else {
                LogX.e(TAG, "mInnerService should not null, maybe attack ", true);
                callback.onResult(
                    ParseJson
                        .buildRespJsonStr(String.valueOf(5002)));
            }
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException", true);
            callback.onResult(
                ParseJson
                    .buildRespJsonStr(String.valueOf(5002)));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogX.i(TAG, "Enter onServiceConnected.", true);
        // Cancelling first stops the timeout from reporting TIMEOUT after the connection has
        // already arrived.
        cancelConnDelayHandle(MSG_BINDSERVICE_TIMEOUT);
        // Stub.asInterface returns null for a null binder, which the else branch handles by
        // unbinding and reporting INTERNAL_ERROR.
        this.mInnerService = IHnidInnerAIDLInvoke.Stub.asInterface(service);
        if (this.mInnerService != null) {
            setConnectStatus(BINDED);
            LogX.i(TAG, "In onServiceConnected, bind status: " + this.mConnStatus.get(), true);
        } else {
            LogX.e(TAG, "In onServiceConnected, mInnerService must not be null.", true);
            unBindServiceCatchException();
            setConnectStatus(UNBIND);
            if (this.mBindFailedListener != null) {
                this.mBindFailedListener
                    .onBindFailed(new HnidInnerConnectResult(HnidInnerConnectResult.INTERNAL_ERROR));
            }
        }
        // onConnected runs on both branches, so callbacks must check getmInnerService before using
        // it.
        if (this.mConnectionCallbacks != null) {
            this.mConnectionCallbacks.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void setBindFailedListener(OnBindFailedListener listener) {
        this.mBindFailedListener = listener;
    }
}
