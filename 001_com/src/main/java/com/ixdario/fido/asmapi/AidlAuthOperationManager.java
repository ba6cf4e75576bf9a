/*
 * Checks a sign-out or get-scope request against the signed-in account, then either passes it to a
 * task or answers through the AIDLResponse callback with a result code. The constructor copies the
 * request fields. handleRequest then checks the login, then the uid, then dispatches on the
 * operation string. invokeCallback reports each early exit.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.inner.entity.AuthOperationReq;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutReq;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class AidlAuthOperationManager {
    private static final String TAG = "AIDLAuthOperationManager";

    public Context context;

    public String packageName;
    public String uid;

    public AIDLResponse callback;

    public String operation;
    public String appId;
    public String accessToken;

    /**
     * Only the request fields are read here, so a null req throws at once; context and callback
     * are stored as given.
     */
    public AidlAuthOperationManager(Context context, AIDLResponse callback, SignOutReq req) {
        this.context = context;
        this.packageName = req.getPackageName();
        this.uid = req.getUid();
        this.callback = callback;
        this.operation = req.getOperation();
        this.appId = req.getAppId();
        this.accessToken = req.getAccessToken();
    }

    public void handleRequest() {
        // With no current account the request ends with result code 2001, before any user data is
        // read.
        Account account = BaseUtil.getCurAccount(context);
        if (account == null) {
            LogX.i(TAG, "has not login", true);
            invokeCallback(2001);
            return;
        }

        // The account's stored userId is what the caller's uid must match.
        String userId = HnAccountManagerBuilder.getInstance(context).getUserData(context, account.name, "userId", false, false);
        LogX.i(TAG, "has login ", true);
        // An empty uid is refused with code 5 even if userId is also empty, and the match ignores
        // case.
        if (TextUtils.isEmpty(uid) || !uid.equalsIgnoreCase(userId)) {
            invokeCallback(5);
            return;
        }
        // A null or empty operation and any string other than the two handled ones both give code
        // 12.
        if (!TextUtils.isEmpty(operation)) {
            if (operation.equals("honorid.signout")) {
                LogX.i(TAG, "opensdk signOut", true);
                // The task gets the callback itself and answers it, so invokeCallback is not
                // called on this path.
                new SignOutTask(appId, packageName, callback).signOut();
            }else if (operation.equals("honorid.getScope")) {
                LogX.i(TAG, "opensdk getScope", true);
                new GetScopeTask(appId, packageName, callback).getScope();
            } else {
                invokeCallback(12);
            }
        } else {
            invokeCallback(12);

        }
    }

    /**
     * 释义：回调授权操作结果
     */
    public void invokeCallback(int retCode) {
        // Builds an AuthOperationReq with the code and an empty Intent as data. With a null
        // callback nothing is sent and only a log line is written.
        LogX.i(TAG, "callback retCode   "+retCode, true);
        try {
            if (callback != null) {
                LogX.i(TAG, "callback mCallback", true);
                AuthOperationReq authOperationReq = new AuthOperationReq();
                authOperationReq.setRetCode(retCode);
                authOperationReq.setData(new Intent());
                callback.call(authOperationReq);
            }else {
                LogX.i(TAG, "callback     null", true);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            LogX.e(TAG, "IllegalArgumentExceptionIllegalArgumentException", true);
        } catch (Exception argumentException) {
            LogX.e(TAG, "ExceptionException", true);
        }
    }

}
