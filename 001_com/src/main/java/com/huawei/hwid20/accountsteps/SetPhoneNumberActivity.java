/*
 * Lets the user enter a phone number, request an SMS verification code for it and submit both so
 * the number is bound to the account. A country picker supplies the dialling prefix, or, when
 * PropertyUtils.isTwRomAndSimcard() is true, a typed area code does. initData reads Intent extras
 * to pick the account, build or reuse AccountStepsData and derive protectType and originalPhone.
 * initEvents then builds SetPhoneNumberPresenter from hwAccount and accountStepsData, so those
 * must already be set. Clicks go through onClick to apiExcuteRetrieve or presenter.submitPhone,
 * and the presenter calls back through SetPhoneNumberView methods such as
 * updateAccountProtectViews and showTwoReleaseAccountDialog. The loginGuideStatus and
 * secReleaseNumber flags steer the title, the back behaviour and the code request.
 */
package com.huawei.hwid20.accountsteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hwid.base.app.ConfigurationChangeCallback;
import hwid.base.app.accountsteps.AbandonBindClickListener;
import hwid.base.app.accountsteps.AreaCodeTextWatcher;
import hwid.base.app.accountsteps.CancelClickListener;
import hwid.base.app.accountsteps.SetPhoneNumberPresenter;
import hwid.base.app.accountsteps.SetPhoneNumberView;
import hwid.base.app.country.ChooseCountryHelper;
import hwid.base.common.ui.dialog.DialogBuilderHelper;
import hwid.base.common.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Locale;

public class SetPhoneNumberActivity extends BasePhoneActivity implements View.OnClickListener, SetPhoneNumberView {
    private static final String TAG = "SetPhoneNumberActivity";
    /**
     * Taken from HwIDMemCache when loginGuideStatus is 1, otherwise from mHwIDContext; see
     * initData.
     */
    public HwAccount hwAccount;
    public AccountStepsData accountStepsData;
    public ChooseCountryHelper dialogHelper;
    public HwErrorTipTextLayout areaCodeErrorTip;
    public TextView descriptionView = null;
    /**
     * Copied from accountStepsData.getRequestCode() in initData. Values 3 and 4 switch the
     * bound-account lookup to type "2" and use the account-aware code request, and 11 pre-fills
     * the number field in initView.
     */
    public int protectType = 0;
    /**
     * 1 means forced phone binding, as the log in updateTitleByStatus shows. It also picks the
     * cached account and, with secReleaseNumber 1, turns back presses into the abandon dialog.
     */
    public int loginGuideStatus = 0;
    /**
     * When 1, it takes title priority in updateTitleByStatus and forces getAuthCodeWithAccount in
     * apiExcuteRetrieve.
     */
    public int secReleaseNumber = 0;
    public LinearLayout twPhoneNumberLayout;
    public LinearLayout phoneNumberLayout;
    /**
     * Number already bound, compared by isPhoneNumberChanged, which may rewrite it in place from
     * the "+" form to the "00" form.
     */
    public String originalPhone;
    /**
     * Together with fromFingerAuth, it decides in initData whether the password comes from the
     * Intent or from ApplicationContext.
     */
    public boolean needVerifyPassword = false;
    public boolean fromFingerAuth = false;
    public SetPhoneNumberPresenter phonePresenter;
    public TextView safeEmailView;
    public EditText areaCodeEdit;
    /**
     * Kept in a field so the click lambdas built in showTwoReleaseAccountDialog can dismiss it;
     * they read it at click time, after it has been assigned.
     */
    public AlertDialog twoReleaseDialog = null;
    public DialogInterface.OnClickListener cancelClickListener = new CancelClickListener(this);
    public final TextWatcher areaCodeWatcher = new AreaCodeTextWatcher(this);

    /**
     * Static accessor for the given activity's presenter. It returns null until initEvents has
     * run.
     */
    public static SetPhoneNumberPresenter getPresenter(SetPhoneNumberActivity setPhoneNumberActivity) {
        return setPhoneNumberActivity.phonePresenter;
    }

    /**
     * Checks run in a fixed order: secReleaseNumber 1 beats loginGuideStatus 1, which beats z. For
     * example, with both flags at 1 the new-phone title shows and the description stays hidden.
     * Visibility 8 is View.GONE and 0 is View.VISIBLE.
     */
    public final void updateTitleByStatus(boolean z) {
        if (1 == this.secReleaseNumber) {
            setTitle(R.string.CS_new_phone_title);
            this.descriptionView.setVisibility(8);
        } else if (1 == this.loginGuideStatus) {
            LogX.i(TAG, "GuideStatus FORCE_BIND_PHONE", true);
            setTitle(R.string.CloudSetting_account_bind_phone);
            this.descriptionView.setVisibility(0);
            this.descriptionView.setText(getResources().getString(R.string.hwid_string_bind_mobile_phone_number_des_new));
            this.safeEmailView.setVisibility(8);
        } else if (z) {
            setTitle(R.string.CS_bind_security_phone_title);
            this.descriptionView.setVisibility(8);
        } else {
            setTitle(R.string.CS_new_phone_title);
            this.descriptionView.setVisibility(8);
        }
    }

    public final void setPhoneNumberEnabled(boolean z) {
        if (z) {
            this.accountEditText.setEnabled(true);
        } else {
            this.accountEditText.setEnabled(false);
        }
    }

    /**
     * Returns true when there is no bound number or the input differs. Otherwise it calls
     * onPhoneNumberUnchanged and returns false, which stops the retrieve click in onClick. When
     * originalPhone starts with "+" or "00", every "+" is replaced by "00" and the argument is
     * ignored in favour of getFullPhoneNumber(). For example, "+123" becomes "00123" and matches
     * only if getFullPhoneNumber() returns "00123".
     */
    public final boolean isPhoneNumberChanged(String str) {
        // Normalize the bound number to the "00" international prefix before comparing
        if (!TextUtils.isEmpty(this.originalPhone) && (this.originalPhone.startsWith("+") || this.originalPhone.startsWith("00"))) {
            this.originalPhone = this.originalPhone.replace("+", "00");
            str = getFullPhoneNumber();
        }
        if (TextUtils.isEmpty(this.originalPhone) || !this.originalPhone.equals(str)) {
            return true;
        }
        onPhoneNumberUnchanged(true, true, this.protectType);
        return false;
    }

    /**
     * Both views are found only in the area-code layout in initPhoneNumberViews. In the standard
     * layout they stay null, so this only logs.
     */
    public final void setAreaCodeError(String str) {
        HwErrorTipTextLayout hwErrorTipTextLayout = this.areaCodeErrorTip;
        if (hwErrorTipTextLayout == null || this.areaCodeEdit == null) {
            LogX.i(TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
        } else {
            hwErrorTipTextLayout.setError(str);
        }
    }

    @Override
    public void initEvents() {
        // The presenter is built, initialised with the launching Intent and then registered with
        // the base class through setPresenter. The country helper is created last.
        this.phonePresenter = new SetPhoneNumberPresenter(this.hwAccount, this.accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.phonePresenter.init(getIntent());
        setPresenter(this.phonePresenter);
        this.dialogHelper = new ChooseCountryHelper(this.hwAccount, this);
    }

    /**
     * z is network availability, as passed in by onClick. With a network, the code field is
     * cleared and the countdown starts; without one, the button text is reset and the countdown
     * stops. The presenter is called in both cases.
     */
    public final void apiExcuteRetrieve(String str, String str2, boolean z) {
        LogX.i(TAG, "goRetrieveBut start.", true);
        String chinaPhoneNum = BaseUtil.getChinaPhoneNum(str);
        if (z) {
            this.verifyCodeEditText.setText("");
            startCountDown();
        } else {
            setRetrieveButtonText(R.string.CS_retrieve);
            stopCountDown();
        }
        String accountTypeFilter = this.accountStepsData.getAccountTypeFilter();
        // An empty filter from accountStepsData falls back to "6", the same type used for the
        // bound-number lookup outside protect types 3 and 4.
        if (TextUtils.isEmpty(accountTypeFilter)) {
            accountTypeFilter = "6";
        }
        int i = this.protectType;
        // Protect types 3 and 4, or secReleaseNumber 1, send the request with the China-format
        // number, the requestTokenType extra and the current account name and type. Every other
        // case uses the plain getAuthCode.
        if ((3 == i || 4 == i) || 1 == this.secReleaseNumber) {
            this.phonePresenter.getAuthCodeWithAccount(chinaPhoneNum, str, str2, accountTypeFilter, getIntent().getStringExtra("requestTokenType"), this.hwAccount.getAccountName(), this.hwAccount.getAccountType());
        } else {
            this.phonePresenter.getAuthCode(str, accountTypeFilter, (String) null);
        }
    }

    /**
     * Shown when the typed area code matches no country. The number field is re-enabled so the
     * user can edit again.
     */
    public void showAreaCodeUnsupportedTip() {
        setAreaCodeError(getString(R.string.hwid_string_area_code_unsupport_tips));
        setPhoneNumberEnabled(true);
    }

    @Override
    public void onCountryIsoCodeClicked() {
        LogX.i(TAG, "Enter onCountryIsoCodeClicked", true);
        // With no country list the picker is never opened; the request code 1004 given to the
        // helper returns through onActivityResult.
        if (this.countryInfoList == null || this.countryInfoList.isEmpty()) {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        this.dialogHelper.startChooseCountry(false, "SET_PHONE_NUMBER", this.isoCountryCode, 1004, this.countryInfoList);
    }

    /**
     * Outside the area-code layout this returns true at once. Otherwise the typed code must be the
     * tel code of an entry in countryInfoList, and a match also sets telCodePrefix; for example,
     * "886" gives "+886". No match shows the tip and returns false.
     */
    public final boolean checkTwAreaCode() {
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return true;
        }
        if (SiteCountryInfo.getIndexOfCountryListByTelCode(this.areaCodeEdit.getText().toString(), this.countryInfoList) == -1) {
            showAreaCodeUnsupportedTip();
            return false;
        }
        this.telCodePrefix = "+" + this.areaCodeEdit.getText().toString();
        return true;
    }

    /**
     * super.initData runs first. All extras are read only when an Intent exists, and the account
     * must be chosen before AccountStepsData is built, since the builder uses its user id and
     * name.
     */
    @Override
    public void initData() {
        LogX.i(TAG, "init data.", true);
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            this.loginGuideStatus = intent.getIntExtra("extraLoginGuideStatus", 0);
            this.secReleaseNumber = intent.getIntExtra("extraSecReleaseNumber", 0);
            this.fromFingerAuth = intent.getBooleanExtra("fromFingerAuth", false);
            this.needVerifyPassword = intent.getBooleanExtra("needVerifyPassword", false);
            setSiteDomain(intent.getStringExtra("siteDomain"));
            setSiteId(intent.getIntExtra("siteId", 0));
            if (1 == this.loginGuideStatus) {
                this.hwAccount = HwIDMemCache.getInstance(getApplicationContext()).getCachedHwAccount();
            } else {
                this.hwAccount = this.mHwIDContext.getHwAccount();
            }
            this.accountStepsData = (AccountStepsData) intent.getParcelableExtra("account_steps_data");
            AccountStepsData accountStepsData2 = this.accountStepsData;
            // Without a parcelled AccountStepsData, one is built from separate extras. The boolean
            // extraFrequentlyDev is mapped to "1" or "0", and the account name and type are
            // attached afterwards with an empty third value. A parcelled object only has its site
            // domain and id refreshed.
            if (accountStepsData2 == null) {
                int intExtra = intent.getIntExtra("accountProtectType", 0);
                int intExtra2 = intent.getIntExtra("optype", 0);
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("user_account_info_list");
                String stringExtra = intent.getStringExtra("opAccountType");
                String stringExtra2 = intent.getStringExtra("opAccountName");
                LogX.i(TAG, "opAccountType: " + stringExtra, true);
                String userIdByAccount = this.hwAccount.getUserIdByAccount();
                String stringExtra3 = intent.getStringExtra("extraRiskfreeKey");
                String str = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";
                int intExtra3 = intent.getIntExtra("from_account_center", 0);
                AccountStepsData.Builder builder = new AccountStepsData.Builder(intExtra, intExtra2, parcelableArrayListExtra);
                builder.setOpAccount(stringExtra2, stringExtra);
                builder.setUserId(userIdByAccount);
                builder.setRiskfreeKey(stringExtra3);
                builder.setFrequentlyDev(str);
                builder.setSiteDomain(getSiteDomain());
                builder.setSiteId(getSiteId());
                this.accountStepsData = builder.build();
                this.accountStepsData.setAccountInfo(this.hwAccount.getAccountName(), this.hwAccount.getAccountType(), "");
                this.accountStepsData.setFromAccountCenter(intExtra3);
            } else {
                accountStepsData2.setSiteDomain(getSiteDomain());
                this.accountStepsData.setSiteId(getSiteId());
            }
            // Unless both needVerifyPassword and fromFingerAuth are true, the password extra is
            // stored, even if it is absent. With both set, an existing password is kept; only an
            // empty one is filled from ApplicationContext, which is then cleared.
            if (!this.needVerifyPassword || !this.fromFingerAuth) {
                this.accountStepsData.setPassword(intent.getStringExtra("password"));
            } else if (TextUtils.isEmpty(this.accountStepsData.getPassword())) {
                AccountStepsData accountStepsData3 = this.accountStepsData;
                ApplicationContext instance = ApplicationContext.getInstance();
                accountStepsData3.setPassword(instance.getPassword());
                ApplicationContext.getInstance().clear();
            }
        }
        // The bound account of type "2" is looked up for protect types 3 and 4, and type "6" for
        // all others. The result becomes originalPhone.
        this.protectType = this.accountStepsData.getRequestCode();
        if (3 == this.protectType || 4 == this.protectType) {
            this.originalPhone = getBoundAccountName("2", this.accountStepsData);
        } else {
            this.originalPhone = getBoundAccountName("6", this.accountStepsData);
        }
        // Paired with the leave event in onDestroy, under the same condition.
        if (isSupportedAccountType(this.accountStepsData)) {
            reportAnalyticsEvent("HWID_ENTER_ACCOUNT_PROTECT_BIND_SECURITY_MOBILE_ACTIVITY");
        }
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        // The layout is set before super.initView. initPhoneNumberViews runs after it, so its
        // assignments of accountEditText and accountErrorTip are the ones that stay in effect.
        setContentView(R.layout.cloudsetting_accountprotect_set_phonenum);
        super.setAccountSource(this.loginGuideStatus);
        super.initView();
        initPhoneNumberViews();
        // A missing or non-positive site id in accountStepsData is replaced with the activity's
        // own.
        if (this.accountStepsData.getSiteId() <= 0) {
            this.accountStepsData.setSiteId(getSiteId());
        }
        this.descriptionView = (TextView) findViewById(R.id.show_txt);
        this.safeEmailView = (TextView) findViewById(R.id.set_safe_email);
        this.retrieveButton.setOnClickListener(this);
        View view = this.submitButton;
        // Submit label comes from a platform string resource; ConfigurationChangeHandler applies
        // the same label again.
        if (view instanceof Button) {
            ((Button) view).setText(getString(17039370));
        }
        this.submitButton.setOnClickListener(this);
        this.safeEmailView.setOnClickListener(this);
        // Protect type 11 pre-fills the stored number, puts the cursor at its end and enables
        // retrieve straight away.
        if (11 == this.protectType) {
            AccountStepsData accountStepsData2 = this.accountStepsData;
            if (accountStepsData2 != null) {
                accountStepsData2.initAccountValue();
                String accountValue = this.accountStepsData.getAccountValue();
                if (!TextUtils.isEmpty(accountValue)) {
                    this.accountEditText.setText(accountValue);
                    this.accountEditText.setSelection(accountValue.length());
                    setRetrieveButtonEnabled(true);
                }
            }
        }
        // The handler is registered for later configuration changes and also run once now.
        ConfigurationChangeHandler configurationChangeHandler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(configurationChangeHandler);
        configurationChangeHandler.doConfigurationChange(this);
        setEMUI10StatusBarColor();
    }

    /**
     * Exactly one of the two input layouts is made visible. Only the area-code path sets
     * areaCodeEdit, pre-fills it with "886", attaches both text watchers and focuses the number
     * field. In the standard path areaCodeEdit stays null, which is why setAreaCodeError and
     * setRetrieveButtonEnabled check it.
     */
    public final void initPhoneNumberViews() {
        this.twPhoneNumberLayout = (LinearLayout) findViewById(R.id.ll_tw_phone_number_input);
        this.phoneNumberLayout = (LinearLayout) findViewById(R.id.ll_phone_number_input);
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_country_header_layout).setVisibility(8);
            this.phoneNumberLayout.setVisibility(8);
            this.twPhoneNumberLayout.setVisibility(0);
            this.accountEditText = (EditText) findViewById(R.id.tw_phone_number);
            this.accountErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            this.areaCodeEdit = (EditText) findViewById(R.id.tv_tw_area_code);
            this.areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            this.areaCodeEdit.setText("886");
            this.accountEditText.addTextChangedListener(this.phoneTextWatcher);
            this.areaCodeEdit.addTextChangedListener(this.areaCodeWatcher);
            this.accountEditText.requestFocus();
            return;
        }
        findViewById(R.id.phone_country_header_layout).setVisibility(0);
        this.phoneNumberLayout.setVisibility(0);
        this.twPhoneNumberLayout.setVisibility(8);
        this.accountEditText = (EditText) findViewById(R.id.phone_number);
        this.accountErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
    }

    /**
     * The positive button has a null listener, so it only closes the dialog and binding continues.
     * The negative button (-2, BUTTON_NEGATIVE) is set after create() and runs
     * AbandonBindClickListener. Its red colour is applied after show(), with a null check in case
     * the button is absent.
     */
    public final void showAbandonBindDialog() {
        AlertDialog.Builder a2 = DialogHelper.createAlertBuilder(this, 0, getString(R.string.CloudSetting_abandon_bind_content));
        a2.setPositiveButton(getText(R.string.CloudSetting_continue_binding), (DialogInterface.OnClickListener) null);
        AlertDialog create = a2.create();
        create.setButton(-2, getText(R.string.CloudSetting_abandon_binding), new AbandonBindClickListener(this));
        DialogHelper.prepareDialog(create);
        create.show();
        if (create.getButton(-2) != null) {
            create.getButton(-2).setTextColor(getResources().getColor(R.color.emui_functional_red));
        }
    }

    /**
     * Only resultCode -1 (RESULT_OK) is handled. A chosen country updates the prefix, ISO code and
     * label, clears the number error and is forwarded to dialogHelper. Without a country, request
     * codes 10009, 2001 and 1006 pass the result up to the caller and finish this screen. Anything
     * else is ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        LogX.i(TAG, "onActivityResult requestCode is:" + i + " resultCode is:" + i2, true);
        if (i2 == -1) {
            SiteCountryInfo siteCountryInfo = (SiteCountryInfo) intent.getExtras().get("CHOOSE_COUNTRY");
            if (siteCountryInfo != null) {
                this.telCodePrefix = "+" + siteCountryInfo.getmTelCode();
                this.isoCountryCode = siteCountryInfo.getISOCode();
                this.countryNameView.setText(siteCountryInfo.getCountryNameAndCode());
                this.accountErrorTip.setError("");
                this.dialogHelper.onActivityResult(i, i2, intent);
            } else if (i == 10009 || i == 2001 || i == 1006) {
                super.onActivityResult(i, i2, intent);
                setResult(i2, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The abandon dialog replaces the normal back only when loginGuideStatus and
        // secReleaseNumber are both 1.
        if (1 != this.loginGuideStatus || 1 != this.secReleaseNumber) {
            super.onBackPressed();
        } else {
            showAbandonBindDialog();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            // A failed number check sets smsCodeRequested and disables both buttons. Otherwise,
            // after checkParams, a non-empty code shorter than 6 characters shows an input error.
            // An empty code still goes to submitPhone.
            if (!checkPhoneInput()) {
                this.smsCodeRequested = true;
                setSubmitButtonEnabled(false);
                setRetrieveButtonEnabled(false);
            } else if (checkParams()) {
                String inputAuthCode = getInputAuthCode();
                if (!TextUtils.isEmpty(inputAuthCode) && inputAuthCode.length() < 6) {
                    LogX.i(TAG, "error verify code leng Less than six", true);
                    showInputError();
                } else {
                    DialogHelper.hideSoftInput((Activity) this, this.verifyCodeEditText.getWindowToken());
                    this.phonePresenter.submitPhone(getFullPhoneNumber(), inputAuthCode, getCountryIsoCode());
                }
            }
        } else if (id == R.id.set_safe_email) {
            this.phonePresenter.gotoSetSafeEmail();
        } else if (id == R.id.btn_retrieve && isPhoneNumberChanged(this.accountEditText.getText().toString())) {
            if (!checkTwAreaCode() || !checkPhoneInput()) {
                this.smsCodeRequested = true;
                setSubmitButtonEnabled(false);
                setRetrieveButtonEnabled(false);
            } else if (checkParams()) {
                apiExcuteRetrieve(getFullPhoneNumber(), getPlainPhoneNumber(), BaseUtil.networkIsAvaiable(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leave event, matching the enter event reported in initData.
        if (isSupportedAccountType(this.accountStepsData)) {
            reportAnalyticsEvent("HWID_LEAVE_ACCOUNT_PROTECT__BIND_SECURITY_MOBILE_ACTIVITY");
        }
    }

    /**
     * Retrieve needs a number, plus a non-empty area code in the area-code layout. Submit needs
     * both a number and a code. The code error tip is cleared on every call.
     */
    @Override
    public void setNextButStatus() {
        String obj = this.accountEditText.getText().toString();
        onNextStatusChanged();
        if (TextUtils.isEmpty(obj) || (PropertyUtils.isTwRomAndSimcard() && TextUtils.isEmpty(this.areaCodeEdit.getText().toString()))) {
            setRetrieveButtonEnabled(false);
        } else {
            setRetrieveButtonEnabled(true);
        }
        String obj2 = this.verifyCodeEditText.getText().toString();
        if (TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2)) {
            setSubmitButtonEnabled(false);
        } else {
            setSubmitButtonEnabled(true);
        }
        this.authCodeErrorTip.setError("");
    }

    /**
     * While isRetrieving is set, the area code field is locked, so the prefix cannot change during
     * a code request; it unlocks otherwise.
     */
    @Override
    public void setRetrieveButtonEnabled(boolean z) {
        super.setRetrieveButtonEnabled(z);
        if (PropertyUtils.isTwRomAndSimcard() && this.areaCodeEdit != null) {
            if (this.isRetrieving) {
                this.areaCodeEdit.setEnabled(false);
            } else {
                this.areaCodeEdit.setEnabled(true);
            }
        }
    }

    /**
     * The input state is reset before the phone-exists dialog appears.
     */
    public void showPhoneHasExistError() {
        resetAccountInputState();
        Dialog create = DialogHelper.createPhoneExistBuilder((Context) this).create();
        DialogHelper.prepareDialog(create);
        create.show();
    }

    /**
     * Also hides empty_showview, which the other title paths leave untouched.
     */
    @Override
    public void showAddPhoneUi() {
        setTitle(R.string.hwid_string_protect_add_phone);
        this.descriptionView.setVisibility(0);
        this.descriptionView.setText(getResources().getString(R.string.hwid_string_protect_add_phone_des));
        this.safeEmailView.setVisibility(8);
        findViewById(R.id.empty_showview).setVisibility(8);
    }

    /**
     * Static wrapper that forwards to setAreaCodeError on the given activity.
     */
    public static void showAreaCodeErrorTip(SetPhoneNumberActivity activity, String str) {
        activity.setAreaCodeError(str);
    }

    @Override
    public void updateAccountProtectViews(boolean z, boolean z2) {
        HwAccount cachedHwAccount;
        // The account is chosen the same way as in initData. A null account gives site id 0, which
        // is then passed to isChineseSite.
        if (1 == this.loginGuideStatus) {
            cachedHwAccount = HwIDMemCache.getInstance(getApplicationContext()).getCachedHwAccount();
        } else {
            cachedHwAccount = this.mHwIDContext.getHwAccount();
        }
        int siteIdByAccount = cachedHwAccount != null ? cachedHwAccount.getSiteIdByAccount() : 0;
        // The safe-email link shows only when z2 is true and the account's site is not a Chinese
        // site. The title then follows updateTitleByStatus(z).
        if (!z2 || PropertyUtils.isChineseSite(siteIdByAccount)) {
            this.safeEmailView.setVisibility(8);
        } else {
            this.safeEmailView.setVisibility(0);
        }
        updateTitleByStatus(z);
    }

    /**
     * Configuration-change callback that restores the submit button label using the same resource
     * as initView.
     */
    private class ConfigurationChangeHandler implements ConfigurationChangeCallback {
        public ConfigurationChangeHandler() {
        }

        @Override
        public void doConfigurationChange(Activity activity) {
            LogX.i(SetPhoneNumberActivity.TAG, "doConfigurationChange", true);
            View view = SetPhoneNumberActivity.this.submitButton;
            if (view instanceof Button) {
                ((Button) view).setText(SetPhoneNumberActivity.this.getString(17039370));
            }
        }
    }

    /**
     * Shown when the number already belongs to another account, whose nickname and avatar come
     * from siteInfo. The positive button clears both fields and resets input. The negative button
     * binds at once, or when z is true first closes this dialog and shows the notice dialog. The
     * summary is formatted with Locale.ROOT.
     */
    public void showTwoReleaseAccountDialog(final String str, SiteInfo siteInfo, final boolean z) {
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + z, true);
        View.OnClickListener negativeListener = view -> {
            LogX.i(TAG, "twoReleaseAccountDialog negative click", true);
            if (z) {
                this.twoReleaseDialog.dismiss();
                showTwoReleaseAccountNoticeDialog(str, siteInfo);
            } else {
                this.phonePresenter.confirmBindPhone(getFullPhoneNumber(), getInputAuthCode());
            }
        };
        View.OnClickListener positiveListener = view -> {
            LogX.i(TAG, "twoReleaseAccountDialog positive click", true);
            this.twoReleaseDialog.dismiss();
            this.accountEditText.setText("");
            this.verifyCodeEditText.setText("");
            resetAccountInputState();
        };
        String chinaPhoneOverseaNoChange = BaseUtil.getChinaPhoneOverseaNoChange(str);
        int i = R.string.CloudSetting_two_release_account_v1_summary_zj;
        DialogBuilderHelper.AccountDialogParams accountDialogParams = new DialogBuilderHelper.AccountDialogParams();
        accountDialogParams.title = getResources().getString(R.string.CloudSetting_two_release_account_v1_title);
        accountDialogParams.avatarUrl = siteInfo.getAvatarUrl();
        accountDialogParams.accountInfo = DialogBuilderHelper.formatNickAndPhone(siteInfo.getNickName(), chinaPhoneOverseaNoChange);
        accountDialogParams.summary = String.format(Locale.ROOT, getString(i), chinaPhoneOverseaNoChange);
        accountDialogParams.firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_item1);
        accountDialogParams.secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_item2);
        accountDialogParams.setPositiveButtonText(getResources().getString(R.string.CloudSetting_two_release_account_v1_unbind_btn));
        accountDialogParams.setNegativeButtonText(getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_btn));
        accountDialogParams.setNegativeListener(negativeListener);
        accountDialogParams.setPositiveListener(positiveListener);
        this.twoReleaseDialog = DialogBuilderHelper.createAccountDialog(this, accountDialogParams);
        BaseUtil.showDiaglogWithoutNaviBar(this.twoReleaseDialog);
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + z + " success", true);
    }

    /**
     * Second confirmation reached only from showTwoReleaseAccountDialog. Positive binds with the
     * number and code in the fields at click time; negative only dismisses.
     */
    public final void showTwoReleaseAccountNoticeDialog(String str, SiteInfo siteInfo) {
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog", true);
        DialogBuilderHelper.AccountNoticeParams noticeParams = new DialogBuilderHelper.AccountNoticeParams();
        noticeParams.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        noticeParams.avatarUrl = siteInfo.getAvatarUrl();
        noticeParams.accountInfo = DialogBuilderHelper.formatNickAndPhone(siteInfo.getNickName(), BaseUtil.getChinaPhoneOverseaNoChange(str));
        noticeParams.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_summary);
        noticeParams.firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_item1);
        noticeParams.secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_item2);
        noticeParams.setPositiveListener((dialogInterface, i) -> {
            LogX.i(TAG, "twoReleaseNoticeDialog positive click", true);
            this.phonePresenter.confirmBindPhone(getFullPhoneNumber(), getInputAuthCode());
        });
        noticeParams.setNegativeListener((dialogInterface, i) -> {
            LogX.i(TAG, "twoReleaseNoticeDialog negative click", true);
            dialogInterface.dismiss();
        });
        BaseUtil.showDiaglogWithoutNaviBar(DialogBuilderHelper.createNoticeDialog(this, noticeParams));
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog success", true);
    }
}
