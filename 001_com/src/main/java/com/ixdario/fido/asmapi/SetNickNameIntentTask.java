/*
 * Answers a caller's request for the nickname-setting screen through the callback kept by
 * CallbackHolder. startSetNickName checks only the in-memory account cache, fills a
 * GetSetNickNameIntent.Resp with a code and an intent, and hands both to the callback in a single
 * call.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.GetSetNickNameIntent;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the set nickname intent back to the caller.
 */
public class SetNickNameIntentTask extends CallbackHolder {

    public SetNickNameIntentTask(IHnIDCallback callback) {
        super(callback);
    }

    /**
     * Replies with code 2902 and the start-up intent when nobody is logged in. Otherwise it
     * replies with code 0 and an intent for SetNickNameActivity.
     */
    public void startSetNickName() throws RemoteException {
        final String TAG = "GetSetNickNameIntentAIDLTask";
        Context context = CoreApplication.getCoreBaseContext();
        GetSetNickNameIntent.Resp resp = new GetSetNickNameIntent.Resp();
        // A null cached account counts as logged out; no server check is made.
        if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
            LogX.i(TAG, "HnID has not login", true);
            resp.setCode(2902);
            resp.setData(HnIDInnerServiceUtils.getStartUpActivityIntent());
        } else {
            LogX.i(TAG, "go to set nickname", true);
            Intent intent = new Intent();
            // An explicit component in the package named by HNID_APPID, so the caller can start
            // that activity directly with this intent.
            intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.SetNickNameActivity");
            resp.setCode(0);
            resp.setData(intent);
        }
        // Both branches reach this one call; a RemoteException thrown by it goes up to the caller
        // of startSetNickName.
        callback.getIntentResult(resp.getCode(), resp.getData());
    }
}
