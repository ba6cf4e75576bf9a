/*
 * Asks the user to type the full phone number behind a masked value, and enables the OK button
 * only when the typed digits match that mask. onCreate restores base state and builds the views
 * with initView. initData then reads the intent extras and creates a RiskRecheckPresenter, which
 * restores the two-factor model and hands it to handleTwoFactor to fill the tip and function
 * views. getSubmitExtra reads the typed text back. The activity registers itself as the
 * configuration listener, so doConfigurationChange rebuilds the layout and restores the model
 * again from the bundle kept from onCreate.
 */
package com.hihonor.hnid20.riskrecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.RiskRecheckPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/**
 * RISK RECHECK ENSURE PHONE NUMBER
 *
 */
@NBSInstrumented
public class RiskReckeckEnsurePhoneNumberActivity extends RiskReckeckBaseActivity implements
        ConfigChangeListener {

    private static final String TAG = "RiskReckeckEnsurePhoneNumberActivity";

    public HwTextView tipTextView;

    public HwEditText editText;

    public HwErrorTipTextLayout errorTipLayout;

    /**
     * Bundle given to onCreate, kept so doConfigurationChange can pass the same state to the
     * presenter after the views are rebuilt; it is null on a fresh start.
     */
    public Bundle savedBundle;

    /**
     * Reads the launch extras into base-class state and creates the presenter with this screen's
     * success and failure event names. In onCreate it runs after initView, so the views are in
     * place when the presenter restores the model.
     */
    public final void initData(Bundle savedInstanceState) {
        LogX.i(TAG, "init data.", true);

        Intent intent = getIntent();

        // Only a fresh start takes topActivity from the intent; on recreation the value set
        // earlier by restoreState in onCreate is kept.
        if (null == savedInstanceState) {
            topActivityName = intent.getStringExtra("topActivity");
        }

        scenceId = intent.getStringExtra("transID");

        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        // Missing homeZone or siteId extras fall back to 0.
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));

        presenter = new RiskRecheckPresenter(null, this, scenceId,
                "HNID_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY_SUCCESS",
                "HNID_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY_FAIL",
                getAnalyticsSubValue());
        presenter.restoreTwoFactorModel(intent, savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Called through the listener registered in onCreate. setContentView replaces every view, so
     * the layout is rebuilt first, and then the model is restored again from the original intent
     * and savedBundle so the new views can be filled.
     */
    @Override
    public void doConfigurationChange(Activity currentActivity) {
        initView();

        if (null != presenter) {
            presenter.restoreTwoFactorModel(getIntent(), savedBundle);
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
     * The masked number is wrapped in the Unicode LEFT-TO-RIGHT EMBEDDING and POP DIRECTIONAL
     * FORMATTING marks so its digits keep their order inside right-to-left text.
     */
    @Override
    public void handleTwoFactor(TwoFactorModel twoFactorModel) {
        if (null != tipTextView) {
            String phoneNumber = "\u202a" + twoFactorModel.getAnonymousValue() + "\u202c";
            tipTextView.setText(
                    getString(R.string.hnid_risk_recheck_ensure_phone_number_tip, phoneNumber));
        }

        initFunctionViews(twoFactorModel);
    }

    /**
     * Uses the portrait layout on portrait screens and on pads and the landscape layout otherwise,
     * then looks up every view again in the new layout.
     */
    public final void initView() {
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.hnid_risk_recheck_ensure_phone_number_activity);
        } else {
            setContentView(R.layout.hnid_risk_recheck_ensure_phone_number_activity_land);
        }

        adjustBottomLayout();

        tipTextView =
                (HwTextView) findViewById(R.id.risk_rechecker_ensure_phone_number_tip);

        errorTipLayout =
                (HwErrorTipTextLayout) findViewById(
                        R.id.risk_rechecker_ensure_phone_number_error_tips);

        // setContentView drops the old views, so the text typed so far is copied out before
        // editText is replaced; on the first call editText is null and the saved value stays
        // empty.
        String editTextSavedValue = "";
        if (null != editText) {
            editTextSavedValue = editText.getText().toString();
        }

        editText = (HwEditText) findViewById(R.id.risk_rechecker_ensure_phone_number_edit);
        editText.setTypeface(Typeface.SANS_SERIF);
        editText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

        // Re-checks the input on every change: text that is not all digits, or an empty masked
        // value, disables OK; otherwise presenter.isMaskedMatch decides.
        new TextEditStyleAdapter(editText) {

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is checked until both the presenter and the two-factor model exist.
                if (null == presenter || null == twoFactorModel) {
                    return;
                }

                if (!TextUtils.isEmpty(s)) {
                    if (!StringUtil.isValidAllNumber(s.toString())) {
                        setOkButtonEnabled(false);
                    } else {
                        String mailAddress = twoFactorModel.getAnonymousValue();
                        if (TextUtils.isEmpty(mailAddress)) {
                            setOkButtonEnabled(false);
                            return;
                        }

                        String phoneNumber = s.toString();
                        // Example: if the masked value starts with 1 and the user types
                        // 008613800000000, the leading 0086 is dropped and 13800000000 is compared
                        // against the mask.
                        if (mailAddress.startsWith("1") && phoneNumber.startsWith("0086")) {
                            phoneNumber = phoneNumber.substring(4);
                        }

                        boolean matched =
                                presenter.isMaskedMatch(phoneNumber, mailAddress);
                        if (matched) {
                            setOkButtonEnabled(true);
                        } else {
                            setOkButtonEnabled(false);
                        }
                    }
                }
            }
        };

        // OK starts disabled; setting the saved text afterwards fires the watcher, so after a
        // rebuild the button state follows the typed digits again.
        setOkButtonEnabled(false);
        editText.setText(editTextSavedValue);

        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()) {
            // remove status bar
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public String getAnalyticsSubValue() {
        return RiskReckeckEnsurePhoneNumberActivity.class.getSimpleName();
    }

    @Override
    public String getAnalyticsOtherWaysValue() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE_OTHER";
    }

    @Override
    public String getAnalyticsLoginType() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY";
    }

    /**
     * Returns the number exactly as typed, including any 0086 prefix, or null before initView has
     * built the field.
     */
    @Override
    public String getSubmitExtra() {
        if (null != editText) {
            return editText.getText().toString();
        }
        return null;
    }

    /**
     * The instrumentation begin and end calls stay paired on every path, including the early
     * return that finishes the activity when there is no intent.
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
        // restoreState and initView run before initData, so topActivityName is already set and the
        // views exist when the presenter restores the model.
        restoreState(savedInstanceState);
        initView();

        savedBundle = savedInstanceState;
        initData(savedInstanceState);

        setOnConfigurationChangeCallback(this);

        // The scene description is built from whether the flow started in OOBE and from the
        // calling package, then reported with the entry event and scenceId.
        String value = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                mCallingPackageName);
        // 检测到异常登录进入短信验证二次手机页面
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(
                "HNID_ENTRY_LOGIN_SMS_VERIFY_SEC_PHONE_ACTIVITY",
                scenceId, value, false, new String[]{
                        RiskReckeckEnsurePhoneNumberActivity.class.getSimpleName()});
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
