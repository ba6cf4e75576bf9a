/*
 * Shows a captcha dialog and hands the auth code it produces back to the caller as the activity
 * result. onCreate reads the user and site extras, builds the presenter with a thread-pool use
 * case handler, registers this activity for configuration changes and then opens the dialog. A
 * dialog success, or a message from the presenter through onMessage, stores the code in
 * receivedAuthCode and ends with RESULT_OK. A dialog failure just finishes. The dialog is rebuilt
 * on each configuration change and dismissed in onDestroy.
 */
package com.hihonor.hnid20.figureverifycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.Callback2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.FigureVerifyCodeBasePresenter;
import com.ixdario.fido.asmapi.FigureVerifyCodePresenter;
import com.ixdario.fido.asmapi.ResultCallbackView;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FigureVerifyCodeActivity extends Base20Activity implements ResultCallbackView,
        ConfigChangeListener {
    /**
     * Also stored in basePresenter during onCreate, so the base activity and this class share one
     * instance.
     */
    public FigureVerifyCodeBasePresenter presenter;

    public CaptchaDialogFragment captchaDialog = null;

    public int siteId;

    public boolean fromChooseAccount = false;

    public String siteDomain = "";

    public String userName;

    /**
     * Starts empty and is set only just before finishWithAuthCode runs, so the result always
     * carries the latest delivered code.
     */
    private String receivedAuthCode = "";

    /**
     * Both result paths end here. The stored code goes under the "authcode" extra with RESULT_OK.
     */
    public final void finishWithAuthCode() {
        Intent intent = new Intent();
        String authCode = receivedAuthCode;

        intent.putExtra("authcode", authCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public final void showCaptchaDialog() {
        LogX.i("FigureVerifyCodePresenter","showCaptchaDialog start.",true);
        // A new dialog is built on every call, so each configuration change replaces the reference
        // in captchaDialog. doConfigurationChange dismisses the previous one first.
        captchaDialog = CaptchaDialogFragment.newInstance(userName, siteId, siteDomain, fromChooseAccount);
        captchaDialog.show(getFragmentManager(), "CaptchaDialogFragment");
        captchaDialog.setCancelable(true);
        // The listener is attached after show(). onFailure finishes without setResult, so the
        // caller receives the default RESULT_CANCELED with no data.
        captchaDialog.setCaptchaListener(new Callback2() {
            @Override
            public void onSuccess(String authCode) {
                receivedAuthCode = authCode;
                finishWithAuthCode();
            }

            @Override
            public void onFailure() {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMessage(String s) {
        receivedAuthCode = s;
        finishWithAuthCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The theme and action bar settings are made before super.onCreate. Keep them ahead of it
        // when reordering this method.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        setAcctionBarHide();
        super.onCreate(savedInstanceState);

        // Any throwable while reading the extras is only logged, and the fields keep what was set
        // so far. For example, a failure on the first read leaves userName null, siteId 0,
        // siteDomain "" and fromChooseAccount false.
        try {
            Intent intent = getIntent();
            userName = intent.getStringExtra("userName");
            siteId = intent.getIntExtra("siteId", 1);
            // A missing extra yields null here, replacing the "" initializer.
            siteDomain = intent.getStringExtra("siteDomain");
            fromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        } catch (Throwable throwable) {
            LogX.i("FigureVerifyCodePresenter", "onCreate error " + throwable.getClass().getSimpleName(), true);
        }

        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

        // The presenter receives the same four values that showCaptchaDialog later passes to the
        // dialog.
        presenter = new FigureVerifyCodePresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), userName, siteId, siteDomain, fromChooseAccount);
        basePresenter = presenter;
        setOnConfigurationChangeCallback(this);
        showCaptchaDialog();
        setMagic10StatusBarColor();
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void doConfigurationChange(Activity act) {
        LogX.i("FigureVerifyCodePresenter", "doConfigurationChange", true);
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        showCaptchaDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open when the activity ends. Nulling the field makes any later
        // null check skip it.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
    }
}
