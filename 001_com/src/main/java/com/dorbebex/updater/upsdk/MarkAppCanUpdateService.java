/*
 * A Service that cannot run: onBind returns null, and onCreate throws a RuntimeException, so
 * starting it fails.
 */
package com.dorbebex.updater.upsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MarkAppCanUpdateService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    
    @Override
    public void onCreate()
    {
        throw new RuntimeException("MarkAppCanUpdateService Can not start");
    }
}
