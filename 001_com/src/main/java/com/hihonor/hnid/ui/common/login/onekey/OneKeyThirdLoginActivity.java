/*
 * Shows the one-key login screen for third-party account logins on top of
 * OneKeyLoginInnerActivity. It sets a flag before the parent's onCreate runs. Failed user-info and
 * add-password outcomes are handed to shared helpers. The "other login way" action goes either to
 * the full login screen or to the third-account check screen, carrying the original extras. The
 * create, start, restart and resume overrides wrap the parent call in NBS begin and end hooks,
 * while stop, key-down and touch call one hook before the parent.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.ResultHandler;
import com.ixdario.fido.asmapi.ThirdLoginPasswordHandler;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * classes OneKeyThirdLoginActivity
 *
 */
@NBSInstrumented
public class OneKeyThirdLoginActivity extends OneKeyLoginInnerActivity {
    @Override
    public boolean isNeedOverlappingPadding() {
        // Always asks the parent layout logic for overlapping padding.
        return true;
    }

    @Override
    public void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount hnAccount) {
        // Failed user-info lookups go to ResultHandler with this activity, the result bundle and
        // the account unchanged.
        ResultHandler.handle(this, bundle, hnAccount);
    }

    @Override
    public void thirdLoginAddPassword(ErrorStatus errorStatus, String messageBinder, int thirdAccountType) {
        // Passes the error status, binder message and account type unchanged to
        // ThirdLoginPasswordHandler for the add-password step after a third-party login.
        ThirdLoginPasswordHandler.handleAddPassword(this, errorStatus, messageBinder, thirdAccountType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(OneKeyThirdLoginActivity.this);
        // Set before super.onCreate so that code run during the parent's creation already reads
        // true.
        isOneKeyThirdLoginActivity = true;
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(OneKeyThirdLoginActivity.this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop uses a single hook called before the parent, unlike the begin and end pairs around
        // the other lifecycle calls.
        NBSAppInstrumentation.activityStop(OneKeyThirdLoginActivity.this);
        super.onStop();

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OneKeyThirdLoginActivity.this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OneKeyThirdLoginActivity.this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void otherLoginWay() {
        Intent oobeIntent = getIntent();
        // With no launching intent there is nothing to copy, so the screen just finishes.
        if (oobeIntent == null) {
            finishUi();
            return;
        }

        // Copies the launching intent so all of its extras are carried to the next screen.
        Intent otherLoginIntent = new Intent(oobeIntent);
        Bundle extraData = oobeIntent.getExtras();
        HnAccountConstants.ThirdAccountType thirdAccountType
                = (HnAccountConstants.ThirdAccountType) extraData.getSerializable("third_account_type");

        // Only an overseas build with an overseas third-party type goes to LoginActivity. A
        // domestic build, or an overseas build with any other type, goes to
        // ThirdAccountCheckActivity.
        if (Features.isOverSeaVersion() && thirdAccountLogin.isOverSeaThirdAccountLogin(thirdAccountType)) {
            otherLoginIntent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        } else {
            otherLoginIntent.setClassName(this, "com.hihonor.hnid.ui.common.login.ThirdAccountCheckActivity");
        }
        // Adds the presenter's calling package and names OneKeyLoginInnerActivity as the top
        // activity. The result comes back under the ordinal of RequestCode_LoginActivity.
        otherLoginIntent.putExtra("callingpackage", oneKeyPresenter.getCallingPackageName());
        otherLoginIntent.putExtra("topActivity",OneKeyLoginInnerActivity.class.getName());
        startActivityForResult(otherLoginIntent,
                HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * Override onKeyDown.<br>
     *
     * @param keyCode keyCode
     * @param event   event
     * @return boolean
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Only records the key code for instrumentation; the parent's result is returned
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        // Only records the gesture for instrumentation; dispatch and its result are left to the
        // parent.
        return super.dispatchTouchEvent(ev);
    }
}
