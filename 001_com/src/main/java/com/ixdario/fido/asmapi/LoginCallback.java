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
    /**
     * The Context used to launch the intent comes from the caller.
     */
    void startIntentActivity(Context context, Intent intent);

    void onSmsCodeSent(String infolevel, boolean anonymous, String smsCodeData);

    /**
     * The Bundle carries the details that go with the boolean outcome; the other bool/Bundle
     * callbacks below work the same way.
     */
    void onAccountResult(boolean bool, Bundle bundle);

    void onAccountAuthenticated(Bundle accountHistory, String infolevel, int accountType, String statusFlag, HnAccount originalAccount);

    void onRegisterInfoSubmitted(String anonymous, String smsCodeData, String accessProofToken, String loginID,
                                 String userName, String siteID);

    void onCarrierDataReceived(String anonymous, String smsCodeData, boolean bool,
                               UpRspCarrierData upRspCarrierData);

    void onVerifyResult(boolean bool, Bundle bundle);

    void onCancel();

    void onBindResult(boolean bool, Bundle bundle);

    void onLoginResult(boolean bool, Bundle bundle);

    void onCountryInfoSaved(SiteCountryInfo countryInfo);

    void onCountryInfoUpdated(SiteCountryInfo countryInfo);

    void onCountryInfoLoaded(SiteCountryInfo countryInfo);

    /**
     * Maps a string to an int error code; the mapping is left to the implementer.
     */
    int getErrorCode(String s);

    void onPermissionResult(boolean isHasPermission);
}
