// Stand-in for the app store download-install SDK's binder connector (in 001_com because it takes
// the program's TimedRequest and ServiceLifecycle). The app store is not rebuilt, so no service
// is there to bind: every request submitted ends in its callback's onError.
package com.hihonor.dlinstall.ipc;

import android.content.Context;
import android.util.Log;

import com.ixdario.fido.asmapi.ServiceLifecycle;
import com.ixdario.fido.asmapi.TimedRequest;

public class DownloadServiceConnector {
    private static final String TAG = "DownloadServiceConnector";

    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private static final DownloadServiceConnector INSTANCE = new DownloadServiceConnector();

    public static DownloadServiceConnector getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // No store service to look up.
    }

    public void setServiceLifecycle(ServiceLifecycle serviceLifecycle) {
        // No service binds, so none shuts down: nothing to forward.
    }

    public <T> void submit(Context context, TimedRequest<T> request) {
        Log.w(TAG, request.name + ": download-install service unavailable");
        request.onError(CODE_SERVICE_UNAVAILABLE, "download-install service unavailable");
    }
}
