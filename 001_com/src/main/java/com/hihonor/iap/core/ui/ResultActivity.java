/*
 * Hosts the payment result screen. onCreate adds a PayResultFragment to flMain, built from the
 * intent's result_type (default 0), result_info and sandbox flag (default false). finish is
 * overridden so that every close sets the shared CardChangeFlag.flag to true before the activity
 * finishes.
 */
package com.hihonor.iap.core.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;

import unnamed.CardChangeFlag;
import unnamed.FragmentTransaction2;
import unnamed.PayResultFragment;

@NBSInstrumented
public class ResultActivity extends BaseIapActivity {

    @Override
    public void finish() {
        CardChangeFlag.flag = true;
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        int type = getIntent().getIntExtra("result_type", 0);
        // Read as Serializable so both numeric and text info values pass through unchanged; null
        // when the extra is absent.
        Serializable info = getIntent().getSerializableExtra("result_info");
        boolean isTest = getIntent().getBooleanExtra("sandbox", false);
        // The fragment is added under the tag "result" in R.id.flMain, and the transaction is
        // committed right away.
        FragmentTransaction2 beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.flMain, PayResultFragment.newInstance(type, isTest, info), "result");
        beginTransaction.commit();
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
