/*
 * Reacts to SIM state broadcasts by binding SimChangeService while the reported SIM state is
 * usable and unbinding it otherwise. One shared instance is both the receiver and the
 * ServiceConnection. The object passed to bindService is therefore the same one later passed to
 * unbindService. The connection callbacks only log.
 */
package com.huawei.hwid.simchange.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.simchange.service.SimChangeService;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public final class SimChangeReceiver extends SafeBroadcastReceiver implements ServiceConnection {
    private static final String TAG = "SimChangeReceiver";
    /**
     * Binding and unbinding must use this same object, because unbindService matches the
     * connection by identity.
     */
    public static SimChangeReceiver instance = new SimChangeReceiver();

    /**
     * Returns true for the six listed states, compared case-insensitively. Any other value,
     * including null or the empty string left when reading the extras fails, counts as ready.
     */
    public final boolean isSimNotReady(String str) {
        return "UNKNOWN".equalsIgnoreCase(str) || "NOT_READY".equalsIgnoreCase(str) || "ABSENT".equalsIgnoreCase(str) || "CARD_IO_ERROR".equalsIgnoreCase(str) || "LOCKED".equalsIgnoreCase(str) || "PERM_DISABLED".equalsIgnoreCase(str);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String str = "";
        String str2 = "";
        // Without extras there is no state to test, so the method neither binds nor unbinds.
        if (intent == null || intent.getExtras() == null) {
            LogX.e(TAG, "intent == null ||intent.getExtras() == null", true);
            return;
        }
        try {
            str2 = intent.getAction();
            str = intent.getExtras().getString("ss");
            LogX.i(TAG, "enter BroadcastReceiver state : " + str, true);
        } catch (Exception e) {
            LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
        // Both conditions must hold to bind; for example "LOADED" on this action binds, while
        // "ABSENT", or any other action, goes to the unbind branch.
        if ("android.intent.action.SIM_STATE_CHANGED".equalsIgnoreCase(str2) && !isSimNotReady(str)) {
            Intent intent2 = new Intent(context, SimChangeService.class);
            intent2.setPackage(HwAccountConstants.HWID_APPID);
            try {
                LogX.i(TAG, "bindService begin", true);
                // Binds through the application context because a receiver's own context may not
                // bind services. Flag 1 is BIND_AUTO_CREATE, so the service is created if it is
                // not running.
                context.getApplicationContext().bindService(intent2, this, 1);
            } catch (SecurityException e2) {
                LogX.w(TAG, "startService SecurityException " + e2.getClass().getSimpleName(), true);
            } catch (IllegalStateException e3) {
                LogX.w(TAG, "startService IllegalStateException " + e3.getClass().getSimpleName(), true);
            } catch (Exception e4) {
                LogX.w(TAG, "startService Exception " + e4.getClass().getSimpleName(), true);
            }
        } else {
            Intent intent3 = new Intent(context, SimChangeService.class);
            intent3.setPackage(HwAccountConstants.HWID_APPID);
            try {
                // Unbinding a connection that is not currently bound throws, and the final catch
                // absorbs it, so repeated not-ready broadcasts only log.
                context.getApplicationContext().unbindService(this);
            } catch (SecurityException e5) {
                LogX.w(TAG, "stopService SecurityException " + e5.getClass().getSimpleName(), true);
            } catch (IllegalStateException e6) {
                LogX.w(TAG, "stopService IllegalStateException " + e6.getClass().getSimpleName(), true);
            } catch (Exception e7) {
                LogX.w(TAG, "stopService Exception " + e7.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogX.i(TAG, "onServiceConnected", true);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogX.i(TAG, "onServiceDisconnected", true);
    }
}
