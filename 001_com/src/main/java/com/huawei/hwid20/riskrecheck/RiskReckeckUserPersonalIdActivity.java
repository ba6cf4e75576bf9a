/*
 * Shows a form in which the user types the text this page asks for, with the account's user name
 * in a tip line, and hands the screen's work to a RiskRecheckPresenter. onCreate runs the steps in
 * a fixed order: it checks that a launching intent exists, inflates the layout, then calls
 * initBaseView, initView and initData. initView binds the tip text, error-tip layout and edit
 * text. initData copies the transaction ID, domains, home zone and site ID from the intent, then
 * builds the presenter and initialises it with the intent and saved state. The inherited base
 * class reads the typed text through getInputText and the analytics event names through the two
 * click-event getters.
 */
package com.huawei.hwid20.riskrecheck;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.support.widget.HwErrorTipTextLayout;

import shared.account.feature.riskrecheck.RiskRecheckPresenter;
import shared.account.feature.riskrecheck.EditTextHelper;

public class RiskReckeckUserPersonalIdActivity extends RiskReckeckBaseActivity {
    /**
     * Bound in initView. Each of the three view fields is null until then, which is why every
     * method that uses one checks it first.
     */
    public HwErrorTipTextLayout tipLayout;

    public BaseEditText editText;

    public TextView tipView;

    @Override
    public String getPageName() {
        return RiskReckeckUserPersonalIdActivity.class.getSimpleName();
    }

    @Override
    public String getInputText() {
        // Returns null, not an empty string, when the edit text has not been bound, so callers
        // must handle null.
        BaseEditText baseEditText = this.editText;
        if (baseEditText != null) {
            return baseEditText.getText().toString();
        }
        return null;
    }

    public void setEditTextHintSize() {
        LogX.i(getPageName(), "Enter setEditTextHintSize", true);
        if (this.editText != null) {
            // The hint string is formatted with the value 6. The same call is repeated from
            // onConfigurationChanged so that the hint is resolved again for the new configuration.
            this.editText.setHint(getString(R.string.hwid_risk_recheck_user_personal_id_edittext_hint, Integer.valueOf(6)));
        }
    }

    @Override
    public void showTwoFactorModel(TwoFactorModel twoFactorModel) {
        if (this.tipView != null) {
            // keep the user name left-to-right inside the localized text
            this.tipView.setText(getString(R.string.hwid_risk_recheck_user_personal_id_username, new Object[]{"\u202a" + twoFactorModel.getUserName() + "\u202c"}));
        }
        // Runs even when the tip view is missing, so the model is always passed on to
        // updateTwoFactorModel.
        updateTwoFactorModel(twoFactorModel);
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            View currentFocus = getCurrentFocus();
            // Hiding the keyboard needs the window token of the focused view. With no focused view
            // or no token, there is nothing to hide and the method does nothing.
            if (!(currentFocus == null || currentFocus.getWindowToken() == null)) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated layout. The
     * EditTextHelper is attached to the edit text but is not stored. The button starts disabled.
     */
    public final void initView() {
        this.tipView = (TextView) findViewById(R.id.risk_rechecker_personal_id_tip);
        this.tipLayout = (HwErrorTipTextLayout) findViewById(R.id.risk_rechecker_personal_id_error_tips);
        this.editText = (BaseEditText) findViewById(R.id.risk_rechecker_personal_id_edit);
        setEditTextHintSize();
        new EditTextHelper(this, this.editText);
        refreshButtonState(false);
        if (DataAnalyseUtil.isFromOOBE()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        setEditTextHintSize();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an intent, initData could not read its extras, so the page closes before
        // anything is inflated.
        if (getIntent() == null) {
            LogX.i(getPageName(), "intent is null", true);
            finish();
            return;
        }
        setContentView(R.layout.hwid_risk_recheck_user_personal_id_activity);
        initBaseView(bundle);
        // initView runs before initData, so the view fields are already bound when the presenter
        // is created and initialised.
        initView();
        initData(bundle);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_ENTRY_LOGIN_SMS_VERIFY_REALNAME_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), (String) null), false, new String[]{RiskReckeckUserPersonalIdActivity.class.getSimpleName()});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page loses the foreground.
        hideSoftInput();
    }

    public final void initData(Bundle bundle) {
        LogX.i(getPageName(), "init data.", true);
        Intent intent = getIntent();
        // topActivity is taken from the intent only on a fresh start. When the activity is
        // recreated with saved state, this field is not written here.
        if (bundle == null) {
            this.topActivity = intent.getStringExtra("topActivity");
        }
        this.mTransID = intent.getStringExtra("transID");
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        // A missing home zone or site ID is read as 0.
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // The presenter gets no first argument, plus this page, the transaction ID, the success
        // and failure event names and the page name. init must follow, because it is the call that
        // receives the intent and saved state.
        this.presenter = new RiskRecheckPresenter(null, this, this.mTransID, "HWID_LOGIN_SMS_VERIFY_REALNAME_VERIFY_SUCCESS", "HWID_LOGIN_SMS_VERIFY_REALNAME_VERIFY_FAIL", getPageName());
        this.presenter.init(intent, bundle);
    }

    @Override
    public String getVerifyClickEvent() {
        // Event name that the inherited base class reports for a tap on the verify button.
        return "HWID_CLICK_LOGIN_SMS_VERIFY_REALNAME_VERIFY";
    }

    @Override
    public String getOtherClickEvent() {
        return "HWID_CLICK_LOGIN_SMS_VERIFY_REALNAME_OTHER";
    }
}
