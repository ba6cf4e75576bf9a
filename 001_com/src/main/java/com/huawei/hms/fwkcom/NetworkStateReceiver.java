/*
 * Watches connectivity broadcasts and tells the subscribers held in NetworkStateRegistry when the
 * device goes from no connection to a connected network, or switches between wifi and cellular
 * while staying connected. The constructor takes the first snapshot in lastNetwork. Each
 * CONNECTIVITY_ACTION broadcast reads the current NetworkInfo, compares it with that snapshot
 * through isNeedToUpdate, and then replaces the snapshot. When a change qualifies, one notify task
 * per subscriber is queued on a shared single-thread executor, so subscriber code runs off the
 * broadcast thread, one call at a time.
 */
package com.huawei.hms.fwkcom;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.fwkcom.utils.FrameworkExecutorsUtil;
import com.huawei.hms.fwkcom.utils.NetWorkUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Network state change broadcast receiver
 *
 */

public class NetworkStateReceiver extends SafeBroadcastReceiver {
    /**
     * Coarse categories compared by isConnectTypeChange; only whether two values differ matters,
     * not the numbers themselves.
     */
    public interface NetType {
        int TYPE_UNKNOWN = 0;
        int TYPE_WIFI = 1;
        int TYPE_MOBILE = 2;
    }

    public static final String TAG = "kmds_upgrade";

    public Context appContext;
    public NetworkInfo lastNetwork;
    /**
     * Static, so every receiver instance shares one worker thread; tasks run in the order they
     * were queued, which keeps notifications from successive broadcasts in order.
     */
    public static ExecutorService
        executorService = FrameworkExecutorsUtil.newSingleThreadExecutor("ConnChgNotify");

    public NetworkStateReceiver(Context context) {
        appContext = context;
        // A network that is already connected at construction time is not reported as a change to
        // connected on the first broadcast.
        lastNetwork = NetWorkUtil.getNetworkInfo(appContext);
    }

    /**
     * Maps NetWorkUtil's PS type to a NetType; any PS type outside 1 to 4 gives TYPE_UNKNOWN.
     */
    private int getNetworkType(NetworkInfo networkInfo) {
        int netType = NetType.TYPE_UNKNOWN;
        int psType = NetWorkUtil.getPsType(networkInfo);
        // PS type 1 is wifi, 2 to 4 are cellular variants
        switch (psType) {
            case 1:
                netType = NetType.TYPE_WIFI;
                break;
            case 2:
            case 3:
            case 4:
                netType = NetType.TYPE_MOBILE;
                break;
            default:
                break;
        }

        return netType;
    }

    /**
     * True only on the step from not connected (null or disconnected) to connected; connected
     * followed by connected returns false.
     */
    private boolean isChangeToConnected(NetworkInfo lastNetwork, NetworkInfo nowNetwork) {
        boolean lastIsConnected = lastNetwork != null && lastNetwork.isConnected();
        boolean nowIsConnected = nowNetwork != null && nowNetwork.isConnected();
        if (!lastIsConnected && nowIsConnected) {
            Logger.d(TAG, "Find network state changed to connected");
            return true;
        }
        return false;
    }

    /**
     * Needs both snapshots connected and different NetTypes, e.g. wifi (1) to cellular (2) returns
     * true, while PS types 2 and 3 both map to TYPE_MOBILE and return false. Expects a non-null
     * nowNetwork; onReceiveMsg returns before this point when it is null.
     */
    private boolean isConnectTypeChange(NetworkInfo lastNetwork, NetworkInfo nowNetwork) {
        boolean lastIsConnected = lastNetwork != null && lastNetwork.isConnected();
        if (lastIsConnected && nowNetwork.isConnected()) {
            int lastNetType = getNetworkType(lastNetwork);
            int nowNetType = getNetworkType(nowNetwork);
            if (lastNetType != nowNetType) {
                Logger.d(TAG, "Find activity network changed");
                return true;
            }
        }

        return false;
    }

    /**
     * Short-circuits, so the type check runs only when the state did not just become connected.
     */
    private boolean isNeedToUpdate(NetworkInfo lastNetwork, NetworkInfo nowNetwork) {
        return isChangeToConnected(lastNetwork, nowNetwork) || isConnectTypeChange(lastNetwork, nowNetwork);
    }

    /**
     * The registry set is a CopyOnWriteArraySet, so this loop walks the subscribers present when
     * it starts; one registered later waits for the next qualifying broadcast.
     */
    private void notifySubscriber(final NetworkInfo nowNetwork) {
        Logger.d(TAG, "notify connectChangeListeners.");
        Set<ConnectChangeSubscriber> subscribers = NetworkStateRegistry.getInstance().getConnectChangeSubscribers();
        for (final ConnectChangeSubscriber subscriber : subscribers) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    subscriber.notify(nowNetwork);
                }
            });
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        Logger.d(TAG, "enter onReceiveMsg.");
        String action = new SafeIntent(intent).getAction();
        Logger.d(TAG, "action = " + action);
        if (action == null) {
            Logger.e(TAG, "No action intent");
            return;
        }

        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            Logger.i(TAG, "Not connectActivity.");
            return;
        }

        NetworkInfo nowNetwork = NetWorkUtil.getNetworkInfo(context);
        // Clearing the snapshot makes the next broadcast with a connected network count as a
        // change to connected.
        if (null == nowNetwork) {
            Logger.e(TAG, "Get NetworkInfo failed");
            lastNetwork = null;
            return;
        }
        Logger.d(TAG, "now networkInfo = " + nowNetwork.toString());
        boolean needToUpdate = isNeedToUpdate(lastNetwork, nowNetwork);
        // The snapshot moves on every broadcast that reports a network, so a later reconnection
        // is compared with the latest state.
        lastNetwork = nowNetwork;
        if (needToUpdate) {
            notifySubscriber(nowNetwork);
        }
        Logger.d(TAG, "exit onReceiveMsg.");
    }
}
