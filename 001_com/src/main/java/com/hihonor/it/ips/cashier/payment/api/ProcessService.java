/*
 * Android service that returns null from onBind, so binding clients receive no interface to call.
 */
package com.hihonor.it.ips.cashier.payment.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProcessService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }
}
