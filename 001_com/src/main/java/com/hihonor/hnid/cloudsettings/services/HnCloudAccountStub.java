/*
 * Binder stub for the ICloudAccount interface that uses IHnIDCallback, with every client callback
 * wrapped in an HnCallbackWrapper. Login, getIntent and logout collect the calling uid's package
 * names before building their task. The other methods pass only clientId and their own arguments.
 * Every method first secures mContext, either inline or through checkContextIsNull, and returns
 * without using the callback if none is found. Each request builds a fresh task and calls one
 * method on it.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.cloudservice.ICloudAccount;
import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.List;

import unnamed.HnCallbackWrapper;
import unnamed.IntentTask;
import unnamed.LoginByTempServiceTokenTask;
import unnamed.LoginTask;
import unnamed.LogoutEnableTask;
import unnamed.LogoutTask;
import unnamed.PreLoginCodeTask;
import unnamed.RealNameStatusTask;
import unnamed.TemporaryServiceTokenTask;

/**
 * 云账号服务处理类
 */
public class HnCloudAccountStub extends ICloudAccount.Stub {
    /**
     * Same tag string as CloudAccountStub, so log lines from both stubs carry an identical tag.
     */
    private static final String TAG = "CloudAccountStub";

    /**
     * Filled by init or lazily by the first call that needs it, then reused for all later requests
     * on this stub.
     */
    private Context mContext;

    /**
     * Optional; returns this for chaining, since every method can recover the context from
     * ApplicationContext.
     */
    public HnCloudAccountStub init(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public void login(String clientId, Bundle params, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "login.", true);
        if (mContext == null) {
            LogX.i(TAG, "mContext is null.", true);
            mContext = ApplicationContext.getInstance().getContext();
        }
        // Neither init nor the application context gave a context, so the request is dropped
        // without a callback.
        if (mContext == null) {
            LogX.e(TAG, "mContext is null.", true);
            return;
        }
        // Must be read while this binder call is in progress, because getCallingUid reports the
        // uid of the current incoming transaction.
        String[] packageNames = mContext.getPackageManager()
                .getPackagesForUid(Binder.getCallingUid());
        List<String> packageNameList = null;
        // A null result from getPackagesForUid reaches the task as a null list, not an empty one.
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
        }

        LoginTask task = new LoginTask(
                mContext,
                clientId,
                packageNameList,
                params,
                new HnCallbackWrapper(callback));
        task.A();
    }

    @Override
    public void getIntent(String code, String callerPkg, String version, IHnIDCallback callback)
            throws RemoteException {
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }
        // Returns without logging, so a dropped getIntent leaves no trace beyond the missing
        // callback.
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
                new HnCallbackWrapper(callback));
        task.d();
    }

    @Override
    public void logout(String clientId, String appId, Bundle params, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "logout", true);
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }

        // Same silent drop as the other methods when no context is available.
        if (mContext == null) {
            return;
        }
        String[] packageNames = mContext.getPackageManager()
                .getPackagesForUid(Binder.getCallingUid());
        List<String> packageNameList = null;
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
        }

        // The wrapper comes before params here, the reverse of LoginTask's argument order.
        LogoutTask task = new LogoutTask(
                mContext,
                clientId,
                appId,
                packageNameList,
                new HnCallbackWrapper(callback),
                params);
        task.f();
    }

    @Override
    public void setLogoutEnable(String clientId, boolean enable, IHnIDCallback callback)
            throws RemoteException {
        LogX.i(TAG, "setLogoutEnable:" + enable, true);
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }

        if (mContext == null) {
            return;
        }

        // Only this method rejects a null callback, and it does so after the context check. The
        // RemoteException is sent back to the caller.
        if (callback == null) {
            LogX.i(TAG, "callback is null", true);
            throw new RemoteException("callback is null"); // to client
        }
        // The false flag sets this entry apart from the other log calls here, all of which pass
        // true.
        LogX.i(TAG, "packageName=" + clientId, false);

        LogoutEnableTask task = new LogoutEnableTask(
                mContext,
                clientId,
                enable,
                new HnCallbackWrapper(callback));
        task.k();
    }

    /**
     * getRealNameStatus
     *
     * @param clientId String
     * @param callback IHnIDCallback
     * @throws RemoteException 远程调用异常
     */
    @Override
    public void getRealNameStatus(String clientId, IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "getRealNameStatus", true);
        if (mContext == null) {
            mContext = ApplicationContext.getInstance().getContext();
        }

        // Inline version of the same fallback that checkContextIsNull performs for the newer
        // methods.
        if (mContext == null) {
            return;
        }

        // No package lookup and no null check on callback here; the task receives only clientId.
        RealNameStatusTask realNameStatusTask =
                new RealNameStatusTask(mContext, clientId, new HnCallbackWrapper(callback));
        realNameStatusTask.e();
    }

    /**
     * getPreLoginCode
     *
     * @param clientId String
     * @param need2FA int
     * @param params Bundle
     * @param callback IHnIDCallback
     * @throws RemoteException 远程调用异常
     */
    @Override
    public void getPreLoginCode(String clientId,  int need2FA, Bundle params,
                                IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "getPreLoginCode", true);
        // True means no context could be found, so the request ends without calling back.
        if (checkContextIsNull()) {
            return;
        }
        // need2FA and params are handed to the task unchanged; this stub does not validate them.
        PreLoginCodeTask preLoginCodeTask = new PreLoginCodeTask(mContext, clientId, need2FA,
                params, new HnCallbackWrapper(callback));
        preLoginCodeTask.f();
    }

    /**
     * getTemporaryServiceToken
     *
     * @param clientId String
     * @param authType int
     * @param sessionID String
     * @param params Bundle
     * @param callback IHnIDCallback
     * @throws RemoteException 远程调用异常
     */
    @Override
    public void getTemporaryServiceToken(String clientId,  int authType, String sessionID,
                                         Bundle params, IHnIDCallback callback) throws
            RemoteException {
        LogX.i(TAG, "getTemporaryServiceToken", true);
        if (checkContextIsNull()) {
            return;
        }
        // authType, sessionID and params are passed through as given, with no caller package list.
        TemporaryServiceTokenTask temporaryServiceTokenTask = new TemporaryServiceTokenTask(
            mContext, clientId, authType, sessionID, params,
                new HnCallbackWrapper(callback));
        temporaryServiceTokenTask.f();
    }

    /**
     * loginByTempServiceToken
     *
     * @param clientId String
     * @param authType int
     * @param params Bundle
     * @param callback IHnIDCallback
     * @throws RemoteException 远程调用异常
     */
    @Override
    public void loginByTempServiceToken(String clientId, int authType, Bundle params,
            IHnIDCallback callback) throws RemoteException {
        LogX.i(TAG, "loginByTempServiceToken", true);
        if (checkContextIsNull()) {
            return;
        }
        // This task is built without sessionID, only clientId, authType and params.
        LoginByTempServiceTokenTask loginByTempServiceTokenTask =
                new LoginByTempServiceTokenTask(mContext, clientId, authType, params,
                        new HnCallbackWrapper(callback));
        loginByTempServiceTokenTask.g();
    }

    /**
     * 检查上下文是否为空
     *
     * @return 上下文为空时返回true
     */
    private boolean checkContextIsNull() {
        // Context为空二次监测
        if (mContext == null) {
            // A successful fallback is stored in mContext, so later calls skip this lookup.
            mContext = ApplicationContext.getInstance().getContext();
        }
        if (mContext == null) {
            LogX.i(TAG, "context is null, unable to execute request", true);
            return true;
        }
        // False tells the caller that mContext is now usable for building its task.
        return false;
    }
}
