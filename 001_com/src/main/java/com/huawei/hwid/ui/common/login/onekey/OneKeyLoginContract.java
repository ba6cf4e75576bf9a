/*
 * Defines the view and presenter contract for the one-key login screen. The View covers the
 * screen's toggles for sections, titles, logos, agreement spans and error dialogs, plus the
 * results of login and navigation. Because View also extends
 * IdentityVerifyDialog.IdentityVerifyListener, an implementing screen can be passed directly as
 * the dialog's listener. The Presenter exposes lifecycle hooks and the transaction, site, domain,
 * client and source values that the login flow reads and sets.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid20.accountregister.RegisterData;

import app.core.base.LoginView;
import app.core.account.login.view.LoginViewCallback;
import app.core.account.login.AccountLoginView;

public interface OneKeyLoginContract {
    /**
     * Combines the general login view callbacks with the identity dialog listener, so one object
     * receives both the screen updates and the password dialog results.
     */
    interface View extends LoginViewCallback, AccountLoginView,
            LoginView, IdentityVerifyDialog.IdentityVerifyListener {
        void otherLoginWay();

        void oneKeyLogin();

        void setThirdLogoViewState(boolean state);

        void jumpAccountCenter();

        void jumpRegisterSetPwd(RegisterData data);

        void setPhoneNumber(String phoneNumber);

        /**
         * Takes a result code and result intent for the screen's caller.
         */
        void setSuccessResult(int resultCode, Intent resIntent);

        Activity getActivity();

        void oobeSkip();

        void onBackPressed();

        void setStepperLayout(boolean state);

        void setLogoTextState(boolean state);

        void setThirdBindViewState(boolean state);

        void setThirdLogoView(int id);

        void setTitleTextViewState(boolean state);

        void setTitleBarState(boolean state);

        void setLoadingViewState(boolean state);

        void setThirdBindTipsTextViewState(boolean state);

        void setMoreLoginWayViewState(boolean state);

        void setLogoLayoutState(boolean state);

        void setAgreementTipState(boolean state);

        void setContentViewState(boolean state);

        void finishUi();

        void setLogoText(String text);

        void setTitleText(String text);

        void setThirdBindTipsText(String text);

        void setAgreementText(String text);

        void setOobeLogoViewState(boolean show);

        Intent getIntent();

        boolean getAgreementState();

        /**
         * Three overloads: one takes a message and response code, and the other two take string
         * resource IDs, optionally with a flag to remove user data.
         */
        void showErrorDialog(String message,int responseCode);

        void showErrorDialog(int titleId, int messageId);

        void showErrorDialog(int titleId, int messageId, boolean removeUserData);

        void setPermissionsTextSpan(String url);

        void setOperatorAgreementTextSpan(String clickString, String agreementUrl);

        void setUserAgreementTextSpan(String agreementUrl);

        void setPermissionsNoticeTextSpan(String agreementUrl);

        void setNoticeAgreementTextSpan(String agreementUrl);

        /**
         * Redeclared from IdentityVerifyListener; the parameter name differs, but it is the same
         * method.
         */
        @Override
        void showProgressDialog(String message);

        @Override
        void dismissProgressDialog();
    }

    /**
     * onCreate and onDestroy bracket the presenter's lifecycle, and onActivityResult passes along
     * results of activities started from this screen.
     */
    interface Presenter {
        void onCreate();

        void sendLoginSuccessBroadcast();

        TransInfo getTransInfo();

        String getTransId();

        int getHomeZone();

        boolean isGoToAccountCenterLoginSuc();

        void setHomeZone(int homeZone);

        String getRequestTokenType();

        boolean isFromThird();

        String getLoginLevel();

        boolean isExistingUsers();

        Intent getIntentFromMemCache();

        void onActivityResult(int requestCode, int resultCode, Intent resIntent);

        boolean isStartForGoToAccountCenter();

        /**
         * Takes the country ISO code, site ID, site domain and the signed-in account to fetch user
         * agreements.
         */
        void getUserAgrs(Bundle bundle, String countryIso, int siteId, String siteDomain, HwAccount mLoginedAccount);

        String getChannelId();

        String getClientId();

        void agreementClick();

        void oneKeyLogin();

        void otherLoginWay();

        String getCallingPackageName();

        String getOauthDomain();

        void setOauthDomain(String oauthDomain);

        String getSiteDomain();

        void setSiteDomain(String siteDomain);

        String getAgreementUrl();

        boolean isFromOobe();

        boolean isFromSystemSetting();

        void onDestroy();
    }
}
