/*
 * Opens the link passed in the alipayUrl extra with an external app, waits while that app is in
 * front, and then reports how control came back. The resultIntent and finishOnResume fields are
 * shared state that the lifecycle callbacks fill in. onResume acts on them once the flag is set,
 * returning the collected extras and closing the activity. The NBS calls wrap the callbacks for
 * tracing and do not touch the result.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class AlipayBridgeActivity extends FragmentActivity {
    /**
     * Built fresh in onCreate and filled in by later callbacks. Only its extras matter, since it
     * is handed as is to setResult when the activity finishes.
     */
    public Intent resultIntent;
    /**
     * Set when there is nothing left to wait for: during creation if the link cannot be opened, or
     * when the activity comes back to the front in onRestart. onResume reads it.
     */
    public boolean finishOnResume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        LogUtil.debug("AlipayBridgeActivity", "onCreate");
        super.onCreate(savedInstanceState);
        resultIntent = new Intent();
        finishOnResume = false;
        if (getIntent() != null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                // The caller supplies the link under the alipayUrl extra. Without it there is
                // nothing to open.
                final String alipayUrl = intent.getStringExtra("alipayUrl");
                if (alipayUrl != null) {
                    LogUtil.debug("AlipayBridgeActivity", "alipayUrl = " + alipayUrl);
                    // The activity keeps running here. Unless no app handles the link, only
                    // onRestart later sets the flag that lets onResume finish it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.debug("AlipayBridgeActivity", "no activity handles alipayUrl");
                        finishOnResume = true;
                        resultIntent.putExtra("scene", "ALIPAY_DEEPLINK_RETURN");
                    }
                } else {
                    LogUtil.debug("TAG", "AlipayBridgeActivity called by exception");
                    // This has the same outcome as the no-handler case: the first onResume sees
                    // the flag and returns at once with scene ALIPAY_DEEPLINK_RETURN.
                    finishOnResume = true;
                    resultIntent.putExtra("scene", "ALIPAY_DEEPLINK_RETURN");
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogUtil.debug("AlipayBridgeActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("AlipayBridgeActivity", "onNewIntent");
        if (intent != null) {
            // setIntent is needed so that getIntent below returns this new intent rather than the
            // one that started the activity.
            setIntent(intent);
            Uri data = getIntent().getData();
            if (data != null) {
                // Takes the code query parameter from the return URI, so a URI ending in ?code=ABC
                // gives ABC. If the parameter is absent, the alipayCode extra is stored as null.
                String queryParameter = data.getQueryParameter("code");
                resultIntent.putExtra("alipayCode", queryParameter);
                // This path does not set finishOnResume, so the activity still closes only once
                // onRestart or one of the creation paths has set the flag.
                resultIntent.putExtra("scene", "ALIPAY_DEEPLINK_RETURN");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("AlipayBridgeActivity", "onPause");
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        LogUtil.debug("AlipayBridgeActivity", "onRestart");
        // putExtra replaces any earlier scene value. If onNewIntent has already run, its
        // ALIPAY_DEEPLINK_RETURN scene is overwritten here, while alipayCode is kept, so the final
        // scene depends on which of the two callbacks runs last.
        resultIntent.putExtra("scene", "ALIPAY_BACKGROUND_RETURN");
        finishOnResume = true;
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogUtil.debug("AlipayBridgeActivity", "onResume");
        if (finishOnResume) {
            LogUtil.debug("AlipayBridgeActivity", "finish");
            // The result is RESULT_OK on every path, so callers tell outcomes apart by the scene and
            // alipayCode extras.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        LogUtil.debug("AlipayBridgeActivity", "onStart");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        LogUtil.debug("AlipayBridgeActivity", "onStop");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key handling is left to the default, so Back closes the activity without the setResult
        // call in onResume.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
