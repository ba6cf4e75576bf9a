/*
 * Handles an inner request to renew the signed-in account's service ticket. onRequest answers 2919
 * while the phone is still locked, and 2902 with the start-up activity intent when no account is
 * cached. Otherwise it queues a ServiceTokenAuthRequest on RequestAgent and returns without
 * replying. The inner TgcRequestCallback later replies through the outer request's response. It
 * sends 0 on success, 2903 with a password-login intent for certain bind flags, or 2902 once the
 * account has been removed.
 */
package com.hihonor.cloudservice.hnid.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.core.common.message.ClientIdentity;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.AuthServiceTokenReq;
import com.hihonor.cloudservice.hnid.inner.entity.AuthServiceTokenResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

/**
 * 请求hnid，进行TGC续命操作
 */
public class AuthServiceTokenRequest extends AIDLRequest<AuthServiceTokenReq> {
    private static final String TAG = "AuthServiceTokenRequest";

    /**
     * Empty; all of the work is in the typed overload below.
     */
    @Override
    public void onRequest(String transID) throws JSONException {
    }

    @Override
    public void onRequest(AuthServiceTokenReq requestData) {
        // The lock check comes before the cached account is read, so a locked device gets 2919
        // with an empty intent and no network task is queued.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            LogX.i(TAG, "PhoneStillInLockMode", true);
            HiAnalyticsUtil.getInstance().report(907114405, 0,
                    "AuthServiceTokenRequest user still not unlock screen SignInReq", "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG, 907114405 + "AuthServiceTokenRequest user still not unlock screen SignInReq" + "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            AuthServiceTokenResp respData1 = new AuthServiceTokenResp(2919, new Intent());
            response.call(respData1);
            return;
        }
        Context context = CoreApplication.getCoreBaseContext();
        // The account comes from the in-memory cache; null means there is no signed-in account,
        // answered with 2902 and the start-up activity intent.
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null) {
            Intent intent = HnIDInnerServiceUtils.getStartUpActivityIntent();
            AuthServiceTokenResp respData = new AuthServiceTokenResp(2902, intent);
            response.call(respData);
        } else {
            // The request is built from the constant HNID_APPID, the account's token or ST, and
            // the account's site id.
            HttpRequest serviceTokenAuthRequest =
                    new ServiceTokenAuthRequest(context, HnAccountConstants.HNID_APPID,
                            account.getTokenOrST(), account.getSiteIdByAccount());
            StringBuilder requestStringBuffer = new StringBuilder().append("Inner authservice request called stauth.");
            // The identity is null-checked, so client id and package name are appended only when
            // present, e.g. "Inner authservice request called stauth. ClientId:123,
            // PackageName:com.example".
            ClientIdentity identity = this.clientIdentity;
            if (identity != null) {
                String clientId = identity.getAppID();
                String packageName = this.clientIdentity.getPackageName();
                requestStringBuffer.append(" ClientId:").append(clientId)
                        .append(", PackageName:").append(packageName);
            }
            serviceTokenAuthRequest.setReqSceneMsg(requestStringBuffer.toString());
            // No reply is sent here; TgcRequestCallback sends it when the task reports success or
            // failure.
            RequestAgent.get(context).addTask(new RequestTask.Builder(context,
                    serviceTokenAuthRequest, new TgcRequestCallback(context, account))
                    .build());
        }
    }

    /**
     * Keeps the account that was checked, so a failure can build a login intent for it or remove
     * that same account.
     */
    public class TgcRequestCallback extends RequestCallback {
        public HnAccount hnAccount;

        public TgcRequestCallback(Context context, HnAccount hnAccount) {
            super(context);
            this.hnAccount = hnAccount;
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle stops here after a log line.
            if (null == bundle) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }

            // A missing key defaults to 2, which takes the removal branch. Flags 1, 0 or 70002076
            // get 2903 with a password-login intent; e.g. flag 5 removes the account and answers
            // 2902.
            int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
            LogX.i(TAG, "bindFlag=" + bindDeviceFlag, true);
            if ((bindDeviceFlag == 1) || (bindDeviceFlag == 0) || (bindDeviceFlag == 70002076)) {
                Intent intent = GetCommonIntent.getLoginByPasswordIntent(hnAccount.getAccountName(),
                        hnAccount.getAccountType(), hnAccount.getSiteIdByAccount());
                AuthServiceTokenResp respData =
                        new AuthServiceTokenResp(2903, intent);
                AuthServiceTokenRequest.this.response.call(respData);
            } else {
                // The 2902 reply with the start-up intent is sent only from afterRemoved, so the
                // caller hears back after the removal has finished.
                HnAccountManagerBuilder.getInstance(mContext).removeAccount(mContext,
                        hnAccount.getAccountName(), null,
                        new HnIDAccountRemoveCallback(mContext, false, false) {
                            @Override
                            public void afterRemoved() {
                                Intent intent = HnIDInnerServiceUtils.getStartUpActivityIntent();
                                AuthServiceTokenResp respData =
                                        new AuthServiceTokenResp(2902, intent);
                                AuthServiceTokenRequest.this.response.call(respData);
                            }
                        });
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // Success carries no data beyond code 0 and an empty intent.
            AuthServiceTokenResp respData = new AuthServiceTokenResp(0, new Intent());
            AuthServiceTokenRequest.this.response.call(respData);
        }
    }
}
