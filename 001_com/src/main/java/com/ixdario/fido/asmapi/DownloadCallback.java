package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the messages of an update download (UpdateDownloadThread): 3 progress (arg1 done,
 * arg2 total, in units of 1000), 4 failure, 5 success; on the main thread.
 */
public abstract class DownloadCallback extends Handler {

    public DownloadCallback() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 3:
                handleDownloadProgress(msg.arg1, msg.arg2);
                break;
            case 4:
                handleDownloadFailed(msg.arg1);
                break;
            case 5:
                handleDownloadSuccess();
                break;
            default:
                break;
        }
    }

    public abstract void handleDownloadProgress(int progress, int max);

    public abstract void handleDownloadSuccess();

    public abstract void handleDownloadFailed(int code);
}
