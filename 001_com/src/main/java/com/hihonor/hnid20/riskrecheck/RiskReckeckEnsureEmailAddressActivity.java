/*
 * Shows a masked email address and asks the user to type it in full. onCreate stops without an
 * intent; otherwise it builds the layout, keeps the saved bundle, creates the presenter with
 * analytics event names, registers for configuration changes, reports an analytics event and picks
 * a title from the account type. On a configuration change, the layout is rebuilt for the new
 * orientation, the typed text is carried over, and the presenter restores its model from the
 * intent and the kept bundle. OK is enabled only while the text is a valid email that matches the
 * masked value; getSubmitExtra returns the text.
 */
package com.hihonor.hnid20.riskrecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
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

import java.util.List;

@NBSInstrumented
public class RiskReckeckEnsureEmailAddressActivity extends RiskReckeckBaseActivity implements  ConfigChangeListener{
    /**
     * The bundle passed to onCreate, kept so doConfigurationChange can restore the model from the
     * same state; it is null on a fresh launch.
     */
    public Bundle savedState;

    /**
     * Reassigned on every initView call, after its old text has been read so input survives the
     * layout swap.
     */
    public HwEditText emailEdit;
    public HwTextView tipText;

    public HwErrorTipTextLayout errorTipLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            LogX.i("RiskReckeckEnsureEmailAddressActivity", "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return ;
        }

        // initView runs before initData, so the views exist before the presenter is created.
        restoreState(savedInstanceState);
        initView();
        savedState = savedInstanceState;
        initData(savedInstanceState);
        // Registered after initData, so a configuration change normally finds the presenter
        // already set; doConfigurationChange still checks it for null.
        setOnConfigurationChangeCallback(this);

        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HNID_ENTRY_LOGIN_SMS_VERIFY_SEC_EMAIL_ACTIVITY",
                scenceId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), false,
                new String[]{RiskReckeckEnsureEmailAddressActivity.class.getSimpleName()});

        if(twoFactorModel!=null){
            LogX.i("RiskReckeckEnsureEmailAddressActivity", "mTwoFactorModel.getAccountType()" + twoFactorModel.getAccountType(), true);
            // Account type "5" selects the security-email title and any other type selects the
            // registered-email title. No title is set while the model is null.
            if ("5".equals(twoFactorModel.getAccountType())) {
                setTitle(R.string.hnid_verify_security_emall);
            } else {
                setTitle(R.string.hnid_verify_register_emall);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Left empty, so any list of alternatives passed here is ignored.
     */
    @Override
    public void showTwoFactorList(List<TwoFactorModel> models) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the views for the new orientation, carrying the typed text over, then restores the
     * model from the original intent and the bundle kept in onCreate.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        initView();
        if (presenter != null) {
            presenter.restoreTwoFactorModel(getIntent(), savedState);
        }
    }

    /**
     * Hides the keyboard for whichever view has focus. It does nothing if the service, the focused
     * view or its window token is missing.
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder iBinder = view.getWindowToken();
                if (iBinder != null) {
                    inputMethodManager.hideSoftInputFromWindow(iBinder,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden every time the screen pauses.
        hideSoftInput();
    }

    public final void initData(Bundle savedInstanceState) {
        LogX.i("RiskReckeckEnsureEmailAddressActivity", "init data.", true);
        Intent intent = getIntent();
        if(savedInstanceState == null){
            // Only a fresh launch reads topActivity from the intent; after recreation the value
            // restoreState left is kept.
            topActivityName = getIntent().getStringExtra("topActivity");
        }
        // transID becomes scenceId, which the presenter receives below and onCreate's analytics
        // report reads after initData returns.
        scenceId = intent.getStringExtra("transID");
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));

        // The presenter gets the success and failure event names plus this class's simple name as
        // the analytics sub value.
        presenter = new RiskRecheckPresenter(null, this, scenceId,
                "HNID_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY_SUCCESS",
                "HNID_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY_FAIL",
                getAnalyticsSubValue());
        presenter.restoreTwoFactorModel(intent, savedInstanceState);
    }

    /**
     * tipText is null-checked because it exists only after initView. The masked address is wrapped
     * in U+202A/U+202C so it stays left-to-right in right-to-left locales.
     */
    @Override
    public void handleTwoFactor(final TwoFactorModel tempTwoFactor) {
        if(null != tipText){
            tipText.setText(getString(R.string.hnid_risk_recheck_ensure_email_address_tip,
                    "\u202a" + tempTwoFactor.getAnonymousValue() + "\u202c"));
        }
        initFunctionViews(tempTwoFactor);
    }

    /**
     * Portrait screens and pads use the standard layout; landscape on a non-pad uses the _land
     * layout. Because this runs again on each configuration change, it looks up every view again
     * and creates a new text watcher.
     */
    public final void initView() {
        if (BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.hnid_risk_recheck_ensure_email_address_activity);
        }
        else {
            setContentView(R.layout.hnid_risk_recheck_ensure_email_address_activity_land);
        }
        adjustBottomLayout();
        tipText = findViewById(R.id.risk_rechecker_ensure_email_address_tip);
        errorTipLayout = findViewById(R.id.risk_rechecker_ensure_email_address_error_tips);

        // The text is read from the old field before the reference is replaced; on the first call
        // the field is null, so this is "".
        String email = emailEdit != null ? emailEdit.getText().toString() : "";
        emailEdit = findViewById(R.id.risk_rechecker_ensure_email_address_edit);
        emailEdit.setTypeface(Typeface.SANS_SERIF);
        // First-strong-LTR direction lays out an address that starts with a Latin character
        // left-to-right.
        emailEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        new TextEditStyleAdapter(emailEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null && twoFactorModel != null) {
                    // OK needs both a syntactically valid email and a match against the masked
                    // value; if presenter or model is unset, the OK state is left unchanged.
                    if (StringUtil.isValidEmail(s.toString()) &&
                            presenter.isMaskedMatch(
                                    s.toString(),
                                    twoFactorModel.getAnonymousValue())) {
                        setOkButtonEnabled(true);
                    }
                    else{
                        setOkButtonEnabled(false);
                    }
                }
            }
        };

        // OK is reset to disabled before the carried-over text is put back into the new field.
        setOkButtonEnabled(false);

        emailEdit.setText(email);

        // Only OOBE or OTA entry flows disable the virtual status bar.
        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()) {
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public String getAnalyticsSubValue() {
        return RiskReckeckEnsureEmailAddressActivity.class.getSimpleName();
    }

    @Override
    public String getAnalyticsOtherWaysValue() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL_OTHER";
    }

    @Override
    public String getAnalyticsLoginType() {
        return "HNID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY";
    }

    @Override
    public String getSubmitExtra() {
        return emailEdit == null ? null :
                emailEdit.getText().toString();
    }
}
