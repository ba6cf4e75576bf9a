package com.ixdario.fido.asmapi;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the cloud status ("cloudbackup" / "phonefinder") of a device other than this one: its
 * status requests hand it the return code they got (handleRetCode) for the later change.
 */
public class DeviceStatusObserver extends ContentObserver {
    public final String statusType;

    public final Callback callback;

    public String retCode;

    public DeviceStatusObserver(Handler handler, String statusType, Callback callback) {
        super(handler);
        this.statusType = statusType;
        this.callback = callback;
    }

    public void handleRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * The presenter's side of a status change.
     */
    public interface Callback {
    }
}
