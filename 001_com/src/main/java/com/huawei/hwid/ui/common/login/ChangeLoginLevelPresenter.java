/*
 * Re-signs in the current account to change its login level, either with an SMS code or with a
 * password. On the password path, getSiteIdForLogin asks SiteIdInfoEngine for the account's site
 * and stores it on the view. userLogin then builds a LoginByPasswordEngine with login flag "1" and
 * the level read in init. Its results come back through mLoginByPasswordListener, which hands
 * success or error bundles to the view. On the SMS path, reLogin passes the code to the
 * LoginBySMSEngine made in the constructor. init must run before either path, since it fills the
 * ids, level and token type.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import app.core.ui.login.SiteIdCallback;
import app.core.ui.login.password.LoginByPasswordCallback;
import app.core.ui.login.password.LoginByPasswordEngine;
import app.core.ui.login.sms.LoginBySMSEngine;
import app.core.ui.login.sms.LoginViewCallback;
import app.core.ui.login.siteid.SiteIdInfoEngine;

public class ChangeLoginLevelPresenter extends ChangeLoginLevelContract.Presenter {
    public static final String TAG = "ChangeLoginLevelPresenter";

    public ChangeLoginLevelContract.View mView;

    public String mLoginLevel;

    public LoginBySMSEngine loginBySMSEngine;

    private LoginViewCallback mLoginViewCallback;

    public String mClientId;

    public String mChannelId;

    public String requestTokenType;

    public LoginByPasswordEngine mLoginByPasswordEngine;

    /**
     * Sets only the account; mView, mLoginViewCallback and the SMS engine stay null, and only the
     * three-argument constructor below fills them.
     */
    public ChangeLoginLevelPresenter(HwAccount hwAccount) {
        super(hwAccount);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Each of these extras is read on every init, and a missing key leaves its field null.
        mClientId = intent.getStringExtra("KEY_APP_ID");
        mChannelId = intent.getStringExtra("loginChannel");
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        requestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        // Only an engine made by the three-argument constructor is replaced. That one was built
        // while mClientId and mChannelId were still null, and this rebuild gives it the intent's
        // ids and the stored view callback. With the one-argument constructor the engine stays
        // null.
        if (loginBySMSEngine != null) {
            loginBySMSEngine = new LoginBySMSEngine(mClientId, mChannelId, mLoginViewCallback);
        }
    }

    @Override
    public void reLogin(String verifyCode) {
        // Needs a non-null SMS engine, which only the three-argument constructor provides. The
        // site is always looked up by ISO code "CN" and the level flag is fixed at "1", whatever
        // the account's own site.
        loginBySMSEngine.setSiteCountryInfo(SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN"));
        loginBySMSEngine.setRequestTokenType(requestTokenType);
        loginBySMSEngine.setLoginLevelFlag("1");
        loginBySMSEngine.loginByVerifyCode(hwAccount.getAccountName(), verifyCode, true, null);
    }

    public ChangeLoginLevelPresenter(HwAccount hwAccount, ChangeLoginLevelContract.View changeLoginLevelView,
        LoginViewCallback loginViewCallback) {
        // Delegating to this(hwAccount) runs the field initializers first, so
        // mLoginByPasswordListener already exists when the password engine below is given it.
        this(hwAccount);
        mView = changeLoginLevelView;
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
        mLoginViewCallback = loginViewCallback;
        // mClientId and mChannelId are still null here, because only init sets them.
        loginBySMSEngine = new LoginBySMSEngine(mClientId, mChannelId, loginViewCallback);
    }

    /**
     * Every LoginByPasswordEngine this presenter creates shares this one listener, including the
     * fresh engine made on each userLogin call, so all password attempts report to the same view.
     */
    public LoginByPasswordCallback mLoginByPasswordListener = new LoginByPasswordCallback() {
        @Override
        public void onLoginSuccess(Bundle bundle) {
            loginSuccess(bundle);
        }

        @Override
        public void displayHasBoundDialog(String userIdHash) {}

        @Override
        public void onLoginSuccess4NonActivated(Bundle bundles) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);
        }

        @Override
        public void onLoginFail(Bundle bundle) {
            // The flag is read with default false, so a bundle without it counts as not
            // successful.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            if (null != errorStatus) {
                // dealOnFailedNongeneric runs only when an ErrorStatus is present and is evaluated
                // before the flag. On every path the view receives the same failure bundle.
                if (HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus) && isRequestSuccess) {
                    mView.setError(bundle);
                    return;
                }
            }
            mView.setError(bundle);
        }

        @Override
        public void onGetUserInfoFailed(Bundle bundle) {
            mView.setError(bundle);
        }

        @Override
        public void onPreHandlePhoneNumber(Bundle bundles) {
            // Only dismisses the progress dialog; the bundle is not read.
            mView.dismissProgressDialog();
        }
    };

    public SiteIdInfoEngine mGetSiteIdInfoEngine = new SiteIdInfoEngine();

    @Override
    public void getSiteIdForLogin() {
        // The account name fills both identifier arguments, with "1" and false as fixed values.
        // Success continues into the password login; failure goes straight to the view.
        mGetSiteIdInfoEngine.getSiteIdWithUserInfo(null, hwAccount.getAccountName(), hwAccount.getAccountName(), "1", false, new SiteIdCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                handleCheckAccountCallbackBack(bundle);
            }

            @Override
            public void onFail(Bundle bundle) {
                mView.setError(bundle);
            }
        });
    }

    private void handleCheckAccountCallbackBack(Bundle bundle) {
        // A null success bundle is reported as an error string rather than a bundle, and no login
        // is attempted.
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            mView.setError("getSiteIdWithUserInfo error");
            return;
        }
        // Bundle.getInt yields 0 when "siteID" is absent, and that 0 is still stored on the view
        // before the login runs.
        int siteID = bundle.getInt("siteID");
        mView.setSiteIdNotLoginIn(siteID);
        LogX.i(TAG, "getSiteIdForLogin siteID" + siteID, true);
        // The password is read from the view only now, so it must already be entered when the site
        // lookup returns.
        userLogin(hwAccount.getAccountName(), mView.getAccountPwd());
    }

    private void userLogin(String accountName, String accountPwd) {
        // A new engine is built on each call, replacing the one from the constructor, so it uses
        // the view's current TransInfo.
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);
        mLoginByPasswordEngine.setLoginFlag("1");
        mLoginByPasswordEngine.setLoginLevel(mLoginLevel);
        mLoginByPasswordEngine.loginByPassword(accountName, accountPwd, "loginId");
    }

    private void loginSuccess(Bundle bundle) {
        mView.setLoginSuccess(bundle);
    }
}
