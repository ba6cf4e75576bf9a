/*
 * Asks the user for a six-character entry and enables OK only when exactly six characters are
 * typed; getSubmitExtra returns the entered text. onCreate sets the single layout, restores base
 * state and wires the views in initView. initData then reads the intent extras and creates a
 * RiskRecheckPresenter with this screen's real-name event names. That presenter restores the
 * two-factor model and hands it to handleTwoFactor. A configuration change keeps the existing
 * views and only formats the hint again.
 */
package com.hihonor.hnid20.riskrecheck;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdario.fido.asmapi.RiskRecheckPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/**
 * RISK RECHECK USER PERSONAL ID
 *
 */
@NBSInstrumented
public class RiskReckeckUserPersonalIdActivity extends RiskReckeckBaseActivity {

    private static final String TAG = "RiskReckeckUserPersonalIdActivity";

    public HwTextView tipTextView;

    public BaseEditText editText;

    public HwErrorTipTextLayout errorTipLayout;

    /**
     * Reads the launch extras into base-class state. A fresh start takes topActivity from the
     * intent, while a recreated activity keeps the value restored earlier in onCreate; missing
     * homeZone or siteId extras become 0.
     */
    public final void initData(Bundle savedInstanceState) {
        LogX.i(TAG, "init data.", true);

        Intent intent = getIntent();

        if (null == savedInstanceState) {
            topActivityName = intent.getStringExtra("topActivity");
        }

        scenceId = intent.getStringExtra("transID");

        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));

        presenter = new RiskRecheckPresenter(null, this, scenceId,
                "HNID_LOGIN_SMS_VERIFY_REALNAME_VERIFY_SUCCESS",
                "HNID_LOGIN_SMS_VERIFY_REALNAME_VERIFY_FAIL",
                getAnalyticsSubValue());
        // The model is restored from the intent or saved state once the presenter exists.
        presenter.restoreTwoFactorModel(intent, savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Formats the hint with the required length 6, the same count the text watcher in initView
     * checks, so the two must be changed together.
     */
    public void updateHintSize() {
        LogX.i(TAG, "Enter setEditTextHintSize", true);
        if (null != editText) {
            editText.setHint(
                    getString(R.string.hnid_risk_recheck_user_personal_id_edittext_hint, 6));
        }
    }

    /**
     * Hides the keyboard of whichever view has focus; does nothing when no view is focused or the
     * focused view is not attached to a window.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View lastFocus = getCurrentFocus();
            if (lastFocus != null && lastFocus.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        lastFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows the anonymized user name wrapped in the Unicode LEFT-TO-RIGHT EMBEDDING and POP
     * DIRECTIONAL FORMATTING marks, so it reads left to right even inside right-to-left text, then
     * fills the function views from the model.
     */
    @Override
    public void handleTwoFactor(TwoFactorModel twoFactorModel) {
        if (null != tipTextView) {
            String userName = "\u202a" + twoFactorModel.getAnonymizName() + "\u202c";
            tipTextView.setText(
                    getString(R.string.hnid_risk_recheck_user_personal_id_username, userName));
        }

        initFunctionViews(twoFactorModel);
    }

    /**
     * Looks up views in the layout set in onCreate, so it must run after setContentView; OK starts
     * disabled until the watcher sees six characters.
     */
    public final void initView() {
        tipTextView =
                (HwTextView) findViewById(R.id.risk_rechecker_personal_id_tip);

        errorTipLayout =
                (HwErrorTipTextLayout) findViewById(
                        R.id.risk_rechecker_personal_id_error_tips);

        editText = (BaseEditText) findViewById(R.id.risk_rechecker_personal_id_edit);

        updateHintSize();

        // Only the length is checked, not the characters: 12345 or 1234567 disables OK, while any
        // six characters such as 123456 enable it.
        new TextEditStyleAdapter(editText) {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    setOkButtonEnabled(true);
                } else {
                    setOkButtonEnabled(false);
                }
            }
        };

        setOkButtonEnabled(false);

        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()) {
            // remove status bar
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public String getAnalyticsSubValue() {
        return RiskReckeckUserPersonalIdActivity.class.getSimpleName();
    }

    @Override
    public String getAnalyticsOtherWaysValue() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_REALNAME_OTHER";
    }

    @Override
    public String getAnalyticsLoginType() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_REALNAME_VERIFY";
    }

    /**
     * Returns the typed text unchanged, or null when editText was never found.
     */
    @Override
    public String getSubmitExtra() {
        if (null != editText) {
            return editText.getText().toString();
        }
        return null;
    }

    /**
     * The layout is not rebuilt here; only the hint is formatted again with the resources of the
     * new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateHintSize();
    }

    /**
     * The instrumentation begin and end calls stay paired, including the early return that
     * finishes the activity when there is no intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The layout is set before initView, which looks its views up in it.
        setContentView(R.layout.hnid_risk_recheck_user_personal_id_activity);
        restoreState(savedInstanceState);
        initView();

        initData(savedInstanceState);

        // The scene description is built with no calling package name, then reported with the
        // entry event and scenceId.
        String value = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                null);
        // 检测到异常登录进入短信验证身份证页面
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(
                "HNID_ENTRY_LOGIN_SMS_VERIFY_REALNAME_ACTIVITY",
                scenceId, value, false, new String[]{
                        RiskReckeckUserPersonalIdActivity.class.getSimpleName()});
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        hideSoftInput();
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
