/*
 * Binder stub for the ICloudAccount interface that uses IHwIDCallback. Each call makes sure a
 * Context exists and, for most calls, collects the calling app's package names. It then wraps the
 * client callback in a CallbackWrapper, builds one task object and calls a single method on it.
 * The only shared state is mContext, which init can set or the first call fills from
 * ApplicationContext. When no context can be found, a call returns without touching the callback.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.cloudservice.ICloudAccount;
import com.huawei.cloudservice.IHwIDCallback;

import java.util.Arrays;
import java.util.List;

import unnamed.CallbackWrapper;
import unnamed.IntentTask;
import unnamed.LoginTask;
import unnamed.LogoutEnableTask;
import unnamed.LogoutTask;

/**
 * 云账号服务处理类
 */

public class CloudAccountStub extends ICloudAccount.Stub {
    private static final String TAG = "CloudAccountStub";

    /**
     * Once non-null it is kept and reused by every later call, whether it came from init or from
     * the ApplicationContext fallback.
     */
    private Context mContext;

    /**
     * Returns this so it can be chained after construction. Calling it is optional, because each
     * method falls back to the application context.
     */
    public CloudAccountStub init(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public void login(String clientId, Bundle params, IHwIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "login.", true);
        if (mContext == null) {
            LogX.i(TAG, "mContext is null.", true);
            mContext = ApplicationContext.getInstance().getContext();
        }
        // Both sources failed, so the method returns silently and the client's callback is never
        // invoked.
        if (mContext == null) {
            LogX.e(TAG, "mContext is null.", true);
            return;
        }
        // Binder.getCallingUid is read here, on the binder thread handling the incoming call,
        // before any task is created. Several apps can share one uid, so this can yield several
        // names.
        String[] packageNames = mContext.getPackageManager()
                .getPackagesForUid(Binder.getCallingUid());
        List<String> packageNameList = null;
        // When getPackagesForUid returns null, the task gets a null list rather than an empty one.
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
        }

        LoginTask task = new LoginTask(
                mContext,
                clientId,
                packageNameList,
                params,
                new CallbackWrapper(callback));
        task.A();
    }

    @Override
    public void getIntent(String code, String callerPkg, String version, IHwIDCallback callback)
            throws RemoteException {
        // Same context fallback as login, but without logging; a missing context again ends the
        // call with no callback.
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }
        if (mContext == null) {
            return;
        }
        LogX.i(TAG, "intentType is " + code, true);

        String[] packageNames = mContext.getPackageManager()
                .getPackagesForUid(Binder.getCallingUid());
        List<String> packageNameList = null;
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
        }

        IntentTask task = new IntentTask(
                mContext,
                code,
                callerPkg,
                version,
                packageNameList,
                new CallbackWrapper(callback));
        task.d();
    }

    @Override
    public void logout(String clientId, String appId, Bundle params, IHwIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "logout", true);
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }

        if (mContext == null) {
            return;
        }
        String[] packageNames = mContext.getPackageManager()
                .getPackagesForUid(Binder.getCallingUid());
        List<String> packageNameList = null;
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
        }

        // Unlike LoginTask, this constructor takes the callback wrapper before the params Bundle.
        LogoutTask task = new LogoutTask(
                mContext,
                clientId,
                appId,
                packageNameList,
                new CallbackWrapper(callback),
                params);
        task.f();
    }

    @Override
    public void setLogoutEnable(String clientId, boolean enable, IHwIDCallback callback)
            throws RemoteException {
        // This call never looks up the caller's packages; only clientId identifies the caller.
        LogX.i(TAG, "setLogoutEnable:" + enable, true);
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }

        if (mContext == null) {
            return;
        }

        // This check runs after the context check. With a null context the method still returns
        // silently, even if the callback is null.
        if (callback == null) {
            LogX.i(TAG, "callback is null", true);
            // Thrown before any task exists, so a null callback reaches the client as a
            // RemoteException instead of a silent return.
            throw new RemoteException("callback is null"); // to client
        }
        LogX.i(TAG, "packageName=" + clientId, false);

        LogoutEnableTask task = new LogoutEnableTask(
                mContext,
                clientId,
                enable,
                new CallbackWrapper(callback));
        task.k();
    }
}
