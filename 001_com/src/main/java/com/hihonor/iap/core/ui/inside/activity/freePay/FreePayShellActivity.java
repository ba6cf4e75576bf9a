/*
 * Activity that closes itself inside onCreate, so it never stays on screen. Every other override
 * only reports a touch, key or lifecycle event to the NBS instrumentation and then calls the
 * framework method.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FreePayShellActivity extends FragmentActivity{

    private static final String TAG = "FreePayShellActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture is reported before normal dispatch, and the framework's return value is
        // passed through unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin call comes before super and the end call comes last, so the measured span
        // covers the whole creation, including finish.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        IapLogUtils.printlnDebug(TAG, "onCreate");
        // Calling finish in onCreate makes the framework go straight to destruction, skipping
        // onStart, onResume and onStop.
        finish();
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
        // Stop has a single report call, made before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
