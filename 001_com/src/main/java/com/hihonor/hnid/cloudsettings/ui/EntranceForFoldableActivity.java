/*
 * Shows the parent settings screen as a translucent activity, changing a few of the parent's
 * switches. onCreate sets base-class flags before it delegates to the parent. It then inflates the
 * foldable layout and makes the window translucent with a card-background colour. Results from
 * child activities and new intents either rerun resolveCallingPackageAndLoad or close the
 * activity. Most lifecycle overrides only wrap the superclass call in instrumentation begin and
 * end calls.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EntranceForFoldableActivity extends HonorIDForSettingsActivity {
    /**
     * Set to true in onCreate before super.onCreate runs.
     */
    private boolean isFoldableEntrance;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean shouldFinishOnResume() {
        return false;
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * Hides the action bar, makes the window translucent, then paints the window background with
     * the colour from getBackgroundDrawableId. It is called at the end of onCreate, after the
     * content view is set.
     */
    public final void setupTranslucentWindow() {
        setAcctionBarHide();
        BaseUtil.setTranslucentWindowStatus(this);
        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12101 reloads whatever the request was. Otherwise only request 10008
        // returning result 0 with the deleteHistoryAccount extra set reloads. Every other
        // combination, including a null data intent, finishes the activity.
        if (resultCode == 12101) {
            resolveCallingPackageAndLoad();
        } else if (10008 == requestCode && resultCode == 0) {
            if (data != null && data.getBooleanExtra("deleteHistoryAccount", false)) {
                resolveCallingPackageAndLoad();
                return;
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("EntranceForFoldableActivity", "onCreate!", true);
        // These flags are assigned before super.onCreate, so the parent's setup, which runs inside
        // that call, already sees them.
        this.isRegisterExitBroadcast = false;
        this.isNeedSetGeneralTheme = false;
        this.isNeedSetSafeIntent = false;
        this.isFoldableEntrance = true;
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        setContentView(R.layout.hnid_layout_foldable_activity);
        setupTranslucentWindow();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i("EntranceForFoldableActivity", "onDestroy!", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns resolveCallingPackageAndLoad on the instance already shown, rather
        // than leaving the old content in place.
        resolveCallingPackageAndLoad();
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
        LogX.i("EntranceForFoldableActivity", "onResume!", true);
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
