/*
 * Runs the email step of a risk recheck, where the user types an email address to confirm it.
 * onCreate sets the layout, initView wires the input field to an EmailEditHelper, and initData
 * builds the RiskRecheckHelper kept in savedPath with this page's success and failure event ids.
 * An entry event is reported afterwards. When a TwoFactorModel is selected, onModelSelected puts
 * that model's getMobile value into the tip before applying the model. The title depends on the
 * model's account type, and the keyboard is hidden whenever the screen pauses.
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

import app.client.account.riskrecheck.EmailEditHelper;
import app.client.account.riskrecheck.RiskRecheckHelper;

import java.util.List;

public class RiskReckeckEnsureEmailAddressActivity extends RiskReckeckBaseActivity {
    public HwErrorTipTextLayout errorTips;

    public BaseEditText emailEdit;

    public TextView tipText;

    @Override
    public String getPageName() {
        return RiskReckeckEnsureEmailAddressActivity.class.getSimpleName();
    }

    /**
     * Returns null rather than an empty string when the field has not been looked up yet.
     */
    @Override
    public String getInputText() {
        BaseEditText baseEditText = this.emailEdit;
        if (baseEditText != null) {
            return baseEditText.getText().toString();
        }
        return null;
    }

    /**
     * Fixed analytics event ids that belong to this email screen.
     */
    @Override
    public String getVerifyEventId() {
        return "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY";
    }

    @Override
    public String getOtherEventId() {
        return "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL_OTHER";
    }

    /**
     * Left empty, so the loaded list of models does not change this screen.
     */
    @Override
    public void onModelsLoaded(List<TwoFactorModel> list) {
    }

    @Override
    public void onModelSelected(TwoFactorModel twoFactorModel) {
        TextView textView = this.tipText;
        if (textView != null) {
            // The value is wrapped in left-to-right embedding marks so it reads correctly inside
            // right-to-left text.
            textView.setText(getString(R.string.hwid_risk_recheck_ensure_email_address_tip, new Object[]{"\u202a" + twoFactorModel.getMobile() + "\u202c"}));
        }
        applyModel(twoFactorModel);
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists. Flag 2 is
     * HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays up.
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
        this.tipText = (TextView) findViewById(R.id.risk_rechecker_ensure_email_address_tip);
        this.errorTips = (HwErrorTipTextLayout) findViewById(R.id.risk_rechecker_ensure_email_address_error_tips);
        this.emailEdit = (BaseEditText) findViewById(R.id.risk_rechecker_ensure_email_address_edit);
        new EmailEditHelper(this, this.emailEdit);
        setProgressVisible(false);
        // When started from device setup, the system bars are hidden and the virtual status bar is
        // disabled.
        if (DataAnalyseUtil.isFromOOBE()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() == null) {
            LogX.i("RiskReckeckEnsureEmailAddressActivity", "intent is null", true);
            finish();
            return;
        }
        setContentView(R.layout.hwid_risk_recheck_ensure_email_address_activity);
        initLoginParams(bundle);
        initView();
        initData(bundle);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_ENTRY_LOGIN_SMS_VERIFY_SEC_EMAIL_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), null), false, new String[]{RiskReckeckEnsureEmailAddressActivity.class.getSimpleName()});
        // If no model is set yet, setTitle is not called. Account type "5" gets the security-email
        // title; any other type gets the registered-email title.
        if (this.isSupportedPath != null) {
            LogX.i("RiskReckeckEnsureEmailAddressActivity", "mTwoFactorModel.getAccountType()" + this.isSupportedPath.getAccountType(), true);
            if ("5".equals(this.isSupportedPath.getAccountType())) {
                setTitle(R.string.hwid_verify_security_emall);
            } else {
                setTitle(R.string.hwid_verify_register_emall);
            }
        }
    }

    /**
     * Hides the keyboard so it does not stay open after the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    public final void initData(Bundle bundle) {
        LogX.i("RiskReckeckEnsureEmailAddressActivity", "init data.", true);
        Intent intent = getIntent();
        // The topActivity extra is taken only on a fresh start, when no saved-state bundle exists.
        if (bundle == null) {
            this.pathClassMap = intent.getStringExtra("topActivity");
        }
        this.mTransID = intent.getStringExtra("transID");
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // The helper receives the transaction id read just above, so mTransID has to be set before
        // this line.
        this.savedPath = new RiskRecheckHelper(null, this, this.mTransID, "HWID_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY_SUCCESS", "HWID_LOGIN_SMS_VERIFY_SEC_EMAIL_VERIFY_FAIL", getPageName());
        this.savedPath.init(intent, bundle);
    }
}
