/*
 * Shared presenter for the SMS login screens: it holds the view, a LoginBySMSEngine and a
 * GetUserAgrsEngine, and forwards most view events to the SMS engine. The current country entry is
 * kept both here and in the engine, so a country change is pushed to both and then shown through
 * updateCountryCode. Agreement results come back through the onBack callbacks, which continue the
 * login only when the result reports success.
 */
package com.huawei.hwid20.login.loginbysms;

import android.os.Bundle;

import com.huawei.hwid.GetUserAgrsEngine;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.engine.loginbysms.LoginBySMSEngine;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

/**
 * SMS base presenter, the base of login by sms instance, login or register instance, log in with uid instance
 *
 */
public class SmsBasePresenter implements SmsBaseContract.Presenter {
    private static final String TAG = "SmsBasePresenter";

    protected String mChannelId;
    /**
     * Starts null; set by country selection here or by subclasses, which also read it when
     * restoring a phone number.
     */
    protected SiteCountryInfo mCurSiteCountryInfo = null;
    protected LoginBySMSEngine loginBySMSEngine;
    protected UseCaseHandler mUseCaseHandler;
    protected SmsBaseContract.View mView;
    /**
     * Last type given to initData; setRequestTokenType changes only the engine's copy, not this
     * field.
     */
    protected String mRequestTokeType;
    private GetUserAgrsEngine mGetUserAgrsEngine;

    public SmsBasePresenter(SmsBaseContract.View view, UseCaseHandler useCaseHandler, String siteId, String channelId) {
        mView = view;
        mUseCaseHandler = useCaseHandler;

        mChannelId = channelId;
        // The engine is handed the same view as this presenter; the one-key flag read here is read
        // again in onLoginBtnClick, so a change made after construction still applies at login.
        loginBySMSEngine = new LoginBySMSEngine(siteId, mChannelId, mView);
        loginBySMSEngine.setOneKeyLogin(mView.isOneKeyLogin());
        mGetUserAgrsEngine = new GetUserAgrsEngine(mView);
    }

    @Override
    public void initData(String bundleData, String siteId, String countryIso, String smsContent, String type) {
        mRequestTokeType = type;
        this.loginBySMSEngine.initData(bundleData, siteId, countryIso, smsContent, mRequestTokeType);
    }

    /**
     * setRequestTokenType
     *
     * @param type login type
     */
    public void setRequestTokenType(String type) {
        loginBySMSEngine.setRequestTokenType(type);
    }

    @Override
    public void onGetVerifyCode(String userAccount, boolean isReqOTP) {
        LogX.i(TAG, "onGetVerifyCode ==", true);
        // The progress dialog is shown before the request, and the typed account is first passed
        // through getCurPhoneNumber.
        mView.showProgressDialog();
        loginBySMSEngine.executeGetSiteID(getCurPhoneNumber(userAccount), true, "", isReqOTP);

    }

    @Override
    public void onProcessTelCode(SiteCountryInfo siteCountryInfo) {
        LogX.i(TAG, "onProcessTelCode ==", true);
        // Engine and field are updated together so both use the same country entry.
        loginBySMSEngine.setCurSiteCountryInfo(siteCountryInfo);
        mCurSiteCountryInfo = siteCountryInfo;
        mView.updateCountryCode(mCurSiteCountryInfo, null);

    }

    @Override
    public void onBackChooseCountryCode(boolean success, Bundle args) {
        LogX.i(TAG, "Enter onBackChooseCountryCode", true);
        // Ignored unless the result succeeded and carries a CHOOSE_COUNTRY entry; a newly chosen
        // country also clears the typed phone number.
        if (success && (args != null)) {
            if (args.getParcelable("CHOOSE_COUNTRY") != null) {
                mCurSiteCountryInfo = args.getParcelable("CHOOSE_COUNTRY");
                loginBySMSEngine.setCurSiteCountryInfo(mCurSiteCountryInfo);
                mView.updateCountryCode(mCurSiteCountryInfo, null);
                mView.updatePhoneNumber("");
            }
        }
    }

    @Override
    public void onBackVerifyParentPwd(boolean success, Bundle args) {
        LogX.i(TAG, "Enter onBackVerifyParentPwd", true);
        if (success && (null != args)) {
            String pwd = args.getString("password");
            String guardianUserId = args.getString("guardianUserid");
            // Reuses the update bundle held by the agreements engine together with the password
            // and guardian id returned by the parent check.
            mView.startUpdateChildAgreementActivity(mGetUserAgrsEngine.getUpdateAgreementBundle(), pwd, guardianUserId);
        }
    }

    @Override
    public void onBackUpdateAgreement(boolean success, Bundle bundle) {
        LogX.i(TAG, "Enter onBackUpdateAgreement", true);
        if (success) {
            // The memory cache is written to the database before the engine runs its login-success
            // callback; on failure nothing continues.
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveCacheToDB();
            loginBySMSEngine.loginSuccessCallback(bundle, true);
        }
    }

    @Override
    public void setLoginFromFinger(boolean loginFromFinger) {
        LogX.i(TAG, "Enter setLoginFromFinger", true);
        loginBySMSEngine.setIsFromFinger(loginFromFinger);
    }

    @Override
    public void onLoginBtnClick(String phoneNumber, String password, boolean checkboxIsChecked, UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "onLoginBtnClick start.", true);
        loginBySMSEngine.setOneKeyLogin(mView.isOneKeyLogin());
        this.loginBySMSEngine.login(phoneNumber, password, checkboxIsChecked, upRspCarrierData);
    }

    /**
     * Check user input phone valid or not.
     *
     * @param phoneNumber user input
     * @return error code
     */
    @Override
    public int checkPhoneNumberValid(String phoneNumber) {
        return loginBySMSEngine.checkPhoneNumberValid(phoneNumber);
    }

    @Override
    public void onSetBirthdaySuccess() {
        LogX.i(TAG, "Enter onSetBirthdaySuccess", true);

        // User setBirthday success, and processing the logic of successful login
        loginBySMSEngine.onLoginBySMSSuccess();
    }

    @Override
    public String getCurPhoneNumber(String phoneNumber) {
        return loginBySMSEngine.getCurPhoneNumber(phoneNumber);
    }

    @Override
    public void getUserAgrs(Bundle extra, String userId, int checkPushToken, String needDiffUserAgreement, HnAccount accountList) {
        // Arguments are passed unchanged to the agreements engine, in the interface's order.
        mGetUserAgrsEngine.getUserAgrs(extra, userId, checkPushToken, needDiffUserAgreement,
                accountList);
    }
}
