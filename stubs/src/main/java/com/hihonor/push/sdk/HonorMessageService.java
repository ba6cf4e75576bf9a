// Stand-in for the push SDK's message service: a plain Service whose callbacks the app overrides. No push server is
// had, so nothing calls them here.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hihonor.push.sdk.bean.DataMessage;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(DataMessage message) {
    }

    public void onNewToken(String token) {
    }
}
