/*
 * Settings screen offering "modify" and "forget" for the payment password. Modify opens
 * SetPaymentPwdActivity in mode 1 with authType 1, so the current password is verified before a
 * new one is set. Forget starts an account password verification whose request code depends on a
 * remote switch, and onActivityResult routes the result by that code: 10025 goes to
 * ActivityResultHandler, while 6381921 with RESULT_OK and a non-empty idToken runs IdTokenTask.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.iap.core.R;

import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityResultHandler;
import unnamed.AppConfig;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.IdTokenTask;
import unnamed.PayUtils;

@NBSInstrumented
public class SettingActivity extends BaseIapActivity {

    /**
     * Created in onCreate; onActivityResult still checks it for null before use.
     */
    public ActivityResultHandler activityResultHandler;
    /**
     * Filled from the "idToken" extra of a 6381921 result.
     */
    public String idToken;

    /**
     * Started without a request code, so this screen receives no result from it.
     */
    public final void onModifyClick(View v) {
        Intent it = new Intent(this, SetPaymentPwdActivity.class);
        it.putExtra("mode", 1);
        int authType=1;
        it.putExtra("authType", authType);
        startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are the ones chosen in onForgetClick.
        switch (requestCode) {
            case 10025:
                if (null != activityResultHandler) {
                    activityResultHandler.handleResult(SettingActivity.this, requestCode, resultCode, data);
                }
                break;

            case 6381921:
            switch (resultCode) {
                case RESULT_OK:
                    // An empty or missing token logs and stops without starting IdTokenTask.
                    if (TextUtils.isEmpty(idToken = data.getStringExtra("idToken"))) {
                        IapLogger.info("PaySetActivity"," iapIdPwdVerify RESULT_OK");

                        break;
                    }

                    IapLogger.info("PaySetActivity"," iapIdPwdVerify RESULT_OK");
                    HeaderFetcher.execute(this, new IdTokenTask(this,"1"));

                    break;
                case RESULT_CANCELED:
                    IapLogger.info("PaySetActivity"," iapIdPwdVerify CANCELED");
                    break;


            }

            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_set);
        setupAppBar(getString(R.string.setting));
        RelativeLayout cl1 = (HwColumnRelativeLayout) findViewById(R.id.cl_modify);
        RelativeLayout cl2 = (HwColumnRelativeLayout) findViewById(R.id.cl_forget);
        cl1.setOnClickListener(this::onModifyClick);
        // Created before the forget listener is attached, so a 10025 result finds a handler.
        activityResultHandler = new ActivityResultHandler();
        cl2.setOnClickListener(this::onForgetClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void onForgetClick(View v){

        // both flows verify the account password; the request code selects the result handling
        if (AppConfig.instance.cloudDBSource.isForgetPwdSwitchOn()) {
            PayUtils.startIdPwdVerify(this, 10025);
        }else {
            PayUtils.startIdPwdVerify(this, 6381921);
        }
    }

    /**
     * Only delegates, so back handling is the base class's.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call with the NBS instrumentation begin and end
     * hooks.
     */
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
