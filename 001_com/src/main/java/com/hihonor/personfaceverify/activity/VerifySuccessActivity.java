/*
 * Success page opened after a full-process detection passes. Confirm and toolbar navigation both
 * return RESULT_OK with a boolean result of true to this page's caller and close without an exit
 * animation.
 */
package com.hihonor.personfaceverify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.FaceVerifyLauncher;
import com.hihonor.personfaceverify.databinding.ActivityVerifySuccessBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证成功  恭喜
 */
@NBSInstrumented
public class VerifySuccessActivity extends BaseActivity {
    /**
     * Assigned in onCreate, so views are reachable through it only after that.
     */
    @NonNull
    public ActivityVerifySuccessBinding binding;


    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        FaceVerifyLauncher.getInstance().getCallback();
        Intent intent = new Intent();
        intent.putExtra("result",true);
        setResult(RESULT_OK, intent);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Navigating back reports success exactly like confirm, instead of leaving the default
     * RESULT_CANCELED.
     */
    private void onNavigationClick(View v) {
        //带回结果
        NBSActionInstrumentation.onClickEventEnter(v);
        FaceVerifyLauncher.getInstance().getCallback();
        Intent intent = new Intent();
        intent.putExtra("result",true);
        setResult(RESULT_OK, intent);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Inflates through the generated binding and sets its root as content before wiring
        // listeners, since the binding fields point at the inflated views.
        binding = ActivityVerifySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.verifyComplete.setOnClickListener(v -> onConfirmClick(v));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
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

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
