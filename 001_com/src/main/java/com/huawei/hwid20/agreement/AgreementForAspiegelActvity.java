/*
 * Runs the account-agreement screen: onCreate copies the launching intent's extras into
 * requestParams, builds an AgreementPresenter over them, and lays out the window for the current
 * orientation. The presenter calls back into setAgreementParams, onCountryInfoResult,
 * onRegisterData and the registerCallBack methods, which show or swap an AgreementFragment, update
 * the saved country, and finish login. Layout fields (layoutId, layoutType, countryCode and the
 * child and result flags) are cached so a configuration change can rebuild the fragment.
 * requestParams and presenter must exist before almost every other method runs, which onCreate
 * guarantees by setting them first. Two static helpers fill country ISO code and site id into a
 * bundle before the screen starts.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.CountryInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.accountregister.RegisterData;

import d.c.j.d.e.DialogHelper;
import d.c.j.d.e.ButtonStyler;
import d.c.j.e.AgreementManager;
import d.c.k.D.ConfigManager;
import d.c.k.h.AgreementFragment;
import d.c.k.h.AgreementPresenter;
import d.c.k.h.MessageCallback;
import d.c.k.h.CountryDialogListener;
import d.c.k.AgreementIntentFactory;
import d.c.k.BundleIntentFactory;
import d.c.k.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * Implements ConfigurationChangeCallback so doConfigurationChange runs both once from onCreate and
 * again on later configuration changes.
 */
public class AgreementForAspiegelActvity extends BaseAgreementForAspiegelActivity implements ConfigurationChangeCallback {
    private static final String TAG = "AgreementForAspiegelActvity";
    /**
     * Filled by onRegisterData and passed straight on to the presenter.
     */
    public RegisterData registerData;
    /**
     * The fragment currently shown; null until showLayoutFragment first runs.
     * doConfigurationChange uses null to tell a first layout from a rebuild.
     */
    public AgreementFragment agreementFragment;
    public TextView privacyTitle = null;
    /**
     * Together with mIsFromOOBE, decides whether privacyTitle is visible and receives the title
     * text.
     */
    public boolean isEmui5 = false;
    public boolean isGuardian = false;
    /**
     * Set in onCreate when the brand equals HONOR ignoring case; when true, isSkipAgreement always
     * returns true.
     */
    public boolean isHonorDevice = false;
    public String brand = "";
    /**
     * Set only to true, when registerCallBackSuccess sees a valid account; it then decides between
     * completing login and finishing.
     */
    public boolean isAccountSaved;
    public String dismissValue = "dismiss";
    /**
     * This field and the five that follow cache setAgreementParams arguments so
     * doConfigurationChange can call showLayoutFragment again with the same values.
     */
    public String layoutId = "";
    public boolean isResultOnly;
    public boolean isChildAccount;
    public boolean isChildRegister = false;
    public String countryCode = "";
    public int layoutType = 0;
    public boolean isBindNewAccount = false;
    /**
     * Messages are handled by a MessageCallback bound to this activity; the handler is given to
     * the presenter in doConfigurationChange while no fragment exists.
     */
    public Handler handler = new Handler(new MessageCallback(this));

    /**
     * Static accessor for another instance's dismissValue; a null argument throws
     * NullPointerException.
     */
    public static String getDismissValue(AgreementForAspiegelActvity agreementForAspiegelActvity) {
        return agreementForAspiegelActvity.dismissValue;
    }

    /**
     * Computes the country ISO code from SiteCountryUtils, using the isChinaThirdType and
     * isOverSeaThirdType entries of the bundle. It maps that code to a site id and writes both
     * back into the same bundle under countryIsoCode and siteId.
     */
    public static void putCountryInfo(Context context, SafeBundle bundle) {
        boolean isOverSeaThirdType = bundle.a("isOverSeaThirdType", false);
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(context);
        boolean isChinaThirdType = bundle.a("isChinaThirdType");
        String countryCode = siteCountryUtils.getCountyIsoCode(context, isChinaThirdType, isOverSeaThirdType);
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode);
        bundle.b("countryIsoCode", countryCode);
        bundle.b("siteId", siteId);
    }

    /**
     * Returns true as soon as any condition holds, in order: the isChinaThirdType entry, the
     * argument, isResultOnly, a Honor device, a child account when ConfigManager reports 1, or the
     * BindNewHwAccount entry. A Honor device therefore skips regardless of the other flags. Needs
     * requestParams set, since it is dereferenced first.
     */
    public final boolean isSkipAgreement(boolean z) {
        LogX.i(TAG, "mIsTargetDevices" + this.isHonorDevice, true);
        if (requestParams.a("isChinaThirdType") || z || isResultOnly || this.isHonorDevice || (isChildAccount && 1 == ConfigManager.f().h()) || requestParams.a("BindNewHwAccount", false)) {
            return true;
        }
        return false;
    }

    /**
     * The request parameters are copied first and advertCheckboxStatus is put afterwards, so the
     * argument wins over any same-named key from the request. The next screen is started under
     * request code 5003.
     */
    public void startNextAgreementActivity(boolean z) {
        LogX.i(TAG, "enter startNextAgreementActivity.", true);
        Bundle bundle = new Bundle();
        SafeBundle safeBundle = requestParams;
        if (safeBundle != null) {
            bundle.putAll(safeBundle.a());
        }
        bundle.putBoolean("advertCheckboxStatus", z);
        startActivityInView(5003, AgreementIntentFactory.a(this, bundle));
    }

    /**
     * All three checks must pass: HwId support, registration support and absence from the
     * blocklist. A single failure yields false. buildAgreementBundle repeats the same test inline.
     */
    public final boolean isCountrySupported(String str) {
        if (!SiteCountryUtils.isSupportHwId(str) || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(str) || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(str)) {
            return false;
        }
        return true;
    }

    /**
     * Height below width (landscape) adds 1024, FLAG_FULLSCREEN, unless the ButtonStyler check
     * passes. A square or portrait display clears the flag, so a 1080x2340 portrait screen always
     * leaves fullscreen.
     */
    public final void adjustWindowFlags() {
        WindowManager windowManager = getWindowManager();
        if (windowManager.getDefaultDisplay().getHeight() < windowManager.getDefaultDisplay().getWidth()) {
            if (!ButtonStyler.a(this)) {
                getWindow().addFlags(1024);
            }
        } else {
            getWindow().clearFlags(1024);
        }
    }

    /**
     * The dialog carries the choose-country title and a single acknowledge button whose clicks go
     * to a CountryDialogListener bound to this activity. It is only built here; onAgreeClick
     * creates and shows it.
     */
    public final AlertDialog.Builder createCountryDialog() {
        return DialogHelper.a(this, getResources().getString(R.string.hwid_choose_country), null, getResources().getString(R.string.CS_i_known), null, new CountryDialogListener(this), null);
    }

    /**
     * Delegates to the presenter, so it must not run before onCreate has built one.
     */
    public void releaseHelper() {
        this.presenter.j();
    }

    /**
     * accountName and userId come from the request. When either is null or empty, it falls back to
     * the current HwAccount, and stays empty if there is none. isGuardian is true exactly when
     * guardianUserid is non-empty. Must run after requestParams is assigned in onCreate.
     */
    public final void initAccountInfo() {
        this.accountName = this.requestParams.g("accountName");
        if (TextUtils.isEmpty(this.accountName) && this.mHwIDContext.getHwAccount() != null) {
            this.accountName = this.mHwIDContext.getHwAccount().getAccountName();
        }
        this.userId = this.requestParams.g("userId");
        if (TextUtils.isEmpty(this.userId) && this.mHwIDContext.getHwAccount() != null) {
            this.userId = this.mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.b("requestValue");
        this.topActivityName = this.requestParams.g("topActivity");
        if (TextUtils.isEmpty(this.requestParams.g("guardianUserid"))) {
            this.isGuardian = false;
        } else {
            this.isGuardian = true;
        }
        this.isBindNewAccount = this.requestParams.a("BindNewHwAccount", false);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // On the first call from onCreate no fragment exists yet, so only window flags are set and
        // the handler is handed to the presenter.
        if (this.agreementFragment == null) {
            adjustWindowFlags();
            this.presenter.a(this.handler);
        } else {
            // Only these three layout kinds are rebuilt on a configuration change; any other
            // layout keeps its existing fragment and window flags untouched.
            if (SiteCountryDataManager.isLayoutID1(this.layoutId) || SiteCountryDataManager.isCenter2LayoutID(this.layoutId) || SiteCountryDataManager.isSevFiveLayoutID(this.layoutId)) {
                adjustWindowFlags();
                // Clearing the reference forces showLayoutFragment into its create-and-replace
                // branch, even when a fragment with the same tag is still attached.
                this.agreementFragment = null;
                AgreementManager.a(this).b(true);
                showLayoutFragment(this.layoutId, this.isChildRegister, this.countryCode, this.layoutType);
            }
        }
        // Re-read on each call rather than trusting the value cached in onCreate; in OOBE the
        // title is forced blank afterwards.
        this.mIsFromOOBE = DataAnalyseUtil.isFromOOBE();
        LogX.e(TAG, "doConfigurationChange mIsFromOOBE:" + this.mIsFromOOBE, true);
        if (this.mIsFromOOBE) {
            setTitle("");
        }
    }

    /**
     * A null bundle is ignored. With an error present, isRequestSuccess true shows the failure
     * dialog while false finishes the activity via startLoginActivity. For example
     * {isRequestSuccess:false, requestError:set} finishes. Without an error, the dialog is always
     * shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean z2 = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFail: isRequestSuccess ");
        stringBuilder.append(z2);
        LogX.i(str, stringBuilder.toString(), true);
        if (errorStatus != null) {
            if (z2) {
                str = TAG;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("isRequestSuccess, but ");
                stringBuilder2.append("showRequestFailedDialog ");
                LogX.e(str, stringBuilder2.toString(), true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void onCountryInfoResult(Bundle bundle) {
        // Called before the null checks, so agreementFragment must already exist when country info
        // arrives.
        this.agreementFragment.a();
        if (bundle != null) {
            CountryInfo countryInfo = (CountryInfo) bundle.getParcelable("countryInfo");
            if (countryInfo != null) {
                String countryCallingCode = countryInfo.getCountryCallingCode();
                String countryCode = countryInfo.getCountryCode();
                String str = TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("countryCallingCode:");
                stringBuilder.append(countryCallingCode);
                stringBuilder.append(",countryCode:");
                stringBuilder.append(countryCode);
                LogX.i(str, stringBuilder.toString(), false);
                // For overseas third-party accounts a cn result is replaced by hk before the
                // support check.
                if (requestParams.a("isOverSeaThirdType", false)) {
                    LogX.i(TAG, "ThirdAccount", true);
                    if ("cn".equalsIgnoreCase(countryCode)) {
                        countryCode = "hk";
                    }
                }
                String defaultCountry = SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getDefaultCountry();
                // The default country is only replaced when the new code is supported and differs,
                // ignoring case. Example: default de and result fr, supported, stores fr, marks
                // the country chosen, stops IP lookup and passes fr to the presenter. A result
                // equal to the default returns without touching the chosen flag.
                if (isCountrySupported(countryCode)) {
                    if (defaultCountry.equalsIgnoreCase(countryCode)) {
                        LogX.i(TAG, "return", true);
                        return;
                    }
                    SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                    String str2 = TAG;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("IpCountry-countryIsoCoce:");
                    stringBuilder2.append(countryCode);
                    LogX.i(str2, stringBuilder2.toString(), false);
                    SiteCountryUtils.getInstance(this).setNeedGetIpCountry(false);
                    SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).setDefaultCountry(countryCode);
                    this.presenter.a(countryCode);
                } else {
                    LogX.i(TAG, "return", true);
                }
            }
        }
    }

    @Override
    public void onRegisterData(Bundle bundle) {
        // defaultFlag takes the login level resolved in onCreate; the raw bundle is passed to the
        // presenter alongside the parsed data.
        this.registerData = RegisterData.a(new SafeBundle(bundle));
        this.registerData.defaultFlag = this.loginLevel;
        this.presenter.a(this.registerData, bundle);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onActivityResult, requestCode::=");
        stringBuilder.append(i);
        stringBuilder.append("resultCode: ");
        stringBuilder.append(i2);
        LogX.i(str, stringBuilder.toString(), true);
        // Only request 101 coming back with RESULT_CANCELED (0) is reported; every other result is
        // just logged.
        if (101 == i && i2 == 0) {
            this.presenter.a("HWID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", AgreementForAspiegelActvity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Value 1 locks the screen to portrait when free rotation is not supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        this.mIsFromOOBE = DataAnalyseUtil.isFromOOBE();
        this.isEmui5 = BaseUtil.isEmui5() ^ true;
        setTitle("");
        if (!(this.mIsFromOOBE || this.isChildAccount)) {
            setAcctionBarHide();
        }
        setContentView(R.layout.cloudsetting_agreement);
        this.privacyTitle = (TextView) findViewById(R.id.privacy_title);
        // Value 0 is VISIBLE and 8 is GONE: the separate privacy title shows only in OOBE with
        // isEmui5 true.
        if (this.mIsFromOOBE && this.isEmui5) {
            this.privacyTitle.setVisibility(0);
        } else {
            this.privacyTitle.setVisibility(8);
        }
        // FLAG_HARDWARE_ACCELERATED
        getWindow().setFlags(16777216, 16777216);
        Intent intent = getIntent();
        // Without extras there is nothing to build requestParams from, so the failure is reported
        // and the activity finishes before the presenter exists.
        if (intent == null || intent.getExtras() == null) {
            LogX.i(TAG, "bundle is null error", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            return;
        }
        // The login level defaults to "1". It is stored under sL before the presenter is
        // constructed, and the presenter receives this same requestParams object.
        this.loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        this.requestParams = new SafeBundle(intent.getExtras());
        this.requestParams.b("sL", this.loginLevel);
        initAccountInfo();
        this.presenter = new AgreementPresenter(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // Restores the agreement state saved in onSaveInstanceState after recreation.
        if (bundle != null) {
            LogX.i(TAG, "savedInstanceState have value", true);
            AgreementManager.a(this).a(bundle);
        }
        this.brand = BaseUtil.getBrand();
        if (!TextUtils.isEmpty(this.brand) && this.brand.equalsIgnoreCase("HONOR")) {
            LogX.i(TAG, "Target devices  ", true);
            this.isHonorDevice = true;
        }
        this.mTransID = this.requestParams.g("transID");
        this.requestTokenType = this.requestParams.g("requestTokenType");
        String g = this.requestParams.g("countryIsoCode");
        // The analytics country is set only when the request supplies one.
        if (!TextUtils.isEmpty(g)) {
            HiAnalyticsUtil.getInstance().setCountryCode(g);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREEMENT_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
        setEMUI10StatusBarColor();
        // The callback is registered and then invoked immediately. agreementFragment is still null
        // here, so the initial pass only sets window flags and the handler before presenter.i()
        // runs.
        setOnConfigurationChangeCallback(this);
        doConfigurationChange(this);
        this.presenter.i();
        if (this.mIsFromOOBE) {
            setTitle("");
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter ManageAgreementActivity onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        LogX.i(TAG, "onSaveInstanceState", true);
        // Agreement state is written before super saves the view hierarchy, so onCreate can
        // restore it from the same bundle.
        AgreementManager.a(this).b(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        // The progress dialog is dismissed even when the bundle is null, which then only logs.
        dismissProgressDialog();
        if (bundle != null) {
            String str = TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("isRequestSuccess ");
            stringBuilder.append(bundle.getBoolean("isRequestSuccess", false));
            LogX.i(str, stringBuilder.toString(), true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            // Login errors take the finer handling in dealLoginError; all other failures go
            // straight to the request-failed dialog.
            boolean z = bundle.getBoolean("isLoginError", false);
            str = TAG;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("isLoginError ");
            stringBuilder2.append(z);
            LogX.i(str, stringBuilder2.toString(), true);
            if (z) {
                dealLoginError(bundle);
                return;
            }
            showRequestFailedDialog(bundle);
            return;
        }
        LogX.i(TAG, "bundle == null", true);
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        LogX.i(TAG, "registerCallBackSuccess", true);
        if (bundle != null) {
            HwAccount buildHwAccount = HwAccount.buildHwAccount(bundle);
            // The account is marked phone-verified before validation. The presenter receives the
            // bundle whether or not the account is valid.
            buildHwAccount.setPhoneVerified();
            if (buildHwAccount.isValidHwAccount()) {
                this.isAccountSaved = true;
            }
            String str = TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("dealLoginSuccess, isSaveAccountSuccess=");
            stringBuilder.append(this.isAccountSaved);
            LogX.i(str, stringBuilder.toString(), true);
            this.presenter.a(bundle);
            if (this.isAccountSaved) {
                // The cached account and the bundle, wrapped under the extra key "bundle" that
                // onLoginComplete reads back, complete the login.
                HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(buildHwAccount, false);
                onLoginComplete(true, new Intent().putExtra("bundle", bundle));
            } else {
                dismissProgressDialog();
                startLoginActivity();
            }
        }
    }

    /**
     * Does nothing but finish this activity; no login screen is started from here.
     */
    public final void startLoginActivity() {
        finish();
    }

    /**
     * In OOBE with isEmui5 false, a non-zero resource changes nothing visible: the title is
     * blanked and privacyTitle stays GONE from onCreate.
     */
    public void setPrivacyTitle(int i) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mIsFromOOBE:");
        stringBuilder.append(this.mIsFromOOBE);
        stringBuilder.append("\t");
        LogX.e(TAG, stringBuilder.toString(), true);
        // A non-zero resource becomes the activity title outside OOBE; in OOBE with isEmui5 true
        // it goes into privacyTitle and the title stays blank. Zero clears both.
        if (i != 0) {
            if (!this.mIsFromOOBE) {
                setTitle(i);
            }
            if (this.mIsFromOOBE && this.isEmui5) {
                TextView textView = this.privacyTitle;
                if (textView != null) {
                    textView.setText(getResources().getString(i));
                }
            }
            if (this.mIsFromOOBE) {
                setTitle("");
            }
        } else {
            setTitle("");
            if (this.mIsFromOOBE && this.isEmui5) {
                TextView textView2 = this.privacyTitle;
                if (textView2 != null) {
                    textView2.setText("");
                }
            }
        }
    }

    public static void buildAgreementBundle(Context context, SafeBundle bundle) {
        // Country info is recomputed only for typeEnterAgree "1" when the request is not a child
        // account, not launched from children management, not binding a new account, and has no
        // FLAG_RETURN_PHONE_NUMBER.
        if ("1".equals(bundle.g("typeEnterAgree")) && !bundle.a("isChildrenAccount", false) && bundle.b("startactivitywayvalue") != HwAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() && !bundle.a("BindNewHwAccount", false) && TextUtils.isEmpty(bundle.g("FLAG_RETURN_PHONE_NUMBER"))) {
            LogX.i(TAG, "buildAgreeMentBundle", true);
            putCountryInfo(context, bundle);
        } else if (!TextUtils.isEmpty(bundle.g("FLAG_RETURN_PHONE_NUMBER"))) {
            SiteCountryUtils.getInstance(context).setChoosedCountry(true);
            String g = bundle.g("countryIsoCode");
            String str = TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("countryCode: ");
            stringBuilder.append(g);
            LogX.i(str, stringBuilder.toString(), false);
            if (!SiteCountryUtils.isSupportHwId(g) || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(g) || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(g)) {
                putCountryInfo(context, bundle);
            }
        }
    }

    @Override
    public void setAgreementParams(String str, int i, boolean z, String str2, boolean z2, boolean z3, boolean z4) {
        // isResultOnly and isChildAccount must be stored before showLayoutFragment, because
        // isSkipAgreement reads them when deciding the fragment's flag.
        this.isResultOnly = z2;
        this.isChildAccount = z3;
        this.layoutId = str;
        this.isChildRegister = z;
        this.countryCode = str2;
        this.layoutType = i;
        showLayoutFragment(str, z, str2, i);
    }

    /**
     * The first argument is the advert checkbox state forwarded as advertCheckboxStatus. The last
     * argument feeds isSkipAgreement. Both agree paths need agreementFragment to be non-null.
     */
    public void onAgreeClick(boolean z, int i, String str, boolean z2) {
        if (isSkipAgreement(z2)) {
            if (this.agreementFragment.b()) {
                startNextAgreementActivity(z);
            } else {
                // On the skip path, when the fragment check fails, presenter.b takes over instead
                // of presenter.a, and no click events are reported.
                LogX.i(TAG, "Check is update NextClick", false);
                this.presenter.b(z);
            }
        } else {
            // Without a chosen country the user is sent to the country dialog instead of moving
            // on.
            if (SiteCountryUtils.getInstance(getApplicationContext()).getChoosedCountry()) {
                if (this.agreementFragment.b()) {
                    startNextAgreementActivity(z);
                } else {
                    LogX.i(TAG, "Check is update", false);
                    this.presenter.a(z);
                }
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_COUNTRY_DIALOG_OK", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
            } else {
                AlertDialog.Builder createCountryDialog = createCountryDialog();
                // A dialog shown on a finishing activity can fail to attach its window, so it is
                // built and shown only while the activity is alive.
                if (!isFinishing()) {
                    AlertDialog create = createCountryDialog.create();
                    DialogHelper.b(create);
                    addManagedDialog(create);
                    BaseUtil.showDiaglogWithoutNaviBar(create);
                }
            }
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_AGREE", this.mTransID, AnaHelper.getScenceDes(this.mIsFromOOBE, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
        }
    }

    public final void showLayoutFragment(String str, boolean z, String str2, int i) {
        String str3 = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Entert dealOtherListView, layoutID: ");
        stringBuilder.append(str);
        stringBuilder.append(", isChildRegister: ");
        stringBuilder.append(z);
        LogX.i(str3, stringBuilder.toString(), true);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Each layout id maps to its own fragment tag, which lets a fragment of the same layout be
        // found again after it was hidden.
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(AgreementFragment.a(str));
        // The same fragment is already in place, so only its country and layout type are refreshed
        // and the transaction is never committed.
        if (this.agreementFragment != null && findFragmentByTag == this.agreementFragment) {
            this.agreementFragment.a(str2, i);
            return;
        }
        if (this.agreementFragment != null && findFragmentByTag != this.agreementFragment) {
            beginTransaction.hide(this.agreementFragment);
        }
        // Switching to an existing tagged fragment needs a current one. When agreementFragment is
        // null, for instance after doConfigurationChange cleared it, a new fragment replaces
        // whatever is attached.
        if (this.agreementFragment != null && findFragmentByTag != null) {
            this.agreementFragment = (AgreementFragment) findFragmentByTag;
            beginTransaction.show(this.agreementFragment);
            // Allowing state loss lets presenter callbacks arriving after onSaveInstanceState
            // commit without an IllegalStateException.
            beginTransaction.commitAllowingStateLoss();
            this.agreementFragment.a(this.presenter);
            this.agreementFragment.a(str2, i);
        } else {
            boolean z2;
            // The fragment's flag is the inverse of isSkipAgreement: skipped agreements get false.
            if (isSkipAgreement(z)) {
                z2 = false;
            } else {
                z2 = true;
            }
            this.agreementFragment = AgreementFragment.a(str, z2, str2, z, this.isGuardian, i, this.isChildAccount, this.isBindNewAccount);
            // A null fragment for this layout ends the activity through exit(0, null).
            if (this.agreementFragment == null) {
                exit(0, null);
                return;
            }
            this.agreementFragment.a(this.presenter);
            beginTransaction.replace(R.id.aggree_content, this.agreementFragment, AgreementFragment.a(str));
            beginTransaction.commitAllowingStateLoss();
        }
    }

    public final void onLoginComplete(boolean z, Intent intent) {
        dismissProgressDialog();
        LogX.i(TAG, "onLoginComplete start", true);
        // Result-only callers get result code 9989 and no launch of the next screen.
        if (this.isResultOnly) {
            setResult(9989);
            finish();
            return;
        }
        try {
            Intent intent2;
            if (intent == null) {
                intent2 = new Intent();
            } else {
                intent2 = intent;
            }
            // The target class name comes from the presenter, based on the launching intent.
            intent2.setClassName(this, this.presenter.a(getIntent()));
            if (z) {
                LogX.i(TAG, "onLoginComplete completed true", true);
                Bundle bundleExtra = intent2.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    String string = bundleExtra.getString("userName");
                    String string2 = bundleExtra.getString("token");
                    // Success data is rebuilt as a LogInRegRetInfo from userName and token.
                    // loginUserName and countryIsoCode default to empty strings when absent. A
                    // failure sends an empty LogInRegRetInfo.
                    LogInRegRetInfo logInRegRetInfo = new LogInRegRetInfo(true, string, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, string2);
                    Bundle bundle = logInRegRetInfo.toBundle();
                    bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                    bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                    intent2.putExtras(bundle);
                }
            } else {
                intent2.putExtras(new LogInRegRetInfo().toBundle());
            }
            intent2.putExtra("isFromRegister", true);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of the
            // target are cleared.
            intent2.setFlags(67108864);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            // A negative request code means no result is delivered back.
            super.startActivityForResult(intent2, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Reads the OOBE state afresh on each call instead of using the cached mIsFromOOBE.
     */
    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public void openTelveRia(String str, boolean z, boolean z2) {
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_CHOOSE_COUNTRY", this.mTransID, AnaHelper.getScenceDes(this.mIsFromOOBE, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
        // The intent is started under request code 5002. When the last argument is true an empty
        // string replaces the value from presenter.g().
        startActivityInView(5002, BundleIntentFactory.a(z, "REGISTER", z2 ? "" : this.presenter.g()));
    }
}
