package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpGetPreCodeRequest;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The pre-login code of a device without an account (ICloudAccount.getPreLoginCode, the first step of a login
 * through another device): the server's answer goes to the caller as hyperTerminalResult 666 with its bundle,
 * a failed request as 16, as the temporary-token login (TempStLoginHelper) answers.
 */
public class GetPerCodeTask {
    private static final String TAG = "GetPreLoginCodeTask";

    private final Context context;

    private final String appId;

    private final int loginChannel;

    private final HyperTerminalCallback callback;

    public GetPerCodeTask(Context context, String appId, int loginChannel, Bundle extras,
            HyperTerminalCallback callback) {
        this.context = context;
        this.appId = appId;
        this.loginChannel = loginChannel;
        this.callback = callback;
    }

    public void start() {
        UpGetPreCodeRequest request = new UpGetPreCodeRequest(context, loginChannel, appId);
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new RequestCallback(context) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getPreLoginCode success", true);
                sendResult(666, bundle);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "getPreLoginCode fail", true);
                sendResult(16, null);
            }
        }).build());
    }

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
