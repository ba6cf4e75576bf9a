/*
 * Shows a static information screen whose text is a string resource filled with the device brand,
 * under an action bar whose home button goes back. onCreate sets the orientation, the action bar
 * and the layout before filling in the text. Each lifecycle and input override wraps the base call
 * with the instrumentation agent's hooks.
 */
package com.hihonor.hnid.social.apk.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LocationAgreementActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the layout and filled there once.
     */
    public HwTextView agreementText;

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // 1 is portrait, forced when BaseUtil.isSupportOrientation is false.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        initActionbar23();
        setContentView(R.layout.social_location_agreement_layout);
        HwTextView hwTextView = (HwTextView) findViewById(R.id.social_position_agreement_info_text);
        this.agreementText = hwTextView;
        // BaseUtil.getBrandString supplies the single format argument of the resource text.
        hwTextView.setText(getString(R.string.Social_position_agreement_info_zj, new Object[]{BaseUtil.getBrandString(this)}));
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(menuItem);
        // Home goes straight to back handling and returns true so the menu system treats it as
        // handled. The exit hook runs on both paths to pair with the enter hook above.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(menuItem);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override // android.app.Activity
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public void onStop() {
        // Unlike the other lifecycle overrides, stop makes a single agent call, placed before the
        // base call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
