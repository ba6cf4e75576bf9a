/*
 * Routes a deep link: it takes the intent's data URI, asks IapRouteFactory for a task built from
 * that URI and runs the task if one comes back. It finishes in onCreate on every path, so the
 * translucent layout is shown only briefly. A missing intent or URI is logged and nothing runs.
 * The other overrides wrap the superclass lifecycle and input calls in NBS instrumentation calls.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.BaseTask2;
import com.ixdario.fido.asmapi.IapRouteFactory;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class IapRouteActivity extends Activity {
    private static final String TAG = "IapRouteActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        //set window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_translucent);

        Intent intent = getIntent();
        if (intent == null) {
            IapLogUtils.printlnError(TAG, "dispatch, intent null");
        } else {
            Uri uri = intent.getData();
            if (uri == null) {
                IapLogUtils.printlnError(TAG, "dispatch, uri null");
            } else {
                //获取task
                BaseTask2 task = IapRouteFactory.getInstance().createIapRouteByDeeplinkPath(this, uri);
                IapLogUtils.printlnDebug(TAG, "dispatch, uri = " + uri + ", route = " + task);
                if (task != null) {
                    task.execute();
                }
            }
        }
        // Reached on every path, so the activity never stays open after onCreate; the
        // instrumentation end call still runs after finish.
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
