/*
 * Receives the data-sync broadcast in each process that registers it and drops in-memory caches
 * that another process reports as changed. register must run once per process before any broadcast
 * can arrive. onReceiveMsg first filters out broadcasts from its own process. It then decodes the
 * reason and runs the matching cache reset on the core thread pool. The red-dot reason is
 * forwarded to a single static listener that callers set separately.
 */
package com.hihonor.hnid.common.datasync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

/**
 * DataSyncReceiver
 */
public class DataSyncReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "DataSyncReceiver";

    /**
     * Set only inside the synchronized register, so at most one receiver is registered per
     * process.
     */
    private static DataSyncReceiver sInstance;

    /**
     * Replaced by each setOnRedTidChangeListener call; while null, red-dot changes are ignored.
     */
    private static OnRedTidChange sOnRedTidChangeListener;

    private DataSyncReceiver() {
    }

    /**
     * 注册广播接收器
     * 注册之后，在其他进程发送相关广播后便可以感知
     * @param context Context
     */
    public synchronized static void register(@NonNull Context context) {
        if (sInstance != null) {
            return;
        }
        sInstance = new DataSyncReceiver();
        IntentFilter intentFilter = new IntentFilter(DataSyncBroadcast.ACTION);
        // On Android 13 and later the receiver is registered as not exported. On every version,
        // only broadcasts from senders holding the data-sync permission are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sInstance, intentFilter, DataSyncBroadcast.PERMISSION, null,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sInstance, intentFilter, DataSyncBroadcast.PERMISSION, null);
        }
    }

    public static void setOnRedTidChangeListener(OnRedTidChange listener) {
        sOnRedTidChangeListener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        // 忽略本进程发的广播
        String sendProcess = safeIntent.getStringExtra(DataSyncBroadcast.KEY_SEND_PROCESS);
        // A missing or empty sender name is dropped, just like a name equal to this process's own.
        if (TextUtils.isEmpty(sendProcess) || sendProcess.equals(ProcessUtil.getProcessName(context))) {
            return;
        }

        // Cache resets run on the core thread pool rather than the broadcast thread, so they may
        // finish after onReceiveMsg returns.
        CoreThreadPool.getInstance().execute(() -> {
                // A missing reason extra reads as 0, which is UNKNOWN and falls to the default
                // branch.
                DataSyncReason reason = DataSyncReason.fromInt(safeIntent.getIntExtra(DataSyncBroadcast.KEY_REASON, 0));
                LogX.i(TAG, "onReceiveMsg reason:" + reason, true);
                switch (reason) {
                    case SAVE_ACCOUNT:
                    case REMOVE_ACCOUNT:
                    case USER_INFO_CHANGE:
                        // 清空内存中缓存
                        HnIDMemCache.reset();
                        break;
                    case APP_SCOPE_CHANGE:
                        // Only this reason reads the data extra, using it as the app ID whose
                        // cached scope is dropped; without it nothing is removed.
                        String appID = safeIntent.getStringExtra(DataSyncBroadcast.KEY_DATA);
                        if (!TextUtils.isEmpty(appID)) {
                            LogX.i(TAG, "removeScopeFromMemory, appID: " + appID, true);
                            ScopeManager.getInstance().removeScopeFromMemory(appID);
                        }
                        break;
                    case ALL_APP_SCOPE_CHANGE:
                        ScopeManager.getInstance().removeAllScopeFromMemory();
                        break;
                    case RED_TID_CHANGE:
                        // Read once into a local so that a concurrent
                        // setOnRedTidChangeListener(null) cannot take effect between the null
                        // check and the call.
                        OnRedTidChange listener = sOnRedTidChangeListener;
                        if (listener != null) {
                            listener.onChange();
                        }
                        break;
                    case GLOBAL_CONFIG_CHANGE:
                        // A global config change refreshes the site-country data and then clears
                        // the values cached in SiteCountryUtils.
                        SiteCountryDataManager.getInstance().updateData();
                        SiteCountryUtils.clear();
                        break;
                    default:
                        break;
                }
        });
    }

    /**
     * OnRedTidChange
     */
    public interface OnRedTidChange {
        /**
         * 红点变更
         */
        void onChange();
    }
}
