/*
 * Presenter for an SMS-based login-or-register screen. updatePhoneNumber splits a phone number
 * into its country and local part and pushes both to the view and to registerInfo. registerAccount
 * filters the agreement ids for the chosen country and site and runs RegisterAccountCase through
 * useCaseHandler. It then reports the outcome to analytics, tagged with sourceApp and channelId.
 * sendSmsCode only starts a SendLogOutInfoEngine with the given context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.RegisterAccountCase;

import java.util.ArrayList;

public class LoginOrRegisterBySmsPre extends BasePresenter3 implements RegisterPresenter
{
    /**
     * Used only in the analytics reports. The register request takes its own source app and
     * channel values from RegisterData.
     */
    public final String sourceApp;
    public final String channelId;
    
    /**
     * s and s2 are handed to BasePresenter3 unchanged.
     */
    public LoginOrRegisterBySmsPre(final AccountRegisterView baseView, final UseCaseHandler useCaseHandler, final String s, final String s2, final String sourceApp, final String channelId) {
        super(baseView, useCaseHandler, s, s2);
        this.sourceApp = sourceApp;
        this.channelId = channelId;
    }
    
    @Override
    public void updatePhoneNumber(final String s, final String s2, final String s3) {
        // The raw number is normalized first. A result without a "00" prefix is treated as a CN
        // number and shown whole.
        final String formattedNumber = BaseUtil.fomatPhoneNumberToStartWith00(s);
        SiteCountryInfo countryInfo;
        if (!formattedNumber.startsWith("00")) {
            countryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
            this.telCodeCountryInfo = countryInfo;
            this.view.updatePhoneNumber(formattedNumber);
        }
        else {
            // With no tel code in s2, the country is looked up by the digits after "00". With s2,
            // it is looked up by that tel code.
            if (TextUtils.isEmpty((CharSequence)s2)) {
                countryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(formattedNumber.substring(2));
            }
            else {
                countryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(s2);
            }
            this.telCodeCountryInfo = countryInfo;
            if (countryInfo == null) {
                this.view.updatePhoneNumber(formattedNumber);
            }
            else {
                // Strips "00" plus the tel code. Example: for "00447700900123" and a tel code of
                // "44", substring(4) leaves "7700900123". When no country matched, the full
                // formatted number is shown.
                this.view.updatePhoneNumber(formattedNumber.substring(countryInfo.getmTelCode().trim().length() + 2));
            }
        }
        // An ISO code in s3 sets the user country separately. Otherwise the user country is the
        // phone's country, which may be null.
        if (!TextUtils.isEmpty((CharSequence)s3)) {
            countryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(s3);
            this.countryInfo = countryInfo;
        }
        else {
            countryInfo = this.telCodeCountryInfo;
            this.countryInfo = countryInfo;
        }
        this.view.updateCountryCode(this.telCodeCountryInfo, formattedNumber, false);
        this.view.updateCountry(countryInfo, formattedNumber);
        final SiteCountryInfo country = this.countryInfo;
        // registerInfo is changed only for non-null countries, so a failed lookup leaves whatever
        // it held before.
        if (country != null) {
            this.registerInfo.setUserCountry(country);
        }
        final SiteCountryInfo telCodeCountry = this.telCodeCountryInfo;
        if (telCodeCountry != null) {
            this.registerInfo.setPhoneCountry(telCodeCountry);
        }
        this.view.setAgreementChecked(true);
    }
    
    @Override
    public void sendSmsCode(final Context context) {
        new SendLogOutInfoEngine(context).sendLogOutInfo();
    }
    
    @Override
    public void registerAccount(final RegisterData registerData, final Bundle bundle, final int n, final String s, final String s2, final boolean b) {
        final BaseView view = this.view;
        if (view != null) {
            view.showProgressDialog();
        }
        LogX.i("LoginOrRegisterBySmsPre", "execute registerAccount", true);
        final ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(registerData.mISOCountrycode, registerData.mSiteID);
        // Agreement "10" is dropped only for registrations from the children manager, while "7"
        // and "13" are dropped every time. remove(Object) deletes a single occurrence, so a
        // duplicated id keeps one copy.
        if (agreementIds.contains("10") && registerData.isFromChildrenMgr()) {
            agreementIds.remove("10");
        }
        if (agreementIds.contains("7")) {
            agreementIds.remove("7");
        }
        if (agreementIds.contains("13")) {
            agreementIds.remove("13");
        }
        // The filtered ids become the first argument of RequestValues. The caller's n, s, s2,
        // bundle and b, and the trailing "0", go in at fixed positions.
        final String[] array = agreementIds.toArray(new String[agreementIds.size()]);
        LogX.i("LoginOrRegisterBySmsPre", "registerAccount start exe RegisterAccountCase", true);
        this.useCaseHandler.execute(new RegisterAccountCase(), new RegisterAccountCase.RequestValues(array, registerData.mSiteID, registerData.mISOCountrycode, registerData.mPwd, registerData.mReqeustTokenType, registerData.mUserName, registerData.mStartActitityWay, n, s, s2, registerData.mBirthday, registerData.mNickname, registerData.mGuardianAccount, registerData.mGuardianpwd, registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid, registerData.mThirdAccountToken, registerData.mAccessTokenSecret, bundle, b, registerData.mClientId, registerData.mChannelId, registerData.mFirstName, registerData.mLastName, registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp, registerData.mGuardianAgrVers, registerData.mGuardianTokenType, registerData.mGuardianUserid, "0"), new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(final Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
            
            @Override
            public void onSuccess(final Bundle bundle) {
                LogX.i("LoginOrRegisterBySmsPre", "registerAccount success.", true);
                if (bundle == null) {
                    return;
                }
                LoginOrRegisterBySmsPre.this.view.dismissProgressDialog();
                LoginOrRegisterBySmsPre.this.view.onLoginFinish(bundle);
                // A success is reported with code "0000", "NO_ERROR" and result "1", tagged with
                // the view's class name.
                HiAnalyticsUtil.getInstance().reportUserLoginResult(sourceApp, channelId, "0000", "NO_ERROR", "simpleLoginOrRegisterBySMS", "1", "REGISTER:simpleRegister", LoginOrRegisterBySmsPre.this.view.getClass().getSimpleName());
            }
            
            @Override
            public void onError(final Bundle bundle) {
                LogX.i("LoginOrRegisterBySmsPre", "registerAccount error.", true);
                LoginOrRegisterBySmsPre.this.view.dismissProgressDialog();
                LoginOrRegisterBySmsPre.this.view.handleBundle(bundle);
                // A failure is reported, with result "0", only when the bundle carries an
                // ErrorStatus under "requestError".
                final ErrorStatus errorStatus = (ErrorStatus)bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    final int errorCode = errorStatus.getErrorCode();
                    final String errorReason = errorStatus.getErrorReason();
                    HiAnalyticsUtil.getInstance().reportUserLoginResult(sourceApp, channelId, String.valueOf(errorCode), errorReason, "simpleLoginOrRegisterBySMS", "0", "REGISTER:simpleRegister", LoginOrRegisterBySmsPre.this.view.getClass().getSimpleName());
                }
            }
        });
    }
}
