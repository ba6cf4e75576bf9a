package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Answers the account SIM card status request through the caller's callback.
 */
public class IntentResultCallback extends CallbackHolder {

    public IntentResultCallback(IHnIDCallback callback) {
        super(callback);
    }

    /**
     * Replies with code 2902 and the start-up intent when no account is logged in, with 0 when the
     * default SIM card is ready and with 2908 when it is not.
     */
    public void sendIntentResult() throws RemoteException {
        final String TAG = "GetAccountSimCardStatusAIDLTask";
        Context context = CoreApplication.getCoreBaseContext();
        if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
            LogX.i(TAG, "HnID has not login", true);
            callback.getIntentResult(HnIDInnerServiceUtils.RETCODE.ACCOUNT_UNLOGIN,
                HnIDInnerServiceUtils.getStartUpActivityIntent());
            return;
        }
        if (SimCardUtil.isSimReady(context, -999)) {
            LogX.i(TAG, "sim card is ready", true);
            callback.getIntentResult(HnIDInnerServiceUtils.RETCODE.SUCCESS, new Intent());
        } else {
            LogX.i(TAG, "sim card is not ready", true);
            callback.getIntentResult(HnIDInnerServiceUtils.RETCODE.SIM_CARD_NOT_READY_FOR_QUICKLOGIN, new Intent());
        }
    }
}
