/*
 * Takes a payment result delivered as a URI to this activity, reads its errCode and errStr query
 * parameters, and forwards them to this app's cashier screen through an intent with a fixed
 * payType of 101. It then finishes so it does not stay on the back stack. The remaining overrides
 * only wrap the superclass calls with gesture, key and lifecycle instrumentation.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付宝小程序支付结果回调界面，将结果转交给收银台
 */
@NBSInstrumented
public class AlipayMiniProgramCallbackActivity extends FragmentActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket the whole of onCreate, so the end marker must stay after
        // the try/catch.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        IapLogUtils.printlnInfo("AliPayResultActivity", "onCreate");
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            try {

                Uri uri = getIntent().getData();
                // getQueryParameter returns null when a parameter is absent, so either extra may
                // be null.
                String errCode = uri.getQueryParameter("errCode");
                String errStr = uri.getQueryParameter("errStr");

                IapLogUtils.printlnInfo("AliPayResultActivity", "errCode = " + errCode + " errStr = " + errStr);
                Intent newIntent = new Intent();
                // Setting the package limits resolution of the action to this app's own
                // components.
                newIntent.setPackage(getPackageName());
                newIntent.setAction("com.hihonor.action.cashierPayActivity");
                newIntent.putExtra("errCode", errCode);
                newIntent.putExtra("errStr", errStr);
                newIntent.putExtra("payType", 101);
                startActivity(newIntent);
                // Finishing closes this screen once the result has been handed on.
                finish();

            } catch (Exception e) {
                // Any exception while reading the URI or starting the screen is logged here, and
                // finish() is then not reached.
                ExceptionLogger.log(e, StringBuilderHelper.create("error:"), "AliPayResultActivity");
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Unlike the other lifecycle hooks, stop uses a single instrumentation call placed before
     * super.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
