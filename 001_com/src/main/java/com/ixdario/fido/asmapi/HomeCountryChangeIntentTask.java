package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the home country (service country) change intent back to the caller.
 */
public class HomeCountryChangeIntentTask extends CallbackHolder {

    public HomeCountryChangeIntentTask(IHnIDCallback callback) {
        super(callback);
    }

    /**
     * Replies with code 2902 and the start-up intent when no account is logged in. Otherwise it
     * replies with code 0 and a VIEW intent for the service country change link.
     */
    public void startHomeCountryChange() throws RemoteException {
        if (HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHnAccount() == null) {
            LogX.i("GetHomeCountryChangeIntentAIDLTask", "HnID has not login", true);
            callback.getIntentResult(2902, HnIDInnerServiceUtils.getStartUpActivityIntent());
            return;
        }
        LogX.i("GetHomeCountryChangeIntentAIDLTask", "return home country change intent", true);
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("hihonorid://com.hihonor.id/Private/ServiceCountryChange"));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        callback.getIntentResult(0, intent);
    }
}
