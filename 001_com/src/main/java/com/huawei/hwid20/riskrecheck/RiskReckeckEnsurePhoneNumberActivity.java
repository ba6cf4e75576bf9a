/*
 * Runs the phone step of a risk recheck, where the user types a phone number to confirm it.
 * onCreate sets the layout, initView wires the input field to a PhoneEditHelper, and initData
 * builds the RiskRecheckHelper kept in savedPath with this page's success and failure event ids.
 * An entry event is reported afterwards. When a TwoFactorModel is selected, onModelSelected shows
 * that model's number in the tip before applying the model. The keyboard is hidden whenever the
 * screen pauses.
 */
package com.huawei.hwid20.riskrecheck;

import android.content.Intent;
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

import app.client.account.riskrecheck.PhoneEditHelper;
import app.client.account.riskrecheck.RiskRecheckHelper;

public class RiskReckeckEnsurePhoneNumberActivity extends RiskReckeckBaseActivity {
    public HwErrorTipTextLayout errorTips;

    public BaseEditText phoneEdit;

    public TextView tipText;

    @Override
    public String getPageName() {
        return RiskReckeckEnsurePhoneNumberActivity.class.getSimpleName();
    }

    /**
     * Returns null, not an empty string, when the field has not been looked up yet.
     */
    @Override
    public String getInputText() {
        BaseEditText baseEditText = this.phoneEdit;
        if (baseEditText != null) {
            return baseEditText.getText().toString();
        }
        return null;
    }

    /**
     * Fixed analytics event ids for this phone screen.
     */
    @Override
    public String getVerifyEventId() {
        return "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY";
    }

    @Override
    public String getOtherEventId() {
        return "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE_OTHER";
    }

    @Override
    public void onModelSelected(TwoFactorModel twoFactorModel) {
        TextView textView = this.tipText;
        if (textView != null) {
            // The number is wrapped in left-to-right embedding marks so its digits keep their
            // order in right-to-left languages.
            textView.setText(getString(R.string.hwid_risk_recheck_ensure_phone_number_tip, new Object[]{"\u202a" + twoFactorModel.getMobile() + "\u202c"}));
        }
        applyModel(twoFactorModel);
    }

    /**
     * Hides the keyboard only if a focused view with a window token exists. HIDE_NOT_ALWAYS (2)
     * leaves a keyboard the user opened explicitly.
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }

    public final void initView() {
        this.tipText = (TextView) findViewById(R.id.risk_rechecker_ensure_phone_number_tip);
        this.errorTips = (HwErrorTipTextLayout) findViewById(R.id.risk_rechecker_ensure_phone_number_error_tips);
        this.phoneEdit = (BaseEditText) findViewById(R.id.risk_rechecker_ensure_phone_number_edit);
        new PhoneEditHelper(this, this.phoneEdit);
        setProgressVisible(false);
        // In the device setup flow, the system bars are hidden and the virtual status bar is
        // disabled.
        if (DataAnalyseUtil.isFromOOBE()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an intent there are no parameters to read, so the activity finishes before
        // setting a layout.
        if (getIntent() == null) {
            LogX.i("RiskReckeckEnsurePhoneNumberActivity", "intent is null", true);
            finish();
            return;
        }
        setContentView(R.layout.hwid_risk_recheck_ensure_phone_number_activity);
        initLoginParams(bundle);
        initView();
        initData(bundle);
        // Runs after initData, so the entry event already carries the transaction id taken from
        // the intent.
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_ENTRY_LOGIN_SMS_VERIFY_SEC_PHONE_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), null), false, new String[]{RiskReckeckEnsurePhoneNumberActivity.class.getSimpleName()});
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    public final void initData(Bundle bundle) {
        LogX.i("RiskReckeckEnsurePhoneNumberActivity", "init data.", true);
        Intent intent = getIntent();
        // The topActivity extra is read only when the activity starts fresh, without a saved-state
        // bundle.
        if (bundle == null) {
            this.pathClassMap = intent.getStringExtra("topActivity");
        }
        this.mTransID = intent.getStringExtra("transID");
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // mTransID is assigned above, so the helper gets the real transaction id along with this
        // page's success and failure event ids.
        this.savedPath = new RiskRecheckHelper(null, this, this.mTransID, "HWID_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY_SUCCESS", "HWID_LOGIN_SMS_VERIFY_SEC_PHONE_VERIFY_FAIL", getPageName());
        this.savedPath.init(intent, bundle);
    }
}
