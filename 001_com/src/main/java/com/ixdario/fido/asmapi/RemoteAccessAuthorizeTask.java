/*
 * Reports an intent to the stored callback. With no account in the in-memory cache it returns code
 * 2902 with the start-up activity intent. Otherwise it returns code 0 with a VIEW intent for the
 * remote access authorize URI, limited to the account app's package.
 */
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
 * Hands the remote access authorize intent back to the caller.
 */
public class RemoteAccessAuthorizeTask extends CallbackHolder {

    public RemoteAccessAuthorizeTask(IHnIDCallback iCallback) {
        super(iCallback);
    }

    /**
     * Returns the start-up intent when no account is logged in, else the remote access authorize intent.
     *
     * @throws RemoteException RemoteException
     */
    public void startRemoteAccessAuthorize() throws RemoteException {
        // Each call makes exactly one getIntentResult call, and a RemoteException from the
        // callback propagates to the caller.
        if (HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext())
            .getHnAccount() == null) {
            LogX.i("GetRemoteAccessAuthorizeIntentAIDLTask", "HnID has not login", true);
            Intent intent = HnIDInnerServiceUtils.getStartUpActivityIntent();
            callback.getIntentResult(2902, intent);
            return;
        }
        LogX.i("GetRemoteAccessAuthorizeIntentAIDLTask", "return remote access authorize intent", true);
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("hihonorid://com.hihonor.id/Private/RemoteAccessAuthorize"));
        // Setting the package restricts which app can resolve the VIEW intent.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        callback.getIntentResult(0,
            intent);
    }
}
