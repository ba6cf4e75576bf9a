/*
 * Binder stub that takes account requests from other processes and hands each one to a manager
 * object. The manager does the work and answers through the caller's callback, wrapped in
 * HnIDCallbackWrapper. Every entry point first makes sure a Context exists, loading the
 * application context into the shared field when none is set. If there is still none, the call
 * returns without ever invoking the callback. getIntent, getTemporaryServiceToken, login, logout
 * and setLogoutEnable also record a router event after starting their manager.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.cloudservice.ICloudAccount;
import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

public class CloudAccountStub extends ICloudAccount.Stub {
    private static final String TAG = "HnCloudAccountStub";

    /**
     * Shared by all calls. Once it is loaded from the application context it stays cached, so
     * later requests skip the lookup.
     */
    public Context context;

    /**
     * Loads the application context if none is set.
     *
     * @return true if no context is available
     */
    public final boolean checkContext() {
        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }

        if (context == null) {
            LogX.i(TAG, "context is null, unable to execute request", true);
            return true;
        }

        return false;
    }

    /**
     * Returns this, so the stub can be created, given a context and passed on in one expression.
     */
    public CloudAccountStub setContext(Context mContext) {
        this.context = mContext;
        return this;
    }

    @Override
    public void getIntent(String jsonParam, String route, String url, IHnIDCallback callback)
            throws RemoteException {
        // The same load-then-check as checkContext(), written inline; a missing context drops the
        // request silently.
        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }
        if (context == null) {
            return;
        }
        LogX.i(TAG, "intentType is " + jsonParam, true);
        new GetIntentManager(context, jsonParam, route, url,
                new HnIDCallbackWrapper(callback)).doAidl();
        // The router event is recorded after doAidl() returns, and only when a context was found.
        RouterTracker.trackRouter(context, "getIntent");
    }

    @Override
    public void getPreLoginCode(String jsonParam, int option, Bundle bundle, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "getPreLoginCode", true);
        // A true result means no context could be found, so the request is dropped without
        // answering the callback.
        if (checkContext()) {
            return;
        }
        new AidlGetPerCodeManager(context, jsonParam, option,
                bundle, new HnIDCallbackWrapper(callback)).doAidl();
    }

    @Override
    public void getRealNameStatus(String jsonParam, IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "getRealNameStatus", true);
        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }

        if (context == null) {
            return;
        }
        new RealNameStatusManager(context, jsonParam,
                new HnIDCallbackWrapper(callback)).doAidl();
    }

    @Override
    public void getTemporaryServiceToken(String jsonParam, int option, String s,
                                         Bundle bundle, IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "getTemporaryServiceToken", true);
        if (checkContext()) {
            return;
        }
        new SignedTokenRequest(context, jsonParam, option, s, bundle,
                new HnIDCallbackWrapper(callback)).doAidl();
        RouterTracker.trackRouter(context, "getTemporaryServiceToken");
    }

    @Override
    public void login(String jsonParam, Bundle bundle, IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "login.", true);
        if (context == null) {
            LogX.i(TAG, "mContext is null.", true);
            context = ApplicationContext.getInstance().getContext();
        }
        if (context == null) {
            LogX.e(TAG, "mContext is null.", true);
            return;
        }
        new AidlLoginHandler(context, jsonParam, bundle,
                new HnIDCallbackWrapper(callback)).doAidl();
        RouterTracker.trackRouter(context, "login");
    }

    @Override
    public void loginByTempServiceToken(String jsonParam, int option, Bundle bundle, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "loginByTempServiceToken", true);
        if (checkContext()) {
            return;
        }
        new HostBridge(context, jsonParam, option,
                bundle, new HnIDCallbackWrapper(callback)).doAidl();
    }

    @Override
    public void logout(String jsonParam1, String jsonParam2, Bundle bundle, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "logout", true);
        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }
        if (context == null) {
            return;
        }
        new LogoutManager(context, jsonParam1,
                jsonParam2, new HnIDCallbackWrapper(callback), bundle).doAidl();
        RouterTracker.trackRouter(context, "logout");
    }

    @Override
    public void qrCodeLogin(String jsonParam, String code, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "aidl qrCodeLogin start", true);
        if (checkContext()) {
            return;
        }
        new AidlQrCodeLoginManager(context, jsonParam, code,
                new HnIDCallbackWrapper(callback)).doAidl();
    }

    @Override
    public void setLogoutEnable(String jsonParam, boolean enable, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "setLogoutEnable:" + enable, true);

        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }
        if (context == null) {
            return;
        }

        // This check comes after the context check. With no context the call returns quietly even
        // when callback is null. With a context, a null callback raises RemoteException to the
        // caller before any manager is created.
        if (callback == null) {
            LogX.i(TAG, "callback is null", true);
            throw new RemoteException("callback is null");
        }
        LogX.i(TAG, "packageName=" + jsonParam, false);
        new LogoutEnableManager(context, jsonParam,
                enable, new HnIDCallbackWrapper(callback)).doAidl();
        RouterTracker.trackRouter(context, "setLogoutEnable");
    }
}
