/*
 * Receives the relogin broadcast and passes its flags to a CenterCallback. It first refreshes the
 * callback's account from the memory cache, so the listener already has the current account when
 * onRelogin runs.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.center.account.CenterCallback;

public class ReloginBrdReceiver extends SafeBroadcastReceiver {
    public CenterCallback mListener = null;

    public ReloginBrdReceiver(CenterCallback listener) {
        this.mListener = listener;
    }

    public void onReceiveMsg(Context context, Intent intent) {
        if ("com.hihonor.id.relogin".equals(intent.getAction())) {
            LogX.i("ReloginBrdReceiver", "onReceive:ReLoginBrdReceiver", true);
            try {
                // Absent extras default to relogin true, no account in the system database, and a
                // null flag.
                boolean relogin = intent.getBooleanExtra("com.hihonor.id.relogin", true);
                boolean hasHwAccountInSysDB = intent.getBooleanExtra("HAS_ACCOUNT_IN_SYSDB", false);
                String flag = intent.getStringExtra("flag");
                // Any exception from either listener call is caught, and only its class name is
                // logged.
                this.mListener.refreshHwAccount(HwIDMemCache.getInstance(context).getHwAccount());
                this.mListener.onRelogin(relogin, hasHwAccountInSysDB, flag);
            } catch (Exception e) {
                LogX.e("ReloginBrdReceiver", e.getClass().getSimpleName(), true);
            }
        }
    }
}
