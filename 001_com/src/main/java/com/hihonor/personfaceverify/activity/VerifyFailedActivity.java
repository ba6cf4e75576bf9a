/*
 * Failure page shown after a full-process detection failure, offering retry, help and back. Retry
 * relaunches the detection callback activity, choosing the external service package or this app
 * from the isMMS extra and forwarding the options extra. Help returns RESULT_OK with the result
 * extra to this page's caller, and back just closes.
 */
package com.hihonor.personfaceverify.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.PfvsLogger;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.personfaceverify.R;
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证失败页面
 */
@NBSInstrumented
public class VerifyFailedActivity extends BaseActivity {
    /**
     * Starts a fresh callback activity and finishes this page right away, so detection takes the
     * failure page's place.
     */
    private void onRecertifyClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        Intent intent = new Intent();
        if (getIntent().getBooleanExtra("isMMS", false)){
            PfvsLogger.logDefault("kit重新启动PersonFaceVerifyCallBackActivity");
            intent.setComponent(new ComponentName("com.hihonor.mms.personfaceverifyservice", "com.hihonor.personfaceverify.activity.PersonFaceVerifyCallBackActivity"));
        }else {
            PfvsLogger.logDefault("SDK重新启动PersonFaceVerifyCallBackActivity");
            intent.setComponent(new ComponentName(this, PersonFaceVerifyCallBackActivity.class));
        }
        // These options come from the callback activity's failure path and keep the restart type
        // reached by earlier retries; they are passed on unchanged.
        PersonVerifyLaunchOptions options = getIntent().getParcelableExtra("options",PersonVerifyLaunchOptions.class);
        PfvsLogger.logDefault("验证失败重新启动的option:" + options);
        intent.putExtra("options", options);
        // Sent as a separate extra; the callback activity shown takes its full-process flag from
        // the options instead.
        intent.putExtra("isFullProcess", true);
        startActivityForResult(intent, 36);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHelpClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        Intent intent = new Intent();
        intent.putExtra("result",(Bundle) getIntent().getParcelableExtra("result"));
        setResult(RESULT_OK, intent);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Closing without setResult leaves the caller with RESULT_CANCELED.
     */
    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_failed);
        // Each handler is wrapped in click-event enter and exit instrumentation calls.
        findViewById(R.id.hw_recertify).setOnClickListener(v -> onRecertifyClick(v));
        findViewById(R.id.hw_verify_for_help).setOnClickListener(v -> onHelpClick(v));
        HwToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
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
