/*
 * Removes the stored authorization info for one app id, either on every signOut or on clearToken
 * only when the given token matches the cached one, and answers through the AIDLResponse.
 * jsonOrAidl decides whether the answer is a SignOutResp or a JSON ResponseEntity. Both public
 * entry points call init first, because report, reportBi and broadCast later read the scene,
 * broadcast action and analytics event it stores. Results arrive in ATTokenDS callbacks: a code of
 * 0 sends an inner broadcast with the app id and package and reports success, and any other code
 * only reports failure.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.bridge.ResponseEntity;
import com.huawei.hms.bridge.StatusInfo;
import com.huawei.hms.core.common.message.AIDLResponse;
import com.huawei.hms.support.api.clients.Status;
import com.huawei.hms.support.api.entity.hwid.IHwIDRespEntity;
import com.huawei.hms.support.api.entity.hwid.SignOutResp;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.huawei.hwid.common.innercall.innerbroadcast.BroadCastData;
import com.huawei.hwid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.log.LogX;

public class SignOutHuaweiIDImpl {

    public static final String TAG = "SignOutHuaweiIDImpl";

    public String mAppId;

    public String mAppPackageName;

    public AIDLResponse mResponse;

    public Context mContext;

    public String broadAction;

    public String scene;

    public int biEvent;

    /**
     * 0, the default for the three-argument constructor, selects the AIDL SignOutResp answer; any
     * other value selects the JSON ResponseEntity.
     */
    public Integer jsonOrAidl = 0;

    /**
     * <init SignOutHuaweiIDImpl/>
     *
     */
    public SignOutHuaweiIDImpl(String appid, String pkgName, AIDLResponse response, Integer jsonOrAidl) {
        this(appid, pkgName, response);
        this.jsonOrAidl = jsonOrAidl;
    }

    /**
     * <init SignOutHuaweiIDImpl/>
     *
     */
    public SignOutHuaweiIDImpl(String appid, String pkgName, AIDLResponse response) {
        // The context comes from CoreApplication, not from the caller, and is used only to send
        // the broadcast.
        this.mContext = CoreApplication.getCoreBaseContext();
        mAppId = appid;
        mAppPackageName = pkgName;
        mResponse = response;
    }

    /**
     * <function clearToken, ><function/>
     *
     * @param accessToken
     *            compared with the cached token, cleared when they are the same.
     */
    public void clearToken(final String accessToken) {
        // Must run before the query, because the callback may reach returnResult, and report needs
        // scene and biEvent to be set.
        init("clearToken", "com.hihonor.id.inner.signout", 907114431);
        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppId, mAppPackageName, new ICallback() {
            @Override
            public void onCallback(Bundle accessTokenBundle) {
                LogX.i(TAG, "queryAccessToken, clearToken[onCallback].", true);
                // A missing bundle or an empty cached token answers 2010 and deletes nothing.
                if (accessTokenBundle == null
                    || TextUtils.isEmpty(accessTokenBundle.getString("access_token"))) {
                    LogX.i(TAG, "accessToken is not exist.", true);
                    returnResult(2010);
                } else {
                    // Exact string comparison: a null or different accessToken argument answers
                    // 2010, and only a match goes on to deletion, which answers 0 itself.
                    if (accessTokenBundle.getString("access_token")
                        .equals(accessToken)) {
                        deleteAuthInfoInScope();
                        LogX.i(TAG, "clear accessToken success.", true);
                    } else {
                        LogX.i(TAG, "req accessToken is not match the cache.", true);
                        // 返回token不相同的错误码
                        returnResult(2010);
                    }
                }
            }
        });
    }

    public void signOut() {
        LogX.i(TAG, "signOut", true);
        init("signOut", "com.hihonor.id.inner.signout", 907114431);
        deleteAuthInfoInScope();
    }

    /**
     * <function deleteAuthInfoInScope, ><function/>
     */
    private void deleteAuthInfoInScope() {
        ATTokenDS.deleteAuthorizationInfo(mAppId, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                // updateResult is only logged; the caller is answered with 0 in either case.
                boolean result = bundle.getBoolean("updateResult", true);
                LogX.i(TAG, "delete callback:" + result, true);
                returnResult(0);
            }
        });
    }

    private void init(String scene_value, String broadAction_value, int bi_event) {
        this.scene = scene_value;
        this.broadAction = broadAction_value;
        this.biEvent = bi_event;
    }

    private void returnResult(int retCode) {
        if (jsonOrAidl.intValue() == 0) {
            IHwIDRespEntity signOutResp = new SignOutResp();
            signOutResp.setRetCode(retCode);
            mResponse.call(signOutResp);
        } else {
            // On the JSON path the serialized SignOutResult always carries status 0, and retCode
            // reaches the caller only as the StatusInfo error code. For example, 2010 gives
            // errorCode 2010 and statusCode 0.
            SignOutResult signOutResult = new SignOutResult(new Status(0));
            String signOutJson = HwIDJsonUtils.toJson(signOutResult);
            ResponseEntity responseEntity = null;
            StatusInfo si = new StatusInfo();
            si.setErrorCode(retCode);
            si.setStatusCode(0);
            responseEntity = new ResponseEntity(signOutJson, si, (Intent)null);
            mResponse.callJson(responseEntity);
        }
        // Reporting runs after the caller has been answered.
        report(retCode);
    }

    private void report(int retCode) {
        // Only code 0 sends the broadcast, so a token mismatch (2010) tells no listener.
        if (retCode == 0) {
            broadCast();
            this.reportBi(retCode, scene + " success");
        } else {
            this.reportBi(retCode, scene + " fail");
            LogX.w(TAG, scene + " fail.", true);
        }
    }

    private void reportBi(int resultCode, String message) {
        HiAnalyticsUtil.getInstance().report(biEvent, resultCode, message, mAppId);

        LogX.i(TAG,
            scene + ": reportBI," + "eventId[" + biEvent + "]," + message, true);
    }

    private void broadCast() {
        SendInnerBrdUtil.broadCastWithPermission(mContext, buildBroadCastData());
        LogX.i(TAG, scene + ": broadCast[" + broadAction + "]", true);
    }

    private BroadCastData buildBroadCastData() {
        // The broadcast uses the action chosen in init and a permission string, and carries appId
        // and pkg_name extras for receivers.
        BroadCastData broadCastData =
            new BroadCastData.Builder()
                .build(broadAction, "com.hihonor.id.innerbroadcast", true)
                .buildBundle("appId", mAppId)
                .buildBundle("pkg_name", mAppPackageName).result();
        return broadCastData;
    }
}
