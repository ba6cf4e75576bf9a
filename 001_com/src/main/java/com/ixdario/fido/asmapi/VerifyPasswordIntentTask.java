package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.GetVerifyPasswordIntentReq;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Hands the verify password intent back to the caller.
 */
public class VerifyPasswordIntentTask extends CallbackHolder {
    private final GetVerifyPasswordIntentReq request;

    public VerifyPasswordIntentTask(GetVerifyPasswordIntentReq request, IHnIDCallback callback) {
        super(callback);
        this.request = request;
    }

    /**
     * Replies with code 2902 and the start-up intent when no account is logged in. Otherwise it
     * replies with code 0 and a VIEW intent for the VerifyPassword link, carrying the request's
     * type in the extra that UnifyExportActivity reads.
     */
    public void startVerifyPassword() throws RemoteException {
        if (HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHnAccount() == null) {
            LogX.i("GetVerifyPasswordIntentAIDLTask", "hnAccount is null", true);
            callback.getIntentResult(2902, HnIDInnerServiceUtils.getStartUpActivityIntent());
            return;
        }
        LogX.i("GetVerifyPasswordIntentAIDLTask", "doReturnSuccess", true);
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("hihonorid://com.hihonor.id/" + HnIDInnerServiceUtils.PATH.VERIFY_PWD));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra(HnIDInnerServiceUtils.KEY.VERIFY_PWD_TYPE, request.getType());
        callback.getIntentResult(0, intent);
    }
}
