/*
 * Bridge activity that opens the submitUrl extra in a Custom Tab and stays beneath it in the back
 * stack. A missing URL, or any exception while reading extras, finishes it at once. When the user
 * comes back and the activity restarts, a scene extra equal to the literal checked in onRestart
 * makes it return RESULT_OK with an empty intent and finish; any other scene leaves it open. The
 * lifecycle callbacks are wrapped in instrumentation hooks and debug logging.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ixdario.fido.asmapi.LogUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CashierPayBridgeActivity extends androidx.fragment.app.FragmentActivity {
    public String scene;

    /**
     * Custom Tab with the page title shown and slide animations; the full URL goes to the debug
     * log first.
     */
    public final void openSubmitUrl(String submitUrl) {
        LogUtils2.logDebugChunks("submitUrl = " + submitUrl);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setStartAnimations(this, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        builder.setExitAnimations(this, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(submitUrl));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogUtils2.logDebugText("onCreate");
        super.onCreate(savedInstanceState);

        // scene is read before the URL check, so it is set whenever reading extras succeeds. A
        // null intent skips all of this and leaves the activity open with no tab.
        Intent intent = getIntent();
        if (null != intent) {
            try {
                String submitUrl = intent.getStringExtra("submitUrl");
                scene = intent.getStringExtra("scene");
                if (submitUrl != null) {
                    openSubmitUrl(submitUrl);
                } else {
                    LogUtils2.logDebugChunks("CashierPayBridgeActivity called by exception");
                    finish();
                }
            } catch (Exception e) {
                finish();
                LogUtils2.logChunks("failed:" + e.getMessage());
            }

        }
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public final void onDestroy() {
        LogUtils2.logDebugChunks("onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils2.logDebugChunks("onNewIntent");
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils2.logDebugChunks("onPause");
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        LogUtils2.logDebugChunks("onRestart");
        // onRestart runs when the stopped activity comes back, for example after the user leaves
        // the Custom Tab. Only the matching scene reports success and closes here;
        // TextUtils.equals returns false for a null scene.
        if (TextUtils.equals("TOUCHNGO", scene)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LogUtils2.logDebugChunks("onResume");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        LogUtils2.logDebugChunks("onStart");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        LogUtils2.logDebugChunks("onStop");
    }

}
