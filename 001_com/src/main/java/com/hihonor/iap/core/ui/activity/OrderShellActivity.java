/*
 * Relay screen with no UI of its own: on a fresh create it reads the current user from
 * LoginService and launches the password-login action with that user's fields as extras. A null
 * user or a recreated instance finishes at once instead. The login result comes back with request
 * code 10102 and is handed to HandlerUtils, after which the activity removes its task. Every early
 * return in onCreate still closes the NBS create measurement so begin and end calls stay paired.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.UserInfo2;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 中转Activity，拉起密码登录页并处理其结果
 */
@NBSInstrumented
public class OrderShellActivity extends FragmentActivity {
    private static final String TAG = "OrderShellActivity";

    /**
     * Resolved once, when the class is initialised, and shared by all instances.
     */
    public final static LoginService userManager =
        ServiceLocator.getDefault().get(LoginService.class);

    public UserInfo2 userInfo;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        IapLogUtils.printlnDebug(TAG, "onCreate");
        // A non-null saved state means the system recreated this relay; it finishes rather than
        // launching the login screen a second time.
        if (savedInstanceState != null) {
            IapLogUtils.printlnError(TAG, "savedInstanceState not null");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        userInfo = userManager.getUserInfo();
        if (userInfo == null) {
            IapLogUtils.printlnError(TAG, "userInfo is null.");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        jumpToLoginByPassword();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the Intent from the cached userInfo, so it must run only after onCreate has confirmed
     * that userInfo is non-null.
     */
    public void jumpToLoginByPassword() {
        IapLogUtils.printlnDebug(TAG, "dealIntent");
        IapLogUtils.printlnDebug(TAG, "jumpLoginByPasswordActivity");
        Intent intent = new Intent(Constants.LoginPwd.ACTION_LOGIN_BY_PWD);
        try {
            intent.setPackage(userInfo.getUserId());
        } catch (IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, e.toString());
        }
        intent.putExtra(Constants.LoginPwd.ACCOUNT_NAME, userInfo.getNickname());
        intent.putExtra(Constants.LoginPwd.TOKEN_TYPE, userInfo.getUserId());
        intent.putExtra(Constants.LoginPwd.ACCOUNT_TYPE, userInfo.getSessionId());
        intent.putExtra(Constants.LoginPwd.SITE_ID, userInfo.getAccountType());
        int iStartActivityWay = userInfo.getStatus();
        IapLogUtils.printlnDebug(TAG, "StartActivityWay = " + iStartActivityWay);
        // The status value is sent as an int extra and is logged beforehand for tracing.
        intent.putExtra(Constants.LoginPwd.STR_STARTACTIVITYWAY, iStartActivityWay);
        startActivityForResult(intent, 10102);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnDebug(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        try {
            // The result is forwarded whatever the request or result code; the task is removed
            // only if the handler returns without throwing.
            super.onActivityResult(requestCode, resultCode, data);
            HandlerUtils.getInstance().dealActivityResult(this, requestCode, resultCode, data);
            finishAndRemoveTask();
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "onActivityResult Exception : " + e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
