package com.hihonor.hnid.ui.extend.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementIntentHelper;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants.RequestActivity;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// Login screen of the start-up guide.
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {
    private RelativeLayout mStepperLayout = null;
    private boolean mIsFromLoginOrRegisterBySms = false;
    private String mOperateDes;
    private String mRequestTokenType = "";
    private StartActivityWay startActivityWay = StartActivityWay.Default;
    protected String mPrivacyURL;
    protected String mAppName;
    private String mUserAccountExit;
    private String mDeviceUsedStatus;
    private boolean mPasswordExit;
    private boolean mIsNeedShowBackIcon;
    private boolean mIsFromAboveMAGIC80 = false;
    private HnIdToolbar mHnIdToolbar;
    private boolean isFromOnekeyNotBackHome = false;
    private LoginUserNameEditor mCheckAccountEdit;
    private String mCacheTelCodeFromLoginBySms;
    private String mCacheCountryIsonCodeFromLoginBySms;
    private LinearLayout mThirdAccountView;
    private LinearLayout mRegisterLayout;
    private LinearLayout mLineReportProblem;
    private boolean isFinishToLoginBySms;
    private boolean isLoginBySmsUserNameNotExist = false;
    boolean isFromStartUpOobeIntroduction = false;
    private boolean mSupportComponent;
    private int mCurrentUiStatus = 0;

    /**
     * Resets the SMS-login state and caches before anything else, so an early return never leaves
     * values from an earlier call behind.
     */
    private void goToLoginBySmsActivity(String sLvalue, boolean isExsit, String isoCode, String telCode) {
        isFinishToLoginBySms = false;
        String countryCode = "";
        String isoCountryCode = "";
        mCacheCountryIsonCodeFromLoginBySms = "";
        mCacheTelCodeFromLoginBySms = "";
        // When this screen was reached from SMS login or registration and the account does not
        // exist, the screen is closed instead of opening SMS login again.
        if (mIsFromLoginOrRegisterBySms && !isExsit) {
            LogX.i("StartUpGuideLoginActivity", "mIsFromLoginOrRegisterBySms and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }
        // Nothing is launched while checkReadPhoneStatePermission(10017) returns false; 10017 is
        // the request code for that check.
        if (!checkReadPhoneStatePermission(10017)) {
            return;
        }

        String accountName = "";
        boolean isSmsLogin = false;
        // Sources are tried in a fixed order: history account, typed user name, then the
        // check-account editor. Only the history branch supplies an ISO code and leaves isSmsLogin
        // false.
        if (mUserNameEdit.isHistory() && null != mHistoryAccount
                && !TextUtils.isEmpty(mHistoryAccount.getmAccountName())
                && "2".equals(BaseUtil.checkAccountType(mHistoryAccount.getmAccountName()))) {
            accountName = mHistoryAccount.getmAccountName();
            countryCode = mHistoryAccount.getmCountryCode();
            isoCountryCode = mHistoryAccount.getISOCode();
        } else if (!mUserNameEdit.isHistory() && !TextUtils.isEmpty(mUserNameEdit.getText())
                && "2".equals(BaseUtil.checkAccountType(mUserNameEdit.getText().toString().trim()))) {
            accountName = mUserNameEdit.getText().toString().trim();
            // The country code is taken from the number only when exactly one country code
            // matches; otherwise it stays empty.
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(accountName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(accountName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(accountName)) {
                    countryCode = BaseUtil.getCountryCode(accountName);
                }
            }
            isSmsLogin = true;
        } else if (null != mCheckAccountEdit && !TextUtils.isEmpty(mCheckAccountEdit.getText())
                && "2".equals(BaseUtil.checkAccountType(mCheckAccountEdit.getText().toString().trim()))) {
            accountName = mCheckAccountEdit.getText().toString().trim();
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(accountName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(accountName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(accountName)) {
                    countryCode = BaseUtil.getCountryCode(accountName);
                }
            }
            isSmsLogin = true;
        } else if (null != mCheckAccountEdit && !TextUtils.isEmpty(mCheckAccountEdit.getText())
                && !"2".equals(BaseUtil.checkAccountType(mCheckAccountEdit.getText().toString().trim()))) {
            // Not a phone number: only the country code is taken from the input, the account name stays empty.
            String inputName = mCheckAccountEdit.getText().toString().trim();
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(inputName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(inputName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(inputName)) {
                    countryCode = BaseUtil.getCountryCode(inputName);
                }
            }
            isSmsLogin = true;
        }
        // With the global switch open, the default site is used only when either code is still
        // empty, and then both codes are replaced together. Without the switch, the current site
        // always decides.
        if (Features.isOverSeaVersion()) {
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(isoCountryCode)) {
                    SiteCountryInfo siteCountryInfo = BaseUtil.getGlobalDefaultSiteInfo(this);
                    countryCode = getTelCode(siteCountryInfo, countryCode);
                    isoCountryCode = siteCountryInfo.getISOCode();
                }
            } else {
                SiteCountryInfo siteCountryInfo = BaseUtil.getSiteCountryInfo(this);
                countryCode = getTelCode(siteCountryInfo, countryCode);
                isoCountryCode = siteCountryInfo.getISOCode();
            }
        }
        // Non-empty isoCode and telCode arguments override every code found above, but only when
        // isChinaSupportGlobalLogin() is true.
        if (BaseUtil.isChinaSupportGlobalLogin() && !TextUtils.isEmpty(isoCode) && !TextUtils.isEmpty(telCode)) {
            countryCode = telCode;
            isoCountryCode = isoCode;
        }
        // This fresh id goes to analytics and the intent factory; the "transID" extra below
        // carries mTransID instead.
        String transID = BaseUtil.createNewTransID(this);
        if (isOOBELogin()) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SMS",
                    transID, AnaHelper.getScenceDes(true, mRequestTokenType));
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SMS",
                    transID, AnaHelper.getScenceDes(false, mRequestTokenType));
        }
        LogX.i("StartUpGuideLoginActivity", "username=" + accountName + ",countrycode=" + countryCode, false);

        mOperateDes = "click SMS login";
        TransInfo transInfo = new TransInfo(mTransID, "loginbysms",
                BaseUtil.getCallAppPackageName(getIntent(), StartUpGuideLoginActivity.this));
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, mOperateDes);
        Intent loginBysmseIntent =
                AccountIntentFactory.getLoginBySmsIntent(accountName, countryCode,
                        (StartActivityWay.FromFingerprint == startActivityWay),
                        getRequestTokenType(), mTopActivity, transID, getAppId(), getChannelId(), isOOBELogin(), isSmsLogin);

        loginBysmseIntent.putExtras(getRegisterBundle(accountName));
        loginBysmseIntent.putExtra("transinfo", transInfo);
        loginBysmseIntent.putExtra("startActivityWay", startActivityWay.ordinal());
        loginBysmseIntent.putExtra("sL", sLvalue);
        loginBysmseIntent.putExtra("transID", mTransID);
        // "0" is sent when the account is known to exist; otherwise the cached mUserAccountExit
        // value is passed through.
        loginBysmseIntent.putExtra("exist", isExsit ? "0" : mUserAccountExit);
        loginBysmseIntent.putExtra("appName", mAppName);
        loginBysmseIntent.putExtra("privacyURL", mPrivacyURL);
        loginBysmseIntent.putExtra("fromSystemSetting", mIsFromAboveMAGIC80);
        loginBysmseIntent.putExtra("deviceUsedStatus", mDeviceUsedStatus);
        loginBysmseIntent.putExtra("passwordStatus", mPasswordExit);
        loginBysmseIntent.putExtra("is_from_start_up_oobe_introduction", isFromStartUpOobeIntroduction);
        loginBysmseIntent.putExtra("fromStartUpGuideLogin", true);
        loginBysmseIntent.putExtra("isSupportCommon", (mSupportComponent || isExsit));
        // The ISO code is attached only overseas or with the global switch open; elsewhere the
        // extra is absent.
        if (Features.isOverSeaVersion() || BaseUtil.isGlobalLoginSwitchOpen()) {
            loginBysmseIntent.putExtra("countryIsoCode", isoCountryCode);
        }
        loginBysmseIntent.putExtra("callingpackage", getCallingPackageName());
        // OTA flows use request code 2026, other flows use the SMS-login ordinal, so result
        // handling must accept both.
        startActivityForResult(loginBysmseIntent, (DataAnalyseUtil.isFromOTA() ? 2026
                : RequestActivity.RequestCode_SMS_Login.ordinal()));
    }

    private void goToRegisterEmailActivity(String accountName) {
        registerClick(true, accountName);
    }

    private void handlePostCreate(Bundle savedInstanceState, boolean isNeedSetContentView) {
        // Quick login through the open SDK runs only on first creation, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            if (StartActivityWay.FromOpenSDK == startActivityWay && isSupportQuickLogin()) {
                openSDKLogin();
            }
        }
        boolean needHalt = false;
        // Email verification is never started in the OOBE flow. When it halts creation, the
        // content view is not set.
        if (!isOOBELogin()) {
            needHalt = DialogHelper2.jumpToVerifyEmail(this, StartUpGuideLoginActivity.class.
                    getName(), RequestActivity.RequestCode_Agree.ordinal(), null);
        } else {
            needHalt = false;
        }
        if (!needHalt && isNeedSetContentView) {
            setContentView();
        }
    }

    private void handleClick(final View v) {
        if (v != null) {
            v.performClick();
        } else {
            LogX.i("StartUpGuideLoginActivity", "v is null", true);
        }
    }

    private void handleClickGoogleLogin() {
        // 10010 is the request code for the permission check; Google login does not start until it
        // passes.
        if (!checkReadPhoneStatePermission(10010)) {
            return;
        }
        loginThirdAccount(ThirdAccountType.GOOGLEPLUS);
    }

    private void handleRegisterBtn(Activity activity, Bundle bundle, String telCode, boolean isFromOAuth) {
        // The caller's bundle is copied, so the extras added here do not change it.
        Bundle rebundle = new Bundle();
        rebundle.putAll(bundle);
        rebundle.putBoolean("isEmotionIntroduce", isOOBELogin());
        rebundle.putString("enterAgree", "1");
        rebundle.putString("FLAG_RETURN_PHONE_NUMBER", telCode);
        rebundle.putBoolean("bundle_login_flag", false);
        Intent registerFirstAgreementIntent = null;
        String countryCode = "";
        if (!TextUtils.isEmpty(telCode)) {
            countryCode = BaseUtil.getCountryCode(telCode);
        }
        // Country id 0 and an empty ISO code are passed when telCode is empty or no site matches
        // its country code.
        int countryId = 0;
        String isoCode = "";
        if (!TextUtils.isEmpty(countryCode)) {
            SiteCountryInfo siteInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(countryCode);
            if (siteInfo != null) {
                countryId = siteInfo.getmSiteID();
                isoCode = siteInfo.getISOCode();
            }
        }

        registerFirstAgreementIntent = AgreementIntentHelper.getRegisterFirstAgreementIntent(activity, countryId, isoCode, rebundle);

        // No activity is started and no register source is recorded when the agreement intent is
        // null.
        if (null == registerFirstAgreementIntent)
            return;
        registerFirstAgreementIntent.putExtra("transID", mTransID);
        registerFirstAgreementIntent.putExtra("sL", mLoginLevel);
        // The request code comes from the caller's "requestCode" entry, with 0 as the default.
        activity.startActivityForResult(registerFirstAgreementIntent, rebundle.getInt("requestCode", 0));
        if (isLoginBySmsUserNameNotExist) {
            HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
        }
    }

    private void handlerBindBluerView() {
        // OOBE, OTA, portrait and foldable layouts use one scroll view. Only the remaining
        // landscape case binds two scrollable panes.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA() || BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isFoldScreen(this)) {
            bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            return;
        }
        // Status 1 pairs the header with the check-account content; any other status pairs it with
        // the welcome content.
        if (mCurrentUiStatus == 1) {
            bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.check_account_content));
            setScrollableViewPaddingBottom(0);
        } else {
            bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.welcome_content));
            setScrollableViewPaddingBottom(0);
        }
    }

    private void handlerBindOverseaBluerView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA() || BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isFoldScreen(this)) {
            bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            return;
        }
        bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.hs_welcome_content));
        setScrollableViewPaddingBottom(0);
    }

    private void handlerStepperLayout(boolean visible) {
        // The bottom area depends on the stepper's visibility, so it is recomputed after every
        // change here.
        if (mStepperLayout != null) {
            mStepperLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        handlerBottomView();
    }

    private void handlerAgrView(boolean isShow) {
        // The agreement block and the no-agreement layout are always set to opposite visibilities.
        View agrView = findViewById(R.id.agr_ll);
        if (agrView != null) {
            agrView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        View llNotAgr = findViewById(R.id.not_agreement_layout);
        if (llNotAgr != null) {
            llNotAgr.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        // Order matters: the landscape pass runs last and may override the no-agreement visibility
        // set above.
        handlerBottomView();
        handlerLandScapeBottomView();
    }

    private void handlerBottomView() {
        // ll_bottom is shown only while the agreement block or the stepper is visible.
        boolean visibility = false;
        View stepView = findViewById(R.id.agr_ll);
        if (null != stepView &&  View.VISIBLE == stepView.getVisibility()) {
            visibility = true;
        } else if (mStepperLayout != null &&  View.VISIBLE == mStepperLayout.getVisibility()) {
            visibility = true;
        }
        View bottomView = findViewById(R.id.ll_bottom);
        if (bottomView != null) {
            bottomView.setVisibility(visibility ?  View.VISIBLE : View.GONE);
        }
    }

    private void handlerLandScapeBottomView() {
        // Portrait and foldable screens are left unchanged. In landscape the left bottom area
        // follows the agreement or outer privacy view, and the no-agreement layout takes the
        // opposite state.
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isFoldScreen(this)) {
            boolean visibility = false;
            View agrView = findViewById(R.id.agr_ll);
            View outPrivacyView = findViewById(R.id.hcll_out_privacy);
            if ((null != agrView &&  View.VISIBLE == agrView.getVisibility())
                    || (null != outPrivacyView && View.VISIBLE == outPrivacyView.getVisibility())) {
                visibility = true;
            }
            View bottomLeftView = findViewById(R.id.ll_bottom_left);
            if (bottomLeftView != null) {
                bottomLeftView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
            View llNotAgr = findViewById(R.id.not_agreement_layout);
            if (llNotAgr != null) {
                llNotAgr.setVisibility(visibility ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void handleBackIcon() {
        // Only on pads, in status 0 or 1, and when not from one-key login does the back icon
        // follow mIsNeedShowBackIcon. In every other case it is always shown.
        if (!isFromOnekeyNotBackHome && (mCurrentUiStatus == 1 || mCurrentUiStatus == 0) && DeviceUtils3.isPadDevice(this)) {
            if (mHnIdToolbar != null) {
                mHnIdToolbar.setNavigationIconVisibility(mIsNeedShowBackIcon ? View.VISIBLE : View.GONE);
            }
            // The column login refresh receiver is registered only when the back icon is hidden.
            if (!mIsNeedShowBackIcon) {
                regColumnLoginRefreshReceiver();
            }
        } else {
            if (mHnIdToolbar != null) {
            mHnIdToolbar.setNavigationIconVisibility(View.VISIBLE);
            }
        }
    }

    private void hideBottomView() {
        if (mThirdAccountView != null) {
            mThirdAccountView.setVisibility(View.GONE);
        }
        if (mLineReportProblem != null) {
            mLineReportProblem.setVisibility(View.GONE);
        }
        if (mRegisterLayout != null) {
            mRegisterLayout.setVisibility(View.GONE);
        }
    }

}
