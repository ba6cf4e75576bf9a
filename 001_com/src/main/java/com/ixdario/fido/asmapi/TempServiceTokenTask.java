/*
 * Builds an UpGetTempSTRequest from the login channel, the pre-login code, the app id and the site
 * id, and queues it on RequestAgent as a RequestTask. The request's callback turns success into
 * result 666 with the server's bundle and failure into 16 with no bundle. Both go through
 * sendResult to the HyperTerminalCallback.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpGetTempSTRequest;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The temporary service token that the signed-in account issues for another device's pre-login code
 * (ICloudAccount.getTemporaryServiceToken): the server's answer goes to the caller as hyperTerminalResult 666
 * with its bundle, a failed request as 16, as the temporary-token login (TempStLoginHelper) answers.
 */
public class TempServiceTokenTask {
    private static final String TAG = "GetTempServiceTokenTask";

    private final Context context;

    private final String appId;

    private final int loginChannel;

    private final String preLoginCode;

    private final int siteId;

    private final HyperTerminalCallback callback;

    public TempServiceTokenTask(Context context, String appId, int loginChannel, String preLoginCode,
            Bundle extras, int siteId, HyperTerminalCallback callback) {
        this.context = context;
        this.appId = appId;
        this.loginChannel = loginChannel;
        this.preLoginCode = preLoginCode;
        this.siteId = siteId;
        this.callback = callback;
    }

    /**
     * start only queues the task and returns. The outcome reaches the caller later, through one of
     * the two callback methods.
     */
    public void start() {
        UpGetTempSTRequest request = new UpGetTempSTRequest(context, loginChannel, preLoginCode, appId, siteId);
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new RequestCallback(context) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getTempServiceToken success", true);
                sendResult(666, bundle);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "getTempServiceToken fail", true);
                // The failure bundle is dropped, so the caller learns only the code 16 and not the
                // server's error details.
                sendResult(16, null);
            }
        }).build());
    }

    /**
     * hyperTerminalResult can throw RemoteException, so the callback can cross a process boundary.
     * Both that exception and any RuntimeException are caught and only logged, so a dead or
     * failing caller loses the result but does not throw into the request callback.
     */
    private void sendResult(int resultCode, Bundle bundle) {
        try {
            callback.hyperTerminalResult(resultCode, bundle);
        } catch (RemoteException e) {
            LogX.e(TAG, "callback RemoteException", true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
    }
}
