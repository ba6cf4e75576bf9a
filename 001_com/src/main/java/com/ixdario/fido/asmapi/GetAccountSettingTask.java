/*
 * Answers a callback with an intent for the account settings screen. When no account is cached it
 * instead returns the start-up activity intent with code 2902. The result is delivered through the
 * callback held by the CallbackHolder superclass.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.GetAccountSettingIntent;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The type Get account setting task.
 */
public class GetAccountSettingTask extends CallbackHolder {
    /**
     * Instantiates a new Get account setting task.
     *
     * @param callback the callback
     */
    public GetAccountSettingTask(IHnIDCallback callback) {
        super(callback);
    }

    public void sendResult() throws RemoteException {
        final String TAG = "GetAccountSettingIntentAIDLTask";
        Context context = CoreApplication.getCoreBaseContext();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        GetAccountSettingIntent.Resp resp = new GetAccountSettingIntent.Resp();

        if (account == null) {
            LogX.i(TAG, "HnID has not login", true);
            resp.setData(HnIDInnerServiceUtils.getStartUpActivityIntent());
            // Code 2902 together with the start-up intent tells the caller to show login first.
            // Code 0 on the other branch carries the account-center settings intent.
            resp.setCode(2902);

        } else {
            LogX.i(TAG, "go to setting", true);
            Intent intent = AccountIntentFactory.getAccountCenterSettingIntent(false,
                "");
            resp.setCode(0);
            resp.setData(intent);
        }
        // The result is delivered on the calling thread as soon as the response is built. Callers
        // must not expect an asynchronous reply.
        this.callback.getIntentResult(resp.getCode(), resp.getData());
    }
}
