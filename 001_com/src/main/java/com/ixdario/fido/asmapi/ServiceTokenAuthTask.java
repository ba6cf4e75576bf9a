/*
 * Requests a service token for the cached account and reports the outcome to an IHnIDCallback as a
 * result code plus an Intent. requestServiceToken reports 2902 with the start-up activity intent
 * when no account is cached. Otherwise it hands a ServiceTokenAuthRequest to the RequestAgent,
 * with a ServiceTokenCallback to receive the outcome. That callback reports 0 on success. On
 * failure it reads bindDeviceFlag and either sends a password-login intent with 2903, or removes
 * the account and then reports 2902.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * ServiceTokenAuthTask. use aidl to request ServiceToken
 *
 */
public class ServiceTokenAuthTask extends CallbackHolder {
    /**
     * ServiceTokenAuthTask constructor
     *
     * @param callback hnid callback
     */
    public ServiceTokenAuthTask(IHnIDCallback callback) {
        super(callback);
    }

    /**
     * requestServiceToken.
     *
     * @throws RemoteException remote exception
     */
    public void requestServiceToken() throws RemoteException {
        // Get context
        Context context = CoreApplication.getCoreBaseContext();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        // With no cached account no request is sent; the caller gets 2902 and the start-up
        // activity intent instead.
        if (account == null) {
            Intent intent = HnIDInnerServiceUtils.getStartUpActivityIntent();
            callback.getIntentResult(2902, intent);
        } else {
            // The request carries the fixed HNID app id, the value from getTokenOrST and the
            // account's site id.
            ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(
                    context,
                    HnAccountConstants.HNID_APPID,
                    account.getTokenOrST(),
                    account.getSiteIdByAccount());
            // The account and the caller's callback go to ServiceTokenCallback so that the later
            // result can reach the caller and, on failure, the right account can be acted on.
            RequestTask requestTask =
                    new RequestTask.Builder(
                            context, request, new ServiceTokenCallback(context, account, callback))
                            .build();
            // The outcome is delivered through ServiceTokenCallback's onFail or onSuccess, not
            // returned from this method.
            RequestAgent.get(context).addTask(requestTask);
        }
    }

    /**
     * ServiceTokenCallback. request ServiceToken callback
     *
     */
    public static class ServiceTokenCallback extends RequestCallback {
        public HnAccount account;

        public IHnIDCallback callback;

        public ServiceTokenCallback(Context context, HnAccount account, IHnIDCallback callback) {
            super(context);
            this.account = account;
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle msg) {
            // A null failure bundle is ignored, so in that case the caller receives no result at
            // all.
            if (msg == null) {
                return;
            }

            // A missing bindDeviceFlag defaults to 2, which falls into the default branch and
            // removes the account; flag 1, for example, leads to the password-login intent
            // instead.
            int bindFlag = msg.getInt("bindDeviceFlag", 2);
            LogX.i("AuthServcieTokenAIDLTask", "bindFlag=" + bindFlag, true);

            switch (bindFlag) {
                case 1:
                case 0:
                case 70002076:
                    // Flags 0, 1 and 70002076 keep the account and send a password-login intent
                    // built from its name, type and site id.
                    Intent intent = AccountIntentFactory.getLoginByPwdIntent(
                            account.getAccountName(),
                            account.getAccountType(),
                            account.getSiteIdByAccount());
                    // A RemoteException raised while reporting to the caller is logged and
                    // swallowed, so the failure handler still completes.
                    try {
                        callback.getIntentResult(2903, intent);
                    } catch (RemoteException e) {
                        LogX.i("AuthServcieTokenAIDLTask", "RemoteException", true);
                    }
                    break;
                // Any other flag removes the account through the account manager; only after
                // removal finishes is the caller sent 2902 with the start-up activity intent.
                default:
                    // log out
                    HnAccountManagerBuilder.getInstance(mContext)
                            .removeAccount(
                                    mContext,
                                    account.getAccountName(),
                                    null,
                                    new HnIDAccountRemoveCallback(mContext, false, false) {
                                        @Override
                                        public void afterRemoved() {
                                            Intent intent =
                                                    HnIDInnerServiceUtils.getStartUpActivityIntent();
                                            try {
                                                // Qualified with ServiceTokenCallback.this so the
                                                // enclosing object's callback field is used from
                                                // inside the anonymous remove callback.
                                                ServiceTokenCallback.this.callback.getIntentResult(2902, intent);
                                            } catch (RemoteException e) {
                                                LogX.i(
                                                        "AuthServcieTokenAIDLTask",
                                                        "RemoteException",
                                                        true);
                                            }
                                        }
                                    });
                    break;
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            try {
                Intent intent = new Intent();
                // Success sends code 0 with an empty Intent; the contents of the success bundle
                // are not passed on.
                callback.getIntentResult(0, intent);
            } catch (RemoteException e) {
                LogX.i("AuthServcieTokenAIDLTask", "RemoteException", true);
            }
        }
    }
}
