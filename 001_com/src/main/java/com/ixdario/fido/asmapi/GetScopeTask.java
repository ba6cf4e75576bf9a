package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.inner.entity.AuthOperationReq;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Answers an open SDK app's "getScope" operation: the scopes the signed-in account granted the app (from its
 * saved authorization, no token), as the extra "scope" (space-separated). Result code 0, or 2005 when the
 * authorization can't be read.
 */
public class GetScopeTask {
    private static final String TAG = "GetScopeTask";

    private static final int ERROR_INTERNAL = 2005;

    private final String appId;

    private final String packageName;

    private final AIDLResponse callback;

    public GetScopeTask(String appId, String packageName, AIDLResponse callback) {
        this.appId = appId;
        this.packageName = packageName;
        this.callback = callback;
    }

    public void getScope() {
        LogX.i(TAG, "getScope, packageName: " + packageName, true);
        ATTokenDS.getSavedAuthorizationInfoByAppId(appId, null, this::deliver);
    }

    private void deliver(Bundle bundle) {
        AuthOperationReq req = new AuthOperationReq();
        Intent data = new Intent();
        if (bundle != null && bundle.getBoolean("retValue", false)) {
            req.setRetCode(0);
            data.putExtra("scope", bundle.getString("scope", "").trim());
        } else {
            req.setRetCode(ERROR_INTERNAL);
        }
        req.setData(data);
        if (callback != null) {
            callback.call(req);
        }
    }
}
