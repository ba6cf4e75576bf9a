/*
 * A translucent, untitled activity that makes sure an account is signed in and its agreement is
 * checked, then closes. With no login account it starts the login flow and finishes at once.
 * Otherwise it requests account info, passes the returned bundle to IapUtils.checkAgreement, and
 * finishes on an agreement result or on any failure from either step. When signing is needed it
 * only logs and does not finish itself.
 */
package com.hihonor.iap.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.AgreeResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.AccountInfoCallback;
import unnamed.AccountInfoHelper;
import unnamed.AgreementCallback;
import unnamed.IapLog;
import unnamed.IapUtils;
import unnamed.LoginLauncher;

@NBSInstrumented
public class DealActionActivity extends Activity{

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_translucent);
        if (IapUtils.getLoginAccount(this) == null) {
            // Finishes right after starting login, so this activity does not wait for the login
            // result.
            LoginLauncher.startLogin(this, null);
            finish();
        } else {
            AccountInfoHelper.requestAccountInfo(this, null, false,new AccountInfoCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    IapUtils.checkAgreement(DealActionActivity.this, bundle, new AgreementCallback() {
                        @Override
                        public void onNeedSign() {
                            // Does not call finish here, so the activity stays open on this path.
                            IapLog.info("DealActionActivity","needSign");
                        }

                        @Override
                        public void onAgreeResult(@Nullable final AgreeResult agreeResult) {
                            finish();
                        }

                        @Override
                        public void onFailure(final int i) {
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(final int i) {
                    finish();
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        // Only delegates; nothing is paused or saved here.
        super.onPause();


    }


    @Override
    public void onRestart() {
        // The instrumentation calls bracket super.onRestart so the timing covers the framework
        // work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
     }
}
