/*
 * Provides the shared phone-number step screen: a country picker, a number field and a
 * verification-code field whose watchers enable the retrieve and next buttons. initView finds the
 * views, picks a country list from the site ID and account ISO code, and sorts it on a pool
 * thread. When the sort ends it posts message 0 to countryListHandler, whose main-thread callback
 * runs updateCountryViews to pick the selected country and set mTelCode and mISOCode. The
 * validators and number builders read mTelCode, so they expect the country views to have been
 * updated first. Subclasses supply the country-click behaviour through onCountryIsoCodeClicked.
 */
package com.hihonor.hnid20.accountsteps;

import android.os.Bundle;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DeviceUtils3;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public abstract class BasePhoneActivity extends AccountStepsBaseActivity {
    private static final String TAG = "BasePhoneActivity";
    /**
     * Orders countries by their localized display name under the default locale's Collator rather
     * than by ISO code, so the list reads alphabetically to the user; a new Collator is fetched
     * for each comparison.
     */
    public static Comparator<SiteCountryInfo> siteCountryComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo host, SiteCountryInfo guest) {
            Collator instance = Collator.getInstance(Locale.getDefault());
            return instance.compare(PropertyUtils.getDisplayCountryByCountryISOCode(host.getISOCode()),
                    PropertyUtils
                            .getDisplayCountryByCountryISOCode(guest.getISOCode()));
        }
    };

    public int siteId;

    public String siteDomain = "";

    /**
     * While true, codeWatcher keeps both retrieve and next disabled; any edit to the number resets
     * it to false.
     */
    public boolean phoneChanging = false;

    public boolean isRetrieving = false;

    public View verifyInputView;

    public String transId;

    /**
     * Any edit to the number invalidates a code already typed or requested: the code field is
     * emptied, the retrieve button goes back to its default label and refreshButtonStates
     * re-evaluates the buttons.
     */
    public final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneChanging = false;
            verifyCodeEditText.setText("");
            setRetrieveText(getString(R.string.CS_retrieve));
            refreshButtonStates();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Retrieve needs only a number, while next needs both a number and a code, and
            // phoneChanging true disables both; for example number "123" with an empty code turns
            // retrieve on and leaves next off.
            final String strPhoneNum = accountEditText.getText().toString();
            if (!TextUtils.isEmpty(strPhoneNum) && !phoneChanging) {
                setRetrieveEnabled(true);
            } else {
                setRetrieveEnabled(false);
            }
            String code = verifyCodeEditText.getText().toString();
            if (!TextUtils.isEmpty(strPhoneNum) && !TextUtils.isEmpty(code) && !phoneChanging) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
            // Typing in the code field clears any earlier code error.
            verifyCodeErrorLayout.setError("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Filled in initView and sorted in place on a pool thread; it is read on the main thread only
     * after the sort posts its message.
     */
    public ArrayList<SiteCountryInfo> countryInfoList = null;

    /**
     * Index into countryInfoList chosen by getCountryIndex when no country was restored.
     */
    public int defaultCountryIndex = 0;

    /**
     * Saved and restored across recreation under the key "countryinfo"; when non-null,
     * updateCountryViews keeps it instead of picking a default.
     */
    public SiteCountryInfo selectedCountry;

    /**
     * Dialing code with a leading plus, for example "+86", set by updateCountryViews and null
     * until then.
     */
    public String mTelCode = null;

    public String mISOCode = "";

    /**
     * Display strings in the same order as countryInfoList, so index i names
     * countryInfoList.get(i).
     */
    public String[] mCountryNames = null;

    public boolean pendingVerify = false;

    public HwImageView spinnerImage = null;

    public HwImageView arrowImage = null;

    public HwTextView countryNameView = null;

    public HwProgressBar countryLoadingBar = null;

    public LinearLayout countryCodeLayout = null;

    /**
     * Initial checked state given to the SMS auto-read checkbox in initPolicyViews.
     */
    public boolean agreePolicyChecked = true;

    /**
     * When true, initView requests focus for the number field.
     */
    public boolean autoShowKeyboard = true;

    /**
     * A value of 1 makes getCountryIndex read the account from the memory cache instead of the
     * current context.
     */
    public int mAccountSourceType = 0;

    @Override
    public void initListeners() {

    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public abstract void onCountryIsoCodeClicked();

    /**
     * Resolves the default country position from the account and the SIM MCC, with -999 passed as
     * the fallback value, using the account source chosen by mAccountSourceType.
     */
    private int getCountryIndex() {
        HnAccount account;
        if (1 == mAccountSourceType) {
            account = HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount();
        } else {
            account = mHnIDContext.getHnAccount();
        }
        return SiteCountryInfo.getIndexOfCountryList(
                account, TerminalInfo.getMCCforSIM(BasePhoneActivity.this, -999), countryInfoList);
    }

    /**
     * Bound to the main looper so updateCountryViews touches views on the UI thread even though
     * the sort that triggers it runs on a pool thread.
     */
    public Handler countryListHandler = new CountryListHandler(this, Looper.getMainLooper());

    public View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCountryIsoCodeClicked();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored selection makes updateCountryViews keep the user's previous country instead
        // of computing the default index.
        if (savedInstanceState != null) {
            selectedCountry = (SiteCountryInfo) savedInstanceState.get("countryinfo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("countryinfo", selectedCountry);
    }

    @Override
    public void initData() {
        // transId is later attached to the analytics events sent by reportEvent.
        transId = getIntent().getStringExtra("transID");
    }

    @Override
    public void initView() {
        if (DeviceUtils3.isPad(BasePhoneActivity.this)) {
            adjustCurrentViewPadding();
        }
        nextButton = findViewById(R.id.btn_next);
        accountErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
        accountEditText = (HwEditText) findViewById(R.id.phone_number);
        verifyCodeEditText = (HwEditText) findViewById(R.id.verifycode_edittext);
        verifyCodeErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        retrieveButton = (HwTextView) findViewById(R.id.btn_retrieve);
        verifyInputView = findViewById(R.id.verify_input);
        initPolicyViews();
        spinnerImage = (HwImageView) findViewById(R.id.spinner_img);
        countryNameView = (HwTextView) findViewById(R.id.country_name);
        arrowImage = (HwImageView) findViewById(R.id.arrow_img);
        countryLoadingBar = (HwProgressBar) findViewById(R.id.country_name_loading);
        // The loading bar stays visible until updateCountryViews hides it once the sorted list is
        // ready.
        countryLoadingBar.setVisibility(View.VISIBLE);
        countryCodeLayout = (LinearLayout) findViewById(R.id.country_code);

        if (autoShowKeyboard) {
            DialogHelper2.requestEditFocus(accountEditText);
        }
        // Both buttons start disabled, and the watchers are attached only after the number and
        // code fields have been found, because both watchers dereference those fields.
        setNextEnabled(false);
        setRetrieveEnabled(false);
        accountEditText.addTextChangedListener(phoneWatcher);
        verifyCodeEditText.addTextChangedListener(codeWatcher);
        // A missing or non-positive site ID falls back to the global site ID and is stored for
        // later getSiteId calls.
        int siteId = getSiteId();
        if (siteId <= 0) {
            siteId = getDefaultSiteId();
            setSiteId(siteId);
        }

        // The ISO code comes from the context account, or from the cached account when that one
        // has none; it may stay empty.
        String isoCode = "";
        if (mHnIDContext.getHnAccount() != null) {
            isoCode = mHnIDContext.getHnAccount().getIsoCountryCode();
        }
        if (TextUtils.isEmpty(isoCode)) {
            if (HnIDMemCache.getInstance(BasePhoneActivity.this).getCachedHnAccount() != null) {
                isoCode = HnIDMemCache.getInstance(BasePhoneActivity.this).getCachedHnAccount().getIsoCountryCode();
            }
        }
        // Either a list limited to the current country or the list bound to this site ID is used.
        if (SiteCountryDataManager.getInstance().isOnlyShowCurCountryInfo(isoCode)) {
            countryInfoList = SiteCountryDataManager.getInstance().getCurCountryInfosByIsoCode(isoCode);
        } else {
            countryInfoList = SiteCountryDataManager.getInstance().getBindPhoneNumberCountryListBySiteID(siteId, isoCode);
        }
        // Sorting runs on a pool thread. updateCountryViews reads the list only after countryListHandler
        // receives message 0, which sortCountryList sends once the sort completes.
        CoreThreadPool.getInstance().execute(() -> sortCountryList());

        // Both the country row and the spinner icon route to onCountryIsoCodeClicked.
        if (null != countryCodeLayout) {
            countryCodeLayout.setOnClickListener(countryClickListener);
        }
        if (null != spinnerImage) {
            spinnerImage.setOnClickListener(countryClickListener);
        }
        checkPermission();
    }

    @Override
    public void onInputChanged() {
        // Editing the number clears any earlier number error, which also lets checkParams report
        // the field as usable again.
        accountErrorLayout.setError("");
    }

    public final int getDefaultSiteId() {
        return BaseUtil.getGlobalSiteId(this);
    }

    @Override
    public void setRetrieveEnabled(boolean enabled) {
        // The number field's enabled state follows countingDown, whatever value of enabled is passed.
        super.setRetrieveEnabled(enabled);
        if (null != accountEditText) {
            if (countingDown) {
                accountEditText.setEnabled(false);
            } else {
                accountEditText.setEnabled(true);
            }
        }
    }

    /**
     * Empty input passes. With mTelCode "+86" the number must first pass isValidMobileNumber;
     * then, for any country, '+' becomes "00" and fewer than 4 characters fails. Example:
     * "+447911123456" becomes "00447911123456" and goes on to validatePhoneNumber when mTelCode is
     * set. Each failure writes its message into accountErrorLayout before returning false.
     */
    public boolean checkPhoneInput() {
        String phoneNumber = accountEditText.getText().toString();
        if ("+86".equals(mTelCode) && !TextUtils.isEmpty(phoneNumber)) {
            if (!isValidMobileNumber(phoneNumber)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replace("+", "00").trim();
            if (phoneNumber.length() < 4) {
                accountErrorLayout.setError(getString(R.string.hnid_phone_number_invalid));
                return false;
            }
            if (!TextUtils.isEmpty(mTelCode)) {
                if (!validatePhoneNumber(phoneNumber)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Strips the prefix once, only when the number begins with it; for example ("0044",
     * "00447911123456") gives "7911123456", while ("0044", "7911123456") is returned unchanged.
     */
    public final String removeCountryPrefix(String countryPrefix, String phoneNumber) {
        if (phoneNumber.startsWith(countryPrefix)) {
            return phoneNumber.replaceFirst(countryPrefix, "");
        }
        return phoneNumber;
    }

    /**
     * Works on a number whose '+' has already become "00". Example with mTelCode "+44" (telCode
     * "0044"): "0033612345678" starts with 00 but not 0044, so it fails with the tel-code error;
     * "07911123456" loses its single leading zero; "00447911123456" loses "0044". Whatever remains
     * must have at least 4 characters.
     */
    public final boolean validatePhoneNumber(String phoneNumber) {
        String telCode = mTelCode;
        if (mTelCode.contains("+")) {
            telCode = mTelCode.replace("+", "00");
        }
        if (phoneNumber.startsWith("00") && !phoneNumber.startsWith(telCode)) {
            accountErrorLayout.setError(getString(R.string.hnid_phone_tel_code_invalid));
            return false;
        }
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        } else {
            phoneNumber = removeCountryPrefix(telCode, phoneNumber);
        }

        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 4) {
            accountErrorLayout.setError(getString(R.string.hnid_phone_number_invalid));
            return false;
        }
        return true;
    }

    /**
     * Mainland-number check on the raw field text. Example: "13812345678" has no leading 0 or
     * 0086, stays 11 digits long and must then satisfy PhoneUtil.MobileNumberFormat;
     * "008613812345678" is cut to the same 11 digits once "0086" is removed.
     */
    public final boolean isValidMobileNumber(String phoneNumber) {
        // A non-empty input shorter than 11 characters fails before any prefix is removed.
        if (phoneNumber.length() > 0 && phoneNumber.length() < 11) {
            accountErrorLayout.setError(getString(R.string.CS_enter_right_phonenumber, 11));
            return false;
        }
        // for Mainland user(default)
        String telCode = mTelCode;
        if (mTelCode.contains("+")) {
            telCode = mTelCode.replace("+", "00");
        }
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        } else {
            phoneNumber = removeCountryPrefix(telCode, phoneNumber);
        }
        if (phoneNumber.length() != 11) {
            accountErrorLayout.setError(getString(R.string.CS_enter_right_phonenumber, 11));
            return false;
        }

        if (!PhoneUtil.MobileNumberFormat(phoneNumber)) {
            accountErrorLayout.setError(getString(R.string.hnid_phone_number_invalid));
            return false;
        }
        return true;
    }

    public final void initPolicyViews() {
        // The checkbox and its layout are looked up only when SMS permission is declared in the
        // manifest; otherwise those fields are left untouched here.
        if (hasSmsPermInManifest) {
            smsAutoReadCheckBox = (HwCheckBox) findViewById(R.id.code_agree_policy);
            if (smsAutoReadCheckBox != null) {
                smsAutoReadCheckBox.setChecked(agreePolicyChecked);
            }
            checkBoxLayout = findViewById(R.id.code_receive_msg);
        }
    }

    /**
     * Returns "" in place of an empty or null result. Example: mTelCode "+44" with field text
     * "07911123456" gives "00447911123456" when the country needs a regular phone, because the
     * lone 0 is dropped.
     */
    public String getFullPhoneNumberOrEmpty() {
        String ret = buildFullPhoneNumber();
        return TextUtils.isEmpty(ret) ? "" : ret;
    }

    /**
     * Both the field text and mTelCode have '+' rewritten to "00" so the country prefix can be
     * matched; the result is telCode followed by the remaining national part.
     */
    private String buildFullPhoneNumber() {
        final String strPhoneNum = accountEditText.getText().toString();
        String telCode = mTelCode;
        String phoneNumber = strPhoneNum;
        if (strPhoneNum.contains("+")) {
            phoneNumber = strPhoneNum.replace("+", "00");
        }
        if (!TextUtils.isEmpty(telCode)) {
            if (telCode.contains("+")) {
                telCode = telCode.replace("+", "00");
            }
        }
        return telCode + removeDialingPrefix(telCode, phoneNumber);
    }

    private String removeDialingPrefix(String telCode, String accountName) {
        // drop a single leading zero (not the international 00 prefix) where the country needs it
        if (accountName.startsWith("0") && !accountName.startsWith("00") && BaseUtil
                .isCurCountryNeedRegularPhone(telCode)) {
            return accountName.replaceFirst("0", "");
        } else {
            // Otherwise a number that already carries the country prefix has it stripped, so the
            // prefix is not doubled in the result.
            if (accountName.startsWith(telCode)) {
                return accountName.replaceFirst(telCode, "");
            } else {
                return accountName;
            }
        }
    }

    public String getIsoCode() {
        return mISOCode;
    }

    public String getInputPhoneNumberOrEmpty() {
        final String ret = buildInputPhoneNumber();
        return TextUtils.isEmpty(ret) ? "" : ret;
    }

    /**
     * Unlike buildFullPhoneNumber, a single leading 0 is kept: with mTelCode "+44", "07911123456"
     * becomes "004407911123456", while "+447911123456" becomes "00447911123456".
     */
    public final String buildInputPhoneNumber() {
        final String strPhoneNum = accountEditText.getText().toString();
        String telCode = mTelCode;
        String phoneNumber = strPhoneNum;
        if (phoneNumber.contains("+")) {
            phoneNumber = strPhoneNum.replace("+", "00");
        }
        if (!TextUtils.isEmpty(telCode)) {
            if (telCode.contains("+")) {
                telCode = telCode.replace("+", "00");
            }
        }
        return telCode + removeCountryPrefix(telCode, phoneNumber);
    }

    /**
     * Runs on a pool thread; message 0 is sent only after the in-place sort returns, so the
     * main-thread update happens after the sort has finished.
     */
    private void sortCountryList() {
        Collections.sort(countryInfoList, siteCountryComparator);
        countryListHandler.sendEmptyMessage(0);
    }

    public void setAccountSourceType(int accountSourceType) {
        mAccountSourceType = accountSourceType;
    }

    /**
     * Static entry point used by CountryListHandler on the main thread when message 0 arrives.
     */
    public static void onCountryListReady(BasePhoneActivity thiz) {
        thiz.updateCountryViews();
    }

    /**
     * An empty country list closes the screen. Otherwise the restored or default country sets
     * mTelCode (telephone code "86" becomes "+86") and mISOCode, shows its label and hides the
     * loading bar, and mCountryNames is rebuilt to match the sorted list.
     */
    public final void updateCountryViews() {
        if (countryInfoList.isEmpty()) {
            finish();
            return;
        }
        if (selectedCountry == null) {
            defaultCountryIndex = getCountryIndex();
            selectedCountry = countryInfoList.get(defaultCountryIndex);
        }
        mTelCode = "+" + selectedCountry.getmTelCode();
        if (null != countryLoadingBar) {
            countryLoadingBar.setVisibility(View.GONE);
        }
        if (null != countryNameView) {
            countryNameView.setText(selectedCountry.getCountryNameAndCode());
        }
        mISOCode = selectedCountry.getISOCode();
        mCountryNames = new String[countryInfoList.size()];
        for (int i = 0; i < countryInfoList.size(); i++) {
            mCountryNames[i] = countryInfoList.get(i).getCountryNameAndCode();
        }
    }

    /**
     * True only when the number field is non-empty and accountErrorLayout shows no error, so the
     * result depends on the validators having written or cleared that error.
     */
    public boolean checkParams() {
        boolean isAccountNameAvailable = false;
        if (accountEditText != null) {
            Editable editable = accountEditText.getText();
            if (editable != null && !TextUtils.isEmpty(accountEditText.getText().toString())) {
                if (!TextUtils.isEmpty(accountErrorLayout.getError())) {
                    isAccountNameAvailable = false;
                    LogX.v(TAG, "the username has error", true);
                } else {
                    isAccountNameAvailable = true;
                }
            }
        }
        return isAccountNameAvailable;
    }

    /**
     * Sends the event with transId, a scene description built from the calling package, and this
     * class's simple name.
     */
    public void reportEvent(String eventName) {
        HiAnalyticsUtil.getInstance().onEventReport(eventName, transId,
                AnaHelper.getScenceDes(false, mCallingPackageName),
                new String[] { BasePhoneActivity.class.getSimpleName() });
    }
}
