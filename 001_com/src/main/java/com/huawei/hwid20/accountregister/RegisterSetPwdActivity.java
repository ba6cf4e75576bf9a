/*
 * Runs the password step of account registration. onCreate reads the registration state from the
 * launching intent, wraps it in a presenter, and keeps the next and finish buttons enabled only
 * while both password fields pass the shared checks. On submit it checks the public key, encrypts
 * the password into RegisterData, and then registers by phone, registers by email, or opens a
 * security-phone screen. The presenter reports back through registerCallBackSuccess or
 * registerCallBackError; success chains through optional screens opened with
 * startActivityForResult, with mPendingBundle carrying the result bundle between them. A receiver
 * registered in onCreate and removed in onDestroy reports home and recent-apps presses only while
 * isResumed is true.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.familygrp.logic.io.UserGroupInfo;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AgeUtil;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.account.BundleIntentFactory;
import app.core.account.ConfigurationChangeCallback;
import app.core.account.login.AccountLoginView;
import app.core.account.manager.KeyManager;
import app.core.account.manager.WindowFlagHelper;
import app.core.account.register.ActivityIntentFactory;
import app.core.account.register.AreaNotSupportDialogListener;
import app.core.account.register.BackClickListener;
import app.core.account.register.BirthdaySelectClickListener;
import app.core.account.register.DatePickerListener;
import app.core.account.register.PauseDelayedTask;
import app.core.account.register.PhoneExistDialogListener;
import app.core.account.register.ProtectOvertimeDialogListener;
import app.core.account.register.PublicKeyCheckCallback;
import app.core.account.register.RegisterSetPwdPresenter;
import app.core.account.register.RegisterSetPwdView;
import app.core.account.register.SmsLoginPresenter;
import app.core.account.register.SmsLoginView;
import app.core.account.register.VerifyCodeErrorDialogListener;
import app.core.common.base.widget.AccountDialogs;
import app.core.common.util.crypto.PasswordEncryptor;
import app.core.common.util.crypto.UrlHashUtil;
import app.core.common.util.ui.ButtonStateHelper;
import app.core.common.util.ui.DialogHelper;
import app.core.common.util.ui.EmuiThemeHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import huawei.widget.HwDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterSetPwdActivity extends PasswordBaseActivity implements SmsLoginView, RegisterSetPwdView, ConfigurationChangeCallback, AccountLoginView {
    /**
     * Static, so one listener instance is created when the class loads and every instance of this
     * activity shares it.
     */
    public static HwDatePicker.a_2 datePickerListener = new DatePickerListener();
    public Button btn_finish;
    public HwAccountConstants.ThirdAccountType loginAccountType = null;
    public TextView mBackBtn = null;
    public ImageView mBackReturBtn;
    public TextView mBirthdayTextView = null;
    /**
     * Starting value only; onCreate overwrites it with the child age cached for the registration
     * country.
     */
    public int mChildAge = 13;
    public boolean mIsChildRegisterFromStartUp = false;
    public boolean mIsFromOneKey = false;
    public boolean mIsFromSetting = false;
    public boolean mIsFromSmsLogin = false;
    public boolean mIsLoginFromLoginOrRegister;
    public boolean mIsNeedUpdateUserNameAndLoginId = false;
    public boolean mIsPendingFlag = false;
    public boolean mIsRegisteredEmailRisk;
    public boolean mIsSaveAccountSuccess = false;
    public SmsLoginPresenter mLoginPresenter;
    /**
     * Result bundle held while another screen is open, because the code that handles that screen's
     * return (1003, 1005, or the child-mode path) needs it. startUpdateUserNameAndLoginIdActivity
     * and startEmergencyContactActivity set it.
     */
    public Bundle mPendingBundle;
    public RegisterSetPwdPresenter mPresenter;
    public RegisterData mRegisterData;
    public SafeBundle mSafeIntent;
    /**
     * Ordinal into HwAccountConstants.StartActivityWay; each place that indexes values() with it
     * first checks that it is at least 0 and below values().length.
     */
    public int mStartActivityWay;
    public int mUnused = 0;

    /**
     * Listens for the system-dialog-close broadcast and turns its reason extra into analytics
     * events; events go out only while the activity is marked resumed.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i("RegisterSetPwdActivity", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("RegisterSetPwdActivity", "onReceive: action: " + action, true);
            // Only the action this receiver is registered for is handled; a null action or any
            // other action is ignored.
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String str = null;
                try {
                    // If reading the extra throws, the exception is logged and str stays null, so
                    // neither reason branch below matches and nothing is reported.
                    str = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e("RegisterSetPwdActivity", e.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterSetPwdActivity", "reason: " + str, true);
                if ("homekey".equals(str)) {
                    LogX.i("RegisterSetPwdActivity", "homekey", true);
                    // The resumed check keeps a press that arrives while this screen is not in
                    // front from being counted as a press on the password page.
                    if (RegisterSetPwdActivity.isActivityResumed(RegisterSetPwdActivity.this)) {
                        RegisterSetPwdActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_PWD_HOME_KEY", 0);
                    }
                } else if ("recentapps".equals(str)) {
                    LogX.i("RegisterSetPwdActivity", "long press home key or activity switch", true);
                    if (RegisterSetPwdActivity.isActivityResumed(RegisterSetPwdActivity.this)) {
                        RegisterSetPwdActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_PWD_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }

    /**
     * Created on first registration and set back to null on unregistration, so
     * registerHomeKeyReceiver and unregisterHomeKeyReceiver can each be called again safely.
     */
    public HomeKeyListenerReceiver mReceiver = null;
    /**
     * Set to true in onResume; outside helpers change it through setActivityResumed, and the
     * receiver reads it through isActivityResumed.
     */
    public boolean isResumed = false;
    public View.OnClickListener mBackClickListener = new BackClickListener(this);
    public TextView mNextBtn = null;
    public TextView mTitleTv;
    public TextView mTvTips;
    public View.OnClickListener mBirthdaySelectListener = new BirthdaySelectClickListener(this);
    /**
     * Shared extras for every analytics event. Activity and registermethod are written once in
     * initHiAnalyticMap, errcode is added or removed on each report, and onDestroy clears the
     * whole map.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();
    public DialogInterface.OnClickListener mPhoneExistDialogListener = new PhoneExistDialogListener(this);
    public DialogInterface.OnClickListener mVerifyCodeErrorListener = new VerifyCodeErrorDialogListener(this);
    public DialogInterface.OnClickListener mProtectOvertimeListener = new ProtectOvertimeDialogListener(this);

    // Static entry points used by the helper listener classes.
    public static void accessStartNextOrSubmitStepAfterCheckPublicKey(RegisterSetPwdActivity activity) {
        // Runs the encrypt-and-submit half of startNextOrSubmitStep on the given activity.
        activity.startNextOrSubmitStepAfterCheckPublicKey();
    }

    public static void invokeNoOpCallback(RegisterSetPwdActivity activity) {
        activity.noOpCallback();
    }

    /**
     * Static accessors let the listener classes and the receiver read and write the resume flag
     * without going through the instance.
     */
    public static boolean isActivityResumed(RegisterSetPwdActivity activity) {
        return activity.isResumed;
    }

    public static boolean setActivityResumed(RegisterSetPwdActivity activity, boolean resumed) {
        // The returned value is simply the one just stored.
        activity.isResumed = resumed;
        return resumed;
    }

    /**
     * Three outcomes. A child registration started from the start-up flow finishes at once. If a
     * name update is needed and the bundle carries a loginID, the update screen opens. Otherwise,
     * with a valid start way, the login finishes. For example,
     * mIsNeedUpdateUserNameAndLoginId=true with loginID "abc" opens the update screen; the same
     * flag with an empty loginID finishes the login. When the start way is out of range, nothing
     * further happens here.
     */
    @Override
    public void continueAfterRegister(Bundle bundle) {
        if (this.mIsChildRegisterFromStartUp) {
            dismissProgressDialog();
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            return;
        }
        LogX.i("RegisterSetPwdActivity", "mIsNeedUpdateUserNameAndLoginId = " + this.mIsNeedUpdateUserNameAndLoginId, true);
        // An empty loginID sends the flow down the normal finish path even when a name update was
        // requested.
        if (!this.mIsNeedUpdateUserNameAndLoginId || TextUtils.isEmpty(bundle.getString("loginID"))) {
            int i = this.mStartActivityWay;
            if (i >= 0 && i < HwAccountConstants.StartActivityWay.values().length) {
                dismissProgressDialog();
                finishRegisterLogin(bundle);
                return;
            }
            return;
        }
        dismissProgressDialog();
        startUpdateUserNameAndLoginIdActivity(bundle);
    }

    /**
     * Chooses the update-screen variant by DataAnalyseUtil.isFromOOBE and passes on only the
     * loginID. The full result bundle stays in mPendingBundle so that request 1003 can finish the
     * login with it later.
     */
    public final void startUpdateUserNameAndLoginIdActivity(Bundle resultBundle) {
        Intent intent;
        if (DataAnalyseUtil.isFromOOBE()) {
            intent = UpdateUserNameAndLoginIdOobeActivity.createIntent();
        } else {
            intent = UpdateUserNameAndLoginIdActivity.createIntent();
        }
        intent.putExtra("loginID", resultBundle.getString("loginID"));
        startActivityForResult(intent, 1003);
        // The result for 1003 arrives later on the main thread, so storing the bundle after the
        // launch call still happens before dispatchActivityResult reads it.
        this.mPendingBundle = resultBundle;
    }

    /**
     * The public key is checked before anything is sent; the encrypt-and-submit work continues in
     * startNextOrSubmitStepAfterCheckPublicKey through the PublicKeyCheckCallback built here.
     */
    @Override
    public void startNextOrSubmitStep() {
        LogX.i("RegisterSetPwdActivity", "startNextOrSubmitStep start.", true);
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new PublicKeyCheckCallback(this, this));
    }

    /**
     * Stores the encrypted password in RegisterData, then picks one of three routes: phone
     * registration, direct email registration, or the phone-binding flow in dealAllowBindPhone.
     */
    public final void startNextOrSubmitStepAfterCheckPublicKey() {
        LogX.i("RegisterSetPwdActivity", "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        // The password is encrypted before it is stored on RegisterData, so the plain text never
        // goes into the data handed to the presenter or passed on to later screens.
        String strEncrypt = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPwdEdit.getText().toString());
        this.mRegisterData.setEncryptedPassword(strEncrypt);
        startReportAnalytic("HWID_CLICK_REGISTER_PWD_NEXT_STEP", 0);
        // A phone flow is recognised by any of the three RegisterData phone flags, or by having
        // arrived from SMS login.
        boolean isPhoneRegister = this.mRegisterData.isPhoneRegister() || this.mRegisterData.isPhoneLoginRegister() || this.mRegisterData.isGuidePhoneRegister() || this.mIsFromSmsLogin;
        if (!isPhoneRegister) {
            // For email registration, the country ISO code decides whether a phone may be bound.
            // If not, the email account is registered immediately.
            boolean allowBindPhone = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.mRegisterData.countryIsoCode);
            if (allowBindPhone) {
                LogX.i("RegisterSetPwdActivity", "isPhoneRegister = false  and allow bind phone", true);
                dealAllowBindPhone();
            } else {
                LogX.i("RegisterSetPwdActivity", "isPhoneRegister = false and not allow bind phone", true);
                this.mPresenter.registerEmail();
            }
        } else {
            LogX.i("RegisterSetPwdActivity", "isPhoneRegister=true", true);
            String accountName = this.mRegisterData.userName;
            String authCode = this.mRegisterData.authCode;
            // Phone registration needs both the phone number, held in userName, and the
            // verification code; if either is missing, submission stops quietly with the buttons
            // still shown.
            if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(authCode)) {
                LogX.e("RegisterSetPwdActivity", "submit: phone or authcode is empty.", true);
                return;
            }
            // The birthday length check only decides what is logged; registerPhone below runs in
            // every case once the phone and code are present.
            boolean isAlreadyBirthday = AgeUtil.checkBirthdayLength(this.mBirthdayTextView.getText());
            if (!this.mIsFromSmsLogin || !isAlreadyBirthday) {
                if (!isAlreadyBirthday) {
                    LogX.i("RegisterSetPwdActivity", "the mBirthdayTextView is not long enough ", true);
                } else {
                    LogX.i("RegisterSetPwdActivity", "isFromSmsLogin == false; isAlreadyBirthday == true", true);
                }
            }
            this.mPresenter.registerPhone();
        }
    }

    /**
     * Decides the path for an email registration that may bind a phone. A child registered from
     * start-up goes to the child phone screen. With no third-party type, the security phone screen
     * opens. An overseas third-party account registers directly, but only when the site does not
     * require a security mobile and the email carries no risk. Example: overseas type,
     * needBindPhone=false, no risk → registerEmail; the same case with the risk flag set →
     * security phone screen.
     */
    public final void dealAllowBindPhone() {
        LogX.i("RegisterSetPwdActivity", "dealAllowBindPhone", true);
        if (this.mIsChildRegisterFromStartUp) {
            goToChildSecurityPhoneActivity();
            return;
        }
        HwAccountConstants.ThirdAccountType thirdAccountType = this.loginAccountType;
        if (thirdAccountType == null) {
            LogX.i("RegisterSetPwdActivity", "loginAccountType is null", true);
            goToSecurityPhoneActivity();
            return;
        }
        boolean isOverSeaThirdAccount = PropertyUtils.isOverSeaThirdAccount(thirdAccountType);
        SiteCountryDataManager dataManager = SiteCountryDataManager.getInstance();
        RegisterData registerData = this.mRegisterData;
        boolean needBindPhone = dataManager.registerBindSecurityMobile(registerData.countryIsoCode, registerData.siteId);
        // updateNextButtonText uses this same three-part condition, so the button reads "done"
        // exactly when this branch registers directly.
        if (!needBindPhone && isOverSeaThirdAccount && !this.mIsRegisteredEmailRisk) {
            LogX.i("RegisterSetPwdActivity", "isOverSeaThirdAccount and has no risk", true);
            this.mPresenter.registerEmail();
            return;
        }
        LogX.i("RegisterSetPwdActivity", "isOverSeaThirdAccount but has risk", true);
        goToSecurityPhoneActivity();
    }

    /**
     * Passes on all of the original extras, plus the current RegisterData (which now holds the
     * encrypted password) and the email-risk flag, so the next screen can finish registering.
     */
    public final void goToChildSecurityPhoneActivity() {
        LogX.i("RegisterSetPwdActivity", "goToChildSecurityPhoneActivity", true);
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, RegisterChildSecurityPhoneActivity.class.getName());
        intent.putExtras(this.mSafeIntent.getBundle());
        intent.putExtra("REGISTER_DATA", this.mRegisterData);
        intent.putExtra("registereEmailRisk", this.mIsRegisteredEmailRisk);
        startActivityForResult(intent, 1009);
    }

    /**
     * Same payload and request code as the child variant; the two differ only in the target
     * screen.
     */
    public final void goToSecurityPhoneActivity() {
        LogX.i("RegisterSetPwdActivity", "goToSecurityPhoneActivity", true);
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, RegisterSetSecurityPhoneActivity.class.getName());
        intent.putExtras(this.mSafeIntent.getBundle());
        intent.putExtra("REGISTER_DATA", this.mRegisterData);
        intent.putExtra("registereEmailRisk", this.mIsRegisteredEmailRisk);
        startActivityForResult(intent, 1009);
    }

    /**
     * Only delegates, so every finish request goes through the start-way check in
     * finishPhoneRegLogin.
     */
    public final void finishRegisterLogin(Bundle bundle) {
        finishPhoneRegLogin(bundle);
    }

    /**
     * Ends the flow directly for one-key or SMS-login registrations, or when EmuiThemeHelper says
     * the start way needs no emergency contact. Otherwise the emergency-contact screen is shown
     * first. If mStartActivityWay is out of range, neither happens.
     */
    public final void finishPhoneRegLogin(Bundle bundle) {
        int i = this.mStartActivityWay;
        if (i >= 0 && i < HwAccountConstants.StartActivityWay.values().length) {
            HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.values()[this.mStartActivityWay];
            LogX.i("RegisterSetPwdActivity", "finishPhoneRegLogin, startActivityWay=" + startActivityWay, true);
            if (this.mIsFromOneKey || this.mIsFromSmsLogin || !EmuiThemeHelper.shouldAddEmergencyContact(startActivityWay)) {
                onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            } else {
                startEmergencyContactActivity(bundle);
            }
        }
    }

    /**
     * Keeps the bundle because the 1005 return in dispatchActivityResult completes login with
     * mPendingBundle, not with the returned data.
     */
    public final void startEmergencyContactActivity(Bundle bundle) {
        LogX.i("RegisterSetPwdActivity", "startAddEmergencyActivity.", true);
        this.mPendingBundle = bundle;
        startActivityForResult(BundleIntentFactory.createEmergencyContactIntent((ArrayList) null, 0, "com.hihonor.id.setpwd", this.mRegisterData.transId), 1005);
    }

    /**
     * Writes requestTokenType and transID into the caller's bundle before attaching it as extras,
     * so the caller's bundle object is changed too. A successful return on request 8000 goes to
     * continueAfterRegister.
     */
    public void startAgreementForAdvertActivity(Bundle bundle) {
        LogX.i("RegisterSetPwdActivity", "startAgreementForAdvertActivity from phoneRegister", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid20.agreement.AgreementForAdvertActivity");
        intent.putExtra("REGISTER_DATA", this.mRegisterData);
        intent.putExtra("to_agreementAdvertActivity_source", "isFromPhoneRegister");
        bundle.putString("requestTokenType", this.mRegisterData.requestTokenType);
        bundle.putString("transID", this.mRegisterData.transId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 8000);
    }

    /**
     * Called only for successful results. When data is null it starts from an empty Bundle, so the
     * handlers below always get a bundle.
     */
    public void dispatchActivityResult(int requestCode, Intent data) {
        Bundle resultBundle = new Bundle();
        if (data != null) {
            resultBundle = data.getExtras();
        }
        // 3 is the request code that bindThirdAccountToHwId passes to the presenter's
        // bindThirdAcc, so a successful bind continues here to the third-party agreement check.
        if (3 == requestCode) {
            startThirdRegisterAgreement(resultBundle);
            return;
        }
        int i = this.mStartActivityWay;
        // The start-way range check also guards the 1003 branch. When the way is out of range, a
        // 1003 result matches none of the branches below and is dropped.
        if (!(i < 0 || i >= HwAccountConstants.StartActivityWay.values().length) && 1003 == requestCode) {
            LogX.i("RegisterSetPwdActivity", "Ret ONLOGINEDCOMPLETE, startWay=" + HwAccountConstants.StartActivityWay.values()[this.mStartActivityWay], true);
            LogX.i("RegisterSetPwdActivity", "Ret ONLOGINEDCOMPLETE, isFromOneKey=" + this.mIsFromOneKey, true);
            finishRegisterLogin(this.mPendingBundle);
        } else if (1005 == requestCode) {
            LogX.i("RegisterSetPwdActivity", "Return from emergency.", true);
            onLoginedComplete(true, new Intent().putExtra("bundle", this.mPendingBundle));
        } else if (50002 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", resultBundle));
        } else if (8000 == requestCode) {
            continueAfterRegister(resultBundle);
        } else if (8004 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", resultBundle));
        }
    }

    public void addThirdAccountToHwID(Bundle bundle) {
        LogX.i("RegisterSetPwdActivity", "addThirdAccountToHwID", true);
        bindThirdAccountToHwId(bundle);
    }

    /**
     * The account id and name come from the registration result bundle, while the third-party open
     * id, token and secret come from the intent that started this activity. A null bundle stops
     * the bind before the presenter is called.
     */
    public final void bindThirdAccountToHwId(Bundle bundle) {
        LogX.i("RegisterSetPwdActivity", "startBindThirdAccToHwID", true);
        if (bundle == null) {
            LogX.i("RegisterSetPwdActivity", "bundle is empty", true);
            return;
        }
        String strUserId = bundle.getString("userId");
        String strUserName = bundle.getString("userName");
        String thirdAccOpenId = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        String tokenSecret = getIntent().getStringExtra("access_token_secret");
        HwAccountConstants.ThirdAccountType loginThirdAccountType = (HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
        // The third-party type is passed twice: as sent, and converted by
        // PropertyUtils.revertThirdAccountType. The 3 here is the request code handled first in
        // dispatchActivityResult.
        this.mPresenter.bindThirdAcc(this, strUserName, loginThirdAccountType, PropertyUtils.revertThirdAccountType(loginThirdAccountType), thirdAccOpenId, accessToken, strUserId, this.mRegisterData.transId, bundle, 3, tokenSecret, true);
    }

    /**
     * Order matters. The buttons must be looked up before updateNextButtonText labels them, and
     * initPwdView must run before mPwdEdit takes focus. setBtnEnabled runs last, so the buttons
     * start out matching the empty fields.
     */
    public final void initResourceRefs() {
        setContentView(R.layout.hwid_layout_register_set_password);
        this.mTitleTv = (TextView) findViewById(R.id.set_pwd_title);
        this.mTvTips = (TextView) findViewById(R.id.set_pwd_tips);
        if (this.mIsChildRegisterFromStartUp) {
            this.mTitleTv.setText(R.string.hwid_string_child_password_title);
            this.mTvTips.setText(R.string.hwid_string_child_password_tips);
        }
        initButtons();
        updateNextButtonText();
        initPwdView();
        // An intent marked as coming from SMS registration hides the next button and shows the
        // finish button; both buttons share one listener and the same labels.
        if (getIntent().hasExtra("registerFromSms") && getIntent().getBooleanExtra("registerFromSms", false)) {
            this.mNextBtn.setVisibility(8);
            this.btn_finish.setVisibility(0);
        }
        this.mPwdEdit.requestFocus();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.set_birthDate_layout);
        this.mBirthdayTextView = (TextView) findViewById(R.id.birthday_textview);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.birthday_select_layout);
        // The bundle-register flag "2" and SMS login both override the label chosen by
        // updateNextButtonText with "done". Only SMS login also hides the title view, starts an
        // SmsLoginPresenter, hides the birth date layout and wires the birthday picker.
        if ("2".equalsIgnoreCase(this.mRegisterData.bundleRegisterFlag)) {
            this.mNextBtn.setText(R.string.CS_done);
            this.btn_finish.setText(R.string.CS_done);
        } else if (this.mIsFromSmsLogin) {
            TextView titleView = (TextView) findViewById(R.id.set_pwd_title);
            this.mNextBtn.setText(R.string.CS_done);
            this.btn_finish.setText(R.string.CS_done);
            findViewById(R.id.title_view).setVisibility(8);
            this.mLoginPresenter = new SmsLoginPresenter(this, this);
            this.mLoginPresenter.start();
            linearLayout.setVisibility(8);
            linearLayout2.setOnClickListener(this.mBirthdaySelectListener);
            if (AccountDialogs.isTintSupported()) {
                AccountDialogs.tintImage(this, (ImageView) findViewById(R.id.spinner_img), R.drawable.cs_spinner_normal, R.color.emui_color_primary);
            }
        }
        setBtnEnabled();
    }

    /**
     * Labels the buttons "next" when another screen follows the password and "done" when
     * submission registers straight away. It uses the same overseas third-party condition as
     * dealAllowBindPhone. Example: no third-party type → "next"; an overseas type with no bind
     * requirement and no email risk → "done".
     */
    public final void updateNextButtonText() {
        HwAccountConstants.ThirdAccountType thirdAccountType = this.loginAccountType;
        if (thirdAccountType == null) {
            LogX.i("RegisterSetPwdActivity", "loginAccountType is null", true);
            this.mNextBtn.setText(R.string.CS_next);
            this.btn_finish.setText(R.string.CS_next);
        } else {
            boolean isOverSeaThirdAccount = PropertyUtils.isOverSeaThirdAccount(thirdAccountType);
            SiteCountryDataManager dataManager = SiteCountryDataManager.getInstance();
            RegisterData registerData = this.mRegisterData;
            boolean needBindPhone = dataManager.registerBindSecurityMobile(registerData.countryIsoCode, registerData.siteId);
            if (needBindPhone || !isOverSeaThirdAccount || this.mIsRegisteredEmailRisk) {
                this.mNextBtn.setText(R.string.CS_next);
                this.btn_finish.setText(R.string.CS_next);
            } else {
                this.mNextBtn.setText(R.string.CS_done);
                this.btn_finish.setText(R.string.CS_done);
            }
        }
        // The guided phone registration opened from StartUpGuideLoginActivity, outside the OOBE
        // flow, ends on this page, so it overrides the label with "done".
        if ("com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity".equals(this.mPresenter.getStartClassName(getIntent())) && !DataAnalyseUtil.isFromOOBE() && this.mRegisterData.isGuidePhoneRegister()) {
            this.mNextBtn.setText(R.string.CS_done);
            this.btn_finish.setText(R.string.CS_done);
        }
    }

    /**
     * Both forward buttons share mNextButtonListener and start disabled. The text back button is
     * made invisible but keeps its click listener, and the image back button goes through the same
     * BackClickListener.
     */
    public final void initButtons() {
        this.btn_finish = (Button) findViewById(R.id.btn_finish);
        this.mNextBtn = (TextView) findViewById(R.id.btn_next);
        this.mBackBtn = (TextView) findViewById(R.id.btn_back);
        this.mBackReturBtn = (ImageView) findViewById(R.id.back_view);
        this.mBackBtn.setVisibility(4);
        this.mBackReturBtn.setOnClickListener(this.mBackClickListener);
        this.mNextBtn.setOnClickListener(this.mNextButtonListener);
        this.btn_finish.setOnClickListener(this.mNextButtonListener);
        this.mBackBtn.setOnClickListener(this.mBackClickListener);
        this.mNextBtn.setEnabled(false);
        this.btn_finish.setEnabled(false);
    }

    /**
     * A result of -1 (RESULT_OK) is dispatched by request code; the listed result codes are passed
     * up to the caller and this screen closes. The request-code checks after that run whatever the
     * result code was, and both 1006 and 1129 finish with the phone-register bundle cached in
     * HwIDMemCache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("RegisterSetPwdActivity", "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (resultCode == -1) {
            dispatchActivityResult(requestCode, data);
        } else if (resultCode == 9991 || resultCode == 9999 || resultCode == 9993 || resultCode == 9989 || resultCode == 9988 || resultCode == 999) {
            setResult(resultCode);
            finish();
        }
        // 1006 finishes the login even when the returning screen did not report success.
        if (1006 == requestCode) {
            finishPhoneRegLogin(HwIDMemCache.getInstance(this).getPhoneRegisterBundle());
            super.onActivityResult(requestCode, resultCode, data);
        }
        // 1129 is the request code used by startOpenChildMode for the child-mode creation screen.
        if (1129 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", HwIDMemCache.getInstance(this).getPhoneRegisterBundle()));
        }
        if (9991 == resultCode) {
            LogX.i("RegisterSetPwdActivity", "onActivityResult REGISTER_ACCOUNT_EXIST" + resultCode, true);
            setResult(9991);
            finish();
        }
    }

    /**
     * Returns true, and opens the grant screen, only when the cached UserGroupInfo has a valid
     * nickname and the bundle has a non-empty userId. A missing cache entry is treated as a fresh
     * UserGroupInfo, and onCreateChildSuccess exits when this returns false.
     */
    public boolean checkFamilyGroupInfo(Bundle bundle) {
        String strUserId = "";
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("userId"))) {
            strUserId = bundle.getString("userId");
        }
        UserGroupInfo userGroupInfo = (UserGroupInfo) HwIDMemCache.getInstance(this).getCacheObjectByKey("userGroupInfo");
        boolean ret = false;
        if (userGroupInfo == null) {
            userGroupInfo = new UserGroupInfo();
        }
        if (userGroupInfo.isNicknameValid() && !TextUtils.isEmpty(strUserId)) {
            ret = true;
            startFamilyGrantActivity(bundle);
        }
        return ret;
    }

    /**
     * The presenter decides using both the result bundle and the start way.
     */
    public boolean shouldShowAdvertAgreement(Bundle bundle) {
        return this.mPresenter.needShowAdvertAgreement(bundle, this.mStartActivityWay);
    }

    /**
     * After a third-party bind, either opens the advert agreement (request 8004) or ends the flow.
     * A null bundle ends nothing and leaves the screen open.
     */
    public void startThirdRegisterAgreement(Bundle resultBundle) {
        if (resultBundle == null) {
            return;
        }
        String strUserId = resultBundle.getString("userId");
        Context context = ApplicationContext.getInstance().getContext();
        if (shouldShowAdvertAgreement(resultBundle)) {
            LogX.i("RegisterSetPwdActivity", "delete show_market_agreement info", true);
            // Market agreement entries are stored under the hashed user id, so the hash must match
            // the one used when the entry was written for the delete to find it.
            String strHashUserId = UrlHashUtil.hash(strUserId);
            if (MarketAgreementPreferences.getInstance(context).containsMatketAgreementKey(strHashUserId)) {
                MarketAgreementPreferences.getInstance(context).deleteMatketAgreementKey(strHashUserId);
            }
            LogX.i("RegisterSetPwdActivity", "startAgreementForAdvertActivity from thirdRegister", true);
            Intent intent = new Intent();
            intent.setClassName(this, "com.huawei.hwid20.agreement.AgreementForAdvertActivity");
            // The third-party open id and token are read again from the launching intent and
            // forwarded, with the type kept from onCreate, so the agreement screen gets the same
            // third-party details as the bind.
            String thirdOpenId = getIntent().getStringExtra("third_openid");
            String accessToken = getIntent().getStringExtra("third_access_token");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("REGISTER_DATA", this.mRegisterData);
            intent.putExtra("to_agreementAdvertActivity_source", "isFromThirdRegister");
            intent.putExtra("third_openid", thirdOpenId);
            intent.putExtra("third_account_type", this.loginAccountType);
            intent.putExtra("third_access_token", accessToken);
            intent.putExtra("param_third_from_account", false);
            resultBundle.putString("requestTokenType", this.mRegisterData.requestTokenType);
            resultBundle.putString("transID", this.mRegisterData.transId);
            intent.putExtras(resultBundle);
            startActivityForResult(intent, 8004);
            return;
        }
        onLoginedComplete(true, new Intent().putExtra("bundle", resultBundle));
    }

    /**
     * Sends the new user's id and chosen nickname to the grant screen through an implicit action
     * limited to the app's own package; the grant screen's result (3001) is not handled in
     * dispatchActivityResult.
     */
    public final void startFamilyGrantActivity(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String strUserId = bundle.getString("userId");
        String strNickName = bundle.getString("firstnamechoose");
        Intent intent = new Intent();
        intent.setAction("com.huawei.pay.intent.action.Family_Grant");
        intent.putExtra("clientID", strUserId);
        intent.putExtra("clientNickName", strNickName);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        startActivityForResult(intent, 3001);
    }

    /**
     * Both forward buttons follow ButtonStateHelper's verdict on the two fields and their error
     * tips. Any nonzero mPwdFlag then forces them off: handleErrorValid sets 1 for a weak password
     * and 3 for repeated identical characters. Any throwable is logged and leaves the buttons
     * unchanged.
     */
    @Override
    public void setBtnEnabled() {
        try {
            if (!(mPwdInputErrorTip == null || mConfirmErrorTip == null)) {
                ButtonStateHelper.updateButtonState(mPwdEdit, mPwdInputErrorTip.getError(), mConfirmPwdEdit, mConfirmErrorTip.getError(), this.mNextBtn);
                ButtonStateHelper.updateButtonState(mPwdEdit, mPwdInputErrorTip.getError(), mConfirmPwdEdit, mConfirmErrorTip.getError(), this.btn_finish);
            }
            if (this.mPwdFlag != 0) {
                this.mNextBtn.setEnabled(false);
                this.btn_finish.setEnabled(false);
            }
        } catch (Throwable th) {
            LogX.i("RegisterSetPwdActivity", th.getClass().getSimpleName(), true);
        }
    }

    /**
     * Steps run in order. Read the extras, recover RegisterData if it is missing, build the
     * presenter, derive the flow flags from RegisterData and the bundle, clamp the start way, then
     * build the views, register the receiver and report entry. A null intent or missing extras
     * closes the screen at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        setAcctionBarHide();
        DialogHelper.setupWindow(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mSafeIntent = new SafeBundle(extras);
            this.loginAccountType = (HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
            this.mRegisterData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
            this.mIsRegisteredEmailRisk = getIntent().getBooleanExtra("registereEmailRisk", false);
            // Without a parcelled RegisterData, it is rebuilt from the bundle. For an SMS-login
            // flag, a non-empty returned phone number replaces userName so the phone flow has a
            // number to submit.
            if (this.mRegisterData == null) {
                LogX.e("RegisterSetPwdActivity", "onCreate: mRegisterData is null", true);
                BaseUtil.printBundle("Register set pwddd  ", this.mSafeIntent.getBundle());
                this.mRegisterData = RegisterData.fromBundle(this.mSafeIntent);
                if (ActivityIntentFactory.isSmsLoginFlag(ActivityIntentFactory.getRegisterFlag(this.mSafeIntent)) && !TextUtils.isEmpty(this.mSafeIntent.getString("FLAG_RETURN_PHONE_NUMBER"))) {
                    this.mRegisterData.userName = this.mSafeIntent.getString("FLAG_RETURN_PHONE_NUMBER");
                }
            }
            if ("2".equalsIgnoreCase(this.mRegisterData.bundleRegisterFlag)) {
                this.mRegisterData.applyBundleRegister();
            }
            // The presenter is built only after mRegisterData is known to be non-null, since the
            // presenter, initHiAnalyticMap and the code below all read its fields.
            this.mPresenter = new RegisterSetPwdPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this.mRegisterData);
            this.mPresenter.setRegisterAccountView(this);
            this.mPresenter.init(getIntent());
            initHiAnalyticMap();
            // When the country's name display setting is anything other than 1, the
            // registerTwoRelease extra decides whether a name update follows registration; for 1
            // the flag stays false.
            if (SiteCountryDataManager.getInstance().getNameDisplayByCountryISOCode(this.mRegisterData.countryIsoCode) != 1) {
                this.mIsNeedUpdateUserNameAndLoginId = this.mSafeIntent.getBoolean("registerTwoRelease");
            }
            // The country is saved to the cache first, so getCachedChildAge reads that country's
            // child age.
            SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this);
            siteCountryUtils.saveCachedSiteCountryInfo(this.mRegisterData.countryIsoCode);
            this.mChildAge = siteCountryUtils.getCachedChildAge();
            this.mIsFromSmsLogin = ActivityIntentFactory.isSmsLoginFlag(this.mRegisterData.bundleRegisterFlag);
            this.mIsFromOneKey = ActivityIntentFactory.isOneKeyFlag(this.mRegisterData.bundleRegisterFlag);
            this.mIsLoginFromLoginOrRegister = this.mSafeIntent.getBoolean("loginFromLoginOrRegister");
            this.mIsChildRegisterFromStartUp = this.mSafeIntent.getBoolean("mIsChildRegisterFromStartUp");
            // Missing extras default to the Default ordinal; negative or larger values are reset
            // to 0, and later code rechecks the range before indexing.
            this.mStartActivityWay = getIntent().getIntExtra("startactivitywayvalue", HwAccountConstants.StartActivityWay.Default.ordinal());
            this.mStartActivityWay = (this.mStartActivityWay < 0 || this.mStartActivityWay > HwAccountConstants.StartActivityWay.values().length) ? 0 : this.mStartActivityWay;
            initStartActivityWay();
            initResourceRefs();
            registerHomeKeyReceiver();
            startReportAnalytic("HWID_ENTRY_REGISTER_PWD_ACTIVITY", 0);
            return;
        }
        LogX.e("RegisterSetPwdActivity", "bundle is null", true);
        finish();
    }

    /**
     * Reads the start way again from the SafeBundle and resets out-of-range values to 0. This only
     * sets mIsFromSetting, which selects the child-account path and the child-mode screen later.
     */
    public void initStartActivityWay() {
        int startActivityWay = this.mSafeIntent.getInt("startactivitywayvalue");
        if (startActivityWay < 0 || startActivityWay >= HwAccountConstants.StartActivityWay.values().length) {
            startActivityWay = 0;
        }
        if (HwAccountConstants.StartActivityWay.FromSetting == HwAccountConstants.StartActivityWay.values()[startActivityWay]) {
            this.mIsFromSetting = true;
        }
    }

    /**
     * Keeps an existing receiver instance. The filter matches only the system-dialog-close action
     * that HomeKeyListenerReceiver checks.
     */
    public final void registerHomeKeyReceiver() {
        if (this.mReceiver == null) {
            this.mReceiver = new HomeKeyListenerReceiver();
        }
        registerReceiver(this.mReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    /**
     * Clears the field after unregistering, so a second call does nothing and does not hand the
     * same receiver to unregisterReceiver twice.
     */
    public final void unregisterHomeKeyReceiver() {
        HomeKeyListenerReceiver homeKeyListenerReceiver = this.mReceiver;
        if (homeKeyListenerReceiver != null) {
            unregisterReceiver(homeKeyListenerReceiver);
            this.mReceiver = null;
        }
    }

    /**
     * Clears the analytics map and releases the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        LogX.i("RegisterSetPwdActivity", "Enter onDestroy", true);
        super.onDestroy();
        this.mHiAnalyticsMap.clear();
        unregisterHomeKeyReceiver();
    }

    /**
     * Posts PauseDelayedTask on a main-thread Handler to run 1000 ms later; isResumed is not
     * changed directly here.
     */
    @Override
    public void onPause() {
        WindowFlagHelper.applyPauseFlags(getWindow());
        super.onPause();
        new Handler().postDelayed(new PauseDelayedTask(this), 1000L);
    }

    /**
     * The flag is set after super.onResume, so the receiver counts presses only from this point.
     */
    @Override
    public void onResume() {
        WindowFlagHelper.applyResumeFlags(getWindow());
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onUnusedCallback(int x, int y, int heightMeasureSpec) {
    }

    /**
     * Login or register callers get result 9989 and the screen closes, ignoring the intent.
     * Otherwise the intent is aimed at the presenter's start class, and for a completed login it
     * carries a LogInRegRetInfo built from the bundle extra; missing loginUserName or
     * countryIsoCode become "". A negative request code means no result comes back. If an
     * exception is thrown, it is only logged and the screen stays open.
     */
    public void onLoginedComplete(boolean completed, Intent intent) {
        LogX.i("RegisterSetPwdActivity", "onLoginComplete start", true);
        if (this.mIsLoginFromLoginOrRegister) {
            setResult(9989);
            finish();
        } else {
            try {
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClassName(this, this.mPresenter.getStartClassName(getIntent()));
                if (completed) {
                    LogX.i("RegisterSetPwdActivity", "onLoginComplete completed true", true);
                    Bundle bundleExtra = intent.getBundleExtra("bundle");
                    if (bundleExtra != null) {
                        String userName = bundleExtra.getString("userName");
                        String token = bundleExtra.getString("token");
                        Bundle retBundle = new LogInRegRetInfo(true, userName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, token).toBundle();
                        retBundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                        retBundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                        intent.putExtras(retBundle);
                    }
                } else {
                    intent.putExtras(new LogInRegRetInfo().toBundle());
                }
                intent.putExtra("isFromRegister", true);
                intent.setFlags(67108864);
                LogX.i("RegisterSetPwdActivity", "onLoginComplete startActivityForResult", true);
                super.startActivityForResult(intent, -1);
                finish();
            } catch (Exception e) {
                LogX.i("RegisterSetPwdActivity", "onLoginedComplete error " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Returns true whenever it has handled the error itself, usually with a dialog. It returns
     * false only when no listed code matches and the request itself failed, and
     * registerCallBackError then shows the generic failure dialog. An unmatched code on a
     * successful request gets an unable-to-get-data dialog instead.
     */
    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        if (70002002 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.CS_phone_already_exist), this.mPhoneExistDialogListener);
            return true;
        } else if (70002039 == errorStatus.getErrorCode()) {
            // One-key registrations get the protect-timeout dialog for this code; every other flow
            // gets the verification-code dialog.
            if (this.mIsFromOneKey) {
                showErrorDialog(getString(R.string.hwid_string_account_protect_overtime_msg), this.mProtectOvertimeListener);
            } else {
                showErrorDialog(getString(R.string.hwid_input_right_verifycode_error_dialog), this.mVerifyCodeErrorListener);
            }
            return true;
        } else if (70007001 == errorStatus.getErrorCode()) {
            LogX.e("RegisterSetPwdActivity", "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper.createDialog(DialogHelper.createMessageBuilder(this, getString(R.string.hwid_child_account_over_max), getResources().getString(R.string.CS_i_known))));
            return true;
        } else if (70001106 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hwid_string_account_protect_overtime_msg), this.mProtectOvertimeListener);
            return true;
        } else if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode() || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            LogX.e("RegisterSetPwdActivity", "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            // Starts a background refresh of the global country and site data before telling the
            // user the area is not supported.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest), new AreaNotSupportDialogListener(this, errorStatus));
            return true;
        } else if (70008001 == errorStatus.getErrorCode() || 70002070 == errorStatus.getErrorCode()) {
            LogX.e("RegisterSetPwdActivity", "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hwid_string_pwd_weak_tip), null);
            // Setting mPwdFlag before setBtnEnabled keeps both forward buttons disabled until the
            // flag is cleared elsewhere.
            this.mPwdFlag = 1;
            reportWeakPwd();
            setBtnEnabled();
            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            // Unlike the weak-password codes, this one shows no dialog; it only records the flag,
            // reports, and disables the buttons.
            this.mPwdFlag = 3;
            reportConsecutiveIdenticalCharsPwd();
            setBtnEnabled();
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e("RegisterSetPwdActivity", "deal key error.", true);
            // The key held by KeyManager is reset before the retry dialog, so the next submit goes
            // through checkPublicKey with the key reset.
            KeyManager.getInstance(getApplicationContext()).resetKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else if (!isRequestSuccess) {
            return false;
        } else {
            addManagedDialog(DialogHelper.createDialog(DialogHelper.createResourceMessageBuilder(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
    }

    @Override
    public void pwdWeakAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_SET_PASSWORD_INVALID", 0);
    }

    @Override
    public void pwdDifferentAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_DIFFERENT", 0);
    }

    @Override
    public void pwdInvalidAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_INVALID", 0);
    }

    /**
     * Changes and returns the one shared map instead of a copy. Example: errorCode 0 removes any
     * old errcode; errorCode 123 stores "123". Every event after that carries the value until
     * another call changes it.
     */
    public Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (errorCode == 0 && this.mHiAnalyticsMap.containsKey("errcode")) {
            this.mHiAnalyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            this.mHiAnalyticsMap.put("errcode", "" + errorCode);
        }
        return this.mHiAnalyticsMap;
    }

    /**
     * Skipped while mRegisterData is null. The scene description combines the OOBE state with the
     * request token type.
     */
    @Override
    public void startReportAnalytic(String eventCode, int errorCode) {
        if (this.mRegisterData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(eventCode, this.mRegisterData.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mRegisterData.requestTokenType), true, getHiAnalyticsMap(errorCode));
        }
    }

    /**
     * Both getters return a fixed default ("" or 0) while RegisterData is missing instead of
     * failing.
     */
    @Override
    public String getUserName() {
        RegisterData registerData = this.mRegisterData;
        if (registerData == null) {
            return "";
        }
        return registerData.userName;
    }

    @Override
    public int getSiteId() {
        RegisterData registerData = this.mRegisterData;
        if (registerData == null) {
            return 0;
        }
        return registerData.siteId;
    }

    /**
     * Opens the login screen with the account name filled in and fixed: the registered userName,
     * or for one-key the showPhoneNum extra. It returns 9993 to this screen's caller and closes.
     */
    public void startLoginActivity() {
        LogX.i("RegisterSetPwdActivity", "startLoginActivity start", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "2");
        intent.putExtra("needShowRegisterUsername", true);
        RegisterData registerData = this.mRegisterData;
        String name = registerData == null ? null : registerData.userName;
        if (this.mIsFromOneKey) {
            name = this.mSafeIntent.getString("showPhoneNum");
        }
        intent.putExtra("authAccount", StringUtil.formatAccountDisplayName(name, false));
        intent.putExtra("allowChangeAccount", false);
        intent.setFlags(67108864);
        startActivity(intent);
        LogX.i("RegisterSetPwdActivity", "startLoginActivity end", true);
        setResult(9993);
        finish();
    }

    /**
     * Merges the launching extras into the result bundle before the family check. When no grant
     * screen is opened, the screen exits with -1 and no data.
     */
    @Override
    public void onCreateChildSuccess(Bundle bundle) {
        if (!(bundle == null || getIntent().getExtras() == null)) {
            bundle.putAll(getIntent().getExtras());
        }
        if (!checkFamilyGroupInfo(bundle)) {
            exit(-1, null);
        }
    }

    /**
     * Routing: login errors go to dealLoginError. Otherwise handleErrorValid handles the error,
     * and a missing error or one it does not handle gets the generic failure dialog. A null bundle
     * only dismisses the progress dialog and logs.
     */
    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i("RegisterSetPwdActivity", "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i("RegisterSetPwdActivity", "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i("RegisterSetPwdActivity", "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            } else if (error == null || !handleErrorValid(isRequestSuccess, error)) {
                showRequestFailedDialog(bundle);
                return;
            } else {
                return;
            }
        }
        LogX.i("RegisterSetPwdActivity", "bundle == null", true);
    }

    /**
     * A failed request, as opposed to one that succeeded with an error, sends the user to the
     * login screen with the account filled in; the other cases only show the failure dialog.
     */
    public final void dealLoginError(Bundle errorBundle) {
        if (errorBundle != null) {
            boolean bool = errorBundle.getBoolean("isRequestSuccess", false);
            ErrorStatus error = (ErrorStatus) errorBundle.getParcelable("requestError");
            LogX.i("RegisterSetPwdActivity", "onFail: isRequestSuccess " + bool, true);
            if (error != null) {
                startReportAnalytic("HWID_REGISTER_LOGIN_FAIL", error.getErrorCode());
                if (bool) {
                    LogX.e("RegisterSetPwdActivity", "isRequestSuccess, but showRequestFailedDialog ", true);
                    showRequestFailedDialog(errorBundle);
                } else {
                    startLoginActivity();
                }
            } else {
                LogX.i("RegisterSetPwdActivity", "showRequestFailedDialog ", true);
                showRequestFailedDialog(errorBundle);
            }
        }
    }

    /**
     * Builds the account from the result and marks phone and password verified; it is saved to
     * HwIDMemCache only if valid. Third-party registrations then bind before anything else. A
     * saved account goes on to child creation, the advert agreement, or continueAfterRegister, and
     * an unsaved one falls back to the login screen.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        HwAccount buildHwAccount = HwAccount.buildHwAccount(bundle);
        buildHwAccount.setPhoneVerified();
        buildHwAccount.setPasswordVerified();
        String migrated = bundle.getString("migrated");
        // Only the exact value "1" shows the welcome-back toast; an empty or any other value skips
        // it.
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            DialogHelper.showToast(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            LogX.i("RegisterSetPwdActivity", "registerCallBackSuccess migrated:" + migrated, true);
        }
        if (buildHwAccount.isValidHwAccount()) {
            this.mIsSaveAccountSuccess = true;
            HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(buildHwAccount, false);
        }
        LogX.i("RegisterSetPwdActivity", "dealLoginSuccess, isSaveAccountSuccess=" + this.mIsSaveAccountSuccess, true);
        this.mPresenter.handleLoginSuccess(bundle);
        startReportAnalytic("HWID_REGISTER_LOGIN_SUCCESS", 0);
        // This check comes before the save-success check, so third-party binding runs even when
        // the account could not be saved.
        if (this.mRegisterData.isThirdRegister() || !TextUtils.isEmpty(this.mRegisterData.thirdOpenId)) {
            dismissProgressDialog();
            addThirdAccountToHwID(bundle);
            return;
        }
        if (this.mIsSaveAccountSuccess) {
            if (this.mIsChildRegisterFromStartUp) {
                this.mPresenter.createChildAccount(this.mIsFromSetting, bundle);
            } else if (shouldShowAdvertAgreement(bundle)) {
                // The stored agreement entry for this user is deleted before the agreement screen
                // opens, keyed by the hashed userId as in startThirdRegisterAgreement.
                String strHashUserId = UrlHashUtil.hash(bundle.getString("userId"));
                if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(strHashUserId)) {
                    MarketAgreementPreferences.getInstance(this).deleteMatketAgreementKey(strHashUserId);
                }
                LogX.i("RegisterSetPwdActivity", "start AgreementForAdvertActivity", true);
                startAgreementForAdvertActivity(bundle);
            } else {
                continueAfterRegister(bundle);
            }
        } else {
            dismissProgressDialog();
            startLoginActivity();
        }
    }

    /**
     * After the failure dialog, the account named accName is removed, so a failed bind leaves that
     * account removed.
     */
    @Override
    public void bindThird2Fail(Bundle resultBundle, String accName) {
        LogX.i("RegisterSetPwdActivity", "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(resultBundle);
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, accName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    @Override
    public void bindThird2Suc(Bundle resultbundle) {
        dismissProgressDialog();
    }

    /**
     * Sends the child-mode broadcast first. A flow started from settings then opens child-mode
     * creation (request 1129); any other flow continues with whatever bundle mPendingBundle holds.
     */
    @Override
    public void startOpenChildMode(HwAccount account, String accountId) {
        LogX.i("RegisterSetPwdActivity", "enter startOpenChildMode", true);
        BaseUtil.sendChildModeBroadcast(this, accountId, account.getIsoCountryCode());
        if (this.mIsFromSetting) {
            try {
                Intent intent = new Intent();
                intent.setPackage(HwAccountConstants.HWID_APPID);
                intent.putExtra("birthdaychoose", this.mRegisterData.birthday);
                intent.putExtra("isFromChildRegister", true);
                intent.setClassName(this, "com.huawei.familygrp.openchildmode.CreateChildModeActivity");
                startActivityForResult(intent, 1129);
            } catch (Exception e) {
                LogX.i("RegisterSetPwdActivity", "e = " + e.getClass().getSimpleName(), true);
            }
        } else {
            continueAfterRegister(this.mPendingBundle);
        }
    }

    /**
     * Runs in onCreate before mIsFromSmsLogin is set, so only the three RegisterData phone flags
     * choose "mobile"; everything else is tagged "email".
     */
    public final void initHiAnalyticMap() {
        this.mHiAnalyticsMap.put("Activity", RegisterSetPwdActivity.class.getSimpleName());
        if (this.mRegisterData.isPhoneRegister() || this.mRegisterData.isPhoneLoginRegister() || this.mRegisterData.isGuidePhoneRegister()) {
            this.mHiAnalyticsMap.put("registermethod", "mobile");
        } else {
            this.mHiAnalyticsMap.put("registermethod", "email");
        }
    }

    public final void noOpCallback() {
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    /**
     * The back-key event needs transId from RegisterData, so it is reported only when that data
     * exists; the back navigation itself always goes ahead.
     */
    @Override
    public void onBackPressed() {
        if (this.mRegisterData != null) {
            startReportAnalytic("HWID_CLICK_REGISTER_PWD_BACK_KEY", 0);
        }
        super.onBackPressed();
    }
}
