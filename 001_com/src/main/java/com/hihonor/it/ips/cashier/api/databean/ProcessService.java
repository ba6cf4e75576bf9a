/*
 * An Android Service whose onBind returns null, so binding clients receive no interface.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProcessService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
