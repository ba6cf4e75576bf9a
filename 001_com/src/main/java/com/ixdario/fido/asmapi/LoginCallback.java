/*
 * Declares the callbacks a login flow implements: verification-code and SMS login steps, returns
 * from country, agreement and parent-password steps as a success flag plus a Bundle, country
 * selection setters, and a lookup of a site id for an account name.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

/**
 * 登录回调
 *
 */
public interface LoginCallback {
    void getServiceDate(Context context, Intent intent);

    /**
     * setCode70002061 is passed through unchanged alongside the user name and auth code.
     */
    void onGetVerifyCode(String userName, boolean setCode70002061, String authCode);

    void onBackVerifyParentPwd(boolean backSuc, Bundle bundle);

    void getUserAgreements(Bundle upRspData, String account, int siteIdNotLoginIn, String authCode, HnAccount hnAccount);

    void initData(String defaultPhoneNumber, String defaultCountryCode, String isoCountryCode, String defaultCountryName,
                  String defaultIsoCode, String sourceAppId);

    void onLoginBySms(String userName, String smsCode, boolean setCode70002061,
                      UpRspCarrierData upRspCarrierData);

    /**
     * Each onBack callback gets a success flag and a Bundle carrying that step's result.
     */
    void onBackChooseCountry(boolean backSuc, Bundle bundle);

    void onBindTimeout();

    void onBackUpdateAgreement(boolean backSuc, Bundle bundle);

    void onBackChooseCountryCode(boolean backSuc, Bundle bundle);

    void setSelectedCountry(SiteCountryInfo countryInfo);

    void onProcessTelCode(SiteCountryInfo countryInfo);

    void setDefaultCountry(SiteCountryInfo countryInfo);

    /**
     * The value kept for the key (the bind logo of an account type), or 0.
     */
    int getSiteIdForAccount(String userName);

    /**
     * The birthday screen came back set (request 1005): the login waiting for it goes on.
     */
    void onBirthdaySetSuccess();
}
