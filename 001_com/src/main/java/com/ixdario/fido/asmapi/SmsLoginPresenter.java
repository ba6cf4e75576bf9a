/*
 * Presenter for SMS code login and registration, built on BasePresenter3. It requests verify codes
 * and logs in with a direct SMS call on overseas builds, or through the base logic otherwise. It
 * also splits a typed phone number into a dial-code country and a user country. registerAccount
 * checks the code length, prunes the site's agreement list, sends a start event and runs the
 * register use case. That flow ends either in an add-password step or in a finished login.
 * registerInfo, telCodeCountryInfo, countryInfo and useCaseHandler come from the base class and
 * are shared with it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.RegisterAccountCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

import java.util.ArrayList;

public class SmsLoginPresenter extends BasePresenter3 {

    public String logTag = "LoginBySMSPresenter";
    /**
     * Used only in the register-start analytics report, together with sourceName.
     */
    public final String channelName;
    public final String sourceName;
    /**
     * The same object that is handed to the base constructor, held here with its SmsLoginView
     * type.
     */
    public final SmsLoginView loginView;

    public SmsLoginPresenter(SmsLoginView loginView, UseCaseHandler useCaseHandler,
        String userid, String accountName, String channelName, String sourceName) {
        super(loginView, useCaseHandler, userid, accountName);
        this.loginView = loginView;
        this.channelName = channelName;
        this.sourceName = sourceName;

    }

    @Override
    public void onGetVerifyCode(String userName, boolean isAutoTimeZone, String imageCode) {
        LogX.i(logTag, "onGetVerifyCode ==", true);
        // The dialog shown here is not dismissed in this method.
        loginView.showProgressDialog();
        registerInfo.executeGetSiteID(userName, true, "", isAutoTimeZone, null, imageCode);
    }

    /**
     * loginbycode
     */
    @Override
    public void onLoginBySms(final String userName, final String password,
        boolean isWithOutPwd, UpRspCarrierData carrierData) {

        LogX.i(logTag, "onLoginBtnClick start.", true);

        // Overseas builds log in directly with a fixed "0" and null carrier data, so isWithOutPwd
        // and carrierData are ignored there. Other builds defer to the base presenter with all
        // arguments.
        if (Features.isOverSeaVersion()) {
            registerInfo.loginBySms(userName, password, "0", null);
        } else {
            super.onLoginBySms(userName, password, isWithOutPwd, carrierData);
        }

    }

    /**
     * Splits a typed number into a country and a local part. telCodeCountryInfo follows the dialling
     * prefix, or is CN when there is no "00" prefix. countryInfo follows isoCode when one is
     * given, otherwise it copies telCodeCountryInfo.
     */
    public void onPhoneNumberChanged(String newPhne, String telCode, String isoCode) {
        // Which branch runs depends only on whether the formatted number starts with "00".
        String userFullTel = BaseUtil.fomatPhoneNumberToStartWith00(newPhne);
        SiteCountryInfo newSiteCountryInfo;
        // With no prefix to strip, the formatted number is shown whole.
        if (!userFullTel.startsWith("00")) {
            newSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode("CN");
            telCodeCountryInfo = newSiteCountryInfo;
            loginView.updatePhoneNumber(userFullTel);
        } else {
            // An explicit telCode wins. Without one, the country is looked up from the digits
            // after "00".
            if (TextUtils.isEmpty(telCode)) {
                newSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByFullName(userFullTel.substring(2));
            } else {
                newSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByTelcode(telCode);
            }

            // If the prefix is not recognised, the full number including "00" stays visible and
            // telCodeCountryInfo becomes null.
            if (newSiteCountryInfo == null) {
                // The full number, including "00", stays visible, and telCodeCountryInfo becomes
                // null.
                loginView.updatePhoneNumber(userFullTel);
            } else {
                // strip the leading "00" and the country calling code
                int userFullTelLength;
                // Example: "008613800000000" with dial code "86" gives 2 + 2 = 4, so the view
                // shows "13800000000". trim means whitespace in the stored code does not count.
                userFullTelLength = 2 + newSiteCountryInfo.getmTelCode().trim()
                    .length();
                // The number must be at least this long, or substring throws
                // StringIndexOutOfBoundsException.
                loginView.updatePhoneNumber(userFullTel.substring(userFullTelLength));
            }
            telCodeCountryInfo = newSiteCountryInfo;
        }
        // An unknown isoCode makes countryInfo null even when the dial code matched.
        if (!TextUtils.isEmpty(isoCode)) {
            newSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode(isoCode);
            countryInfo = newSiteCountryInfo;
        } else {
            newSiteCountryInfo = telCodeCountryInfo;
            countryInfo = newSiteCountryInfo;
        }

        // Both view updates run even when the infos are null; only the registerInfo setters are
        // guarded.
        loginView.updateCountryCode(telCodeCountryInfo, userFullTel, false);
        loginView.updateCountry(countryInfo, userFullTel);
        if (countryInfo != null) {
            registerInfo.setUserCountry(countryInfo);
        }
        if (telCodeCountryInfo != null) {
            registerInfo.setPhoneCountry(telCodeCountryInfo);
        }

        // The agreement box is ticked on every number change.
        loginView.setAgreementChecked(true);
        return;
    }

    @Override
    public void onBackChooseCountryCode(boolean isEmailCodeSelected, Bundle bundle) {
        LogX.i(logTag, "Enter onBackChooseCountryCode", true);
        // Overseas builds act only when the email-code option is selected and do nothing
        // otherwise. Other builds defer to the base presenter.
        if (Features.isOverSeaVersion()) {
            if (isEmailCodeSelected) {

                // A missing bundle or CHOOSE_COUNTRY entry leaves the view untouched.
                if (bundle != null && bundle.getParcelable("CHOOSE_COUNTRY") != null) {

                    SiteCountryInfo siteCountryInfo = (SiteCountryInfo) bundle
                        .getParcelable("CHOOSE_COUNTRY");
                    loginView.updateCountryCode(siteCountryInfo, null, false);
                    // Picking a country clears the typed number and stops a running resend
                    // countdown.
                    loginView.updatePhoneNumber("");
                    if (loginView.isCountDownRunning()) {
                        loginView.cancelTimeAndResetView();
                    }
                }
            }
        } else {
            super.onBackChooseCountryCode(isEmailCodeSelected, bundle);
        }

    }

    /**
     * Returns true when a code is present but shorter than six characters, after putting the error
     * text on the view. It returns false when the code is absent or at least six long. The code
     * from registerData wins, and the bundle's "authcode" is read only when that code is empty.
     * Example: "12345" gives true, "" gives false and "123456" gives false.
     */
    public final boolean checkVerifyCode(RegisterData registerData, Bundle returnParamBundle) {
        String verifyCode = "";
        if (registerData != null) {
            verifyCode = registerData.mPhoneAuthCode;
        }
        if (TextUtils.isEmpty(verifyCode) && null != returnParamBundle) {
            verifyCode = returnParamBundle.getString("authcode", "");
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            if (verifyCode.length() < 6) {
                LogX.i(logTag, "error verify code leng Less than six", true);
                String errMsg = ApplicationContext.getInstance().getContext()
                    .getString(R.string.CS_incorrect_verificode);
                loginView.setVerifyCodeError(errMsg);
                return true;
            }
        }
        return false;
    }

    public void registerAccount(Context ctx, RegisterData registerData,
        Bundle ret, int happyFlag, String deviceType,
        String deviceID, boolean isPhoneToAccount) {
        // A too-short code stops registration before any dialog or request.
        if (checkVerifyCode(registerData, ret)) {
            return;
        }
        if (loginView != null) {
            loginView.showProgressDialog();
        }
        LogX.i(logTag, "execute registerAccount", true);
        // registerData must not be null here; checkVerifyCode tolerates null, but this line
        // dereferences it.
        String mCountryIsoCode = registerData.mISOCountrycode;
        ArrayList siteAgreementList =
            SiteCountryDataManager.getInstance().getAgreementIds(mCountryIsoCode,
                registerData.mSiteID);
        // Agreement "10" is dropped only for accounts made through the children manager, while "7"
        // and "13" are always dropped. Example: ["1","7","10","13"] for an ordinary registration
        // becomes ["1","10"]. remove drops only the first occurrence, so a duplicated ID would
        // stay once.
        if (siteAgreementList.contains("10") && registerData
            .isFromChildrenMgr()) {
            siteAgreementList.remove("10");
        }
        if (siteAgreementList.contains("7")) {
            siteAgreementList.remove("7");
        }
        if (siteAgreementList.contains("13")) {
            siteAgreementList.remove("13");
        }
        // The cast into a String array holds only while the list contains Strings; any other
        // element throws ArrayStoreException.
        String[] mAgreementCodes =
            (String[]) siteAgreementList.toArray(new String[siteAgreementList.size()]);

        LogX.i(logTag, "registerAccount start exe RegisterAccountCase", true);

        // The start event is sent before the request runs. It is tagged with this presenter's
        // class name and the source and channel names.
        HiAnalyticsUtil.getInstance().reportReq("REQUEST:SMS_REGISTER_START", "1", "register direct",
            "0000", this.getClass().getSimpleName(), sourceName,
            channelName, "REQUEST:SMS_REGISTER_START:registerAccount");

        // Almost every field comes from registerData. ret, isPhoneToAccount, happyFlag, deviceType
        // and deviceID come from the caller, and the last value is fixed at "0".
        RegisterAccountCase.RequestValues requestValues = new RegisterAccountCase.RequestValues(mAgreementCodes,
            registerData.mSiteID, registerData.mISOCountrycode,
            registerData.mPwd, registerData.mReqeustTokenType,
            registerData.mUserName, registerData.mStartActitityWay, happyFlag, deviceType,
            deviceID, registerData.mBirthday,
            registerData.mNickname, registerData.mGuardianAccount,
            registerData.mGuardianpwd, registerData.mPhoneAuthCode,
            registerData.mThiredaccountType, registerData.mThirdopenid,
            registerData.mThirdAccountToken, registerData.mAccessTokenSecret,
            ret, isPhoneToAccount, registerData.mClientId,
            registerData.mChannelId, registerData.mFirstName,
            registerData.mLastName, registerData.mFlag,
            registerData.mSmsCodeType, registerData.mRegisterSourceApp,
            registerData.mGuardianAgrVers, registerData.mGuardianTokenType,
            registerData.mGuardianUserid,"0");
        useCaseHandler.execute(new RegisterAccountCase(), requestValues,
            new UseCase.UseCaseCallback() {
               
                @Override public void onError(Bundle bundle) {
                    LogX.i(logTag, "registerAccount error.", true);
                    // An error report is sent only when the bundle carries an ErrorStatus. The
                    // dialog is dismissed and the bundle is passed to the view in either case.
                    ErrorStatus errorStatus = bundle
                        .getParcelable("requestError");
                    if (null != errorStatus) {
                        int errorCode = errorStatus.getErrorCode();
                        String errorDesc = errorStatus.getErrorReason();
                        loginView
                            .onReport("smsLoginOrRegister", "REGISTER:smsRegister",
                                String.valueOf(errorCode), errorDesc);
                    }
                    loginView.dismissProgressDialog();
                    loginView.handleBundle(bundle);
                }

                @Override public void onProcess(Bundle bundle) {
                    // Progress updates go to the shared default handler.
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override public void onSuccess(Bundle retBundle) {
                    LogX.i(logTag, "registerAccount success.", true);
                    // A null bundle ends the callback before the dialog is dismissed.
                    if (retBundle == null) {
                        return;
                    }
                    // The value stays -1 when "flag" is missing or not numeric, because parseInt
                    // throws on null too; that rules out the add-password branch.
                    int flag = -1;
                    String flagStr = retBundle.getString("flag");
                    //convert flag
                    try {
                        flag = Integer.parseInt(flagStr);
                    } catch (NumberFormatException e) {
                        LogX.i(logTag, "VerifyCarrierToken: flag NumberFormatException",
                            true);
                    }

                    loginView.dismissProgressDialog();
                    // Only an OTA start with flag 0 asks the user to add a password, reported as
                    // "0009". Every other outcome finishes the login and reports "0000".
                    if (DataAnalyseUtil.isFromOTA() && flag == 0) {
                        loginView
                            .onReport("smsLoginOrRegister", "REGISTER:smsRegister", "0009",
                                "NEED_ADD_PASSWORD");
                        loginView.addPassword(registerData.mUserName,
                            registerData.mPhoneAuthCode,
                            registerData.mSiteID);
                    } else {
                        loginView.onLoginFinish(retBundle);
                        loginView
                            .onReport("smsLoginOrRegister", "REGISTER:smsRegister", "0000",
                                "NO_ERROR");
                    }
                }
            });
    }

}
