/*
 * Answers a bind-account request over an AIDL callback with an intent. startBindAccount is the
 * entry point: it reads the core application context and checks the in-memory account cache. With
 * no cached account it returns code 2902 and the startup activity intent. Otherwise it hands the
 * request's bind type to returnAccountType, which replies with code 0 and the bind intent. The
 * callback comes through the constructor into CallbackHolder.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.GetBindAccountIntentReq;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

public class BindAccountIntentTask extends CallbackHolder {
    public Context context;
    public GetBindAccountIntentReq request;

    public BindAccountIntentTask(GetBindAccountIntentReq getBindAccountIntentReq, IHnIDCallback iHnIDCallback) {
        super(iHnIDCallback);
        this.request = getBindAccountIntentReq;
    }

    /**
     * Replies with code 0 and a VIEW intent for the BindAccount link. The intent is limited to the
     * HNID_APPID package, and accountType goes in the extra of the same name.
     */
    public final void returnAccountType(String accountType) throws RemoteException {
        LogX.i("GetVerifyPasswordIntentAIDLTask", "doReturnSuccess", true);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hihonorid://com.hihonor.id/BindAccount"));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("accountType", accountType);
        this.callback.getIntentResult(0, intent);
    }

    public void startBindAccount() throws RemoteException {
        // The context is fetched here on each call rather than in the constructor, so the field
        // stays null until startBindAccount runs.
        this.context = CoreApplication.getCoreBaseContext();
        // Without a cached account the caller gets code 2902 and the startup activity intent
        // instead of the bind intent.
        if (HnIDMemCache.getInstance(this.context).getHnAccount() == null) {
            LogX.i("GetVerifyPasswordIntentAIDLTask", "hnAccount is null", true);
            this.callback.getIntentResult(2902, HnIDInnerServiceUtils.getStartUpActivityIntent());
        } else {
            // The request's bind type becomes the accountType extra of the returned intent.
            returnAccountType(this.request.getBindType());
        }
    }
}
