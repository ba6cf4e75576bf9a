/*
 * Service that BindCloudUtils starts to refresh one cloud resource per start. onStart reads the
 * resource id and file name extras and builds a worker thread. The worker picks the stored version
 * for that resource and calls getAppListFromServer. onStart then starts the worker and stops the
 * service at once. The static mThread lets a start that arrives while a worker is still alive be
 * dropped.
 */
package com.huawei.hwid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.activity.SafeService;

public class GetCloudListService extends SafeService {
    public static final String TAG = "GetCloudListService";
    public static Thread mThread = null;

    /**
     * Only creates and stores the thread; the caller has to start it. An unknown resource id,
     * including the empty default when the intent is null, is logged and nothing is requested.
     */
    public static synchronized void initThread(final Context context, final String resourceId, final String fileName) {
        Thread thread = null;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String ver = "";

                if (BindCloudUtils.GET_ALLOW_LIST_ID.equals(resourceId)) {
                    ver = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_white", "");
                } else if (BindCloudUtils.GET_BLOCK_LIST_ID.equals(resourceId)) {
                    ver = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_black", "");
                } else if (BindCloudUtils.GET_IS_SUPPORT_CLOUD.equals(resourceId)) {
                    ver = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_support", "");
                } else {
                    LogX.e(TAG, "error resourceId = " + resourceId, true);
                    return;
                }
                BindCloudUtils.getInstance().getAppListFromServer(context, resourceId, ver, fileName);
            }
        });

        // Uncaught exceptions in the worker go to the shared handler from BaseUtil.
        thread.setUncaughtExceptionHandler(BaseUtil.getUncaughtExceptionHandler());
        setThread(thread);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogX.i(TAG, "onStart", true);

        // While a worker is still alive the new request is dropped, not queued.
        if (mThread != null && mThread.isAlive()) {
            return;
        }

        String resourceId = "";
        String fileName = "";
        if (intent != null) {
            resourceId = intent.getStringExtra("resourceID");
            fileName = intent.getStringExtra("fileName");
        }

        initThread(this.getApplicationContext(), resourceId, fileName);

        if (mThread != null) {
            mThread.start();
        }
        // The service stops right after starting the worker, which keeps running on its own.
        // onDestroy clears mThread, so after that a later start is no longer blocked by a worker
        // that is still running.
        stopSelf();
    }

    public synchronized static void setThread(final Thread thread) {
        mThread = thread;
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        setThread(null);
        super.onDestroy();
    }
}
