/*
 * Static facade over the AIDL account tasks. Each method builds one new task object from the
 * caller's IHnIDCallback and any arguments, then calls that task's start method.
 * getBindAccountIntent and getVerifyPasswordIntent first wrap their arguments in a request entity.
 * Each call makes a fresh task, so the proxy keeps no state between calls, and every method
 * declares RemoteException.
 */
package com.hihonor.hnid.core.module;

import android.os.RemoteException;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HomeCountryChangeIntentTask;
import com.ixdario.fido.asmapi.ServiceTokenAuthTask;
import com.ixdario.fido.asmapi.BindAccountIntentTask;
import com.ixdario.fido.asmapi.GetUserInfoAidlTask;
import com.ixdario.fido.asmapi.QuickLoginIntentTask;
import com.ixdario.fido.asmapi.VerifyPasswordIntentTask;
import com.ixdario.fido.asmapi.RemoteAccessAuthorizeTask;
import com.ixdario.fido.asmapi.CheckSignAidlTask;
import com.ixdario.fido.asmapi.GetAccountSettingTask;
import com.ixdario.fido.asmapi.IntentResultCallback;
import com.ixdario.fido.asmapi.ServiceTokenTask;
import com.ixdario.fido.asmapi.SetNickNameIntentTask;
import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.hnid.inner.entity.GetBindAccountIntentReq;
import com.hihonor.cloudservice.hnid.inner.entity.GetVerifyPasswordIntentReq;

public class AIDLTaskProxy {
    private static final String TAG = "AIDLTaskProxy";

    /**
     * The private constructor stops instantiation; all access goes through the static methods.
     */
    private AIDLTaskProxy() {
    }

    public static void authServiceToken(IHnIDCallback iHnIDCallback) throws RemoteException {
        new ServiceTokenAuthTask(iHnIDCallback).requestServiceToken();
    }

    public static void checkSign(String signValue, IHnIDCallback iHnIDCallback) throws RemoteException {
        new CheckSignAidlTask(signValue, iHnIDCallback).check();
    }

    public static void getAccountSettingIntent(IHnIDCallback iHnIDCallback) throws RemoteException {
        new GetAccountSettingTask(iHnIDCallback).sendResult();
    }

    public static void getAccountSimCardStatus(IHnIDCallback iHnIDCallback) throws RemoteException {
        // SIM card status is served by IntentResultCallback.sendIntentResult rather than a task
        // with its own name.
        new IntentResultCallback(iHnIDCallback).sendIntentResult();
    }

    public static void getBindAccountIntent(String bindType, IHnIDCallback iHnIDCallback) throws RemoteException {
        GetBindAccountIntentReq getBindAccountIntentReq = new GetBindAccountIntentReq();
        // With a null or empty bindType the request is passed on without a bind type set.
        if (!TextUtils.isEmpty(bindType)) {
            getBindAccountIntentReq.setBindType(bindType);
        }
        new BindAccountIntentTask(getBindAccountIntentReq, iHnIDCallback).startBindAccount();
    }

    public static void getHomeCountryChangeIntent(IHnIDCallback iHnIDCallback) throws RemoteException {
        new HomeCountryChangeIntentTask(iHnIDCallback).startHomeCountryChange();
    }

    public static void getQuickLoginIntent(IHnIDCallback iHnIDCallback) throws RemoteException {
        // Unlike the others, this task is started through execute rather than a named start
        // method.
        new QuickLoginIntentTask(iHnIDCallback).execute();
    }

    public static void getRemoteAccessAuthorizeIntent(IHnIDCallback iHnIDCallback) throws RemoteException {
        new RemoteAccessAuthorizeTask(iHnIDCallback).startRemoteAccessAuthorize();
    }

    public static void getServiceToken(String serviceType, IHnIDCallback iHnIDCallback) throws RemoteException {
        new ServiceTokenTask(serviceType, iHnIDCallback).requestServiceToken();
    }

    public static void getSetNickNameIntent(IHnIDCallback iHnIDCallback) throws RemoteException {
        new SetNickNameIntentTask(iHnIDCallback).startSetNickName();
    }

    public static void getUserInfo(boolean fullInfoRequired, IHnIDCallback iHnIDCallback) throws RemoteException {
        // fullInfoRequired is handed to the task unchanged; this class does not interpret it.
        new GetUserInfoAidlTask(fullInfoRequired, iHnIDCallback).requestUserInfo();
    }

    public static void getVerifyPasswordIntent(int type, IHnIDCallback iHnIDCallback) throws RemoteException {
        GetVerifyPasswordIntentReq getVerifyPasswordIntentReq = new GetVerifyPasswordIntentReq();
        // The type value is set on the request without any range check here.
        getVerifyPasswordIntentReq.setType(type);
        new VerifyPasswordIntentTask(getVerifyPasswordIntentReq, iHnIDCallback).startVerifyPassword();
    }
}
