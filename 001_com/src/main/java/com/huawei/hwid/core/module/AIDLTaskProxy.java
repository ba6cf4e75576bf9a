/*
 * Static entry points that turn AIDL service requests into task objects, each bound to the
 * caller's AidlCallback, and launch them. Results go back through that callback rather than as
 * return values. Most methods pass their arguments straight to the task constructor, while the
 * bind-account and verify-password calls first wrap their arguments in request objects. Every
 * method except getUserInfo launches with execute(); getUserInfo uses start(). The class holds no
 * state, so the order of calls does not matter.
 */
package com.huawei.hwid.core.module;

import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hms.hwid.inner.entity.GetBindAccountIntentReq;
import com.hihonor.hms.hwid.inner.entity.GetVerifyPasswordIntentReq;

import internal.account.aidl.AidlCallback;
import internal.account.service.remote.api.task.AuthServiceTokenTask;
import internal.account.service.remote.api.task.CheckSignTask;
import internal.account.service.remote.api.task.GetAccountSettingIntentTask;
import internal.account.service.remote.api.task.GetAccountSimCardStatusTask;
import internal.account.service.remote.api.task.GetBindAccountIntentTask;
import internal.account.service.remote.api.task.GetHomeCountryChangeTask;
import internal.account.service.remote.api.task.GetQuickLoginIntentTask;
import internal.account.service.remote.api.task.GetRemoteAccessAuthorizeIntentTask;
import internal.account.service.remote.api.task.GetServiceTokenTask;
import internal.account.service.remote.api.task.GetSetNickNameIntentTask;
import internal.account.service.remote.api.task.GetUserInfoTask;
import internal.account.service.remote.api.task.GetVerifyPasswordIntentTask;

public class AIDLTaskProxy {
    public static final String TAG = "AIDLTaskProxy";

    public static void getAccountSettingIntent(AidlCallback callback) throws RemoteException {
        new GetAccountSettingIntentTask(callback).execute();
    }

    /**
     * A null or empty bindType is not set on the request, so the request keeps its own initial
     * bind type instead of receiving an empty value.
     */
    public static void getBindAccountIntent(String bindType, AidlCallback callback) throws RemoteException {
        GetBindAccountIntentReq req = new GetBindAccountIntentReq();
        if (!TextUtils.isEmpty(bindType)) {
            req.setBindType(bindType);
        }
        new GetBindAccountIntentTask(req, callback).execute();
    }

    /**
     * checkType is copied into the request unchanged; no range check is made here.
     */
    public static void getVerifyPasswordIntent(int checkType, AidlCallback callback) throws RemoteException {
        GetVerifyPasswordIntentReq req = new GetVerifyPasswordIntentReq();
        req.setType(checkType);
        new GetVerifyPasswordIntentTask(req, callback).execute();
    }

    /**
     * Launched with start() rather than execute(), unlike the other tasks here; lastUserInfo is
     * handed to the task as is.
     */
    public static void getUserInfo(boolean lastUserInfo, AidlCallback callback) throws RemoteException {
        new GetUserInfoTask(lastUserInfo, callback).start();
    }

    public static void getHomeCountryChangeIntent(AidlCallback callback) throws RemoteException {
        new GetHomeCountryChangeTask(callback).execute();
    }

    /**
     * packageName is forwarded unchecked, so a null or empty value reaches the task as given.
     */
    public static void getServiceToken(String packageName, AidlCallback callback) throws RemoteException {
        new GetServiceTokenTask(packageName, callback).execute();
    }

    public static void getQuickLoginIntent(AidlCallback callback) throws RemoteException {
        new GetQuickLoginIntentTask(callback).execute();
    }

    /**
     * As with getServiceToken, packageName goes to the task without any check.
     */
    public static void checkSign(String packageName, AidlCallback callback) throws RemoteException {
        new CheckSignTask(packageName, callback).execute();
    }

    public static void getRemoteAccessAuthorizeIntent(AidlCallback callback) throws RemoteException {
        new GetRemoteAccessAuthorizeIntentTask(callback).execute();
    }

    public static void authServiceToken(AidlCallback callback) throws RemoteException {
        new AuthServiceTokenTask(callback).execute();
    }

    public static void getAccountSimCardStatus(AidlCallback callback) throws RemoteException {
        new GetAccountSimCardStatusTask(callback).execute();
    }

    public static void getSetNickNameIntent(AidlCallback callback) throws RemoteException {
        new GetSetNickNameIntentTask(callback).execute();
    }
}
