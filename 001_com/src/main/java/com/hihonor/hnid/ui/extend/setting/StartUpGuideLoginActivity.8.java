package com.hihonor.hnid.ui.extend.setting;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {
    private LottieAnimationView logoView;
    boolean isFromOverseaOobePre;
    Bundle mBundle;
    private HwTextView mOverseaRegisterAccount;
    private HwTextView mRegisterAccount;
    private boolean mSupportComponent;
    private ThirdAccountLogin thirdAccountLogin;
    private String mUserId = "";

    private String mRequestTokenType = "";
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    /**
     * Starts as an empty Intent, so returns that pass mIntent hand back a non-null intent unless
     * it is reassigned.
     */
    private Intent mIntent = new Intent();
    private boolean onlyRegisterPhone = false;

    /**
     * Both center flags start true, which selects the startToHnCloud path in returnStartActivity.
     */
    private boolean isStartForGoToAccountCenter = true;

    private boolean isGoToAccountCenterLoginSuc = true;

    private boolean mIsFromAboveMAGIC80 = false;
    private boolean mIsSupportGoogle = true;

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void oobeTextColorHandle() {
        // Recolours only in OOBE, and only when the register view exists.
        if (!isOOBELogin()) {
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "oobeTextColorHandle", true);
        if (null != this.mRegisterHnID) {
            this.mRegisterHnID.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
    }

    private void openSDKLogin() {
        String openSDKPhoneNumber = null;
        boolean two_release_account = false;
        SiteInfo openSDKSiteInfo = null;
        // Reading these extras can throw. Any failure keeps the defaults, so an empty phone number
        // then ends in the cancel return below.
        try {
            openSDKPhoneNumber = getIntent().getStringExtra("openSDKPhoneNumber");
            two_release_account = getIntent().getBooleanExtra("two_release_account", false);
            openSDKSiteInfo = (SiteInfo) getIntent().getParcelableExtra("openSDKSiteInfo");
        } catch (Exception e1) {
            LogX.w("StartUpGuideLoginActivity", e1.getClass().getSimpleName(), true);
        }
        if (TextUtils.isEmpty(openSDKPhoneNumber)) {
            LogX.i("StartUpGuideLoginActivity", "from openSDK, phonenumber is empty, return to StartUpGuideLoginActivity", true);
            returnStartActivity(0, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("openSDKPhoneNumber", openSDKPhoneNumber);
        // The site info is forwarded only with two_release_account. Otherwise it is dropped even
        // if present.
        if (two_release_account) {
            bundle.putBoolean("two_release_account", two_release_account);
            bundle.putParcelable("openSDKSiteInfo", openSDKSiteInfo);
        }
        AccountIntentFactory.startLoginActivity(this, this.startActivityWay, StartUpGuideLoginActivity.class.getName(), true, this.mRequestTokenType, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), bundle);
    }

    private void otherWayLoginDialog() {
        CustomAlertDialog otherWaySelectDialog = new CustomAlertDialog(this);
        View otherWayView = View.inflate(this, R.layout.hnid_oobe_other_login_dialog, null);
        View oobeGoogleLayout = otherWayView.findViewById(R.id.google_lay);
        View oobeMidOtherLine = otherWayView.findViewById(R.id.mid_line);
        // Without Google support, the option row and its divider are both set to GONE (8), so no
        // empty row or stray line remains.
        if (this.mIsSupportGoogle && ThirdUtil.isGoogleDisplayable()) {
            oobeGoogleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    StartUpGuideLoginActivity.this.handleClickGoogleLogin();
                    if (null != otherWaySelectDialog) {
                        otherWaySelectDialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            oobeMidOtherLine.setVisibility(8);
            oobeGoogleLayout.setVisibility(8);
        }
        otherWaySelectDialog.setView(otherWayView);
        otherWaySelectDialog.setTitle(getString(R.string.hnid_oobe_other_ways_login));
        addManagedDialog(otherWaySelectDialog);
        DialogHelper2.applyDialogStyle(otherWaySelectDialog);
        BaseUtil.showDiaglogWithoutNaviBar(otherWaySelectDialog);
    }

    private void playOobeLottieAnimation() {
        // Returns early unless entered from oversea OOBE pre with a logo that exists and is
        // VISIBLE (0).
        if (!this.isFromOverseaOobePre || null == this.logoView || this.logoView.getVisibility() != 0) {
            return;
        }
        this.logoView.t();
    }

    /**
     * Returns true only when it has already routed away, either by returning a cancel result or by
     * opening the center activity and finishing. The caller must then stop. False means nothing
     * was done. It acts only when userState is -1 and the entry is not from OOBE, a third account
     * or the choose-account page.
     */
    private boolean processInactiveEmailAccount(Bundle bundle) {
        LogX.i("StartUpGuideLoginActivity", "processInactiveEmailAccount", true);
        if (bundle == null) {
            LogX.i("StartUpGuideLoginActivity", "intentBundle is null", true);
            return false;
        }
        int userState = bundle.getInt("userState", 0);
        if (userState != -1) {
            LogX.i("StartUpGuideLoginActivity", "userState != -1", true);
            return false;
        }
        boolean isFromThirdAccount = bundle.getBoolean("isFromThirdAccount", false);
        if (!DataAnalyseUtil.isFromOOBE() && !isFromThirdAccount && !this.isFromChooseAccount) {
            if (getIntent() != null) {
                // This overwrites the startActivityWay field itself, so every later return in this
                // activity uses the adjusted way, even when this method goes on to return false.
                this.startActivityWay = InactiveEmailLoginUtil.adjustStartWay(getPackageNameFromIntent(), this.startActivityWay);
            }
            if (this.startActivityWay == HnAccountConstants.StartActivityWay.FromApp) {
                LogX.i("StartUpGuideLoginActivity", "login from setting scenes route to app", true);
                returnStartActivity(0, null);
                return true;
            } else if (HnAccountConstants.StartActivityWay.FromSetting != this.startActivityWay && HnAccountConstants.StartActivityWay.Default != this.startActivityWay) {
                return false;
            } else {
                LogX.i("StartUpGuideLoginActivity", "login from setting or default scenes route to center activity, and finish StartUpGuideLoginActivity.", true);
                InactiveEmailLoginUtil.startCenterActivity(this, bundle, HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal());
                // Finishes right after handing the bundle to the center activity, so the
                // activation result goes to that activity, not back here.
                finish();
                return true;
            }
        }
        LogX.i("StartUpGuideLoginActivity", "no need to process", true);
        return false;
    }

    private void putUserAccInfoToThirdLogin() {
        String accountName = "";
        String countryCode = "";
        // Only account type "2", which registerClick treats as mobile, is passed to the
        // third-party login. Any other case writes empty name and country code, clearing earlier
        // values.
        if (!(!this.mUserNameEdit.isHistory() || this.mHistoryAccount == null || TextUtils.isEmpty(this.mHistoryAccount.getmAccountName()))) {
            if ("2".equals(BaseUtil.checkAccountType(this.mHistoryAccount.getmAccountName()))) {
                accountName = this.mHistoryAccount.getmAccountName();
                countryCode = this.mHistoryAccount.getmCountryCode();
            }
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        } else if (!this.mUserNameEdit.isHistory() && !TextUtils.isEmpty(this.mUserNameEdit.getText())) {
            String username = this.mUserNameEdit.getText().toString().trim();
            if ("2".equals(BaseUtil.checkAccountType(username))) {
                accountName = username;
                // Country code is filled only when the number matches exactly one code. An
                // ambiguous prefix leaves it "".
                countryCode = BaseUtil.isMatchOnlyOneCountryCode(accountName) ? BaseUtil.getCountryCode(accountName) : "";
                this.thirdAccountLogin.setUserName(accountName);
                this.thirdAccountLogin.setCurrentCountryCode(countryCode);
                return;
            }
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        } else {
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        }
    }

    private void refreshOverseaRegisterAccount() {
        String pretext = getString(R.string.hnid_has_no_honor_account);
        String longText = getString(R.string.hnid_register_account);
        if (null == this.mOverseaRegisterAccount) {
            LogX.i("StartUpGuideLoginActivity", "null == mOverseaRegisterAccount", true);
            return;
        }
        // The span is placed by matching longText, so only the register words are clickable, not
        // the pretext.
        this.mOverseaRegisterAccount.setText(pretext + " " + longText);
        DialogHelper2.setClickableSpan(this.mOverseaRegisterAccount, longText, new ClickSpan(this) {
            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                // Clicks within 700 ms of the last are ignored. Exit is still reported before
                // returning, so enter and exit stay paired.
                if (ClickUtils.isDoubleClick(700L)) {
                    LogX.i("StartUpGuideLoginActivity", "register form unit login isDoubleClick", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                StartUpGuideLoginActivity.this.registerClick(false, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    private void refreshRegisterAccount() {
        String pretext = getString(R.string.hnid_has_no_honor_account);
        String longText = getString(R.string.hnid_register_account);
        if (null == this.mRegisterAccount) {
            LogX.i("StartUpGuideLoginActivity", "null == mRegisterAccount", true);
            return;
        }
        this.mRegisterAccount.setText(pretext + " " + longText);
        Intent intent = new Intent(this, LoginBySMSActivity.class);
        intent.putExtra("exist", "0");
        intent.putExtra("isSupportCommon", this.mSupportComponent);
        intent.putExtra("FLAG_IS_FROM_PASSWORD", true);
        intent.putExtra("is_from_unit_login", true);
        intent.putExtra("fromStartUpGuideLogin", true);
        // Only the register words carry the link. The prepared intent marks this as a
        // from-password, unit-login entry with exist set to "0".
        JumpActivityUtil.setRegisterLinkSpan(this, this.mRegisterAccount, longText, intent);
    }

    private void registerClick(boolean wasCalledFromBootstrapRegistration, String accountName) {
        LogX.i("StartUpGuideLoginActivity", "isFromBootstrapRegister" + wasCalledFromBootstrapRegistration, true);
        // Returns with nothing started when checkReadPhoneStatePermission reports false.
        if (!checkReadPhoneStatePermission(10008)) {
            return;
        }
        Bundle params = new Bundle();
        if (getIntent() == null) {
            LogX.i("StartUpGuideLoginActivity", "registerClick intent is empty.", true);
            return;
        }
        // The overseas flow needs the launch extras. When getExtras() is null, control falls
        // through to the generic registration below instead.
        if (Features.isOverSeaVersion() || !TextUtils.isEmpty(accountName)) {
            SiteCountryInfo defaultSiteInfo = BaseUtil.getGlobalDefaultSiteInfo(this);
            int siteId = defaultSiteInfo.getmSiteID();
            String countryIsoCode = defaultSiteInfo.getISOCode();
            this.mBundle = getIntent().getExtras();
            if (this.mBundle != null) {
                // This path always reports the Default start way, not this.startActivityWay.
                HnAccountConstants.StartActivityWay startActivityType = HnAccountConstants.StartActivityWay.Default;
                this.mBundle.putInt("startactivitywayvalue", startActivityType.ordinal());
                LogX.i("StartUpGuideLoginActivity", "startActivityType" + startActivityType, true);
                this.mBundle.putString("requestTokenType", getRequestTokenType());
                this.mBundle.putString("topActivity", getTopActivity());
                this.mBundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
                this.mBundle.putBoolean("onlyRegisterPhone", false);
                this.mBundle.putString("transID", this.mTransID);
                this.mBundle.putSerializable("third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
                this.mBundle.putString("loginChannel", getChannelId());
                this.mBundle.putBoolean("isRegisterFromStartUp", false);
                this.mBundle.putInt("isRegisteredOverseas", 1);
                this.mBundle.putInt("siteId", siteId);
                this.mBundle.putString("countryIsoCode", countryIsoCode);
                this.mBundle.putString("siteDomain", SiteCountryDataManager.getInstance().getQrServerDomainBySiteID(siteId));
                String defaultRegMethod = SiteCountryDataManager.getInstance().getDefaultRegMethod(countryIsoCode, siteId);
                LogX.i("StartUpGuideLoginActivity", "registerClick defaultRegMethod：" + defaultRegMethod, true);
                boolean isFixDefaultRegMethod = false;
                // The registration method is forced only for bootstrap calls that have a name:
                // accountName if given, else mUsername. For example, an empty accountName with a
                // phone-type mUsername gives "mobile", and any other non-empty name gives "email".
                if (wasCalledFromBootstrapRegistration) {
                    if (!TextUtils.isEmpty(TextUtils.isEmpty(accountName) ? this.mUsername : accountName)) {
                        isFixDefaultRegMethod = true;
                    }
                }
                LogX.i("StartUpGuideLoginActivity", "registerClick isFixDefaultRegMethod：" + isFixDefaultRegMethod, true);
                if (isFixDefaultRegMethod) {
                    LogX.i("StartUpGuideLoginActivity", "registerClick mUsername not empty！", true);
                    defaultRegMethod = "2".equals(BaseUtil.checkAccountType(TextUtils.isEmpty(accountName) ? this.mUsername : accountName)) ? "mobile" : "email";
                }
                LogX.i("StartUpGuideLoginActivity", "registerClick defaultRegMethod2：" + defaultRegMethod, true);
                this.mBundle.putString("defaultRegMethod", defaultRegMethod);
                SafeBundle bundle = new SafeBundle(this.mBundle);
                Intent intent;
                // Mobile registration uses the plain register intent plus third_from_type. Other
                // methods use the options variant.
                if ("mobile".equalsIgnoreCase(defaultRegMethod)) {
                    bundle.putBoolean("third_is_account_login", false);
                    intent = AccountIntentFactory2.createRegisterIntent(this, startActivityType, false, getRequestTokenType(), StartUpGuideLoginActivity.class.getName(), bundle);
                    intent.putExtra("third_from_type", "24");
                } else {
                    intent = AccountIntentFactory2.createRegisterIntentWithOptions(this, startActivityType, false, getRequestTokenType(), StartUpGuideLoginActivity.class.getName(), bundle, false, false);
                }
                // accountName is used for the phone code only on the oversea version. Otherwise,
                // e.g. a domestic build given an accountName, mUsername is checked instead.
                String telAccount = Features.isOverSeaVersion() && !TextUtils.isEmpty(accountName) ? accountName : "";
                String phoneAccount = TextUtils.isEmpty(telAccount) ? this.mUsername : telAccount;
                String mMobileCode = "";
                // A mobile code is taken only from a phone-type account that matches exactly one
                // country code. Otherwise "" goes to getTelCode.
                if ("2".equals(BaseUtil.checkAccountType(phoneAccount)) && BaseUtil.isMatchOnlyOneCountryCodeWithPhone(phoneAccount)) {
                    mMobileCode = BaseUtil.getCountryCodeFromPhone(phoneAccount);
                }
                intent.putExtra("telCode", getTelCode(defaultSiteInfo, mMobileCode));
                intent.putExtra("transID", this.mTransID);
                intent.putExtra("sL", this.mLoginLevel);
                if (isFixDefaultRegMethod) {
                    intent.putExtra("fillRegisteredAccount", TextUtils.isEmpty(accountName) ? this.mUsername : accountName);
                }
                // Oversea OOBE pre entries override the topActivity put in the bundle above.
                if (this.isFromOverseaOobePre) {
                    intent.putExtra("topActivity", "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
                    intent.putExtra("is_from_oversea_oobepre", this.isFromOverseaOobePre);
                }
                // The request code depends on DataAnalyseUtil.isFromOTA(), so results from this
                // flow come back under a different code.
                startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 0);
                return;
            }
        }
        // Failing to read any of these extras drops those keys, but registration still continues.
        try {
            params.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            params.putString("KEY_PACKAGE_NAME", getPackageNameFromIntent());
            params.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
            params.putString("businessPackageName", getIntent().getStringExtra("businessPackageName"));
        } catch (Exception e1) {
            LogX.w("StartUpGuideLoginActivity", "registerClick : " + e1.getClass().getSimpleName(), true);
        }
        params.putString("enterAgree", "1");
        params.putInt("startactivitywayvalue", this.startActivityWay.ordinal());
        LogX.i("StartUpGuideLoginActivity", "startActivityType" + this.startActivityWay, true);
        params.putString("requestTokenType", this.mRequestTokenType);
        params.putString("topActivity", getTopActivity());
        params.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        params.putBoolean("onlyRegisterPhone", this.onlyRegisterPhone);
        params.putString("transID", this.mTransID);
        params.putString("loginChannel", getChannelId());
        params.putBoolean("isRegisterFromStartUp", true);
        handleRegisterBtn(this, params, null, true);
        HiAnalyticsUtil.getInstance().setRegisterFrom("adultregister");
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.mRequestTokenType), true, new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
        // Server configuration is fetched and the click reported only when ConfigUtil says
        // configuration must be requested.
        if (ConfigUtil.getInstance().isNeedRequestConfigurationConf()) {
            LogX.i("StartUpGuideLoginActivity", "getConfigurationFromServer from register.", true);
            getConfigurationFromServer(BaseUtil.getGlobalSiteId(this), null);
            HiAnalyticsUtil.getInstance().report(907114730, 0, "", "click " + "register", this.mTransID);
        }
    }

    // Clears the URI read/write grant flags so the returned intent cannot pass on access rights.
    private void removeAttackPermissionFlags(Intent data) {
        if (data != null) {
            data.setFlags((data.getFlags() & -2) & -3);
        }
    }

    /**
     * Fingerprint entries get a fresh result with account, userId and isSuccess. Every other way
     * returns mIntent unchanged.
     */
    private void requestCodeBindFingerActivity() {
        if (HnAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            LogX.i("StartUpGuideLoginActivity", "back from login bind page, startActivityWay is " + this.startActivityWay, true);
            Intent data = new Intent();
            data.putExtra("authAccount", getAuthAccount());
            data.putExtra("userId", this.mUserId);
            data.putExtra("isSuccess", true);
            returnStartActivity(-1, data);
            return;
        }
        returnStartActivity(-1, this.mIntent);
    }

    /**
     * Does nothing unless started from fingerprint. It then reports isSuccess false with a cancel
     * result.
     */
    private void returnByFinferprint() {
        if (HnAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            returnStartActivity(0, intent);
        }
    }

    private void returnFromDefault(String loginAuthAccount) {
        // The bind-success toast shows once. Clearing the property keeps later returns from
        // showing it again.
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i("StartUpGuideLoginActivity", "the start activity way is from app", true);
        returnStartActivity(-1, this.mIntent);
    }

    /**
     * When startBindFingerprint returns false, binding did not start and success is returned right
     * away. Otherwise the result waits for the bind page.
     */
    private void returnFromFingerprint(String loginAuthAccount) {
        if (!DialogHelper2.startBindFingerprint(this, this.startActivityWay, HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, loginAuthAccount, this.mRequestTokenType, this.mTransID)) {
            Intent intent = new Intent();
            intent.putExtra("authAccount", loginAuthAccount);
            intent.putExtra("userId", this.mUserId);
            intent.putExtra("isSuccess", true);
            returnStartActivity(-1, intent);
        }
    }

    /**
     * Sets a result without data and finishes directly, skipping returnStartActivity and its
     * center handling.
     */
    private void returnFromOOBEApp(int resultCode) {
        LogX.i("StartUpGuideLoginActivity", "returnFromOOBEApp and finish StartUpGuideLoginActivity.", true);
        setResult(resultCode);
        finish();
    }

    /**
     * Success depends only on the "completed" extra of mIntent. A missing result bundle still
     * returns success, with null token and userId and siteId 0. NEW_USER_ACCOUNT, when present,
     * replaces the login account name.
     */
    private void returnFromOpenSDK(String loginAuthAccount) {
        boolean openSDKLoginSuccess = false;
        if (this.mIntent != null) {
            openSDKLoginSuccess = this.mIntent.getBooleanExtra("completed", false);
        }
        if (openSDKLoginSuccess) {
            Bundle bundle = this.mIntent.getBundleExtra("bundle");
            String openSDKUserId = null;
            String openSDKServiceToken = null;
            int openSDKSiteId = 0;
            String new_user_account = "";
            if (bundle != null) {
                openSDKServiceToken = bundle.getString("token");
                openSDKUserId = bundle.getString("userId");
                openSDKSiteId = bundle.getInt("siteId");
                new_user_account = bundle.getString("NEW_USER_ACCOUNT", "");
            }
            Intent resultIntent = new Intent();
            if (!TextUtils.isEmpty(new_user_account)) {
                resultIntent.putExtra("accountName", new_user_account);
            } else {
                resultIntent.putExtra("accountName", loginAuthAccount);
            }
            resultIntent.putExtra("serviceToken", openSDKServiceToken);
            resultIntent.putExtra("userId", openSDKUserId);
            resultIntent.putExtra("siteId", openSDKSiteId);
            returnStartActivity(-1, resultIntent);
            return;
        }
        // On failure the original mIntent is returned as is, with a cancel result.
        returnStartActivity(0, this.mIntent);
    }

    private void returnFromSetting(String loginAuthAccount) {
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i("StartUpGuideLoginActivity", "returnFromSetting", true);
        // As in returnFromFingerprint, mIntent is returned only when fingerprint binding was not
        // started.
        if (!DialogHelper2.startBindFingerprint(this, this.startActivityWay, HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, loginAuthAccount, this.mRequestTokenType, this.mTransID)) {
            returnStartActivity(-1, this.mIntent);
        }
    }

    private void returnStartActivity(int result, Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "returnStartActivity:" + "," + this.isGoToAccountCenterLoginSuc + "," + this.mIsFromAboveMAGIC80, true);
        loginProcessReport("enter process " + "return start activity");
        // Either flag sends the result through startToHnCloud and stops here. Both start as true,
        // so the direct return below runs only after something clears both.
        if (this.isStartForGoToAccountCenter || this.isGoToAccountCenterLoginSuc) {
            startToHnCloud(result, intent);
            return;
        }
        // The center info request is issued before the result is returned, so it starts while this
        // activity is still returning.
        getMyCenterInfoFromServer();
        returnInSafe(result, intent);
    }
}
