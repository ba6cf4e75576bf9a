/*
 * Base screen for steps that take a phone number and an SMS verification code. initView binds the
 * shared views, settles the site id, builds a sorted country list from the account's ISO code, and
 * picks a country whose tel code becomes telCodePrefix. It then either checks SMS permission or
 * reads the SMS code at once. The validators turn '+' into '00', drop a trunk zero or the country
 * prefix, and write any error to accountErrorTip, which checkParams then treats as failure. The
 * two number builders join the '00' form of telCodePrefix with the stripped input, so they rely on
 * initView having set that prefix.
 */
package com.huawei.hwid20.accountsteps;

import android.os.Build;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.account.common.util.AccountDeleter;
import app.core.account.common.util.ButtonStyler;
import app.core.account.common.util.DialogHelper;
import app.core.accountflow.steps.CountryClickListener;
import app.core.accountflow.steps.CountryComparator;
import app.core.accountflow.steps.PhoneTextWatcher;
import app.core.accountflow.steps.VerifyCodeTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class BasePhoneActivity extends AccountStepsBaseActivity {
    /**
     * Shared by every instance; sorts countryInfoList before countryIndex is chosen, so the index
     * refers to sorted order.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new CountryComparator();
    public boolean autoFillEnabled = false;
    public int accountSource = 0;
    /**
     * Filled and sorted in initView; countryIndex, countryNameArray and isoCountryCode all refer
     * to entries of this list.
     */
    public ArrayList<SiteCountryInfo> countryInfoList = null;
    public LinearLayout countryCodeLayout = null;
    public int countryIndex = 0;
    public String[] countryNameArray = null;
    public TextView countryNameView = null;
    public String isoCountryCode = "";
    public String mTransID;
    public final TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
    public int siteId;
    public ImageView spinnerImage = null;
    /**
     * Set in initView as '+' plus the chosen country's tel code, for example tel code 86 gives
     * "+86"; builders and validators compare against it with '+' replaced by "00".
     */
    public String telCodePrefix = null;
    public final TextWatcher verifyCodeTextWatcher = new VerifyCodeTextWatcher(this);
    public String siteDomain = "";
    public boolean smsCodeRequested = false;
    public String smsVerifyCode;
    public boolean autoFillSms = false;
    public View.OnClickListener countryClickListener = new CountryClickListener(this);

    /**
     * Hook for subclasses to set up views of their own beyond those bound in initView.
     */
    public abstract void initExtraViews();

    @Override
    public void initData() {
        // Kept for reportAnalyticsEvent, which sends it with every event.
        this.mTransID = getIntent().getStringExtra("transID");
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initView() {
        String strIso;
        if (ButtonStyler.shouldAdjustLayout(this)) {
            adjustContentPadding();
        }
        this.submitButton = findViewById(R.id.btn_next);
        this.accountErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
        this.accountEditText = (EditText) findViewById(R.id.phone_number);
        this.verifyCodeEditText = (EditText) findViewById(R.id.verifycode_edittext);
        this.authCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        this.retrieveButton = (TextView) findViewById(R.id.btn_retrieve);
        initSmsViews();
        this.spinnerImage = (ImageView) findViewById(R.id.spinner_img);
        this.countryNameView = (TextView) findViewById(R.id.country_name);
        this.countryCodeLayout = (LinearLayout) findViewById(R.id.country_code);
        DialogHelper.setupEditText(this.accountEditText);
        // Both buttons start disabled before any input reaches the text watchers registered just
        // below.
        setSubmitButtonEnabled(false);
        setRetrieveButtonEnabled(false);
        this.accountEditText.addTextChangedListener(this.phoneTextWatcher);
        this.verifyCodeEditText.addTextChangedListener(this.verifyCodeTextWatcher);
        // A site id of zero or below counts as unset, so the global site id is fetched and stored
        // for later getSiteId calls.
        int siteId = getSiteId();
        if (siteId <= 0) {
            siteId = getGlobalSiteId();
            setSiteId(siteId);
        }
        if (mHwIDContext.getHwAccount() != null) {
            strIso = mHwIDContext.getHwAccount().getIsoCountryCode();
        } else {
            strIso = "";
        }
        // Falls back to the cached account when the current account is missing or has no ISO code;
        // the code can still end up empty.
        if (TextUtils.isEmpty(strIso) && HwIDMemCache.getInstance(this).getCachedHwAccount() != null) {
            strIso = HwIDMemCache.getInstance(this).getCachedHwAccount().getIsoCountryCode();
        }
        // For some ISO codes only that single country is offered; otherwise the list is the
        // countries allowed for binding a phone on this site.
        if (SiteCountryDataManager.getInstance().isOnlyShowCurCountryInfo(strIso)) {
            this.countryInfoList = SiteCountryDataManager.getInstance().getCurCountryInfosByIsoCode(strIso);
        } else {
            this.countryInfoList = SiteCountryDataManager.getInstance().getBindPhoneNumberCountryListBySiteID(siteId, strIso);
        }
        Collections.sort(this.countryInfoList, countryComparator);
        // With no country there is nothing to select or index, so the screen closes before
        // countryIndex is used.
        if (this.countryInfoList.isEmpty()) {
            finish();
            return;
        }
        this.countryIndex = getCountryIndex();
        this.telCodePrefix = "+" + this.countryInfoList.get(this.countryIndex).getmTelCode();
        TextView textView = this.countryNameView;
        if (textView != null) {
            textView.setText(this.countryInfoList.get(this.countryIndex).getCountryNameAndCode());
        }
        this.isoCountryCode = this.countryInfoList.get(this.countryIndex).getISOCode();
        // Parallel to countryInfoList: entry i holds the display name of country i.
        this.countryNameArray = new String[this.countryInfoList.size()];
        for (int i = 0; i < this.countryInfoList.size(); i++) {
            this.countryNameArray[i] = this.countryInfoList.get(i).getCountryNameAndCode();
        }
        LinearLayout linearLayout = this.countryCodeLayout;
        // The layout and the arrow image share one listener, so either opens the same country
        // choice.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this.countryClickListener);
        }
        ImageView imageView = this.spinnerImage;
        if (imageView != null) {
            imageView.setOnClickListener(this.countryClickListener);
        }
        // Runtime permissions exist from API 23 on; older systems read the code directly.
        if (Build.VERSION.SDK_INT > 22) {
            checkSmsPermission();
        } else {
            loadSmsCode();
        }
    }

    /**
     * The auto-read views are looked up only when the manifest declares SMS permission; otherwise
     * those fields are left as they were.
     */
    public final void initSmsViews() {
        if (hasSmsPermInManifest) {
            this.autoReadCheckBox = (CheckBox) findViewById(R.id.code_agree_policy);
            this.autoReadLayout = findViewById(R.id.code_receive_msg);
        }
    }

    /**
     * The auto-read checkbox is shown only when READ_SMS is granted; with autoFillSms also set,
     * the stored code is fetched and handed to autoFillVerifyCode.
     */
    public final void loadSmsCode() {
        if (hasSmsPermInManifest) {
            if (BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
                showAutoReadCheckBox(true);
                if (this.autoFillSms) {
                    this.smsVerifyCode = AccountDeleter.getSmsVerifyCode();
                    autoFillVerifyCode();
                }
            } else {
                showAutoReadCheckBox(false);
            }
        }
    }

    /**
     * Writes the code only when it is non-empty and the auto-read checkbox exists and is checked;
     * the cursor goes to the end and the old error is cleared.
     */
    private void autoFillVerifyCode() {
        if (hasSmsPermInManifest) {
            String str2 = this.smsVerifyCode;
            if (str2 != null && !TextUtils.isEmpty(str2)) {
                CheckBox checkBox = this.autoReadCheckBox;
                if (checkBox != null && checkBox.isChecked()) {
                    this.verifyCodeEditText.setText(this.smsVerifyCode);
                    this.verifyCodeEditText.setSelection(this.smsVerifyCode.length());
                    this.authCodeErrorTip.setError("");
                }
            }
        }
    }

    /**
     * While a code is being retrieved the number field is locked, so the number cannot change
     * between request and verification.
     */
    @Override
    public void setRetrieveButtonEnabled(boolean enabled) {
        super.setRetrieveButtonEnabled(enabled);
        if (this.isRetrieving) {
            this.accountEditText.setEnabled(false);
        } else {
            this.accountEditText.setEnabled(true);
        }
    }

    /**
     * Example: prefix "0086" and phone "008613800000000" give "13800000000"; a phone without the
     * prefix is returned unchanged.
     */
    public final String removeCountryPrefix(String prefixCode, String phone) {
        return phone.startsWith(prefixCode) ? phone.replaceFirst(prefixCode, "") : phone;
    }

    // Drops a leading trunk zero (where the country needs it) or else the country prefix.
    public final String stripTrunkOrPrefix(String prefixCode, String phoneNum) {
        // Example: with prefix "0044" and a country that needs it, "07123456" becomes "7123456";
        // input starting "00" is never taken as a trunk zero and goes to the prefix branch.
        if (phoneNum.startsWith("0") && !phoneNum.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(prefixCode)) {
            phoneNum = phoneNum.replaceFirst("0", "");
        } else if (phoneNum.startsWith(prefixCode)) {
            phoneNum = phoneNum.replaceFirst(prefixCode, "");
        }
        return phoneNum;
    }

    /**
     * Example: prefix "+86" and input "+8613800000000" become "0086" and "008613800000000", so the
     * result is "008613800000000"; unlike buildFullPhoneNumber, a trunk zero is kept.
     */
    public final String buildPlainPhoneNumber() {
        String text = this.accountEditText.getText().toString();
        String str = this.telCodePrefix;
        if (text.contains("+")) {
            text = text.replace("+", "00");
        }
        if (!TextUtils.isEmpty(str) && str.contains("+")) {
            str = str.replace("+", "00");
        }
        return str + removeCountryPrefix(str, text);
    }

    /**
     * Same as buildPlainPhoneNumber, but the input goes through stripTrunkOrPrefix, so a leading
     * trunk zero is dropped where the country needs it.
     */
    public final String buildFullPhoneNumber() {
        String text = this.accountEditText.getText().toString();
        String str = this.telCodePrefix;
        if (text.contains("+")) {
            text = text.replace("+", "00");
        }
        if (!TextUtils.isEmpty(str) && str.contains("+")) {
            str = str.replace("+", "00");
        }
        return str + stripTrunkOrPrefix(str, text);
    }

    /**
     * Fails on a missing or empty field, and also whenever accountErrorTip still holds error text
     * from an earlier validation.
     */
    public boolean checkParams() {
        if (this.accountEditText == null) {
            return false;
        }
        if (this.accountEditText.getText() == null || TextUtils.isEmpty(this.accountEditText.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(this.accountErrorTip.getError())) {
            return true;
        }
        LogX.v("BasePhoneActivity", "the username has error", true);
        return false;
    }

    @Override
    public void onNextStatusChanged() {
        // Clearing the error lets checkParams pass again once the input changes.
        this.accountErrorTip.setError("");
    }

    public boolean checkPhoneInput() {
        String obj = this.accountEditText.getText().toString();
        // A "+86" prefix first runs the 11-digit check, which sets its own error text.
        if ("+86".equals(this.telCodePrefix) && !TextUtils.isEmpty(obj) && !isValidChinaPhone(obj)) {
            return false;
        }
        if (!TextUtils.isEmpty(obj)) {
            // Empty input skips every check and returns true; example "+1" becomes "001", which is
            // under 4 characters and is rejected.
            String replace = obj.replace("+", "00").trim();
            if (replace.length() < 4) {
                HwErrorTipTextLayout hwErrorTipTextLayout = this.accountErrorTip;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(getString(R.string.hwid_phone_number_invalid));
                hwErrorTipTextLayout.setError(sb.toString());
                return false;
            } else if (!TextUtils.isEmpty(this.telCodePrefix)) {
                // With no prefix set, any input of 4 or more characters is accepted without
                // further checks.
                return isValidPhoneNumber(replace);
            }
        }
        return true;
    }

    public final boolean isValidPhoneNumber(String phoneNum) {
        String str = this.telCodePrefix;
        if (str.contains("+")) {
            str = str.replace("+", "00");
        }
        // Example: with prefix "0086", input "0044123456" starts with "00" but not with the
        // prefix, so the tel-code error is shown.
        if (phoneNum.startsWith("00") && !phoneNum.startsWith(str)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(getString(R.string.hwid_phone_tel_code_invalid));
            this.accountErrorTip.setError(sb.toString());
            return false;
        } else if (phoneNum.startsWith("0") && !phoneNum.startsWith("00")) {
            phoneNum = phoneNum.replaceFirst("0", "");
        } else if (phoneNum.startsWith(str)) {
            phoneNum = phoneNum.replaceFirst(str, "");
        }
        // Example: "0086123" loses its prefix to become "123", which is under 4 characters and
        // fails.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 4) {
            return true;
        }
        HwErrorTipTextLayout hwErrorTipTextLayout = this.accountErrorTip;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(getString(R.string.hwid_phone_number_invalid));
        hwErrorTipTextLayout.setError(sb2.toString());
        return false;
    }

    @Override
    public void reportAnalyticsEvent(String event) {
        // Uses the base class name, so every subclass reports under the same name.
        String simpleName = BasePhoneActivity.class.getSimpleName();
        HiAnalyticsUtil.getInstance().onEventReport(event, this.mTransID, AnaHelper.getScenceDes(false, null), new String[]{simpleName});
    }

    public final boolean isValidChinaPhone(String phoneNum) {
        // Input of 1 to 10 characters fails at once; longer input must come to exactly 11
        // characters after the trunk zero or prefix is removed, for example "008613800000000"
        // gives 11.
        if (phoneNum.length() > 0 && phoneNum.length() < 11) {
            HwErrorTipTextLayout hwErrorTipTextLayout = this.accountErrorTip;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(getString(R.string.CS_enter_right_phonenumber, new Object[]{Integer.valueOf(11)}));
            hwErrorTipTextLayout.setError(sb.toString());
            return false;
        } else {
            String replace = this.telCodePrefix.replace("+", "00");
            if (phoneNum.startsWith("0") && !phoneNum.startsWith("00")) {
                phoneNum = phoneNum.replaceFirst("0", "");
            } else if (phoneNum.startsWith(replace)) {
                phoneNum = phoneNum.replaceFirst(replace, "");
            }
            if (phoneNum.length() == 11) {
                return true;
            }
            HwErrorTipTextLayout hwErrorTipTextLayout2 = this.accountErrorTip;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(getString(R.string.CS_enter_right_phonenumber, new Object[]{Integer.valueOf(11)}));
            hwErrorTipTextLayout2.setError(sb2.toString());
            return false;
        }
    }

    public final int getCountryIndex() {
        // An accountSource of 1 matches against the cached account, any other value against the
        // current account; the SIM's MCC is also passed, with -999 as the fallback argument.
        return SiteCountryInfo.getIndexOfCountryList(1 == this.accountSource
                ? HwIDMemCache.getInstance(getApplicationContext()).getCachedHwAccount() : mHwIDContext.getHwAccount(),
                TerminalInfo.getMCCforSIM(this, -999), this.countryInfoList);
    }

    public String getIsoCountryCode2() {
        return this.isoCountryCode;
    }

    public String getFullPhoneNumber() {
        String buildFullPhoneNumber = buildFullPhoneNumber();
        // An empty built number is returned as "".
        return TextUtils.isEmpty(buildFullPhoneNumber) ? "" : buildFullPhoneNumber;
    }

    public String getPlainPhoneNumber() {
        String buildPlainPhoneNumber = buildPlainPhoneNumber();
        return TextUtils.isEmpty(buildPlainPhoneNumber) ? "" : buildPlainPhoneNumber;
    }

    public final int getGlobalSiteId() {
        return BaseUtil.getGlobalSiteId(this);
    }

    public int getSiteId() {
        return this.siteId;
    }

    public void setSiteId(int siteId2) {
        this.siteId = siteId2;
    }

    public void setSiteDomain(String pSiteDomain) {
        this.siteDomain = pSiteDomain;
    }

    public String getSiteDomain() {
        return this.siteDomain;
    }

    public void setAccountSource(int pAccountSource) {
        this.accountSource = pAccountSource;
    }
}
