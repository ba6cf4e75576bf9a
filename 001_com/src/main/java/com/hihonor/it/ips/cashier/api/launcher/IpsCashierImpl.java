/*
 * Opens the cashier screen. It initialises cashier setup from the caller's bundle and enables
 * debug logging when the app is a debug build. It then records an open event with a timestamp and
 * starts CashierPayActivity for a result, with the bundle as the "params" extra.
 */
package com.hihonor.it.ips.cashier.api.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.ixdario.fido.asmapi.CashierSetup;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.LogUtils2;
import com.hihonor.it.ips.cashier.api.Cashier;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;
import com.hihonor.it.ips.cashier.api.utils.Point;

@Keep
public class IpsCashierImpl implements Cashier {
    private static final String TAG = "IpsCashierImpl";

    @Override
    public void launchCashier(Activity activity, Bundle bundle) {
        //未传入app_source时默认为"1"
        String appSource = bundle.getString("app_source", "1");
        CashierSetup.init(activity,bundle);
        Context app = activity.getApplication();
        if (app != null) {
            LogUtils2.debugEnabled = SystemUtils.isDebug(app.getApplicationContext());
        }
        logBuildVersion();

        Intent intent = new Intent(activity, CashierPayActivity.class);
        // 记录打开收银台的时间
        CashierTracker.pageStartTime = System.currentTimeMillis();
        Point point = new Point();
        point.setCurrentTime(System.currentTimeMillis());
        CashierTracker.sendEvent("iap_cashier_stat_report_open_container", CashierTracker.toMap(point));
        //补充app_source参数传给收银台
        bundle.putString("app_source",appSource);
        intent.putExtra("params", bundle);
        // The caller gets the outcome in onActivityResult under request code 20000.
        activity.startActivityForResult(intent, 20000);
    }

    private void logBuildVersion() {
        LogUtils2.logDebugChunks("the current git commit id = " + "78c13c129");
    }
}
