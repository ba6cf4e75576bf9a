/*
 * Removes an app's stored authorization and answers the caller once per call: signOut does so
 * unconditionally, and clearToken only after the caller's access token matches the saved one. Both
 * entry points first set the scene, broadcast action and BI event through init, then reach
 * returnResult from ATTokenDS callbacks. returnResult replies in the AIDL or JSON form chosen by
 * jsonOrAidl and then calls report. report sends a permission-guarded inner broadcast on success
 * and records a BI event either way.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutResp;
import com.hihonor.cloudservice.support.api.hnid.SignOutResult;
import com.hihonor.hnid.common.innercall.innerbroadcast.BroadCastData;
import com.hihonor.hnid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

public class SignOutHonorIDImpl {
    private static final String TAG = SignOutHonorIDImpl.class.getSimpleName();

    /**
     * Receives the single reply for each call; returnResult uses call or callJson on it depending
     * on jsonOrAidl.
     */
    private AIDLResponse mResponse;

    private String mAppId;

    private Context mContext;

    private String mAppPackageName;

    /**
     * scene, broadAction and biEvent are set only by init, so clearToken or signOut must run
     * before any result is returned, because report and broadCast read them.
     */
    private String scene;

    private String broadAction;

    private int biEvent;

    /**
     * 0 selects the SignOutResp reply through call, and any other value selects the JSON
     * ResponseEntity through callJson; the three-argument constructor keeps 0.
     */
    private Integer jsonOrAidl = 0;

    public SignOutHonorIDImpl(String appId, String packageName, AIDLResponse response) {
        this.mContext = CoreApplication.getCoreBaseContext();
        this.mAppId = appId;
        this.mAppPackageName = packageName;
        this.mResponse = response;
    }
    public SignOutHonorIDImpl(String appId, String packageName, AIDLResponse response, Integer jsonOrAidl) {
        this(appId, packageName, response);
        this.jsonOrAidl = jsonOrAidl;
    }

    private void broadCast() {
        BroadCastData broadCastData = buildBroadCastData();
        SendInnerBrdUtil.broadCastWithPermission(mContext, broadCastData);
        LogX.i(TAG, scene + ": broadCast[" + broadAction + "]", true);
    }

    /**
     * The broadcast uses broadAction and carries the app id and package name under the extras
     * appId and pkg_name.
     */
    private BroadCastData buildBroadCastData() {
        return new BroadCastData.Builder().build(broadAction,
                "com.hihonor.id.innerbroadcast", true)
                .buildBundle("appId", mAppId)
                .buildBundle("pkg_name", mAppPackageName).result();
    }

    private void deleteAuthInfoInScope() {
        // The result code is 0 whatever the callback reports; updateResult is only logged, and
        // defaults to true when absent.
        ATTokenDS.deleteAuthorizationInfo(mAppId, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                LogX.i(TAG, "delete callback:"
                        + bundle.getBoolean("updateResult", true), true);
                returnResult(0);
            }
        });
    }

    private void init(String scene, String broadAction, int biEvent) {
        this.scene = scene;
        this.broadAction = broadAction;
        this.biEvent = biEvent;
    }

    /**
     * Only a zero code sends the inner broadcast. Both paths log a BI event whose type text is the
     * scene plus success or fail, for example "clearToken fail".
     */
    private void report(int errCode) {
        if (errCode == 0) {
            broadCast();
            reportBi(errCode, scene + " success");
        } else {
            reportBi(errCode, scene + " fail");
            LogX.w(TAG, scene + " fail.", true);
        }

    }

    private void reportBi(int errCode, String type) {
        HiAnalyticsUtil.getInstance().report(biEvent, errCode, type, mAppId);
        LogX.i(TAG, scene + ": reportBI,eventId[" + biEvent + "]," + type, true);
    }

    private void returnResult(int errCode) {
        if (jsonOrAidl == 0) {
            IHnIDRespEntity baseReqEntity = new SignOutResp();
            baseReqEntity.setRetCode(errCode);
            // clientCall
            mResponse.call(baseReqEntity);
        } else {
            // In the JSON reply the body always carries Status(0) and statusCode 0; errCode
            // reaches the caller only through the error code field.
            SignOutResult result = new SignOutResult(new Status(0));
            String resultStr = HnIDJsonUtils.toJson(result);
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setErrorCode(errCode);
            statusInfo.setStatusCode(0);
            ResponseEntity responseEntity =
                    new ResponseEntity(resultStr, statusInfo, (Intent) null);
            // bridgeCall
            mResponse.callJson(responseEntity);
        }
        // Reporting follows the reply, so the broadcast and the BI event come after the caller has
        // been answered.
        report(errCode);
    }

    /**
     * Deletes authorization only when the saved token for this app id and package equals
     * accessToken. For example, a saved "abc" against a request for "abd", a missing token, or a
     * null bundle each return 2010, with no deletion and no broadcast.
     */
    public void clearToken(final String accessToken) {
        init("clearToken", "com.hihonor.id.inner.signout", 907114431);

        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppId, mAppPackageName, new ICallback() {

            @Override
            public void onCallback(Bundle bundle) {
                LogX.i(TAG, "queryAccessToken, clearToken[onCallback].", true);
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("access_token"))) {
                    if (bundle.getString("access_token").equals(accessToken)) {
                        deleteAuthInfoInScope();
                        LogX.i(TAG, "clear accessToken success.", true);
                    } else {
                        LogX.i(TAG, "req accessToken is not match the cache.", true);
                        returnResult(2010);
                    }
                } else {
                    LogX.i(TAG, "accessToken is not exist.", true);
                    returnResult(2010);
                }
            }
        });
    }

    /**
     * Unlike clearToken, this deletes without any token check, using the same action and BI event
     * id.
     */
    public void signOut() {
        LogX.i(TAG, "signOut", true);
        init("signOut", "com.hihonor.id.inner.signout", 907114431);
        deleteAuthInfoInScope();
    }
}
