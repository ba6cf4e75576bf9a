/*
 * Acts as an entry point with no UI of its own that only decides where to go. It reads the
 * isShowIAP flag from the IAP_PREFERENCE store; the flag defaults to true when never written and
 * is set to false by the about page's close-payment action. When true it opens the payments and
 * bills page, and when false it opens the first guide page with guide_type 1. It finishes itself
 * on both paths, so it does not stay on the back stack.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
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
public class AccountShellActivity extends FragmentActivity {
    private static final String TAG = "AccountShellActivity";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        IapLogUtils.printlnInfo(TAG, "AccountShellActivity onCreate");
        // Routing runs after super.onCreate and inside the instrumentation begin and end calls.
        super.onCreate(savedInstanceState);
        // Mode 4 is the same mode AboutIapActivity uses when it writes this flag.
        SharedPreferences prefs = getSharedPreferences("IAP_PREFERENCE", 4);
        // A missing key counts as activated, so a fresh install goes straight to the payments
        // page.
        boolean isActivated = prefs.getBoolean("isShowIAP", true);
        IapLogUtils.printlnInfo(TAG, "agreement skip, isActivated = " + isActivated);
        if(isActivated) {
            try {
                Intent intent = new Intent(this, PaymentsAndBillsActivity.class);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing target is only logged; finish still runs, so no new page opens from
                // here.
                IapLogUtils.printlnError(TAG, "ActivityNotFoundException:" + e.getMessage());
            }
            finish();
        } else {
            //启动引导页
            try {
                Intent intent = new Intent(this, FirstGuidePageActivity.class);
                // guide_type 1 is passed to the guide page, which decides what it means.
                intent.putExtra("guide_type", 1);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                IapLogUtils.printlnError(TAG, "ActivityNotFoundException:" + e.getMessage());
            }
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
