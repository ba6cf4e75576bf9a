/*
 * Runs the screen where a user signs in with a phone number and SMS code so that a third-party
 * account can be bound to it. onCreate sets the title, then the views, then the data; initData
 * builds a ThirdLoginBySmsPresenter, which handles login, verification codes and country lookup
 * and calls back into the view methods here. After a login, onLoginFinish opens the bind screen
 * with request code 201, and that result reaches onLoginedComplete, which reopens the top activity
 * with the login result and finishes this one. Unknown users go to registration with the typed
 * code. The extras bundle read in initData is shared state that updateCountryCode and
 * startRegister later write into.
 */
package com.huawei.hwid20.login.loginbysms;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.Proguard;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.accountregister.RegisterData;

import lib.core.common.base.util.AccountDialogs;
import lib.core.common.ui.dialog.DialogHelper;
import lib.core.app.AccountFrozenHelper;
import lib.core.app.AccountIntentFactory;
import lib.core.app.ActivityNavigator;
import lib.core.app.login.sms.CountryCodeClickListener;
import lib.core.app.login.sms.ActionClickListener;
import lib.core.app.login.sms.ReportProblemClickListener;
import lib.core.app.login.sms.ThirdLoginBySmsView;
import lib.core.app.login.sms.ThirdLoginBySmsPresenter;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class ThirdLoginBySmsActivity extends SmsBaseActivity implements ThirdLoginBySmsView {
    private static final String TAG = "ThirdLoginBySmsActivity";

    /**
     * Passed unchanged to ActivityNavigator.createRegisterIntent in startRegister; it stays false
     * here unless set from outside.
     */
    public boolean sceneFlag = false;

    public TextView descriptionView;

    public TextView countryCodeView;

    /**
     * Extras of the launching intent, set in initData; updateCountryCode and startRegister write
     * into it, so both need initData to have run without finishing early.
     */
    public Bundle extras;

    public boolean isFromGuide;

    public ImageView mBindLogoView;

    public Button mCancelButton;

    /**
     * Set first from the intent in initViews, then replaced in initData by the
     * FLAG_RQUEST_TOKEN_TYPE extra, falling back to the same requestTokenType key.
     */
    public String requestTokenType;

    /**
     * Class name of the activity to return to; an empty value makes getReLoginClassName use the
     * account manager screen.
     */
    public String mTopActivity;

    public HwAccountConstants.StartActivityWay startActivityWay;

    public TextView usePWDToLoginText;

    public TextView reportProblemText;

    /**
     * Last ISO country code chosen through the presenter; updateCountryCode copies it into extras
     * and the site-country cache.
     */
    public String countryIsoCode2;

    public ThirdLoginBySmsPresenter presenter;

    public String thirdType;

    /**
     * Static accessor that gives outside code the same bundle createUserAccountBundle builds.
     */
    public static Bundle userAccountBundleOf(ThirdLoginBySmsActivity thirdLoginBySmsActivity) {
        return thirdLoginBySmsActivity.createUserAccountBundle();
    }

    public final void initViews() {
        initView();
        mBindLogoView = (ImageView) findViewById(R.id.iv_bind_third_logo);
        descriptionView = (TextView) findViewById(R.id.tv_bind_description);
        countryCodeView = (TextView) findViewById(R.id.tv_country_code);
        usePWDToLoginText = (TextView) findViewById(R.id.tv_login_by_pwd);
        mCancelButton = (Button) findViewById(R.id.btn_third_cancel);
        reportProblemText = (TextView) findViewById(R.id.report_problem);
        Intent intent = getIntent();
        // finish() does not stop onCreate, so initData runs next and checks the intent again on
        // its own.
        if (intent == null) {
            finish();
            return;
        }
        startActivityWay = (HwAccountConstants.StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (startActivityWay == null) {
            startActivityWay = HwAccountConstants.StartActivityWay.Default;
        }
        tempText = intent.getStringExtra("exist");
        mTopActivity = intent.getStringExtra("topActivity");
        isFromGuide = intent.getBooleanExtra("isFromGuide", false);
        requestTokenType = intent.getStringExtra("requestTokenType");
        // The agreement is shown only when the exist extra says the user still has to register.
        if (LoginLevelUtils.shouldUserRegister(tempText)) {
            showAgreement();
        }
        usePWDToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        usePWDToLoginText.setVisibility(View.GONE);
        // Cancel leads to password login without verify-password mode, so startLoginActivity adds
        // no authcode.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThirdLoginBySmsActivity.this.goToLogin(false);
            }
        });
        mCancelButton.setText(R.string.hwid_login_by_password);
        // These listener fields are set by field initializers when the object is built, so they
        // are non-null here even though they are declared lower in the file.
        countryCodeView.setOnClickListener(countryCodeClickListener);
        reportProblemText.setOnClickListener(reportProblemClickListener);
    }

    public final void initTitle() {
        setTitle(getString(R.string.third_bind_honor_account), 0);
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // Account name and telephone code are passed to presenter.init below, together with the
        // SIM country code and the device country.
        String mLoginName = extras.getString("FLAG_FULL_ACCOUNT_NAME");
        String mCountryCode = extras.getString("FLAG_TEL_CODE");
        this.thirdType = extras.getString("delthirdtype");
        this.requestTokenType = extras.getString("FLAG_RQUEST_TOKEN_TYPE");
        mTransID = extras.getString("transID");
        topActivityName = intent.getStringExtra("topActivity");
        if (this.requestTokenType == null) {
            this.requestTokenType = extras.getString("requestTokenType");
        }
        // The presenter receives this activity twice, as context and as its ThirdLoginBySmsView,
        // and runs its use cases on the shared thread-pool scheduler.
        this.presenter = new ThirdLoginBySmsPresenter(this, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), riskKey, verifyKey);
        // Runs before presenter.init, so the SMS read state is set before the presenter starts.
        initSmsReadState();
        this.presenter.init(mLoginName, mCountryCode, TerminalInfo.getMCCforSIM(this, -999), BaseUtil.getCountry(this), this.requestTokenType);
        DialogHelper.setupActivityStyle(this);
        setEMUI10StatusBarColor();
        onReport("HWID_ENTRY_LOGIN_SMS_ACTIVITY");
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, "enter page " + TAG);
    }

    /**
     * The account type comes from BaseUtil.checkAccountType on the same name that is stored as
     * userName; loginStatus is always "0".
     */
    public final Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        String accountName = getAccountName();
        bundle.putString("userName", accountName);
        bundle.putString("accountType", BaseUtil.checkAccountType(accountName));
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    // Returns the stored number when the input only shows its formatted display form.
    private String getAccountName() {
        if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
            // The raw number replaces the display text only when the name did not come from the
            // user-name path.
            if (!isFromUserName && !TextUtils.isEmpty(phoneNumber)
                    && phoneNumberEdit.getText().toString().equals(StringUtil.formatAccountDisplayName(phoneNumber, true))) {
                return phoneNumber;
            }
        } else if (hasHistoryAccount) {
            HistoryAccountData historyAccountData = historyAccount;
            if (historyAccountData != null) {
                return historyAccountData.getmAccountName();
            }
        }
        return phoneNumberEdit.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because the view callbacks that the presenter serves
        // use countryCodeView, mBindLogoView and descriptionView, which initViews fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_sms_login);
        initTitle();
        initViews();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used by onLoginFinish for the bind screen. Its extras are
        // wrapped under the "bundle" key, which is the key onLoginedComplete reads.
        if (requestCode == 201) {
            if (data == null || data.getExtras() == null) {
                LogX.i(TAG, "bind data is null", true);
            } else {
                onLoginedComplete(true, new Intent().putExtra("bundle", data.getExtras()));
            }
        } else if (9 == requestCode) {
            if (-1 == resultCode && data != null) {
                this.presenter.handleLoginResult(data.getExtras());
            }
        } else {
            // Other request codes go to the base class together with the presenter.
            super.dispatchActivityResult(requestCode, resultCode, data, this.presenter);
        }
    }

    @Override
    public void loginGetUserAgrs(Bundle bundle, String userName, int requestCode, String accountType,
            HwAccount account) {
    }

    @Override
    public void handleResultIntent(Intent data) {
    }

    @Override
    public boolean shouldSkipAgreement() {
        return false;
    }

    /**
     * The str parameter becomes the registration auth code. The start way comes from the
     * startactivitywayvalue extra used as an ordinal, so a value outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void startRegister(String str) {
        // These flags are written into the shared extras, so they stay there for any later use of
        // extras.
        extras.putString("typeEnterAgree", "1");
        extras.putBoolean("isEmotionIntroduce", false);
        SafeBundle safeBundle = new SafeBundle(extras);
        Bundle bundle = new Bundle();
        // Registration gets a new Bundle with the entries copied from the safe wrapper, so later
        // changes to that Bundle do not touch extras.
        bundle.putAll(safeBundle.getBundle());
        String topActivity = safeBundle.getString("topActivity");
        int startWayValue = safeBundle.getInt("startactivitywayvalue");
        Intent intent = ActivityNavigator.createRegisterIntent(this, HwAccountConstants.StartActivityWay.values()[startWayValue], true, mRequestTokenType, topActivity, new SafeBundle(bundle), sceneFlag);
        RegisterData registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        // RegisterData from the launching intent is preferred; only when it is absent is one built
        // from the extras.
        if (registerData == null) {
            registerData = RegisterData.fromSafeBundle(safeBundle);
        }
        registerData.authCode = str;
        registerData.userName = getAccountName();
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("mIsChildRegisterFromStartUp", false);
        startActivity(intent);
    }

    @Override
    public void onLoginFinish(Bundle bundle) {
        String stringExtra = getIntent().getStringExtra("third_openid");
        String stringExtra2 = getIntent().getStringExtra("third_access_token");
        // A null login bundle ends the flow here, with no bind screen and no call to
        // onLoginedComplete.
        if (bundle != null) {
            HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
            startActivityForResult(AccountIntentFactory.createBindThirdIntent(thirdAccountType, stringExtra, mTransID, stringExtra2, false, bundle), 201);
        }
    }

    @Override
    public Intent obtainIntent() {
        return getIntent();
    }

    /**
     * With beLogined true and a "bundle" extra, the user name, token, account type and new-account
     * flag are copied into a successful LogInRegRetInfo bundle. With beLogined false, a default
     * LogInRegRetInfo bundle is attached instead. Either way the top activity is relaunched and
     * this screen finishes.
     */
    public void onLoginedComplete(boolean beLogined, Intent intent) {
        LogX.i(TAG, "enter logined complete = " + beLogined, true);
        LogX.i(TAG, "It is not from Notification!", true);
        if (intent == null) {
            intent = new Intent();
        }
        // The target is the top activity from the intent, or the account manager screen when none
        // was given.
        intent.setClassName(this, getReLoginClassName());
        intent.putExtra("has_bind_success", true);
        LogX.i(TAG, "onLoginComplete getReLoginClassName" + getReLoginClassName(), true);
        // Stays false unless a successful result bundle carries isVerifyPwdFinish.
        boolean isVerifyPwdFinish = false;
        if (beLogined) {
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            if (bundleExtra != null) {
                isVerifyPwdFinish = bundleExtra.getBoolean("isVerifyPwdFinish", false);
                String string = bundleExtra.getString("userName");
                String string2 = bundleExtra.getString("token");
                String string3 = bundleExtra.getString("NEW_USER_ACCOUNT", "");
                String string4 = bundleExtra.getString("accountType");
                Bundle bundle = new LogInRegRetInfo(true, string, string4, string2).toBundle();
                bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                bundle.putString("NEW_USER_ACCOUNT", string3);
                intent.putExtras(bundle);
            }
        } else {
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        intent.setFlags(67108864);
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isfromonekey", false);
        intent.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        // A negative request code starts the activity without asking for a result, and finish()
        // then closes this screen.
        startActivityForResult(intent, -1);
        finish();
    }

    @Override
    public void updateBindLogo() {
        int c = this.presenter.getThirdLogoResId(this.thirdType);
        // A resource id of 0 means the presenter has no logo for thirdType, so both the logo and
        // the description keep their layout defaults.
        if (c != 0) {
            mBindLogoView.setImageResource(c);
            descriptionView.setText(String.format(getString(R.string.only_once_bind_then_login_by), AccountDialogs.getThirdAccountName(this, this.thirdType)));
        }
    }

    @Override
    public boolean isTwRegion() {
        return false;
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        LogX.i(TAG, "Enter onProcessTelCode", true);
        this.presenter.processTelCode(siteCountryInfo);
    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String str) {
        // A null country still writes the previous countryIsoCode2 into extras and the cache, but
        // the tel code and label are left as they were.
        if (siteCountryInfo != null) {
            this.countryIsoCode2 = siteCountryInfo.getISOCode();
        }
        extras.putString("countryIsoCode", this.countryIsoCode2);
        SiteCountryUtils.getInstance(this).saveCachedSiteCountryInfo(this.countryIsoCode2);
        // The country selector is disabled once a country is applied, so the user cannot change it
        // afterwards.
        countryCodeView.setEnabled(false);
        if (siteCountryInfo != null) {
            countryTelCode = siteCountryInfo.getmTelCode();
            extraInfo = siteCountryInfo.getISOCode();
            // isTwRegion returns false in this class, so the country name-and-code branch runs
            // unless a subclass overrides it. In the other branch, an empty str or one starting
            // with "00" shows the site tel code, and any other value shows "86".
            if (isTwRegion()) {
                if (TextUtils.isEmpty(str) || str.startsWith("00")) {
                    countryCodeView.setText(siteCountryInfo.getmTelCode());
                } else {
                    countryCodeView.setText("86");
                }
            } else {
                countryCodeView.setText(siteCountryInfo.getCountryNameAndCode());
            }
            this.countryIsoCode2 = siteCountryInfo.getISOCode();
        }
    }

    @Override
    public void setLoginEnabled(boolean enable) {
        goToLogin(false);
    }

    @Override
    public void updateCountryInfo(SiteCountryInfo siteCountryInfo, String str) {
        super.updateCountryInfo(siteCountryInfo, str);
    }

    @Override
    public int resolveSiteId(String str) {
        // The log text names the presenter check that gives the site id.
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        return this.presenter.checkPhoneNumberValid(str);
    }

    @Override
    public void onGetVerifyCode(String str) {
        LogX.i(TAG, "Enter onGetVerifyCode", true);
        this.presenter.getVerifyCode(str, false);
    }

    @Override
    public void processUserNotExist(String str) {
        // The reason string is not used; registration starts with whatever verification code is
        // currently typed.
        startRegister(verifyCodeEdit.getText().toString());
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    /**
     * The account name is read before the memory cache is cleared. The local account with that
     * name is then removed, and the error names the third-party type given in str.
     */
    @Override
    public void cannotBindThirdDlg(String str) {
        dismissProgressDialog();
        LogX.i(TAG, "enter cannotBindThirdDlg", true);
        String accountName = getAccountName();
        HwIDMemCache.getInstance(this).clearCacheAccount();
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        showPhoneError(String.format(getString(R.string.honor_account_has_bind_other_third_account), AccountDialogs.getThirdAccountName(this, str)));
    }

    @Override
    public void bindThird2Fail(Bundle bundle, String str) {
        dismissProgressDialog();
        HwIDMemCache.getInstance(this).clearCacheAccount();
        // A null bundle returns early, so the account named by str is not removed.
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean z = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // A successful request that still carries an error accepted by dealOnFailedNongeneric
        // shows the generic "unable to get data" dialog. Other failures use the dialog built from
        // the bundle by AccountFrozenHelper, shown only if one was built and the activity is not
        // finishing.
        if (z && errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            AlertDialog create = DialogHelper.createMessageDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            manageDialog(create);
            DialogHelper.prepareDialog(create);
            BaseUtil.showDiaglogWithoutNaviBar(create);
        } else {
            AlertDialog.Builder builder = AccountFrozenHelper.buildErrorDialog(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                manageDialog(DialogHelper.createDialog(builder));
            }
        }
        // Runs after either dialog branch.
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, str, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    @Override
    public void bindThirdAcc(HwAccountConstants.ThirdAccountType thirdAccountType, String str, String str2, String str3,
            String str4, Bundle bundle, String str5) {
        // The current account name, the typed code and the transaction id are added to the values
        // from the presenter callback, which then handles the bind.
        presenter.bindThirdAccount(this, getAccountName(), verifyCodeEdit.getText().toString(), thirdAccountType, str, str2, str3, str4, bundle, str5, mTransID);
    }

    public String getReLoginClassName() {
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        }
        LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(this.mTopActivity), true);
        return mTopActivity;
    }

    @Override
    public void onReport(String str) {
        LogX.i(TAG, "Enter onReport", true);
        // Both onReport overloads tag the event with the LoginBySMSActivity name and the scene for
        // the current token type; the two-argument form adds str2 as a second tag.
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(str, mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false, new String[]{LoginBySMSActivity.class.getSimpleName()});
    }

    @Override
    public void onReport(String str, String str2) {
        LogX.i(TAG, "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(str, mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false, new String[]{LoginBySMSActivity.class.getSimpleName(), str2});
    }

    @Override
    public void onRegisterDataReady(RegisterData registerData, Bundle bundle, int i, String str, String str2, boolean z) {
    }

    @Override
    public void reportLoginEvent(String userName, String verifyCode) {
        LogX.i(TAG, "Enter onLoginBtnClick", true);
        hideSoftKeyboard();
        // Starts the country-site download before login, with no callback.
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, "click " + "login");
        presenter.login(userName, verifyCode, false, null);
    }

    @Override
    public boolean isNewScene() {
        return false;
    }

    public View.OnClickListener countryCodeClickListener = new CountryCodeClickListener(this);

    public View.OnClickListener actionClickListener = new ActionClickListener(this);

    public View.OnClickListener reportProblemClickListener = new ReportProblemClickListener(this);

    @Override
    public void onConfigChanged() {
    }

    /**
     * A null start way logs an error and starts nothing. The passed bundle is added last with
     * putExtras, so any of its keys that match the ones set above, such as topActivity or
     * requestTokenType, replace them.
     */
    public final void startLoginActivity(HwAccountConstants.StartActivityWay startActivityWay, String topActivity, boolean isFromGuide, String requestTokenType, int requestCode, Bundle bundle, String newScene, boolean isVerifyPwd) {
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("registerRealPhoneNumber", newScene);
        intent.putExtra("VERIFY_PWD", isVerifyPwd);

        // The typed code is sent as authcode only in verify-password mode.
        if (isVerifyPwd) {
            intent.putExtra("authcode", verifyCodeEdit.getText().toString().trim());
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goToLogin(boolean isVerifyPwd) {
        // The launching intent's extras are forwarded. The current account name goes out as
        // registerRealPhoneNumber, and the request code is the ordinal of
        // RequestCode_LoginActivity.
        startLoginActivity(startActivityWay, this.mTopActivity, this.isFromGuide, this.requestTokenType, HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), obtainIntent().getExtras(), getAccountName(), isVerifyPwd);
    }

    @Override
    public void manageDialog(AlertDialog alertDialog) {
        // Dialogs go to the base class's managed list, so cleanUpAllDialogs in bindThird2Fail can
        // dismiss them later.
        super.addManagedDialog(alertDialog);
    }

}
