/*
 * Receives a callback whose data URI carries errCode and errStr query parameters. It forwards both
 * as extras in an implicit intent with the cashier-pay action, then finishes. The other overrides
 * only add NBS instrumentation around the super calls.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.ixdario.fido.asmapi.IapLogger;

@NBSInstrumented
public class AlipayMiniProgramCallbackActivity extends BaseIapActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            try {
                // When the URI is null, the call below throws NullPointerException. The catch
                // block logs it, and finish is then skipped, so the activity stays open.
                Uri callbackUri = getIntent().getData();
                // An absent parameter gives null, and null is put into the extra unchanged.
                String errCode = callbackUri.getQueryParameter("errCode");
                String errStr = callbackUri.getQueryParameter("errStr");
                String content = "errCode = " + errCode + " errStr = " + errStr;
                // The parameter text is built on every call but is written to the log only when
                // debug logging is on.
                if (IapLogger.debugEnabled) {
                    LogX.d("iap_core_" + "AliPayResultActivity", content, true);
                }
                Intent hwpIntent = new Intent();
                hwpIntent.setAction("com.hihonor.action.cashierPayActivity");
                hwpIntent.putExtra("errCode", errCode);
                hwpIntent.putExtra("errStr", errStr);
                startActivity(hwpIntent);
                // Finishing right after the forward removes this screen from the back stack.
                finish();
            } catch (Exception e) {
                IapLogger.error("AliPayResultActivity", "error:" + e.getMessage());
            }
        }
        // Runs even when the intent is null or the forward failed.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
