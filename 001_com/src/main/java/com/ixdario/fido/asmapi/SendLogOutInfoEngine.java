/*
 * Reads a stored logout record, builds a RetryLogoutRequest from it and queues it on RequestAgent.
 * The callback clears the record only when the server accepts it. Each early return and each
 * failure leaves the preferences untouched, so a later call to sendLogOutInfo sends the same
 * record again.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.sp.LogoutInfoPerferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Sends the logout that LogoutInfoPerferences kept (one that could not reach the server) as a retry-logout
 * request, and forgets it once the server takes it; a failed send leaves it for the next try.
 */
public class SendLogOutInfoEngine {
    private static final String TAG = "SendLogOutInfoEngine";

    private final Context mContext;

    public SendLogOutInfoEngine(Context context) {
        mContext = context;
    }

    public void sendLogOutInfo() {
        LogX.i(TAG, "sendLogOutInfo", true);
        // Without a network nothing is read or queued, and the stored record waits for the next
        // call.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            LogX.i(TAG, "Network is not available", true);
            return;
        }
        LogoutInfoPerferences preferences = LogoutInfoPerferences.getInstance(mContext);
        // userId and uuid default to empty, so a missing key reads the same as no stored logout.
        // sceneId and siteId default to "0".
        String userId = preferences.getLogOutData("userId", "");
        String uuid = preferences.getLogOutData("uuid", "");
        String sceneId = preferences.getLogOutData("sceneId", "0");
        String siteId = preferences.getLogOutData("siteId", "0");
        // Both ids are required. If either is empty, nothing is sent and nothing is cleared.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uuid)) {
            LogX.i(TAG, "No need to send", true);
            return;
        }
        RetryLogoutRequest request = new RetryLogoutRequest(userId, uuid, sceneId);
        // The site id is stored as text and turned into the int the request takes, with 0 passed
        // as the fallback.
        request.setGlobalSiteId(NumberUtil.parseIntOrFallback(siteId, 0));
        // The send runs asynchronously, so this method returns before the outcome is known. Only
        // the callback acts on the result.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, request, new SendLogoutInfoCallback(mContext, preferences)).build());
    }

    private static class SendLogoutInfoCallback extends RequestCallback {
        private final LogoutInfoPerferences mPreferences;

        SendLogoutInfoCallback(Context context, LogoutInfoPerferences preferences) {
            super(context);
            mPreferences = preferences;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "Sending logout info has succeeded", true);
            // Clearing only here means a record is removed only after the server has taken it.
            mPreferences.clearLogoutData();
        }

        @Override
        public void onFail(Bundle bundle) {
            // The record is kept, so the next sendLogOutInfo call retries with the same ids.
            LogX.i(TAG, "Sending logout info has failed", true);
        }
    }
}
