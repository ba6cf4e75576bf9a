/*
 * Answers a quick-login intent request through the inherited callback. It checks, in order,
 * whether an account is already cached, whether the network is up, and whether the SIM is ready
 * with a PLMN starting with "460".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

public class QuickLoginIntentTask extends CallbackHolder {

    public QuickLoginIntentTask(IHnIDCallback callback) {
        super(callback);
    }

    public void execute() throws RemoteException {
        Context context = CoreApplication.getCoreBaseContext();
        // Each failed check reports its own code with an empty Intent and returns, so only the
        // last branch can hand out the real quick-login intent, with code 0.
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            LogX.i("GetQuickLoginIntentAIDLTask", "has login", true);
            callback.getIntentResult(2909, new Intent());
            return;
        }
        if (!BaseUtil.networkIsAvaiable(context)) {
            LogX.i("GetQuickLoginIntentAIDLTask", "network is not available", true);
            callback.getIntentResult(2906, new Intent());
            return;
        }
        if (SimCardUtil.isSimReady(context, -999)
                && TerminalInfo.getDevicePLMN(context, -999).
                startsWith("460")) {
            LogX.i("GetQuickLoginIntentAIDLTask", "returnQuickLoginIntent", true);
            callback.getIntentResult(0, HnIDInnerServiceUtils.getQuickLoginIntent());
        } else {
            // This branch also covers a ready SIM whose PLMN does not start with "460", even
            // though the log mentions only the SIM.
            LogX.i("GetQuickLoginIntentAIDLTask", "sim card is not ready", true);
            callback.getIntentResult(2908, new Intent());
        }
    }
}
