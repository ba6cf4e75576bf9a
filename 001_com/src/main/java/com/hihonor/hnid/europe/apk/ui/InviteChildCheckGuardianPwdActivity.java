/*
 * Guardian-password check screen used when inviting a child into a family: it reuses the parent
 * class's verification flow and changes only the prompt text and what happens on success. Each
 * lifecycle, touch and key callback is wrapped with instrumentation begin/end calls around the
 * inherited behavior. When verification succeeds, the result bundle goes back to the calling
 * activity as RESULT_OK and the screen closes.
 */
package com.hihonor.hnid.europe.apk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Invite Child Check Guardian Pwd Activity.
 * 邀请Child核对监护人密码Activity
 *
 */
@NBSInstrumented
public class InviteChildCheckGuardianPwdActivity extends ChildRegisterCheckGuarderPwdActivity {

    /**
     * Records the gesture with the instrumentation agent before normal dispatch; the return value
     * is the parent's.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Called by the parent flow once the guardian password is verified; the bundle's extras are
     * copied into the result intent so the caller receives them in onActivityResult.
     */
    @Override
    public void doVerifySuccess(Bundle dataBundle) {
        // With a null bundle the activity only logs, sets no result and stays open.
        if (dataBundle == null) {
            LogX.i("InviteChildCheckGuardianPwdActivity",
                    "doVerifySuccess bundle is null err", true);
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(dataBundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateUserNameText() {
        // The prompt is built from a format string with the account name. The name is first turned
        // into its display form and then formatted for display. userName and userNameView come
        // from the parent class.
        userNameView.setText(getString(R.string.hnid_string_input_parent_password_join_family_zj,
                StringUtil.formatAccountDisplayName(
                        BaseUtil.getDisplayAccountName(getApplicationContext(), userName), true)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end instrumentation calls bracket the parent's creation so its duration is
        // measured; restart, resume and start below follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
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

    @Override
    public void onStop() {
        // Stop makes a single instrumentation call, before the parent's work, rather than a
        // begin/end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
