/*
 * Runs a sign-up screen that creates an account from a third-party sign-in. It copies the
 * third-party token, open id, email, nickname and birth date from the launching intent into a
 * shared RegisterData, and lets the user pick a country, accept the agreements and, unless the
 * login level is low, enter a password. onCreate calls readIntentData, initViews,
 * initSiteCountryInfo, initPresent and bindClickListeners in that order, because each step reads
 * fields the earlier ones filled. A submit click fetches a public key and then hands over to
 * ThirdQuickRegisterPresenter, which is built with this activity as its view. showMessage then
 * submits, opens the security phone screen or opens the birthday screen. After a successful
 * register with a valid account, the account is cached and the bind-success screen starts with
 * request code 3; its OK result ends in onLoginComplete.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementPrefs;
import com.ixdario.fido.asmapi.BundleHandler;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterCallbackBase;
import com.ixdario.fido.asmapi.SiteViewCallback;
import com.ixdario.fido.asmapi.ThirdQuickRegisterPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AgeUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as both the RegisterAccountView and the SiteViewCallback for the presenter. Its public
 * fields hold the state that the lifecycle methods, click listeners and presenter callbacks share.
 */
@NBSInstrumented
public class ThirdQuickRegisterActivity extends PasswordBaseActivity implements RegisterAccountView, SiteViewCallback {
    private static final String TAG = ThirdQuickRegisterActivity.class.getSimpleName();

    /**
     * Request code used only when goToSecurityPhoneActivity starts the security phone screen.
     */
    private static final int REQUEST_SECURITY_MOBILE = 1009;

    /**
     * Read from the "third_account_type" serializable extra. It is forwarded to the bind-success
     * intent and formatted into the message for error 70005004.
     */
    public HnAccountConstants.ThirdAccountType thirdAccountType;

    public String emailAddress;

    /**
     * Copied into registerData.mThiredaccountType by readIntentData.
     */
    public String deleteThirdType;

    public String nickName;

    /**
     * Forwarded together with thirdAccessToken to AccountIntentFactory once the account has been
     * saved.
     */
    public String thirdOpenId;

    /**
     * Holds the selected country's ISO code. onCreate restores it from saved state before any
     * other step, updateCountryCode overwrites it from siteCountryInfo, and executeActivityResult
     * compares it with a newly chosen country to decide whether the agreement checkbox must be
     * cleared.
     */
    public String countryIsoCode;

    public HwButton registerButton;

    public HwButton linkButton;

    public HwImageView seekIcon;

    public RelativeLayout countryHeaderLayout;

    public HwCheckBox agreementCheckBox;

    public HnBubbleView passwordRuleBubble;

    public HnBubbleView agreementBubble;

    public HwTextView agreementTextView;

    public RegisterCallbackBase presenter;

    /**
     * Register request shared with the presenter. readIntentData creates it, and updateCountryCode
     * and showMessage keep writing user name, site, country, password and birthday into it.
     */
    public RegisterData registerData;

    /**
     * Site and country entry behind the country header. updateCountryCode dereferences it, so it
     * must be set before that method runs.
     */
    public SiteCountryInfo siteCountryInfo;

    //----------third account quick register---------------
    public HwImageView arrowImage;

    /**
     * Falls back to the start-up guide login activity's class name when the intent has no
     * "topActivity" extra.
     */
    public String topActivityName;

    /**
     * Birth year, month and day come from intent extras that default to 0. A 0 in any of the three
     * makes isAgeAllowed return false, which sends the user to the birthday screen.
     */
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    public HwTextView headerSubTitle;
    public String thirdAccessToken; // thirdAccessToken
    public String loginLevel;

    /**
     * Set only when registerCallBackSuccess stores a valid account. It decides between the
     * bind-success screen and the login screen.
     */
    public boolean accountSaved = false;

    public HwTextView givenNameView;
    public HwTextView nickNameView;
    public HwTextView tipsView;
    /**
     * Launching intent's extras. They are copied into the login, security phone and birthday
     * intents so those screens get the same caller context.
     */
    public Bundle intentExtras;

    public HwTextView countryNameView;

    /**
     * The tip joins two rule lines, and the first is formatted with 8. The bubble that
     * DialogHelper2.showBubble returns is stored so that dispatchTouchEvent and
     * onConfigurationChanged can dismiss it later.
     */
    private void showPasswordRuleBubble(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String title = getString(R.string.hnid_string_pwd_need_contain);
        String tip = getString(R.string.hnid_string_pwd_complex_rule_2, 8) + "\n" + getString(
            R.string.hnid_register_pwd_complex_rule_2);
        passwordRuleBubble = DialogHelper2.showBubble(this, passwordRuleBubble, seekIcon, title, tip);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    /**
     * Despite its name, this builds and shows the dialog saying the email is already registered.
     * The dialog is registered with addManagedDialog and shown without the navigation bar.
     */
    @Override
    public void dismissDialog() {
        AlertDialog dialog =
            UIUtil.createCommonDialog(this,
                getString(R.string.CS_email_register_already_exist_520_zj),
                0, false).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Report agreementId <br>
     *
     * @param agreementId User agreementId that need to report
     */
    public final void reportAgreementEvent(String agreementId) {
        LogX.i(TAG, "agreementId: " + agreementId, true);
        if (TextUtils.isEmpty(agreementId)) {
            return;
        }
        if ("16".equals(agreementId) || "2".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", mTransID,
                    AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true,
                    new String[]{RegisterSetPwdActivity.class.getSimpleName()});
        } else if ("0".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", mTransID,
                    AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true,
                    new String[]{RegisterSetPwdActivity.class.getSimpleName()});
        } else if ("7".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLICK_AGREEMENT_PARENT_CONTENT", mTransID,
                    AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true,
                    new String[]{RegisterSetPwdActivity.class.getSimpleName()});
        }
    }

    @Override
    public void setLoading(boolean goRegister) {
        boolean registerBindSecurityMobile = true;
        if (!goRegister) {
            boolean isBind = SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(registerData.mISOCountrycode, registerData.mSiteID);
            registerBindSecurityMobile = isBind;
        }
        presenter.onAgreementChanged(registerBindSecurityMobile);
    }

    @Override
    public void showMessage(int yearNow, int monthNow, int dayNow, boolean bSecurityPhoneInput) {
        int childAge = 18;
        if (null != siteCountryInfo) {
            childAge = siteCountryInfo.getChildAge();
        }
        boolean goRegister = isAgeAllowed(yearNow, monthNow, dayNow, childAge);
        registerData.mUserName = emailAddress;
        registerData.setUserName(emailAddress);
        String strtemp = mPwdEdit.getText().toString();
        PublicKeyManager publicKeyManager = PublicKeyManager.getInstance(getApplicationContext());
        String strPwd = publicKeyManager.encrypt(strtemp);
        registerData.setPassword(strPwd);
        String birthdayStr; // birthday time
        if (goRegister) {
            Calendar userCalendar = Calendar.getInstance(Locale.ENGLISH);
            userCalendar.set(Calendar.YEAR, birthYear);
            // Calendar months start at 0 while the intent's month starts at 1, so birthMonth 3
            // becomes Calendar.MONTH 2, which is March.
            userCalendar.set(Calendar.MONTH, birthMonth - 1);
            userCalendar.set(Calendar.DAY_OF_MONTH, birthDay);
            birthdayStr = HeadPicUtil.formatDate(userCalendar.getTime()); // birthday time
            registerData.setBirthday(birthdayStr);
            // The progress dialog is dismissed before leaving for another screen; the direct
            // submit path keeps it open while the request runs.
            if (bSecurityPhoneInput) {
                dismissProgressDialog();
                goToSecurityPhoneActivity();
            } else {
                requestRegisterSubmit();
            }
        } else {
            dismissProgressDialog();
            goToAddBirthDayActivity(yearNow, monthNow, dayNow, childAge, bSecurityPhoneInput);
        }
    }

    @Override
    public void afterTextChangedForConfirmPwd(Editable s) {
        super.afterTextChangedForConfirmPwd(s);
        LogX.i(TAG, "afterTextChangedForConfirmPwd", true);
        // Caches the confirm text for updateRegisterButtonState. At low login level the password
        // views are hidden and the register button uses nextClickListener, so the button state is
        // not tied to the password fields.
        sTempConfirmPwd = s.toString();
        if (!LoginLevelUtils.shouldLowLogin(loginLevel)) {
            updateRegisterButtonState();
        }
    }

    @Override
    public void afterTextChangedForInputPwd(Editable s) {
        super.afterTextChangedForInputPwd(s);
        LogX.i(TAG, "afterTextChangedForInputPwd", true);
        // Same as the confirm field: the cached text drives the button's enabled state, except at
        // low login level.
        sTemPwd = s.toString();
        if (!LoginLevelUtils.shouldLowLogin(loginLevel)) {
            updateRegisterButtonState();
        }
    }

    @Override
    public int[] bottomFixedView() {
        // On a phone in landscape with blur mode, the bottom bar and its right-side view are the
        // ones kept fixed; every other case uses the base class's views.
        if (!DeviceUtils3.isPad(this) && !BaseUtil.isScreenOriatationPortrait(this) && isBlurMode()) {
            return new int[] {R.id.ll_bottom, R.id.v_bottom_right};
        }

        return super.bottomFixedView();
    }

    /**
     * Handles a failure from the login that follows registration. An error status is reported as
     * HNID_REGISTER_LOGIN_FAIL. With an error, the request-failed dialog appears only when the
     * request itself succeeded, and code 70002083 shows a risk toast instead. Any other code
     * produces no message. Without an error status, the generic request-failed dialog is shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus error = bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (error != null) {
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", error.getErrorCode());
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else if (70002083 == error.getErrorCode()) {
                DialogHelper2.showToast(this, getString(R.string.hnid_risk_refuse_req));
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    /**
     * Dismisses the agreement bubble that startNextOrSubmitStep shows. It is called when the box
     * gets checked and on configuration change.
     */
    public final void dismissPopupWindow() {
        if (agreementBubble != null && agreementBubble.isShowing()) {
            agreementBubble.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        // On each ACTION_DOWN while the password rule bubble is showing, the touch point goes to
        // the bubble and the reference is dropped. The next tap on the seek icon therefore builds
        // a new bubble rather than reusing this one.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (passwordRuleBubble != null && passwordRuleBubble.isShowing()) {
                passwordRuleBubble.setTouchOutsideDismiss(ev.getX(), ev.getY());
                passwordRuleBubble = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 is the bind-success screen started by registerCallBackSuccess. A result of -1
        // (RESULT_OK) completes login; any other result is passed back to the caller and the
        // screen finishes.
        if (3 == requestCode) {
            if (-1 == resultCode) {
                onLoginComplete(data);
            } else {
                setResult(resultCode, data);
                finish();
            }
        } else if (12001 == requestCode
            && null != data) {
            Bundle bundleData = data.getExtras();
            if (null == bundleData || null == bundleData.getParcelable("CHOOSE_COUNTRY")) {
                return;
            }
            siteCountryInfo = bundleData.getParcelable("CHOOSE_COUNTRY");
            // Choosing a different country clears the agreement checkbox, because
            // updateCountryCode then rebuilds the agreement text for the new site. Picking the
            // same ISO code keeps the current check state.
            if (null != siteCountryInfo && !TextUtils.equals(siteCountryInfo.getISOCode(), countryIsoCode)
                && null != agreementCheckBox) {
                agreementCheckBox.setChecked(false);
            }
            updateCountryCode();
        }
    }

    /**
     * Changes the inherited mHiAnalyticsMap in place and returns that same map. Code 0 removes any
     * old "errcode", and any other code stores it as text, so 70002083 becomes "70002083". Later
     * reports see the last value written.
     */
    public final Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (errorCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            mHiAnalyticsMap.put("errcode", errorCode + "");
        }
        return mHiAnalyticsMap;
    }

    @Override
    public int getHnBottomPatternId() {
        // && binds tighter than ||, so the base pattern is used either for a phone in landscape or
        // whenever blur mode is off. agreement_layout is returned only in blur mode on a pad or in
        // portrait.
        if (!DeviceUtils3.isPad(this) && !BaseUtil.isScreenOriatationPortrait(this) || !isBlurMode()) {
            return super.getHnBottomPatternId();
        }

        return R.id.agreement_layout;
    }

    @Override
    public int getSiteId() {
        // Returns 0 for the site and an empty user name until readIntentData has built
        // registerData.
        return registerData == null ? 0 : registerData.mSiteID;
    }

    @Override
    public String getUserName() {
        return registerData == null ? "" : registerData.mUserName;
    }

    /**
     * Returns true when a specific error has been shown or handled here. registerCallBackError
     * then stops; otherwise it shows the generic request-failed dialog. Each branch matches one
     * code or a small group of codes against a fixed action.
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, final ErrorStatus errorStatus) {
        int errorCode = errorStatus.getErrorCode();
        LogX.i(TAG,
            "errorCode:"
                + errorCode
                + " ;errorReason:"
                + errorStatus.getErrorReason(),
            true);
        if (70002002 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.CS_email_register_already_exist_520_zj), null);
            return true;
        } else if (70002039 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_input_right_verifycode_error_dialog), null);
            return true;
        } else if (70007001 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(ThirdQuickRegisterActivity.this
                , getString(R.string.hnid_child_account_over_max),
                getResources().getString(R.string.CS_i_known))));

            return true;
        } else if (70001106 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_string_account_protect_overtime_msg), null);
            return true;
        } else if (70008002 == errorStatus.getErrorCode()
            || 70002067 == errorStatus.getErrorCode()
            || 70002068 == errorStatus.getErrorCode()
            || 70002069 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThirdQuickRegisterActivity.this.setResult(errorStatus.getErrorCode());
                        ThirdQuickRegisterActivity.this.finish();
                    }
                });

            return true;
        } else if (70008001 == errorStatus.getErrorCode() || 70002070 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hnid_string_pwd_weak_tip), null);
            // mPwdFlag records the password rejection for the base class: 1 here, and 3 in the
            // next branch. The next branch only reports the rejection and shows no dialog from
            // this method.
            mPwdFlag = 1;
            reportWeakPwd();

            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            mPwdFlag = 3;
            reportConsecutiveIdenticalCharsPwd();

            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // Removes the stored public key before the retry dialog. The next submit fetches a new
            // key in startNextOrSubmitStep before anything is sent.
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else if (70002123 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "registration timeout.", true);
            hideSoftKeyboard();
            showOverTimeMsg(true);
            return true;
        } else if (70005004 == errorCode) {
            // The message names the third-party account type, converted with
            // PropertyUtils.revertThirdAccountType and turned into a title by HeadPicUtil.
            addManagedDialog(DialogHelper2.showDialogSafely(UIUtil.createCommonDialog(ThirdQuickRegisterActivity.this, 0,
                String.format(getString(R.string.honor_account_has_bind_other_third_account),
                    HeadPicUtil.getThirdAccountTitle(this, PropertyUtils.revertThirdAccountType(thirdAccountType))), false)));

            return true;
        } else {
            // Any other code counts as handled only when the request itself succeeded, in which
            // case an unable-to-get-data dialog appears. A failed request returns false and falls
            // through to the generic dialog.
            if (isRequestSuccess) {
                addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(ThirdQuickRegisterActivity.this,
                    R.string.CS_ERR_for_unable_get_data, 0, false)));

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasActionBar() {
        return true;
    }

    /**
     * Opens the agreement page for the given id using the site and country currently in
     * registerData, with request code -1.
     */
    public final void startAgreementPage(String agreeId) {
        Intent intent = IntentFactory.getPrivacyPolicyIntent(agreeId, registerData.mSiteID,
            registerData.mISOCountrycode);
        startActivityInView(-1, intent);
    }

    /**
     * The presenter shares registerData with this activity, so country and birthday changes made
     * here are visible to it. init reads the launching intent and must run after readIntentData
     * has built registerData.
     */
    public final void initPresent() {
        presenter = new ThirdQuickRegisterPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            registerData, this,
            this);
        presenter.init(getIntent());
    }

    /**
     * Uses the saved country when one was restored in onCreate, otherwise the device default from
     * BaseUtil.getDefaultCountryAreaExcludeChina. It then applies the country and resets the
     * agreement text and checkbox to unchecked.
     */
    public final void initSiteCountryInfo() {
        if (!TextUtils.isEmpty(countryIsoCode)) {
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(countryIsoCode);
        } else {
            String defaultISOCode = BaseUtil.getDefaultCountryAreaExcludeChina(this);
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(defaultISOCode);
        }
        updateCountryCode();
        refreshAgreementText(agreementTextView);
    }

    public final void initViews() {
        // Portrait screens and pads use a single scroll view with centred columns. A phone in
        // landscape uses the horizontal layout with left and right scroll views and no bottom
        // padding. onConfigurationChanged calls this again, so every view field is looked up
        // afresh.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.hnid_layout_activity_third_quick_register);
            bindScrollView((ScrollView) findViewById(R.id.scrollview_third_quick_register));
            ColumnLayoutUtil.layoutColumnsCentered(this,
                true,
                findViewById(R.id.hcll_quick_register_name),
                findViewById(R.id.ll_register_set_pwd_tips),
                findViewById(R.id.btn_quick_register_layout),
                findViewById(R.id.agreement_layout),
                findViewById(R.id.hcll_quick_phone_country_header),
                findViewById(R.id.hn_pwd_base));

        } else {
            setContentView(R.layout.hnid_layout_activity_third_quick_register_horzotal);
            bindScrollableViews(findViewById(R.id.scrollview_third_quick_register_left),
                findViewById(R.id.scrollview_third_quick_register_right));
            setScrollableViewPaddingBottom(0);
            ColumnLayoutUtil.layoutColumnsCentered(this,
                true,
                findViewById(R.id.ll_layout_left),
                findViewById(R.id.btn_quick_register_layout));
        }
        initPwdView();
        mPasswordComplexRateView.setVisibility(View.GONE);

        givenNameView = findViewById(R.id.tv_given_name);
        nickNameView = findViewById(R.id.tv_nick_name);

        tipsView = findViewById(R.id.tv_quick_register_tips);

        countryHeaderLayout = findViewById(R.id.phone_country_header_layout);
        headerSubTitle = findViewById(R.id.header_sub_title);
        countryNameView = findViewById(R.id.country_name);

        arrowImage = findViewById(R.id.arrow_img);

        seekIcon = findViewById(R.id.iv_seek);
        registerButton = findViewById(R.id.btn_third_quick_register);
        linkButton = findViewById(R.id.btn_third_quick_link);
        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        agreementTextView = findViewById(R.id.login_by_one_key_agreement);
        HwColumnRelativeLayout passwordLayout = findViewById(R.id.ll_register_set_pwd_tips);
        HwColumnLinearLayout hwPwdBaseLayout = findViewById(R.id.hn_pwd_base);
        // At low login level both password layouts are hidden. Otherwise the register button
        // starts disabled until both password fields hold non-blank text.
        if (LoginLevelUtils.shouldLowLogin(loginLevel)) {
            passwordLayout.setVisibility(View.GONE);
            hwPwdBaseLayout.setVisibility(View.GONE);
        } else {
            updateRegisterButtonState();
            DialogHelper2.fixErrorLayoutHeight(mConfirmErrorTip);
            DialogHelper2.fixErrorLayoutHeight(mPwdInputErrorTip);
        }
        headerSubTitle.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        hideHomeAsUp();

        updateNameAndEmail();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void hideLoading() {
        AlertDialog dialog = UIUtil.createCommonDialog(this,
            getString(R.string.hnid_register_set_ueevalid_email),
            0, false).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    public final void hideHomeAsUp() {
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void refresh() {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this,
            getString(R.string.hnid_risk_refuse_req),
            "",
            getString(R.string.hnid_string_ok),
            null).create();
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // Saving is handed to BundleHandler; restoreState above does nothing, so that state is not
        // read back here.
        BundleHandler.handle(this, bundle);
    }

    /**
     * Does nothing when the checkbox is missing or hidden. setChecked runs before this call
     * attaches its listener, so the value applied here is not written to HnIDMemCache or
     * AgreementPrefs by that listener.
     */
    public final void setAgreementChecked(boolean isChecked) {
        if (agreementCheckBox != null && agreementCheckBox.getVisibility() == View.VISIBLE) {
            agreementCheckBox.setChecked(isChecked);
            agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking the box hides any open agreement bubble. Each change then stores
                    // the choice as 1 or 0 in HnIDMemCache and as the age-checked flag in
                    // AgreementPrefs.
                    if (isChecked) {
                        dismissPopupWindow();
                    }
                    HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(
                        isChecked ? 1 : 0);
                    AgreementPrefs.setAgeChecked(ThirdQuickRegisterActivity.this, isChecked);
                }
            });
        }
    }

    public final void bindClickListeners() {
        // At low login level the register button goes through nextClickListener. Otherwise it uses
        // the inherited mNextButtonListener, which handles the password fields.
        if (LoginLevelUtils.shouldLowLogin(loginLevel)) {
            registerButton.setOnClickListener(nextClickListener);
        } else {
            registerButton.setOnClickListener(mNextButtonListener);
        }
        seekIcon.setOnClickListener(v -> showPasswordRuleBubble(v));
        // The link button reports the click together with the current agreement state and then
        // opens the login screen with the launching extras.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                HiAnalyticsUtil.getInstance().onEvent("881802010029",
                    new HiAnalyticsUtil.BuildParams()
                        .addTransId(mTransID)
                        .addActivity(ThirdQuickRegisterActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName)
                        .addPublicParam()
                        .addAgreementChecked(agreementCheckBox.isChecked())
                        .addDetail("THIRD_ACCOUNT:GOOGLE")
                        .addScene("CLICK_BIND_HONOR_ACCOUNT_WITH_THIRD_ACCOUNT")
                        .build(), true);
                startLoginActivity();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        countryHeaderLayout.setOnClickListener(countryAreaClickListener);
    }

    /**
     * Fills every intent-derived field. When there is no intent, the activity finishes instead.
     */
    public final void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            topActivityName = intent.getStringExtra("topActivity");
            if (TextUtils.isEmpty(topActivityName)) {
                topActivityName = "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity";
            }

            intentExtras = intent.getExtras();

            // The access Token
            thirdAccessToken = intent.getStringExtra("third_access_token");
            // The open id
            thirdOpenId = intent.getStringExtra("third_openid");
            // The login level defaults to "1" when the intent does not carry one.
            loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
            thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");

            deleteThirdType = intent.getStringExtra("delthirdtype");
            nickName = intent.getStringExtra("nickName");
            emailAddress = intent.getStringExtra("third_eamil_address");

            birthYear = intent.getIntExtra("yearBirth", 0);
            birthMonth = intent.getIntExtra("monthBirth", 0);
            birthDay = intent.getIntExtra("dayBirth", 0);

            // Uses a RegisterData parcel passed in the intent when there is one, otherwise builds
            // one from the extras. The email, nickname, third-party type and login level then
            // overwrite the matching fields.
            registerData = getIntent().getParcelableExtra("REGISTER_DATA");
            if (registerData == null) {
                registerData = RegisterData.createFromBundle(new SafeBundle(intentExtras));
            }
            registerData.mUserName = emailAddress;
            registerData.mNickname = nickName;
            registerData.mThiredaccountType = deleteThirdType;
            registerData.mLoginLevel = loginLevel;
        } else {
            finish();
        }
    }

    /**
     * Rebuilds the agreement text and clears the checkbox. initSiteCountryInfo relies on this so a
     * fresh screen starts unchecked.
     */
    public final void refreshAgreementText(HwTextView agreementTextView) {
        setAgreementText(agreementTextView);
        setAgreementChecked(false);
    }

    /**
     * Returns false when any birth field is 0, or when AgeUtil.getMyAgeNow gives a negative age
     * because the birth date lies in the future. Otherwise the user passes when the age from
     * AgeUtil.getMyAge is at least childAge. For example, age 17 against a childAge of 18 returns
     * false.
     */
    public final boolean isAgeAllowed(int yearNow, int monthNow, int dayNow, int childAge) {
        boolean goRegister = false;
        if (0 != birthYear && 0 != birthMonth && 0 != birthDay) {
            int age = AgeUtil.getMyAge(yearNow - birthYear, monthNow, dayNow, birthMonth, birthDay);
            int ageNow = AgeUtil.getMyAgeNow(yearNow - birthYear, monthNow, dayNow, birthMonth, birthDay);
            // The birthday is date of the future
            if (ageNow < 0) {
                return false;
            }
            goRegister = age >= childAge;
        }
        return goRegister;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both bubbles are dismissed first, because initViews replaces the views they are anchored
        // to.
        super.onConfigurationChanged(newConfig);
        if (passwordRuleBubble != null && passwordRuleBubble.isShowing()) {
            passwordRuleBubble.dismiss();
            passwordRuleBubble = null;
        }
        dismissPopupWindow();
        // Focus, cursor position and the checkbox state are captured before initViews replaces the
        // views, and restored afterwards. siteCountryInfo is not reloaded, so updateCountryCode
        // shows the country already chosen.
        boolean firstTextFocus = false;
        int firstTextSelection = 0;
        if (mPwdEdit != null) {
            firstTextFocus = mPwdEdit.hasFocus();
            firstTextSelection = mPwdEdit.getSelectionStart();
        }
        boolean secondTextFocus = false;
        int secondTextSelection = 0;
        if (mConfirmPwdEdit != null) {
            secondTextFocus = mConfirmPwdEdit.hasFocus();
            secondTextSelection = mConfirmPwdEdit.getSelectionStart();
        }

        boolean isChecked = false;
        if (agreementCheckBox != null) {
            isChecked = agreementCheckBox.isChecked();
        }
        initViews();
        setAgreementChecked(isChecked);

        updateCountryCode();
        bindClickListeners();

        if (firstTextFocus && mPwdEdit != null) {
            mPwdEdit.requestFocus();
            mPwdEdit.setSelection(firstTextSelection);
        }
        if (secondTextFocus && mConfirmPwdEdit != null) {
            mConfirmPwdEdit.requestFocus();
            mConfirmPwdEdit.setSelection(secondTextSelection);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);

        // countryIsoCode is restored before readIntentData and initSiteCountryInfo, so after
        // recreation the screen keeps the chosen country instead of the device default.
        if (savedInstanceState != null) {
            countryIsoCode = savedInstanceState.getString("countryIsoCode");
        }
        readIntentData();

        initViews();

        initSiteCountryInfo();
        initPresent();
        bindClickListeners();

        // The page-entry event reports the agreement as checked, whatever the checkbox holds at
        // this point.
        HiAnalyticsUtil.getInstance()
            .onEvent("881802010031",
                new HiAnalyticsUtil.BuildParams()
                    .addTransId(mTransID)
                    .addActivity(ThirdQuickRegisterActivity.class.getSimpleName())
                    .addAppId(mCallingPackageName)
                    .addPublicParam()
                    .addAgreementChecked(true)
                    .addDetail("THIRD_ACCOUNT:GOOGLE")
                    .addScene("ENTER_PASSWORD_REGISTER_PAGE")
                    .build(), false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
        // Adds the launching extras into the given bundle when both exist, then exits with
        // RESULT_OK and no data.
        if (bundle != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        exit(RESULT_OK, null);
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the chosen country so onCreate can restore it after recreation.
        outState.putString("countryIsoCode", countryIsoCode);
        super.onSaveInstanceState(outState);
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

    @Override
    public void pwdDifferentAnalytics() {

    }

    @Override
    public void pwdInvalidAnalytics() {

    }

    @Override
    public void pwdWeakAnalytics() {

    }

    /**
     * Update name and email
     */
    public final void updateNameAndEmail() {
        // The nickname is shown in full. The separate name badge shows only the last character of
        // the trimmed nickname, so "  Alex " shows "x". A nickname of only spaces leaves the badge
        // unchanged.
        if (!TextUtils.isEmpty(nickName)) {
            if (nickNameView != null) {
                nickNameView.setText(nickName);
            }
            String trimmedNickName = nickName.trim();
            if (!TextUtils.isEmpty(trimmedNickName)) {
                if (givenNameView != null) {
                    givenNameView.setText(trimmedNickName.substring(trimmedNickName.length() - 1));
                }
            }
        }

        // set the email
        if (tipsView != null && !TextUtils.isEmpty(emailAddress)) {
            tipsView.setText(getString(R.string.hnid_create_account_by_email,
                emailAddress));

            DialogHelper2.setBoldText(tipsView, emailAddress);
        }
    }

    /**
     * Callback when login complete
     *
     * @param intent login intent
     */
    public void onLoginComplete(Intent intent) {
        LogX.i(TAG, "onLoginComplete start", true);
        try {
            // A null result intent is replaced with an empty one so the extras can still be
            // attached.
            if (intent == null) {
                intent = new Intent();
            }
            String activityName = presenter.getRegisterExtra(getIntent());
            if (TextUtils.isEmpty(activityName)) {
                setResult(RESULT_OK, intent);
            } else {
                intent.setClassName(this, activityName);
                LogX.i(TAG, "onLoginComplete " + "completed true", true);
                Bundle loginBundle = intent.getBundleExtra("bundle");
                if (loginBundle != null) {
                    String token = loginBundle.getString("token");
                    String userName = loginBundle.getString("userName");
                    // Converts the token and user name from the login bundle into the standard
                    // return info, and adds the login user name and country, which default to
                    // empty strings.
                    Bundle retInfo = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token)
                        .toBundle();
                    retInfo.putString("loginUserName",
                        loginBundle.getString("loginUserName", ""));
                    retInfo.putString("countryIsoCode",
                        loginBundle.getString("countryIsoCode", ""));
                    intent.putExtras(retInfo);
                }
                intent.putExtra("isFromRegisterSetPsw", true);
                intent.putExtra("ignoreFrequentlyCalledForSplit", true);
                intent.putExtra("isFromRegister", true);
                intent.putExtra("callingpackage", mCallingPackageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LogX.i(TAG, "onLoginComplete " + "startActivityForResult", true);
                // RESULT_OK is -1, and Android treats a negative request code as not asking for a
                // result.
                super.startActivityForResult(intent, RESULT_OK);
            }
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        dismissProgressDialog();
        LogX.i(TAG, "registerCallBackError", true);
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus error = bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            }
            if (error != null) {

                if (handleErrorValid(isRequestSuccess, error)) {
                    return;
                }

            }
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        dismissProgressDialog();
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);

        if (!hnAccount.isLowLoginLevel()) {
            hnAccount.setPasswordVerified();
        }

        HiAnalyticsUtil.BuildParams buildParams = new HiAnalyticsUtil.BuildParams();

        String migrationFlag = bundle.getString("migrated");
        // A "migrated" value of exactly "1" shows the welcome-back toast and sets the migrate flag
        // in the success report; any other value reports false.
        if (!TextUtils.isEmpty(migrationFlag) && migrationFlag.equals("1")) {
            DialogHelper2.showToastByResource(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            buildParams.addMigrateFlag(true);
            LogX.i(TAG, "registerCallBackSuccess " + "migrated:" + migrationFlag, true);
        } else {
            buildParams.addMigrateFlag(false);
        }

        startReport("HNID_SET_PASSWORD_SUCCESS_REGISTER_USER", buildParams.build());

        // Only a valid account is cached. Saving it leads to the bind-success screen with request
        // code 3, which executeActivityResult handles. Without a valid account the user goes to
        // the login screen.
        if (hnAccount.isValidHnAccount()) {
            accountSaved = true;
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + accountSaved, true);
        if (accountSaved) {
            Intent accountIntent = AccountIntentFactory.getBindThirdAccountSuccessIntent(thirdAccountType,
                thirdOpenId,
                mTransID,
                thirdAccessToken,
                false,
                bundle);
            startActivityForResult(accountIntent, 3);
        } else {
            startLoginActivity();
        }
    }

    /**
     * Does nothing unless the text view is visible. Sensitive sites use a single string with the
     * two link titles built in; other sites append a second string carrying those titles. Both
     * paths bold the same three phrases and link the user agreement to "0" and the notice to "16".
     */
    public final void setAgreementText(HwTextView agreementTextView) {
        if (agreementTextView != null && agreementTextView.getVisibility() == View.VISIBLE) {
            if ((PropertyUtils.isSensitiveSite(registerData.mSiteID))) {
                String rightTitle = getString(R.string.hnid_user_agreement_zj);
                String noticeStatementTitle = getString(R.string.hnid_europe_agreement_page1_2_here);
                String content1Title = getString(R.string.hnid_agreement_center2_approve_content_europe,
                    getString(R.string.hnid_agreement_china_approve_right_network),
                    getString(R.string.hnid_agreement_center2_permission_1),
                    getString(R.string.hnid_agreement_center2_permission_2),
                    rightTitle,
                    noticeStatementTitle);
                agreementTextView.setText(content1Title);

                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_china_approve_right_network));
                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_center2_permission_1));
                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_center2_permission_2));
                setAgreementLink(agreementTextView, rightTitle, "0");
                setAgreementLink(agreementTextView, noticeStatementTitle, "16");
            } else {
                LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);

                String content1Title = getString(R.string.hnid_agreement_center2_approve_content_1,
                    getString(R.string.hnid_agreement_china_approve_right_network),
                    getString(R.string.hnid_agreement_center2_permission_1),
                    getString(R.string.hnid_agreement_center2_permission_2));

                String rightTitle = getString(R.string.hnid_user_agreement_zj);
                String noticeStatementTitle = getString(R.string.hnid_notice_stagement_zj);
                content1Title = content1Title + getString(R.string.hnid_agreement_center2_approve_content_2,
                    rightTitle,
                    noticeStatementTitle);

                agreementTextView.setText(content1Title);
                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_china_approve_right_network));
                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_center2_permission_1));
                DialogHelper2.setBoldText(agreementTextView, getString(R.string.hnid_agreement_center2_permission_2));
                setAgreementLink(agreementTextView, rightTitle, "0");
                setAgreementLink(agreementTextView, noticeStatementTitle, "16");
            }
        }
    }

    /**
     * Start LoginActivity
     */
    public void startLoginActivity() {
        Intent loginIntent = new Intent();
        loginIntent.putExtras(intentExtras);
        loginIntent.setPackage("com.hihonor.id");
        loginIntent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        loginIntent.putExtra("sL", "1");
        startActivityForResult(loginIntent, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    @Override
    public void startNextOrSubmitStep() {
        // While the agreement box is visible, the click is reported with its state. A non-null
        // bubble from checkAgreementBubble is kept in agreementBubble and stops the submit. When
        // the box is hidden, the check is skipped.
        if (agreementCheckBox != null && agreementCheckBox.getVisibility() == View.VISIBLE) {
            HiAnalyticsUtil.getInstance()
                .onEvent("881802010029",
                    new HiAnalyticsUtil.BuildParams()
                        .addTransId(mTransID)
                        .addActivity(ThirdQuickRegisterActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName)
                        .addPublicParam()
                        .addAgreementChecked(agreementCheckBox.isChecked())
                        .addDetail("THIRD_ACCOUNT:GOOGLE")
                        .addScene("CLICK_CREATE_HONOR_ACCOUNT_BY_THIRD_ACCOUNT")
                        .build(), true);
            HnBubbleView bubble = DialogHelper2.checkAgreementBubble(this,
                findViewById(R.id.agreement_layout),
                agreementCheckBox,
                agreementBubble);
            if (bubble != null) {
                agreementBubble = bubble;
                return;
            }
        }
        // A fresh public key is fetched before each submit. The address's register risk check
        // runs only after that fetch succeeds.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                // A failed key fetch stops the flow with a retry dialog, and the presenter is not
                // called.
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                // The presenter receives the email address here.
                presenter.onPhoneNumberChanged(emailAddress);
            }
        });
    }

    /**
     * Start and set the analytic report's data to HiAnalytics
     */
    public void startReportAnalytic(String eventID, int errorCode) {
        if (null != registerData) {
            HiAnalyticsUtil.getInstance()
                .onEventReport(eventID,
                    registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                    true,
                    getHiAnalyticsMap(errorCode));
        }
    }

    /**
     * updateRegisterButtonState
     */
    public final void updateRegisterButtonState() {
        if (registerButton == null) {
            return;
        }
        if (TextUtils.isEmpty(sTemPwd) || TextUtils.isEmpty(sTempConfirmPwd)) {
            registerButton.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(sTemPwd.trim()) && !TextUtils.isEmpty(sTempConfirmPwd.trim())) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        }
    }

    /**
     * Makes the given text inside tv clickable. A tap reports the agreement id and then opens that
     * agreement's page.
     */
    public final void setAgreementLink(HwTextView tv, String text, final String detailAgreementID) {
        DialogHelper2.setClickableSpan(tv, text, new ClickSpan(ThirdQuickRegisterActivity.this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                reportAgreementEvent(detailAgreementID);
                startAgreementPage(detailAgreementID);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    @Override
    public void updateComplexRateView() {
    }

    /**
     * update the country code
     */
    public final void updateCountryCode() {
        if (null == countryIsoCode) {
            String defaultISOCode = BaseUtil.getDefaultCountryAreaExcludeChina(this);
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(defaultISOCode);
        }
        countryIsoCode = siteCountryInfo.getISOCode();
        registerData.mSiteID = siteCountryInfo.getmSiteID();
        registerData.mISOCountrycode = this.countryIsoCode;
        // When PropertyUtils.isTwRomAndSimcard is true, the header shows the telephone code
        // instead of the country name.
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryNameView.setText(siteCountryInfo.getmTelCode());
        } else {
            countryNameView.setText(siteCountryInfo.getCountryName());
        }
        setAgreementText(agreementTextView);
    }

    /**
     * Opens the security phone screen inside the account app. It carries the launching extras, the
     * current registerData and the login level, and marks the flow as a third-party quick
     * register.
     */
    public final void goToSecurityPhoneActivity() {
        LogX.i(TAG, "goToSecurityPhoneActivity", true);
        Intent securityPhoneIntent = new Intent();

        securityPhoneIntent.setClassName(HnAccountConstants.HNID_APPID, RegisterSetSecurityPhoneActivity.class.getName());
        securityPhoneIntent.putExtras(intentExtras);

        securityPhoneIntent.putExtra("REGISTER_DATA", registerData);
        securityPhoneIntent.putExtra("registereEmailRisk", true);
        securityPhoneIntent.putExtra("sL", loginLevel);
        securityPhoneIntent.putExtra("thirdQuickRegister", true);
        startActivityForResult(securityPhoneIntent, REQUEST_SECURITY_MOBILE);
    }

    /**
     * Opens the birthday screen with request code 12912. Today's date, the child age and the
     * security phone flag are passed so that screen can repeat the age check and choose the next
     * step.
     */
    public final void goToAddBirthDayActivity(int yearNow, int monthNow, int dayNow, int childAge,
        boolean bSecurityPhoneInput) {
        Intent registerSubmitActivity = new Intent();
        registerSubmitActivity.putExtras(intentExtras);
        registerSubmitActivity.setClass(ThirdQuickRegisterActivity.this, RegisterAddBirthDayActivity.class);
        registerSubmitActivity.putExtra("REGISTER_DATA", registerData);
        registerSubmitActivity.putExtra("yearNow", yearNow);
        registerSubmitActivity.putExtra("monthNow", monthNow);
        registerSubmitActivity.putExtra("dayNow", dayNow);
        registerSubmitActivity.putExtra("registereEmailRisk", bSecurityPhoneInput);
        registerSubmitActivity.putExtra("childAge", childAge);
        registerSubmitActivity.putExtra("thirdQuickRegister", true);
        startActivityForResult(registerSubmitActivity, 12912);
    }

    public final View.OnClickListener nextClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Two taps on the same view within 2000 ms are handled once.
            if (ClickUtils.isDoubleClick(v.getId(), 2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!BaseUtil.networkIsAvaiable(ThirdQuickRegisterActivity.this)) {
                LogX.i(TAG, "network unavaiable", true);
                AlertDialog.Builder dialog = DialogHelper2.createNoNetworkDialog(ThirdQuickRegisterActivity.this,
                    getString(R.string.CS_network_connect_error),
                    false);
                // The no-network dialog ends the click only when a dialog builder is returned. A
                // null builder lets the submit go ahead.
                if (null != dialog) {
                    addManagedDialog(DialogHelper2.showDialogSafely(dialog));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            startNextOrSubmitStep();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * requestRegisterSubmit
     */
    public final void requestRegisterSubmit() {
        presenter.onRegisterCancel();
    }

    /**
     * Opens the country list inside the account app with the current ISO code. Request 12001
     * brings the choice back to executeActivityResult.
     */
    public View.OnClickListener countryAreaClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mCountryAreaListener onClick", true);
            Intent mIntent = new Intent();
            mIntent.setPackage(HnAccountConstants.HNID_APPID);
            mIntent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");

            boolean isOverSeaThirdType = true;

            mIntent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
            mIntent.putExtra("EXTRA_KEY", "REGISTER");
            mIntent.putExtra("countryIsoCode", countryIsoCode);

            mIntent.putExtra("isShowCountryName", true);
            startActivityForResult(mIntent,
                12001);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}
