/*
 * A started service that launches one background fetch per start. onStart reads the resource id
 * and file name extras and builds a thread with initThread. The thread looks up the stored version
 * for that resource and calls BindCloudUtils.getAppListFromServer. The service starts the thread
 * and then stops itself. The static mThread is shared across starts, and a start that arrives
 * while the previous thread is alive is dropped with its extras.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

public class GetCloudListService extends SafeService {
    private static final String TAG = "GetCloudListService";
    /**
     * The last thread built by initThread; onDestroy clears it.
     */
    private static Thread mThread;

    /**
     * Only builds and stores the thread, so the caller must start it. An unknown resource id makes
     * the thread log and return without sending a request.
     */
    public static synchronized void initThread(final Context context, final String resourceId, final String fileName) {
        synchronized (GetCloudListService.class) {
            Thread thread = new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    String oldVersion;
                    if (BindCloudUtils.GET_ALLOW_LIST_ID.equals(resourceId)) {
                        oldVersion = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_white", "");
                    } else if (BindCloudUtils.GET_BLOCK_LIST_ID.equals(resourceId)) {
                        oldVersion = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_black", "");
                    } else if (BindCloudUtils.GET_IS_SUPPORT_CLOUD.equals(resourceId)) {
                        oldVersion = AccountInfoPreferences.getInstance(context).getString("resourceOldVer_cloud_support", "");
                    } else {
                        LogX.e(GetCloudListService.TAG, "error resourceId = " + resourceId, true);
                        return;
                    }
                    // This only queues the request on RequestAgent, so the thread ends soon after,
                    // and GetResourceCallBack handles the response.
                    BindCloudUtils.getInstance().getAppListFromServer(context, resourceId, oldVersion, fileName);
                }
            });
            // Uncaught exceptions on this thread go to the handler from BaseUtil.
            thread.setUncaughtExceptionHandler(BaseUtil.getUncaughtExceptionHandler());
            setThread(thread);
        }
    }

    private static synchronized void setThread(Thread thread) {
        synchronized (GetCloudListService.class) {
            mThread = thread;
        }
    }

    @Override // com.hihonor.secure.android.common.activity.SafeService, android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        setThread(null);
        super.onDestroy();
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int startId) {
        LogX.i(TAG, "onStart", true);
        // isStartCloud starts the support refresh and then the list refresh back to back. If the
        // first thread is still alive, the second start returns here and that list is not
        // refreshed on this call.
        Thread thread = mThread;
        if (thread != null && thread.isAlive()) {
            return;
        }
        String resourceId = "";
        String fileName = "";
        // A null intent, or a missing resource id extra, leaves a resource id that matches no
        // constant, so the thread takes its error branch.
        if (intent != null) {
            String stringExtra = intent.getStringExtra(BindCloudUtils.KEY_RESOUCEID);
            fileName = intent.getStringExtra(BindCloudUtils.KEY_FILENAME);
            resourceId = stringExtra;
        }
        initThread(getApplicationContext(), resourceId, fileName);
        Thread thread2 = mThread;
        if (thread2 != null) {
            thread2.start();
        }
        // The service stops right after starting the thread, which keeps running on its own.
        stopSelf();
    }
}
