/*
 * Runs a sign-out for one app. signOut names the operation, its broadcast action and its analytics
 * event, then asks ATTokenDS to delete the app's authorization info. The asynchronous callback
 * maps the deletion result to 0 or -1 and passes it to deliverResult, which answers the AIDL
 * caller and then calls onResult. On 0, onResult broadcasts the action with the app id and package
 * name under a permission and reports success; otherwise it reports failure and logs a warning.
 * setOperation must run before the other steps, because the log, the broadcast and the report all
 * read the fields it sets.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.hnid.inner.entity.AuthOperationReq;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutResp;
import com.hihonor.cloudservice.support.api.hnid.SignOutResult;
import com.hihonor.hnid.common.innercall.innerbroadcast.BroadCastData;
import com.hihonor.hnid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * SignOutTask processing
 *
 */
public class SignOutTask {
    public static final String TAG = "yx4";

    public String appId = null;

    /**
     * A value of 0 selects the first branch of deliverResult; any other value selects the second.
     */
    public Integer callbackType = 0;

    /**
     * May be null, in which case deliverResult skips answering and only runs onResult.
     */
    public AIDLResponse callback = null;

    public String packageName = null;

    /**
     * Taken from CoreApplication when the task is created, and used for broadcasting.
     */
    public Context context = CoreApplication.getCoreBaseContext();

    public String action;

    public String operationName;

    public int eventId;

    /**
     * Constructor
     *
     * @param appId appId
     * @param packageName packageName
     * @param callback callback
     */
    public SignOutTask(String appId, String packageName, AIDLResponse callback) {
        this.appId = appId;
        this.packageName = packageName;
        this.callback = callback;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Callback function
     *
     * @param signOutTask SignOutTask
     * @param resultCode int
     */
    public static void notifyCallback(SignOutTask signOutTask, int resultCode) {
        // Static bridge used by the anonymous callback in deleteAuthorization.
        signOutTask.deliverResult(resultCode);
    }

    public final void broadcastResult() {
        // Reached only through onResult after a result code of 0.
        SendInnerBrdUtil.broadCastWithPermission(context, buildBroadcast());
        LogX.i(TAG, operationName + ": broadCast[" + action + "]", true);
    }

    public final BroadCastData buildBroadcast() {
        // Uses the action from setOperation and puts the app id and package name into the bundle
        // under "appId" and "pkg_name".
        return new BroadCastData.Builder().build(action, "com.hihonor.id.innerbroadcast", true)
            .buildBundle("appId", appId)
            .buildBundle("pkg_name", packageName)
            .result();
    }

    public final void deleteAuthorization() {
        ICallback iCallback = new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                // A missing key reads as true.
                boolean updateResult = bundle.getBoolean("updateResult", true);
                LogX.i(getTag(), "delete callback:" + updateResult, true);
                // Reports 0 only when the deletion succeeded.
                SignOutTask.notifyCallback(SignOutTask.this, updateResult ? 0 : -1);
            }
        };
        // Returns at once; the result arrives later through iCallback.
        ATTokenDS.deleteAuthorizationInfo(appId, iCallback);
    }

    public final void setOperation(String operation, String event, int hiAnalyticsevent) {
        operationName = operation;
        action = event;
        eventId = hiAnalyticsevent;
    }

    public final void onResult(int retCode) {
        if (retCode == 0) {
            broadcastResult();
            reportEvent(retCode, operationName + " success");
        } else {
            reportEvent(retCode, operationName + " fail");
            LogX.w(TAG, operationName + " fail.", true);
        }
    }

    public final void reportEvent(int retCode, String msg) {
        // Uses the eventId from setOperation, for example 907114431 for signOut.
        HiAnalyticsUtil.getInstance().report(eventId, retCode, msg, appId);
        LogX.i(TAG, operationName + ": reportBI,eventId[" + eventId + "]," + msg, true);
    }

    public final void deliverResult(int resultCode) {
        // Either branch answers the callback with an AuthOperationReq that carries code 0 and an
        // empty Intent.
        if (callbackType == 0) {
            SignOutResp signOutResp = new SignOutResp();
            signOutResp.setRetCode(resultCode);
            if (callback != null) {
                LogX.i(TAG, "callback mCallback", true);
                AuthOperationReq req = new AuthOperationReq();
                req.setRetCode(0);
                req.setData(new Intent());
                callback.call(req);
            }
        } else {
            SignOutResult signOutResult = new SignOutResult(new Status(0));
            HnIDJsonUtils.toJson(signOutResult);
            StatusInfo errStatus = new StatusInfo();
            errStatus.setErrorCode(resultCode);
            errStatus.setStatusCode(0);
            if (callback != null) {
                LogX.i(TAG, "callback mCallback", true);
                AuthOperationReq req = new AuthOperationReq();
                req.setRetCode(0);
                req.setData(new Intent());
                callback.call(req);
            }
        }

        // Runs even when callback is null, so broadcasting and reporting happen regardless of the
        // caller.
        onResult(resultCode);
    }

    /**
     * Signs out: deletes the authorization info, then reports the result.
     */
    public void signOut() {
        LogX.i(TAG, "signOut", true);
        // Must come before deleteAuthorization, because the asynchronous callback ends in
        // onResult, which reads these fields.
        setOperation("signOut", "com.hihonor.id.inner.signout", 907114431);
        deleteAuthorization();
    }
}
