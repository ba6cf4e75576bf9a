/*
 * Starts sign-in tasks for a caller app. Both methods pass the same arguments to SignInTask.
 * signRequestWithInfo also attaches a SignInInfo before execute(), so the task already holds it
 * when it runs.
 */
package com.huawei.hwid.auth.module;

import com.hihonor.hms.support.api.entity.hwid.SignInInfo;
import com.huawei.hms.core.common.message.AIDLResponse;

import internal.api.auth.signin.hwid.callback.result.listener.SignInCallback;
import internal.api.auth.task.hwid.request.SignInTask;

public class SignInProxy {

    public static void signRequest(String accountName, String callerId, String packageName, String mScopes,
                                   SignInCallback callback, AIDLResponse aResponse, boolean isRequestUserName, int version,
                                   int mRid) {
        new SignInTask(accountName, callerId, packageName, mScopes, callback, aResponse, isRequestUserName, version,
                mRid).execute();
    }

    /**
     * Works like signRequest, except that the extra SignInInfo is set on the task before execute()
     * is called.
     */
    public static void signRequestWithInfo(String accountName, String callerId, String packageName, String mScopes,
                                           SignInCallback callback, AIDLResponse aResponse, boolean isRequestUserName, int version,
                                           int mRid, SignInInfo signInInfo) {
        SignInTask task =
                new SignInTask(accountName, callerId, packageName, mScopes, callback, aResponse, isRequestUserName,
                        version, mRid);
        task.setSignInInfo(signInInfo);
        task.execute();
    }
}
