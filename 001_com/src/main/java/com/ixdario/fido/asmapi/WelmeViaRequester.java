/*
 * Queues a challenge request. It wraps a ChallengeRequest, built from the channel id and optional
 * login data, in a RequestTask with the caller's callback, then adds the task to the RequestAgent
 * for the context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

public class WelmeViaRequester {

    public static void send(Context context, int channelId, @Nullable UserLoginData loginData,
                            RequestCallback callback, int siteId, int serviceType) {
        // The channel id is passed as its decimal string, so 12 becomes "12", and loginData may be
        // null.
        HttpRequest request = new ChallengeRequest(String.valueOf(channelId), loginData);
        // Only service type 15 carries a global site id
        if (serviceType == 15) {
            request.setGlobalSiteId(siteId);
        }
        RequestTask task = new RequestTask.Builder(context,
            request, callback).build();
        // send returns nothing, so the callback given to the task is the caller's only link to the
        // request's outcome.
        RequestAgent.get(context).addTask(task);
    }

}
