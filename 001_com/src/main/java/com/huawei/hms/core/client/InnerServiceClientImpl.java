/*
 * Binds to an inner service by explicit intent, keeps the resulting AIDL proxy, and forwards JSON
 * request strings to it. innerConnect arms a 3000 ms main-looper timeout and then asks for the
 * binding. onServiceConnected either cancels the timeout and stores the proxy, or ignores the
 * connection if the timeout already fired. The atomic mConnStatus moves between UNBINDED,
 * BIND_TIMEOUT and BINDED, and it decides whether the timeout or the connection callback wins.
 * Bind failures reach the OnBindFailedListener as INTERNAL_ERROR or TIMEOUT, while invoke reports
 * its own failures as an error JSON string on the request callback.
 */
package com.huawei.hms.core.client;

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
import com.huawei.hms.core.common.message.InnerAuthService;
import com.huawei.hms.core.common.message.InnerServiceCallback;
import com.huawei.hms.core.common.message.InnerServiceClient;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.hutils.InnerUtil;
import com.huawei.hwid.common.constant.HwAccountConstants;

import shared.base.core.framework.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class InnerServiceClientImpl extends InnerServiceClient
		implements InnerAuthService, ServiceConnection {
	public static final String TAG = "InnerServiceClientImpl";
	public static final int UNBINDED = 1;
	public static final int BIND_TIMEOUT = 2;
	public static final int BINDED = 3;
	/**
	 * Message.what of the delayed timeout message; it has the same value as the status
	 * BIND_TIMEOUT but is used only to post and remove that message.
	 */
	public static final int BINDSERVICE_TIMEOUT_MSG = 2;
	/**
	 * Static, so every instance creates, arms and cancels its timeout handler under the same
	 * monitor.
	 */
	public static final Object BINDTIMEOUT_LOCK = new Object();
	public final Context mContext;
	/**
	 * Volatile so a proxy written in onServiceConnected is visible to invoke on whatever thread
	 * calls it.
	 */
	public volatile IInnerAIDLInvoke mInnerService;
	public ConnectionCallbacks mConnectionCallbacks;
	public OnBindFailedListener mBindFailedListener;
	/**
	 * Starts UNBINDED; only the timeout handler sets BIND_TIMEOUT, and only a non-null proxy in
	 * onServiceConnected sets BINDED.
	 */
	public AtomicInteger mConnStatus = new AtomicInteger(UNBINDED);
	public Handler bindTimeoutHander = null;

	public InnerServiceClientImpl(Context context) {
		mContext = context;
	}

	@Override
	public void invoke(String req, InnerServiceCallback callback) {
		try {
			// With no proxy (never connected, or the connection failed), the method replies at
			// once through the callback instead of throwing, so the caller still gets a result.
			if (mInnerService == null) {
				Logger.error(TAG, "mInnerService should not null, maybe attack ");
				String result = ParseJson.buildRespJsonStr(String.valueOf(907135001), "mInnerService is null", null);
				callback.onResult(result);
				return;
			}
			mInnerService.innerInvoke(req, new InnerAIDLCallback(callback));
		} catch (RemoteException e) {
			Logger.error(TAG, "in " + "InnerService" + ", remote invoke error. ");
			callback.onResult(ParseJson.buildRespJsonStr(String.valueOf(907135001), "remote invoke error", null));
		}
	}

	public IInnerAIDLInvoke getmInnerService() {
		return mInnerService;
	}

	private String buildRespJson() {
		JSONObject json = new JSONObject();
		return json.toString();
	}

	@Override
	public void innerConnect(ConnectionCallbacks callbacks) {
		mConnectionCallbacks = callbacks;
		// Used only in the log line; connecting goes ahead whatever the current status is.
		int bindStatus = mConnStatus.get();
		// The timeout is armed before binding so it covers the whole bind. If bindService fails
		// synchronously, it is cancelled just below; otherwise it fires after 3000 ms unless
		// onServiceConnected cancels it first.
		postBindServiceDelayHandle();
		Logger.info(TAG, "Enter inner connect, bind status: " + bindStatus);
		boolean flag = bindService();
		if (!flag) {
			cancelConnDelayHandle();
			setConnectionStatus(UNBINDED);
			Logger.error(TAG, "In connect, bind inner service fail");
			if (mBindFailedListener != null) {
				InnerConnectResult result = new InnerConnectResult(
						InnerConnectResult.INTERNAL_ERROR);
				mBindFailedListener.onBindFailed(result);
			}
		}
	}

	@Override
	public void innerDisConnect() {
		Logger.info(TAG, "Enter unBind inner service");
		// Cancelled first so a pending timeout cannot fire after disconnect and report TIMEOUT to
		// the listener.
		cancelConnDelayHandle();
		setConnectionStatus(UNBINDED);
		unBindService();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.info(TAG, "Enter onServiceConnected.");
		// The timeout has already reported failure to the listener, so a late connection is
		// dropped and the proxy stays unset.
		if (mConnStatus.get() == BIND_TIMEOUT) {
			Logger.info(TAG, "Enter onServiceConnected, but timeout.");
			return;
		}
		cancelConnDelayHandle();
		// asInterface returns null for a null binder, and the else branch treats that as a bind
		// failure.
		mInnerService = IInnerAIDLInvoke.Stub.asInterface(service);
		if (mInnerService != null) {
			setConnectionStatus(BINDED);
			Logger.info(TAG, "Inner Service binded, bind status: " + mConnStatus.get());
		} else {
			Logger.error(TAG, "In onServiceConnected, mInnerService must not be null.");
			unBindServiceCatchException();
			setConnectionStatus(UNBINDED);
			if (mBindFailedListener != null) {
				mBindFailedListener.onBindFailed(new InnerConnectResult(InnerConnectResult.INTERNAL_ERROR));
			}
		}
		// Reached on both branches, after the status has been set to BINDED or UNBINDED.
		mConnectionCallbacks.onConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/**
	 * bind inner service.
	 *
	 * @return Success:true,Fail:false
	 */
	private boolean bindService() {
		Intent intent = new Intent("com.hihonor.id.core.innerservice");
		intent.setPackage(HwAccountConstants.HWID_APPID);
		try {
			// BIND_AUTO_CREATE starts the service if needed; any exception becomes false so
			// innerConnect takes its failure path.
			return mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
		}catch (Exception e){
			Logger.error(TAG, "bindService catch Exception " + e.getMessage());
			return false;
		}
	}

	/**
	 * unbind inner service.
	 */
	private void unBindService() {
		try {
			// unbindService throws when this connection is not bound, for example after a failed
			// bind; the exception is logged and swallowed.
			mContext.unbindService(this);
		} catch (Exception e) {
			Logger.error(TAG, "unbindService catch Exception " + e.getMessage());
		}
	}

	private void unBindServiceCatchException() {
		Logger.info(TAG,"ounBindServiceCatchException");
		InnerUtil.unBindServiceCatchException(mContext,this);
	}

	private void setConnectionStatus(int status) {
		mConnStatus.set(status);
	}

	@Override
	public void setBindFailedListener(OnBindFailedListener listener) {
		mBindFailedListener = listener;
	}

	private void postBindServiceDelayHandle() {
		synchronized (BINDTIMEOUT_LOCK) {
			// Reusing the existing handler and dropping its pending timeout means repeated
			// connects never leave two timeouts queued.
			if (bindTimeoutHander != null) {
				bindTimeoutHander.removeMessages(BINDSERVICE_TIMEOUT_MSG);
			} else {
				// Created once on the main looper, so the timeout callback runs on the main
				// thread, as onServiceConnected does.
				bindTimeoutHander = new Handler(Looper.getMainLooper(), new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						if ((msg != null) && (msg.what == BINDSERVICE_TIMEOUT_MSG)) {
							Logger.error(TAG, "In connect, bind core service time out");
							// The attempt is marked as timed out before the listener is notified,
							// so onServiceConnected ignores a connection that arrives afterwards.
							setConnectionStatus(BIND_TIMEOUT);
							if (mBindFailedListener != null) {
								mBindFailedListener.onBindFailed(
										new InnerConnectResult(InnerConnectResult.TIMEOUT));
							}
							return true;
						} else {
							Logger.error(TAG, "bindService timeout msg lost");
							return false;
						}
					}
				});
			}
			// Delay in milliseconds; the debug log divides by 1000 to print whole seconds (3000 /
			// 1000 = 3).
			int delayTimeForBindService = 3000;
			boolean sentFlag = bindTimeoutHander.sendEmptyMessageDelayed(BINDSERVICE_TIMEOUT_MSG,
					delayTimeForBindService);
			Logger.debug(TAG, "sendEmptyMessageDelayed " + delayTimeForBindService / 1000
					+ " seconds for onBindService. the result is : " + sentFlag);
		}
	}

	private void cancelConnDelayHandle() {
		synchronized (BINDTIMEOUT_LOCK) {
			// Null when innerConnect has never run, and then there is nothing to cancel.
			if (bindTimeoutHander != null) {
				bindTimeoutHander.removeMessages(BINDSERVICE_TIMEOUT_MSG);
			}
		}
	}
}
