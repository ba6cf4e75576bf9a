/*
 * Logs its creation and every bind request; onBind returns null for any intent, so a binding
 * client gets no interface and this service does no sync work.
 */
package com.hihonor.hnid.manager.accountmgr;

import android.content.Intent;
import android.os.IBinder;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class HnSyncService extends SafeService
{
    
    @Override
    public IBinder onBind(Intent intent)
    {
        LogX.i("HnSyncService", "SyncService onBind", true);
        return null;
    }
    
    @Override
    public void onCreate()
    {
        LogX.i("HnSyncService", "HnSyncService onCreate", true);
        super.onCreate();
    }

}
