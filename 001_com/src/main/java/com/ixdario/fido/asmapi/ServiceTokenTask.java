package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the logged-in account's service token for one service type back to the caller.
 */
public class ServiceTokenTask extends CallbackHolder {
    private final String serviceType;

    public ServiceTokenTask(String serviceType, IHnIDCallback callback) {
        super(callback);
        this.serviceType = serviceType;
    }

    /**
     * Replies with code 2902 and the start-up intent when no account is cached. Otherwise it
     * replies with code 0 and the account bundle, with the token encoded for the service type
     * (the cloud auth-token type and an empty type get the token as is) and the account's
     * STValidStatus, as GetServiceTokenRequest answers.
     */
    public void requestServiceToken() throws RemoteException {
        Context context = CoreApplication.getCoreBaseContext();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null) {
            LogX.i("GetServiceTokenAIDLTask", "HnID has not login", true);
            callback.getIntentResult(2902, HnIDInnerServiceUtils.getStartUpActivityIntent());
            return;
        }
        String serviceToken = account.getTokenOrST();
        if (!TextUtils.isEmpty(serviceType)
                && !HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equals(serviceType)) {
            serviceToken = ServiceTokenEncoder.encode(serviceToken, serviceType);
        }
        Bundle bundle = account.getBundleFromAccount();
        bundle.putString("serviceToken", serviceToken);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("STValidStatus",
                HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context, account.getAccountName()));
        LogX.i("GetServiceTokenAIDLTask", "return service token", true);
        callback.getIntentResult(0, intent);
    }
}
