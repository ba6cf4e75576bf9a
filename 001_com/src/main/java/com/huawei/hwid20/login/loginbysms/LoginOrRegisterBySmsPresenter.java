/*
 * Extends the shared SMS presenter with two extras for the login-or-register screen: restoring a
 * remembered phone number into the view and engine, and sending logout info through a freshly
 * created engine on each call. setHistoryAccount splits the stored number into a country entry and
 * a local part, then marks the view as showing a history account.
 */
package com.huawei.hwid20.login.loginbysms;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.huawei.hwid20.engine.sendlogoutinfo.SendLogOutInfoEngine;

public class LoginOrRegisterBySmsPresenter extends SmsBasePresenter implements LoginOrRegisterBySmsContract.Presenter {
    private static final String TAG = "LoginOrRegisterBySmsPre";

    public LoginOrRegisterBySmsPresenter(LoginOrRegisterBySmsContract.View view,
                                         UseCaseHandler useCaseHandler, String siteId, String channelId) {
        super(view, useCaseHandler, siteId, channelId);
    }

    @Override
    public void setHistoryAccount(String phone, String teleCode) {
        // Only a number that comes back with a "00" prefix is treated as international; anything
        // else is assigned the CN entry and shown as is.
        String phoneNumber = BaseUtil.fomatPhoneNumberToStartWith00(phone);
        if (!phoneNumber.startsWith("00")) // For China
        {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
            mView.updatePhoneNumber(phoneNumber);

        } else // For other country
        {
            // Get corresponding country by telcode
            if (TextUtils.isEmpty(teleCode)) {
                // Get corresponding country by telcode in phone number
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(
                        phoneNumber.substring(2));
            } else {
                // Get corresponding country by the given telcode
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(
                        teleCode);
            }

            // With no matching entry the full formatted number is shown; otherwise the "00" and
            // the telcode are cut off, so "00441234" with telcode "44" gives substring(4), which
            // is "1234".
            if (null == mCurSiteCountryInfo) {
                // The telcode doesn't exist
                mView.updatePhoneNumber(phoneNumber);
            } else {
                mView.updatePhoneNumber(phoneNumber.substring(2 + mCurSiteCountryInfo.getmTelCode().trim().length()));
            }
        }
        mView.updateCountryCode(mCurSiteCountryInfo, phoneNumber);
        // The country entry may be null here; the view still receives it, but the engine then
        // keeps whatever entry it had before.
        if (null != mCurSiteCountryInfo) {
            loginBySMSEngine.setmCurSiteCountryInfo(mCurSiteCountryInfo);
        }
        mView.setHistoryAccount(true);
    }

    @Override
    public void sendLogoutInfoToUP(Context context) {
        SendLogOutInfoEngine sendLogOutInfoEngine = new SendLogOutInfoEngine(context);
        sendLogOutInfoEngine.sendLogoutInfoToUP();
    }
}
