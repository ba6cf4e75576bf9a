/*
 * Sends stored logout data to the server and deletes it only once the server accepts it.
 * sendLogoutInfoToUP reads user id, uuid, scene id and site id from LogoutInfoPerferences. It
 * returns early when the network is down or either id is missing, and otherwise queues one request
 * through RequestAgent. SendLogoutInfoCallback gets the same preferences instance, so it can clear
 * that data on success and leave it in place on failure.
 */
package com.huawei.hwid20.engine.sendlogoutinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.sp.LogoutInfoPerferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.model.http.request.SendLogOutInfoRequest;
import com.huawei.hwid20.engine.IEngine;

public class SendLogOutInfoEngine implements IEngine {
    private static final String TAG = "SendLogOutInfoEngine";
    private Context mContext;

    /**
     * Keeps the preferences instance so that a success response clears the very store the request
     * data was read from.
     */
    static class SendLogoutInfoCallback extends RequestCallback {
        LogoutInfoPerferences mLogoutInfoPerferences;

        SendLogoutInfoCallback(Context context, LogoutInfoPerferences logoutInfoPerferences) {
            super(context);
            this.mLogoutInfoPerferences = logoutInfoPerferences;
        }

        public void onSuccess(Bundle bundle) {
            LogX.i("SendLogOutInfoEngine", "Sending logout info has successed", true);
            // Clearing happens only here, so after a failure the data stays stored and a later
            // sendLogoutInfoToUP call reads and sends it again.
            this.mLogoutInfoPerferences.clearLogoutData();
        }

        public void onFail(Bundle bundle) {
            LogX.i("SendLogOutInfoEngine", "Sending logout info has failed", true);
        }
    }

    public SendLogOutInfoEngine(Context context) {
        this.mContext = context;
    }

    public void sendLogoutInfoToUP() {
        LogX.i("SendLogOutInfoEngine", "sendLogoutInfoToUP", true);
        if (BaseUtil.networkIsAvaiable(this.mContext)) {
            LogoutInfoPerferences instance = LogoutInfoPerferences.getInstance(this.mContext);
            String userId = instance.getLogOutData("userId", "");
            String uuid = instance.getLogOutData("uuid", "");
            // Scene and site ids fall back to "0" when absent; only user id and uuid must be
            // present for a send.
            String sceneId = instance.getLogOutData("sceneId", "0");
            String siteId = instance.getLogOutData("siteId", "0");
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uuid)) {
                LogX.i("SendLogOutInfoEngine", "No need to send", true);
                return;
            }
            SendLogOutInfoRequest sendLogOutInfoRequest = new SendLogOutInfoRequest(userId, uuid, sceneId);
            // Integer.parseInt throws NumberFormatException if the stored site id is not a decimal
            // integer; the "0" default parses to 0.
            sendLogOutInfoRequest.setGlobalSiteId(Integer.parseInt(siteId));
            // The task runs asynchronously, so this method returns before any response; the
            // outcome arrives only in SendLogoutInfoCallback.
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, sendLogOutInfoRequest, new SendLogoutInfoCallback(this.mContext, instance)).build());
            return;
        }
        LogX.i("SendLogOutInfoEngine", "Network is not available", true);
    }

    public void destroy() {
    }
}
