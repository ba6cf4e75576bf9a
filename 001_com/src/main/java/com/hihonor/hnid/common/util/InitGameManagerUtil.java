/*
 * Starts two game SDK singletons. initGameProcess initializes GameCore, with a GameSdkGrsImpl
 * built from the same context, only when running in the game process. initUnionGameMonitorManager
 * always initializes the monitor and gives it a network-permission check.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.util.Log;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.gamecenter.gamesdk.core.GameCore;
import com.hihonor.gamecenter.gamesdk.core.monitor.INetworkStat;
import com.hihonor.gamecenter.gamesdk.core.monitor.UnionGameMonitorManager;
import com.hihonor.hnid.common.game.GameSdkGrsImpl;

public class InitGameManagerUtil {
    private static final String TAG = "InitGameManagerUtil";

    public static void initGameProcess(Context context) {
        if (ProcessUtil.isGameProcess(context)) {
            Log.i(TAG, "initGameProcess init");
            GameCore.INSTANCE.init(context, new GameSdkGrsImpl(context));
        }
    }

    public static void initUnionGameMonitorManager(final Context context) {
        Log.i(TAG, "initUnionGameMonitorManager init");
        UnionGameMonitorManager.INSTANCE.init(context, new INetworkStat() {
            @Override
            public boolean isAllowNetwork() {
                // Evaluated on every call rather than captured once, so a later change to the
                // network agreement takes effect without reinitializing the monitor.
                return NetworkAgreementManager.getInstance().isNetworkAllowed(context);
            }
        });
    }
}
