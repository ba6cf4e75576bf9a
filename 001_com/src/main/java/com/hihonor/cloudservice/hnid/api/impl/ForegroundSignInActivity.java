/*
 * Runs the web authorization flow of WebAuthorizationActivity as a translucent, untitled
 * foreground screen with a progress bar, which the "ui_style" extra can hide. Each lifecycle,
 * touch and key callback delegates to the parent, bracketed by NBS instrumentation calls. The
 * begin call comes before the super call and the end call after it.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ForegroundSignInActivity extends WebAuthorizationActivity {

    private static final String TAG = "ForegroundSignInActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The blur effect is turned off for this screen.
     */
    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // The general-theme flag and the translucent theme are set before super.onCreate, so the
        // parent's creation runs with them already in place.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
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
     * onStop makes a single activityStop call before super rather than a begin/end pair.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void setContentViewAndTitle() {
        // requestWindowFeature must come before the content is set, because Android rejects window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setMagicFourContentView(R.layout.hnid_layout_foreground_signin_activity);
        Intent intent = getIntent();
        String uiStyle = intent.getStringExtra("ui_style");
        // A ui_style of "0" hides the progress bar with INVISIBLE, which keeps its layout space,
        // unlike GONE; any other value or a missing extra leaves it shown.
        if ("0".equals(uiStyle)) {
            ((HwProgressBar) findViewById(R.id.hnid_foreground_signin_processbar)).setVisibility(View.INVISIBLE);
        }
    }
}
